// Stand-in for Smaato SOMA (9.x) DebugCategory: the level a log message is written at.
package com.smaato.soma.debug;

public enum DebugCategory {
    DEBUG,
    INFO,
    WARNING,
    ERROR
}
