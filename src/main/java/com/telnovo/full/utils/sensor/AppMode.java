/*
 * Named app modes, each with a label returned by toString, a numeric code and a mutable enabled
 * flag. Enum constants are single instances, so setEnabled changes state that every user of that
 * constant sees. All modes start disabled.
 */
package com.telnovo.full.utils.sensor;

import java.util.HashMap;
import java.util.Map;

public enum AppMode {
    NORMAL("Normal mode", 0), PARTY("Party mode", 1), GUARDIAN_ANGEL("Guardian angel", 2), CHILD_MODE("Child mode", 3),BREAK_THE_ICE("Break the ice", 4);

    private String label;
    private int code;
    private boolean enabled;

    AppMode(String label, int code) {
        this.label = label;
        this.code = code;
        this.enabled = false;
    }

    /**
     * Filled once from values() in the static block, mapping each code to its mode, for example 1
     * to PARTY.
     */
    private static Map<Integer, AppMode> modesByCode = new HashMap<>();

    static {
        for (AppMode m : AppMode.values()) {
            modesByCode.put(m.code, m);
        }
    }

    @Override
    public String toString() {
        return label;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getCode() {
        return code;
    }

    public boolean isEnabled() {
        return enabled;
    }

}
