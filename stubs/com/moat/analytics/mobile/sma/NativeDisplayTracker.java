// Stand-in for Moat analytics (the Smaato build, com.moat.analytics.mobile.sma) NativeDisplayTracker:
// Moat's measurement servers can't be reached here; only the interaction types the Smaato native ad
// code reports are kept.
package com.moat.analytics.mobile.sma;

public interface NativeDisplayTracker {
    enum MoatUserInteractionType {
        TOUCH,
        CLICK
    }
}
