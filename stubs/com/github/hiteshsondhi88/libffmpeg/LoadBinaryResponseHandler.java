/*
 * Replacement for the hiteshsondhi88 FFmpeg-Android API (its bundled Android binaries do not run
 * here): commands go to the ffmpeg executable of this machine (Debian's ffmpeg), see FFmpeg.
 */
package com.github.hiteshsondhi88.libffmpeg;

public class LoadBinaryResponseHandler implements FFmpegLoadBinaryResponseHandler {
    @Override
    public void onFailure() {
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onFinish() {
    }
}
