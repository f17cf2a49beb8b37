/*
 * Lazily created single reporter; each report call wraps the event in a new ReportEventTask and
 * executes it, and tag labels its logs.
 */
package com.smaato.soma.bannervalidation;

public class Reporter {
    private static Reporter instance;
    static String tag = "Reporter";

    private Reporter() {
    }

    public static Reporter getInstance() {
        if (instance == null) {
            instance = new Reporter();
        }
        return instance;
    }

    public void report(final ReportEvent event) {
        new ReportEventTask(this, event).execute();
    }
}
