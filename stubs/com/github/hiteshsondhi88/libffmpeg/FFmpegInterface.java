/*
 * Replacement for the hiteshsondhi88 FFmpeg-Android API (its bundled Android binaries do not run
 * here): commands go to the ffmpeg executable of this machine (Debian's ffmpeg), see FFmpeg.
 */
package com.github.hiteshsondhi88.libffmpeg;

import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegCommandAlreadyRunningException;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegNotSupportedException;

public interface FFmpegInterface {
    void loadBinary(FFmpegLoadBinaryResponseHandler handler) throws FFmpegNotSupportedException;

    void execute(String[] cmd, FFmpegExecuteResponseHandler handler) throws FFmpegCommandAlreadyRunningException;
}
