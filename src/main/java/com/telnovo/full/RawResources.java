/*
 * Holds the fall alarm's raw sound id as a public static int, so a reflective scan of the class's
 * fields finds it.
 */
package com.telnovo.full;

/**
 * The alarm sounds that the fall detector's "break the ice" mode picks from at random: every public
 * static int field here is a raw sound resource id (DetectFallService reads them by reflection).
 */
public class RawResources {
    public static final int fall_alarm = R.raw.fall_alarm;
}
