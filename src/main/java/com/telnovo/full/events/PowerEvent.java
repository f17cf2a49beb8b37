/*
 * A single-boolean event whose value is set once, through the constructor.
 */
package com.telnovo.full.events;

/**
 * Event carrying whether power is connected, fixed at construction.
 */
public class PowerEvent {
    private boolean connected;

    public PowerEvent(boolean connected) {
        this.connected = connected;
    }
}
