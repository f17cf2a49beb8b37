/*
 * Runs VideoPresenter against the ffmpeg binary installed on the host. clip renders a lavfi source
 * to a file, and extractAndScore loads the presenter's ffmpeg library, waits for onFfmpegLoaded,
 * hands over the path in a Bundle and extracts 0 to 4000 ms. Every VideoView callback lands in
 * `told` through a proxy, and the tests poll that map with VideoStoryFlowTest.await until a result
 * or failure callback arrives.
 */
package com.telnovo.full.fragments.fragment_video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.Environment;

import com.github.hiteshsondhi88.libffmpeg.FFmpeg;
import com.telnovo.full.App;
import com.telnovo.full.utils.utility_views.StickerItem;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

/** Frame extraction with ffmpeg and the sharpness rule OpenCV's Laplacian feeds. */
@RunWith(RobolectricTestRunner.class)
public class VideoPresenterTest {

    /** What the presenter told its screen, by method name, with the first argument. */
    private final Map<String, Object> told = new LinkedHashMap<>();

    /**
     * The handler returns null for every call, which suits void methods; a later call with the
     * same name overwrites the stored argument while the key keeps its first position.
     */
    private final VideoView view = (VideoView) Proxy.newProxyInstance(VideoView.class.getClassLoader(),
            new Class<?>[]{VideoView.class}, (proxy, method, args) -> {
                told.put(method.getName(), args == null ? null : args[0]);
                return null;
            });

    /** A 4 s clip made by the machine's ffmpeg from a lavfi source. */
    private static String clip(String source) throws Exception {
        // Every clip goes to the same source.mp4, and -y lets ffmpeg overwrite it, so a later clip
        // replaces the file a presenter already points at.
        File file = new File(Environment.getExternalStorageDirectory(), "source.mp4");
        Process ffmpeg = new ProcessBuilder("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", source,
                "-pix_fmt", "yuv420p", file.getAbsolutePath()).start();
        assertEquals(0, ffmpeg.waitFor());
        return file.getAbsolutePath();
    }

    /** Loads ffmpeg, opens the clip, extracts its frames and waits for what the scoring ends in. */
    private VideoPresenter extractAndScore(String path) throws Exception {
        VideoPresenter presenter = new VideoPresenter(view);
        presenter.loadFFmpeg(FFmpeg.getInstance(App.getInstance()));
        VideoStoryFlowTest.await(() -> told.containsKey("onFfmpegLoaded"));
        Bundle arguments = new Bundle();
        arguments.putString("videoUrl", path);
        presenter.startFromBundle(arguments, 360, 640);
        presenter.extractFrames(0, 4000);
        // Waiting on any of the three final callbacks ends the loop on failure too, instead of
        // running into the 60 s timeout.
        VideoStoryFlowTest.await(() -> told.containsKey("showResult") || told.containsKey("onExtractFailed")
                || told.containsKey("onAnalysisFailed"));
        return presenter;
    }

    @Test
    public void aSharpClipScoresFullAndAPlainOneLandsInTheBlurBand() throws Exception {
        extractAndScore(clip("testsrc=size=320x240:rate=10:duration=4"));
        // The test pattern is full of sharp edges and is expected to score the maximum of 100.
        assertEquals(100, told.get("showResult"));

        told.clear();
        VideoPresenter plain = extractAndScore(clip("color=c=gray:s=320x240:r=10:d=4"));
        int score = (Integer) told.get("showResult");
        assertTrue(score >= 60 && score <= 80);
        // The value the presenter keeps must match the one it sent to the view.
        assertEquals(score, plain.getBlurValue());
        assertTrue(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "VideoEditor").list().length > 0);
    }

    @Test
    public void aSecondExtractionIsScoredOnItsOwnFrames() throws Exception {
        VideoPresenter presenter = extractAndScore(clip("color=c=gray:s=320x240:r=10:d=4"));
        told.clear();
        // The return value is not needed: the new pattern overwrites the file the presenter
        // already holds, so the second extraction reads the sharp frames and must score 100, not
        // the earlier grey result.
        clip("testsrc=size=320x240:rate=10:duration=4");
        presenter.extractFrames(0, 4000);
        VideoStoryFlowTest.await(() -> told.containsKey("showResult") || told.containsKey("onAnalysisFailed"));
        assertEquals(100, told.get("showResult"));
    }

    @Test
    public void anExportWhileFfmpegExtractsFailsAtOnce() throws Exception {
        VideoPresenter presenter = extractAndScore(clip("color=c=gray:s=320x240:r=10:d=4"));
        told.clear();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        presenter.extractFrames(0, 4000);
        // The export comes while extraction is still running and must report its error straight
        // away; the wait afterwards lets the extraction end before the next test.
        presenter.exportVideo(new StickerItem[0], 360, 640);
        assertEquals("An error occured!", told.get("showErrorMessage"));
        VideoStoryFlowTest.await(() -> told.containsKey("showResult") || told.containsKey("onAnalysisFailed"));
    }

    @Test
    public void aProgressLineWithNoTimeIsSkipped() {
        VideoPresenter presenter = new VideoPresenter(view);
        presenter.setDuration(4000);
        // There is no assertion: the test passes as long as a line with time=N/A does not throw.
        presenter.parseProgress("frame=    1 fps=0.0 q=-0.0 size=N/A time=N/A bitrate=N/A speed=N/A");
    }

    @Test
    public void aClipFfmpegCannotReadFailsTheExtraction() throws Exception {
        // The path names a file that was never written, so ffmpeg cannot open it.
        extractAndScore(new File(Environment.getExternalStorageDirectory(), "missing.mp4").getAbsolutePath());
        assertTrue(told.containsKey("onExtractFailed"));
    }
}
