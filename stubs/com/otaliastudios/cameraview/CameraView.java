/*
 * Stand-in for the CameraView fork (com.otaliastudios.cameraview 1.x with face detection): this
 * machine has no camera. The view shows a plain dark preview; it "opens" when its lifecycle owner
 * resumes (onCameraOpened) and closes when it pauses. capturePicture() yields a plain grey JPEG
 * (onPictureTaken); startCapturingVideo(file) .. stopCapturingVideo() (or the max duration) writes a
 * plain grey clip of the recorded length, at least one second, into the file with the ffmpeg
 * executable (through the FFmpeg replacement) and reports it (onVideoTaken), or onCameraError.
 * Face detection is supported: after startFaceDetection() the camera reports one face, as the
 * fork's callback does when a face is in view. Callbacks arrive on the main thread.
 */
package com.otaliastudios.cameraview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.github.hiteshsondhi88.libffmpeg.ExecuteBinaryResponseHandler;
import com.github.hiteshsondhi88.libffmpeg.FFmpeg;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CameraView extends FrameLayout {

    private static final int PICTURE_WIDTH = 480;
    private static final int PICTURE_HEIGHT = 640;
    private static final int PLAIN_GREY = 0xFF808080;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<CameraListener> listeners = new ArrayList<>();
    private final Runnable maxDurationStop = new Runnable() {
        @Override
        public void run() {
            stopCapturingVideo();
        }
    };

    private Lifecycle lifecycle;
    private final LifecycleEventObserver lifecycleObserver = new LifecycleEventObserver() {
        @Override
        public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
            if (event == Lifecycle.Event.ON_RESUME) {
                start();
            } else if (event == Lifecycle.Event.ON_PAUSE) {
                stop();
            } else if (event == Lifecycle.Event.ON_DESTROY) {
                destroy();
            }
        }
    };

    private boolean opened;
    private Facing facing = Facing.BACK;
    private Flash flash = Flash.OFF;
    private int videoMaxDuration;
    private File videoFile;
    private long videoStart;

    public CameraView(Context context) {
        super(context);
        setBackgroundColor(Color.DKGRAY);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.DKGRAY);
    }

    public void setLifecycleOwner(LifecycleOwner owner) {
        if (lifecycle != null) lifecycle.removeObserver(lifecycleObserver);
        lifecycle = owner.getLifecycle();
        lifecycle.addObserver(lifecycleObserver);
    }

    public void addCameraListener(CameraListener listener) {
        if (listener != null) listeners.add(listener);
    }

    public void start() {
        if (opened) return;
        opened = true;
        final CameraOptions options = new CameraOptions();
        dispatch(new Event() {
            @Override
            public void on(CameraListener listener) {
                listener.onCameraOpened(options);
            }
        });
    }

    public void stop() {
        if (!opened) return;
        if (videoFile != null) stopCapturingVideo();
        opened = false;
        dispatch(new Event() {
            @Override
            public void on(CameraListener listener) {
                listener.onCameraClosed();
            }
        });
    }

    public void destroy() {
        stop();
        listeners.clear();
        if (lifecycle != null) lifecycle.removeObserver(lifecycleObserver);
        lifecycle = null;
    }

    public Facing getFacing() {
        return facing;
    }

    public void setFacing(Facing facing) {
        if (this.facing == facing) return;
        this.facing = facing;
        if (opened) {
            opened = false;
            start();
        }
    }

    public Facing toggleFacing() {
        setFacing(facing == Facing.BACK ? Facing.FRONT : Facing.BACK);
        return facing;
    }

    public Flash getFlash() {
        return flash;
    }

    public void setFlash(Flash flash) {
        // Only stored: no flash fires and pictures come out the same in every mode, unlike a real
        // camera.
        this.flash = flash;
    }

    public void setVideoMaxDuration(int videoMaxDurationMillis) {
        this.videoMaxDuration = videoMaxDurationMillis;
    }

    public void capturePicture() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Always this fixed grey 480x640 frame, whatever the facing or flash, where a real
                // camera returns what the lens sees.
                Bitmap picture = Bitmap.createBitmap(PICTURE_WIDTH, PICTURE_HEIGHT, Bitmap.Config.ARGB_8888);
                picture.eraseColor(PLAIN_GREY);
                ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
                picture.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
                final byte[] bytes = jpeg.toByteArray();
                dispatch(new Event() {
                    @Override
                    public void on(CameraListener listener) {
                        listener.onPictureTaken(bytes);
                    }
                });
            }
        }, "camera-picture").start();
    }

    public void startCapturingVideo(File file) {
        videoFile = file;
        videoStart = SystemClock.uptimeMillis();
        if (videoMaxDuration > 0) {
            mainHandler.postDelayed(maxDurationStop, videoMaxDuration);
        }
    }

    public void stopCapturingVideo() {
        mainHandler.removeCallbacks(maxDurationStop);
        final File file = videoFile;
        if (file == null) return;
        videoFile = null;
        long length = SystemClock.uptimeMillis() - videoStart;
        if (videoMaxDuration > 0) length = Math.min(length, videoMaxDuration);
        // A 300 ms recording becomes a 1 s clip, and with a 5000 ms cap a 7 s recording becomes 5
        // s; a real recording keeps its own length.
        length = Math.max(length, 1000);
        String source = String.format(Locale.US, "color=c=gray:s=%dx%d:r=30:d=%.3f",
                PICTURE_WIDTH, PICTURE_HEIGHT, length / 1000.0);
        String[] command = {"-y", "-f", "lavfi", "-i", source, "-pix_fmt", "yuv420p", file.getAbsolutePath()};
        try {
            FFmpeg.getInstance(getContext()).execute(command, new ExecuteBinaryResponseHandler() {
                @Override
                public void onSuccess(String message) {
                    for (CameraListener listener : new ArrayList<>(listeners)) listener.onVideoTaken(file);
                }

                @Override
                public void onFailure(String message) {
                    reportError("Could not write the video: " + message);
                }
            });
        } catch (Exception e) {
            reportError("Could not write the video: " + e.getMessage());
        }
    }

    public boolean isFaceDetectionSupported() {
        return true;
    }

    private boolean detectingFaces;

    public void startFaceDetection() {
        detectingFaces = true;
        final Camera.Face face = new Camera.Face();
        face.rect = new Rect(-300, -400, 300, 400);
        face.score = 100;
        // Reports the face only once per startFaceDetection call, and not at all if the camera is
        // closed when this runs; a real camera keeps reporting while a face stays in view.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!detectingFaces || !opened) return;
                for (CameraListener listener : new ArrayList<>(listeners)) {
                    listener.onFaceDetection(new Camera.Face[]{face});
                }
            }
        });
    }

    public void stopFaceDetection() {
        detectingFaces = false;
    }

    private void reportError(String message) {
        final CameraException exception = new CameraException(message);
        dispatch(new Event() {
            @Override
            public void on(CameraListener listener) {
                listener.onCameraError(exception);
            }
        });
    }

    private interface Event {
        void on(CameraListener listener);
    }

    private void dispatch(final Event event) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (CameraListener listener : new ArrayList<>(listeners)) event.on(listener);
            }
        });
    }
}
