/*
 * Replacement for the hiteshsondhi88 FFmpeg-Android API (its bundled Android binaries do not run
 * here). loadBinary looks for this machine's ffmpeg executable (system property "ffmpeg.path",
 * else "ffmpeg" on the PATH, e.g. Debian's /usr/bin/ffmpeg); execute runs one command at a time
 * with it on a worker thread and reports to the handler on the main thread as the library does:
 * onStart, onProgress for each line ffmpeg prints, onSuccess/onFailure with the whole output by the
 * exit code, onFinish.
 */
package com.github.hiteshsondhi88.libffmpeg;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegCommandAlreadyRunningException;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegNotSupportedException;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FFmpeg implements FFmpegInterface {

    private static FFmpeg instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile boolean running;

    private FFmpeg() {
    }

    /**
     * The context is ignored in this stub, unlike the library, which keeps the application context
     * so it can reach its bundled binary.
     */
    public static synchronized FFmpeg getInstance(Context context) {
        if (instance == null) {
            instance = new FFmpeg();
        }
        return instance;
    }

    private static String findExecutable() {
        String configured = System.getProperty("ffmpeg.path");
        if (configured != null && new File(configured).canExecute()) return configured;
        String path = System.getenv("PATH");
        if (path == null) return null;
        for (String dir : path.split(File.pathSeparator)) {
            File candidate = new File(dir, "ffmpeg");
            if (candidate.isFile() && candidate.canExecute()) return candidate.getAbsolutePath();
        }
        return null;
    }

    @Override
    public void loadBinary(final FFmpegLoadBinaryResponseHandler handler) throws FFmpegNotSupportedException {
        // This stub never throws FFmpegNotSupportedException; a missing ffmpeg executable comes
        // out as onFailure, whereas the library throws when the device's CPU has no bundled
        // binary.
        final boolean found = findExecutable() != null;
        handler.onStart();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (found) {
                    handler.onSuccess();
                } else {
                    handler.onFailure();
                }
                handler.onFinish();
            }
        });
    }

    @Override
    public synchronized void execute(final String[] cmd, final FFmpegExecuteResponseHandler handler)
            throws FFmpegCommandAlreadyRunningException {
        if (running) {
            throw new FFmpegCommandAlreadyRunningException("FFmpeg command is already running, you are only allowed to run single command at a time");
        }
        if (cmd.length == 0) {
            throw new IllegalArgumentException("shell command cannot be empty");
        }
        running = true;
        handler.onStart();
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                StringBuilder output = new StringBuilder();
                boolean success = false;
                try {
                    String executable = findExecutable();
                    if (executable == null) {
                        output.append("ffmpeg executable not found");
                    } else {
                        List<String> command = new ArrayList<>();
                        command.add(executable);
                        command.addAll(Arrays.asList(cmd));
                        ProcessBuilder builder = new ProcessBuilder(command).redirectErrorStream(true);
                        builder.redirectInput(ProcessBuilder.Redirect.from(new File("/dev/null")));
                        Process process = builder.start();
                        try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                            String line;
                            while ((line = reader.readLine()) != null) {
                                output.append(line).append('\n');
                                final String progress = line;
                                mainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        handler.onProgress(progress);
                                    }
                                });
                            }
                        }
                        success = process.waitFor() == 0;
                    }
                } catch (Exception e) {
                    output.append(e);
                }
                final boolean succeeded = success;
                final String message = output.toString();
                running = false;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (succeeded) {
                            handler.onSuccess(message);
                        } else {
                            handler.onFailure(message);
                        }
                        handler.onFinish();
                    }
                });
            }
        }, "ffmpeg");
        worker.setDaemon(true);
        worker.start();
    }
}
