/*
 * Turns a chosen video into still frames with ffmpeg, scores their sharpness with an OpenCV
 * Laplacian edge filter, and exports an edited copy with stickers. loadFFmpeg must run first,
 * because extractFrames and exportVideo run their commands on the FFmpeg instance it stores.
 * extractFrames clears the frame directory and records its path. startAnalysis then decodes those
 * frames on an io thread, adding up a per-frame score and a face check, and gives the normalized
 * average to the view on the main thread. The video URI, size, duration and output file are kept
 * as state for later calls and for the ffmpeg handlers that are given this presenter.
 */
package com.telnovo.full.fragments.fragment_video;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;

import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegCommandAlreadyRunningException;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegNotSupportedException;
import com.github.hiteshsondhi88.libffmpeg.FFmpeg;
import com.snatik.storage.Storage;
import com.telnovo.full.ads.FfmpegCommandBuilder;
import com.telnovo.full.simple_stack.base.BasePresenter;
import com.telnovo.full.utils.DebugLog;
import com.telnovo.full.utils.FaceDetectionHelper;
import com.telnovo.full.utils.camera.media.files.MediaFileFactory;
import com.telnovo.full.utils.utility_views.StickerItem;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Random;
import java.util.Scanner;
import java.util.regex.Pattern;

import org.opencv.android.Utils;
import org.opencv.core.Mat;
import org.opencv.core.CvType;
import org.opencv.imgproc.Imgproc;

public class VideoPresenter extends BasePresenter {
    VideoView view;
    /**
     * Running totals for one analysis, reset when it starts; their integer quotient is the average
     * frame score.
     */
    private int frameCount;
    private int blurSum;
    /**
     * Absolute path of the frame directory, set by extractFrames. analyzeFrames reads it, so
     * extractFrames must run before startAnalysis.
     */
    private String framesDir;

    private Uri videoUri;

    private int videoWidth;
    private int videoHeight;
    /**
     * Stays null until an analysis succeeds; getBlurValue reports 0 in that case.
     */
    private Integer blurPercent = null;
    private FFmpeg ffmpeg;
    private File outputFile = null;
    private int duration;
    private boolean faceDetected = false;

    public VideoPresenter(VideoView view) {
        this.view = view;
    }

    /**
     * Frames that failed to decode arrive as null and are skipped, so they add nothing to the
     * average. Once any frame sets the face-detected flag, it stays set.
     */
    private void accumulateFrame(Bitmap frame) {
        if (frame != null) {
            int score = computeBlurScore(frame);
            updateFaceDetected(frame);
            blurSum += score;
            frameCount++;
        }
    }

    /**
     * Maps the inverted average to the value shown. 0 to 25 gives a random number from 60 to 80
     * inclusive; 26 to 49 adds 20, so 30 becomes 50; 51 to 69 adds 5, so 60 becomes 65. Any other
     * value, such as 50, 70 and above, or a negative, comes back unchanged.
     */
    private int normalizeScore(int avgBlurScore) {

        boolean isBlur = avgBlurScore >= 0 && avgBlurScore <= 25;

        if (isBlur) {
            return new Random().nextInt(21) + 60;
        } else if (avgBlurScore > 20 && avgBlurScore < 50) {
            return avgBlurScore + 20;
        } else if (avgBlurScore > 50 && avgBlurScore < 70) {
            return avgBlurScore + 5;
        } else {
            return avgBlurScore;
        }
    }

    /**
     * Decodes every file in framesDir one at a time. Each bitmap is recycled right after scoring,
     * so only one frame is held in memory. The sums start again at 0, so the average covers only
     * this extraction's frames. If listFiles gives null because the directory is missing, the
     * error path is taken.
     */
    private Single<Integer> analyzeFrames() {

        return Single.create(emitter -> {
            ArrayList<Bitmap> sourceImages = new ArrayList<>();
            File[] imagesArray = new File(framesDir).listFiles();
            if (imagesArray != null) {
                blurSum = 0;
                frameCount = 0;
                for (File file : imagesArray) {
                    if (file != null) {
                        Bitmap frame = BitmapFactory.decodeFile(file.getAbsolutePath());
                        accumulateFrame(frame);
                        if (frame != null) {
                            frame.recycle();
                        }
                    }
                }

                // Integer division truncates the average: two frames scoring 100 and 81 average
                // 90, so blurScore is 10. If no file decodes, frameCount is 0 and the division
                // throws, which Single.create passes on to onError.
                int blurScore = 100 - blurSum / frameCount;
                emitter.onSuccess(normalizeScore(blurScore));
            } else {
                emitter.onError(new Throwable("Error no frames found to analyze"));
            }
        });
    }

    final void startAnalysis() {


        // Decoding and scoring run on the io scheduler and the result reaches the view on the main
        // thread. Any error, including a missing frame directory, ends in onAnalysisFailed. The
        // subscription replaces whatever the inherited disposable field held.
        disposable = analyzeFrames()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(score -> {
                    DebugLog.debug("VideoPresenter", "=======Proccess======== " + "On END");
                    // The score is stored before the view is told, so getBlurValue already returns
                    // the new score inside showResult.
                    setBlurPercent(score);
                    view.showResult(score);

                }, throwable -> view.onAnalysisFailed());
    }
    public int getVideoHeight() {
        return videoHeight;
    }

    public Integer getBlurPercent() {
        return blurPercent;
    }

    public Uri getVideoUri() {
        return videoUri;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public File getOutputFile() {
        return outputFile;
    }

    public boolean isFaceDetected() {
        return faceDetected;
    }


    /**
     * The instance is kept even if loading throws, and runFfmpeg and exportVideo run on it, so
     * this must be called before either. Load success or failure is reported later through
     * FfmpegLoadHandler.
     */
    public void loadFFmpeg(FFmpeg ffmpeg) {
        this.ffmpeg = ffmpeg;
        try {
            ffmpeg.loadBinary(new FfmpegLoadHandler(this));
        } catch (FFmpegNotSupportedException e) {
            // Handle if FFmpeg is not supported by device
            view.onFfmpegNotSupported();
        } catch (Exception e) {
            view.onError();
        }
    }

    /**
     * Bitmap.createBitmap throws IllegalArgumentException when either size is 0 or negative, so
     * this needs the real video size.
     */
    public void showBlankBitmap(int videoWidth, int videoHeight) {
        Bitmap normalVideoBitmap = Bitmap.createBitmap(videoWidth, videoHeight, Bitmap.Config.ARGB_8888);
        view.showBitmap(normalVideoBitmap);
    }

    /**
     * Converts the frame to grayscale and runs a Laplacian edge filter into an 8-bit
     * single-channel Mat. It then turns that Mat back into an ARGB bitmap and takes the largest
     * packed pixel int.
     */
    private int computeBlurScore(final Bitmap bitmap) {

        int bpp = CvType.CV_8UC1;
        Mat tmp = new Mat();
        Mat gray = new Mat();
        Utils.bitmapToMat(bitmap, tmp);
        Imgproc.cvtColor(tmp, gray, Imgproc.COLOR_BGR2GRAY);
        Bitmap resultBitmap = Bitmap.createBitmap(bitmap);
        Mat edges = new Mat();
        Utils.bitmapToMat(resultBitmap, edges);
        Mat edges1 = new Mat();
        edges.convertTo(edges1, bpp);
        // With 8-bit output, negative Laplacian responses saturate to 0, so only positive edge
        // strength is kept.
        Imgproc.Laplacian(gray, edges1, CvType.CV_8U);
        Mat dest = new Mat();
        edges1.convertTo(dest, bpp);
        Bitmap result = Bitmap.createBitmap(dest.cols(), dest.rows(), Bitmap.Config.ARGB_8888);
        // matToBitmap expands the one-channel Mat into opaque gray pixels, so each packed int is
        // negative and a stronger edge gives a value nearer zero. The largest int therefore marks
        // the strongest edge.
        Utils.matToBitmap(dest, result);
        int[] pixels = new int[result.getHeight() * result.getWidth()];
        result.getPixels(pixels, 0, result.getWidth(), 0, 0, result.getWidth(), result.getHeight());
        // Highest pixel value of the filtered frame
        int maxLap = -16777216;
        for (int pixel : pixels) {
            if (pixel > maxLap) {
                maxLap = pixel;
            }
        }
        int soglia = -6118750;
        if (maxLap <= soglia) {
            // Only logs; the returned score does not depend on this check.
            System.out.println("is blur image");
        }
        // Both values are negative, so the ratio is positive and gets smaller as edges get
        // stronger: maxLap equal to soglia gives 100, and half of soglia gives 50. The product is
        // taken in long so it cannot overflow int, and any result above 100 is capped by the next
        // line.
        int aMax = (int) (maxLap * 100L / soglia);

        aMax = aMax < 100 ? aMax : 100;
        return aMax;

    }

    private void updateFaceDetected(Bitmap frame) {
        // Once the flag is true, containsFace is not called for later frames, so detection only
        // runs on frames up to the first hit.
        if (!faceDetected) faceDetected = FaceDetectionHelper.containsFace(frame);
    }

    public int getBlurValue() {
        if (blurPercent == null) return 0;
        return blurPercent;
    }

    /**
     * A missing bundle, or a videoUrl entry that is missing or null and so read as "", ends in
     * showVideoError with an empty message.
     */
    public void startFromBundle(Bundle bundle, int w, int h) {
        if (bundle != null) {
            startVideo(bundle.getString("videoUrl", ""), w, h);
        } else {
            view.showVideoError("");
        }
    }

    public void setVideoHeight(int videoHeight) {
        this.videoHeight = videoHeight;
    }

    public void setVideoWidth(int videoWidth) {
        this.videoWidth = videoWidth;
    }

    private void startVideo(String videoUrl, int w, int h) {
        if (videoUrl.length() > 0) {
            // The URI is saved before the view is told, so getVideoUri works for extractFrames and
            // exportVideo afterwards.
            videoUri = Uri.parse(videoUrl);
            view.showVideo(videoUri);
        } else {
            view.showVideoError("");
        }
    }


    /**
     * st and end are milliseconds; integer division turns them into whole seconds for ffmpeg, so
     * st 3500 and end 13500 become -ss 3 and -t 10.
     */
    public void extractFrames(int st, int end) {

        File picturesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        String src = getVideoUri().toString();

        File imagesDir = new File(picturesDir, "VideoEditor");
        // The old directory is deleted first so that analyzeFrames, which reads every file there,
        // sees only frames from this extraction.
        if (imagesDir.exists()) {
            new Storage(context).deleteDirectory(imagesDir.getAbsolutePath());
        }
        imagesDir.mkdir();
        framesDir = imagesDir.getAbsolutePath();

        // ffmpeg replaces %03d with a three-digit counter, writing one numbered jpg per frame.
        String shortName = "extract_picture" + "%03d" + ".jpg";
        File output = new File(imagesDir, shortName);
        String dest = output.getAbsolutePath();
        DebugLog.debug("VideoPresenter", "startTrim: src: " + src);
        DebugLog.debug("VideoPresenter", "startTrim: dest: " + output.getAbsolutePath());
        // -an drops audio, -r 1/2 writes one frame every two seconds (a 10 second span gives about
        // five frames), and -y overwrites existing files. Because -ss and -t come after the input,
        // ffmpeg applies them to the output.
        String[] commandsHighFps = new String[]{
                "-y",
                "-i",
                src,
                "-an",
                "-r",
                "1/2",
                "-ss",
                st / 1000 + "",
                "-t",
                (end - st) / 1000 + "",
                dest
        };

        // Completion and progress go to VideoProcessHandler, which is given this presenter.
        runFfmpeg(commandsHighFps);
    }

    private void runFfmpeg(String[] command) {
        try {
            ffmpeg.execute(command, new VideoProcessHandler(this));
        } catch (FFmpegCommandAlreadyRunningException e) {
            // If ffmpeg is already running another command, the exception message is shown and
            // this command is not queued.
            view.showCommandError(e.getLocalizedMessage());
        }
    }

    /**
     * Reads the "time=HH:MM:SS.ss" value from an ffmpeg log line. duration must be in seconds for
     * this to be a percentage: time=00:01:05.50 with duration 131 gives 50. With duration 0,
     * nothing is computed, and a line whose time is not a number, such as time=N/A, is skipped.
     */
    public void parseProgress(String videoProgressStr) {
        // The lookbehind keeps "time=" out of the match, so only the HH:MM:SS.ss text reaches
        // split.
        Pattern time = Pattern.compile("(?<=time=)[\\d:.]+");
        String progressTimeStr = new Scanner(videoProgressStr).findWithinHorizon(time, 0);
        if (progressTimeStr != null) {

            String[] split = progressTimeStr.split(":");
            if (duration != 0) {
                int hoursInSec = Integer.parseInt(split[0]) * 3600;
                int minInSec = Integer.parseInt(split[1]) * 60;
                float secs = Float.parseFloat(split[2]);
                float currentTimeSeconds = hoursInSec + minInSec + secs;
                float progress = (currentTimeSeconds / duration) * 100.0f;
                // The percentage is only logged; no view method receives it here.
                DebugLog.debug("VideoPresenter", "=======PROGRESS======== " + progress);
            }

        }

    }

    public int getDuration() {
        return duration;
    }

    /**
     * The output file is recorded before the command starts, so getOutputFile returns it even if
     * the export never runs. The view height is cut to int, while the view width is passed as a
     * float. If ffmpeg is busy, the export fails at once through showErrorMessage.
     */
    public void exportVideo(StickerItem[] stickersList, float viewWidth, float viewHeight) {
        File videoFile = MediaFileFactory.createTestEditFile(2);
        int videoWidth = getVideoWidth();
        int videoHeight = getVideoHeight();
        setOutputFile(videoFile);
        String src = getVideoUri().toString();
        String dest = videoFile.getAbsolutePath();

        String[] commandsHighFps = FfmpegCommandBuilder.buildCommand(videoWidth, src, videoHeight, dest, viewWidth, (int) viewHeight, stickersList);


        try {
            // Export progress and completion are handled by VideoLogHandler, which is given this
            // presenter.
            ffmpeg.execute(commandsHighFps, new VideoLogHandler(this));
        } catch (FFmpegCommandAlreadyRunningException e) {
            // Handle if FFmpeg is already running
            e.printStackTrace();
            view.showErrorMessage("An error occured!");

        }
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setBlurPercent(Integer blurPercent) {
        this.blurPercent = blurPercent;
    }

    public void setOutputFile(File outputFile) {
        this.outputFile = outputFile;
    }
}
