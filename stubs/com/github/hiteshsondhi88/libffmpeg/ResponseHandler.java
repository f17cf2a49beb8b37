/*
 * Replacement for the hiteshsondhi88 FFmpeg-Android API (its bundled Android binaries do not run
 * here): commands go to the ffmpeg executable of this machine (Debian's ffmpeg), see FFmpeg.
 */
package com.github.hiteshsondhi88.libffmpeg;

interface ResponseHandler {
    void onStart();

    void onFinish();
}
