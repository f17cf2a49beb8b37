/*
 * Drives one user path through MainActivity on a fixed 360x640 dp screen and uses the host's
 * ffmpeg to check the exported file. Work finishes off the main thread, so each step that depends
 * on it goes through await, which VideoPresenterTest reuses. prepare feeds the editor's video view
 * a prepared player, and drag sends touch events to a sticker's range bar. frameAt and differing
 * compare decoded frames of the export to find where the sticker is drawn.
 */
package com.telnovo.full.fragments.fragment_video;

import static com.telnovo.full.fragments.Screens.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.telnovo.full.App;
import com.telnovo.full.R;
import com.telnovo.full.activities.AppStarter;
import com.telnovo.full.activities.main_activity.MainActivity;
import com.telnovo.full.fragments.fragment_share_story.StoryFragment;
import com.telnovo.full.fragments.fragment_video_recorder.VideoRecFragment;
import com.telnovo.full.utils.database.ScoreData;
import com.universalvideoview.UniversalVideoView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import io.reactivex.schedulers.Schedulers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The video test from Home: record, score, a sticker for part of the clip, export, the story. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class VideoStoryFlowTest {

    /**
     * The clip length in milliseconds: the recording runs this long, the prepared player reports
     * it, and the range bar's four ticks split it into 1000 ms steps.
     */
    private static final int CLIP_MS = 4000;

    /** Runs the main looper until the condition holds: ffmpeg and the scoring run on their own threads. */
    static void await(BooleanSupplier done) throws InterruptedException {
        // Gives up after 60 s through the assertion below.
        long end = System.currentTimeMillis() + 60_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // The sleep lets the other threads progress; idling the main looper then runs what
            // they posted and moves the clock on by 100 ms.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** The device's player has prepared the clip the view was given: 480x640, 4 s. */
    private static void prepare(UniversalVideoView view) {
        shadowOf(view).setDuration(CLIP_MS);
        // The player handed over overrides only the three getters, so the listener sees these
        // fixed values whatever file the view holds.
        shadowOf(view).getOnPreparedListener().onPrepared(new MediaPlayer() {
            @Override public int getVideoWidth() { return 480; }
            @Override public int getVideoHeight() { return 640; }
            @Override public int getDuration() { return CLIP_MS; }
        });
    }

    /** Drags the range bar pin nearest to tick `from` (of 0..4) to tick `to`. */
    private static void drag(View bar, int from, int to) {
        float density = bar.getResources().getDisplayMetrics().density;
        float left = 16 * density;
        // The pins are taken to sit 16 dp in from each end. For example, with density 1 and a 360
        // px bar, left is 16, step is (360 - 32) / 4 = 82, and tick 1 lies at x = 98.
        float step = (bar.getWidth() - 2 * left) / 4;
        long now = SystemClock.uptimeMillis();
        // A down at the starting tick, a move to the target and an up there, all at the same time
        // and at y = 10, make one drag of the pin.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, left + from * step, 10, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, left + to * step, 10, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, left + to * step, 10, 0));
    }

    /** The grey levels of the clip's frame at the given second, decoded by the machine's ffmpeg. */
    static byte[] frameAt(String clip, double second) throws Exception {
        // -ss seeks to the second and one frame is written as raw 8-bit grey to standard output,
        // so the array holds one byte per pixel.
        Process ffmpeg = new ProcessBuilder("ffmpeg", "-v", "error", "-ss", String.valueOf(second), "-i", clip,
                "-frames:v", "1", "-f", "rawvideo", "-pix_fmt", "gray", "-").start();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = ffmpeg.getInputStream()) {
            byte[] buffer = new byte[65536];
            // Standard output is read to its end before waitFor, so ffmpeg never blocks on a full
            // pipe.
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        }
        assertEquals(0, ffmpeg.waitFor());
        return out.toByteArray();
    }

    private static List<ScoreData> history() {
        // The query runs on the io scheduler and blockingGet waits for it, which keeps it off the
        // main thread.
        return App.getInstance().getScoreDatabase().scoreDao().getAll().subscribeOn(Schedulers.io()).blockingGet();
    }

    private static int differing(byte[] a, byte[] b) {
        int count = 0;
        for (int i = 0; i < Math.min(a.length, b.length); i++) {
            // Bytes are masked to 0..255, and a difference of up to 8 is ignored as encoding
            // noise; only the length of the shorter array is compared.
            if (Math.abs((a[i] & 0xFF) - (b[i] & 0xFF)) > 8) count++;
        }
        return count;
    }

    @Test
    public void aRecordedClipIsScoredAndExportedWithItsStickerForItsRangeThenTheStoryShowsTheScore() throws Exception {
        MainActivity main = AppStarter.start().get();
        App.getInstance().setVideoTestEnabled(true);
        // Granted up front so the recorder does not stop to ask for camera, audio or storage
        // access.
        shadowOf(App.getInstance()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        shown(main).getView().findViewById(R.id.storyBtn).performClick();
        AppStarter.idle();
        VideoRecFragment recorder = (VideoRecFragment) shown(main);
        View record = recorder.getView().findViewById(R.id.recordBtn);

        // With no storage to record to: an error, and the button still takes the next tap
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        record.performClick();
        // Storage is then mounted again, and the same button must start a recording.
        assertEquals("Error something went wrong", ShadowToast.getTextOfLatestToast());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        record.performClick();
        // Running the looper for the clip length lets the recording go on, with its timer shown,
        // before the next tap stops it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(CLIP_MS));
        assertEquals(View.VISIBLE, recorder.getView().findViewById(R.id.timer).getVisibility());

        // Stop: the camera hands over the clip and the editor opens with it
        record.performClick();
        await(() -> shown(main) instanceof VideoFragment);
        VideoFragment editor = (VideoFragment) shown(main);
        String clip = editor.getArguments().getString("videoUrl");
        // The editor registers its listener only after the clip is handed over, so prepare has to
        // wait for it.
        await(() -> shadowOf(editor.videoView).getOnPreparedListener() != null);
        prepare(editor.videoView);

        // Its frames are scored (a plain clip is in the blur band), the ring ends on the score, and
        // Confirm takes taps
        await(() -> editor.confirmVideo.isClickable());
        int score = editor.presenter.getBlurValue();
        assertTrue(score >= 60 && score <= 80);
        assertEquals(score + "%", editor.blurPerc.getText().toString());

        // A sticker, shown from 1 s to 3 s
        AppStarter.frames(main);
        editor.stickerRec.getChildAt(0).findViewById(R.id.stickerItem).performClick();
        AppStarter.frames(main);
        View range = editor.seekbarsRec.getChildAt(0).findViewById(R.id.videoStickerRangeBar);
        // Moving the left pin from tick 0 to 1 seeks the player to 1000 ms, and moving the right
        // pin from 4 to 3 seeks it to 3000 ms.
        drag(range, 0, 1);
        assertEquals(1000, editor.videoView.getCurrentPosition());
        drag(range, 4, 3);
        assertEquals(3000, editor.videoView.getCurrentPosition());

        // Confirm exports it and the story screen opens with the new clip and the score
        editor.confirmVideo.performClick();
        await(() -> shown(main) instanceof StoryFragment);
        StoryFragment story = (StoryFragment) shown(main);
        String exported = story.getArguments().getString("finalVidKey");
        assertNotEquals(clip, exported);
        assertTrue(new File(exported).length() > 0);
        assertEquals(String.valueOf(score), ((TextView) story.getView().findViewById(R.id.imageSharpnessScore)).getText().toString());
        // Frames at 0.5 s and 3.5 s lie outside the sticker's 1 to 3 s range, and the frame at 2 s
        // lies inside it. More than 2000 changed pixels in the middle and fewer than 100
        // afterwards show the sticker only within its range.
        byte[] before = frameAt(exported, 0.5);
        byte[] during = frameAt(exported, 2);
        byte[] after = frameAt(exported, 3.5);
        assertTrue(differing(before, during) > 2000);
        assertTrue(differing(before, after) < 100);

        // The story is in the history with its score
        await(() -> !history().isEmpty());
        ScoreData saved = history().get(0);
        assertEquals(exported, saved.getLocalPath());
        assertEquals(score, saved.getScore());

        // Retake opens the recorder again
        story.getView().findViewById(R.id.reTake).performClick();
        AppStarter.idle();
        assertTrue(shown(main) instanceof VideoRecFragment);
    }
}
