package com.telnovo.full.utils;

import android.content.Context;
import android.media.MediaPlayer;

public class SoundUtils {

    /**
     * A player for a raw sound, or null when the resource is missing or cannot be played (callers
     * pass ids from getIdentifier, which gives 0 for a missing resource).
     */
    public static MediaPlayer createMediaPlayer(Context context, int rawResId) {
        try {
            return MediaPlayer.create(context, rawResId);
        } catch (Exception e) {
            ErrorReporter.report(e);
            return null;
        }
    }
}
