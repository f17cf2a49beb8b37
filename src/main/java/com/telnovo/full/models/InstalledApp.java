/*
 * Both fields are private and have no setters, so the two-argument constructor is the only place
 * values are set.
 */
package com.telnovo.full.models;

/**
 * Holds an installed app's package name and label. The no-argument constructor leaves both null.
 */
public class InstalledApp {
    private String packageName;
    private String label;

    public InstalledApp() {
    }

    public String getLabel() {
        return label;
    }

    public String getPackageName() {
        return packageName;
    }

    public InstalledApp(String packageName, String label) {
        this.packageName = packageName;
        this.label = label;
    }
}
