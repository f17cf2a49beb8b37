// Stand-in for Smaato SOMA (9.x) Debugger: writes the SDK's log messages to the Android log.
package com.smaato.soma.debug;

import android.util.Log;

public final class Debugger {
    private Debugger() {
    }

    public static void log(LogMessage message) {
        switch (message.category) {
            case ERROR:
                Log.e(message.tag, message.message);
                break;
            case WARNING:
                Log.w(message.tag, message.message);
                break;
            case INFO:
                Log.i(message.tag, message.message);
                break;
            default:
                Log.d(message.tag, message.message);
        }
    }
}
