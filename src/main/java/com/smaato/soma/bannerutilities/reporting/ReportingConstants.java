/*
 * Shared reporting endpoint settings and a version number; dashes are stripped, so "9-1-2" parses
 * to 912.
 */
package com.smaato.soma.bannerutilities.reporting;

public final class ReportingConstants {
    public static String reportUrl = "https://report.example/report2?";
    public static final long reportVersion = Integer.parseInt("9-1-2".replaceAll("-", ""));

    public static String pingbackUrl = "https://pingback.example/pingback.php";
}
