package com.telnovo.full.events;

/**
 * Event carrying an enabled flag, fixed at construction.
 */
public class ToggleHolder {
    private boolean enabled;

    public ToggleHolder(boolean enabled) {
        this.enabled = enabled;
    }
}
