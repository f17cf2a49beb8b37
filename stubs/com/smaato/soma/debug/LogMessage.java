// Stand-in for Smaato SOMA (9.x) LogMessage: tag, text, debug level and category of a log line.
package com.smaato.soma.debug;

public class LogMessage {
    final String tag;
    final String message;
    final int level;
    final DebugCategory category;

    public LogMessage(String tag, String message, int level, DebugCategory category) {
        this.tag = tag;
        this.message = message;
        this.level = level;
        this.category = category;
    }
}
