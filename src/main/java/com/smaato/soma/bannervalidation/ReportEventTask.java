/*
 * Handles one reported event: frequent requests and auto clicks are logged as warnings under
 * Reporter's tag. Every other event, including the BANNER_ reports from the delayed banner checks,
 * matches no case and does nothing.
 */
package com.smaato.soma.bannervalidation;

import com.smaato.soma.GuardedTask;
import com.smaato.soma.debug.DebugCategory;
import com.smaato.soma.debug.Debugger;
import com.smaato.soma.debug.LogMessage;

class ReportEventTask extends GuardedTask<Void> {
    final Reporter reporter;
    final ReportEvent event;

    ReportEventTask(final Reporter reporter, final ReportEvent event) {
        this.reporter = reporter;
        this.event = event;
    }

    @Override
    public Void process() throws Exception {
        switch (this.event) {
            case UBER_FREQUENT_REQUEST:
                Debugger.log(new LogMessage(Reporter.tag, "Uber Frequent Request Detected", 2, DebugCategory.WARNING));
                break;
            case AUTO_CLICK:
                Debugger.log(new LogMessage(Reporter.tag, "Auto Click Detected", 2, DebugCategory.WARNING));
                break;
        }
        return null;
    }
}
