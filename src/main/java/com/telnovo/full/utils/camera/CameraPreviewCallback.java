/*
 * Base type that bundles the surface, texture-surface and media-recorder info callbacks, and
 * requires subclasses to supply start and stop recording.
 */
package com.telnovo.full.utils.camera;

import android.media.MediaRecorder;
import android.view.SurfaceHolder;
import android.view.TextureView;

public abstract class CameraPreviewCallback implements SurfaceHolder.Callback, TextureView.SurfaceTextureListener, MediaRecorder.OnInfoListener {

    public abstract void startRecording();

    public abstract void stopRecording();
}
