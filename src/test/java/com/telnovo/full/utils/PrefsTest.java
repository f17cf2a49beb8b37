/*
 * Round-trips each value type through Prefs and checks reads across types and of missing keys.
 */
package com.telnovo.full.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PrefsTest {

    @Test
    public void everyValueTypeComesBackAsPut() {
        Prefs.put("flag", Boolean.TRUE);
        Prefs.put("count", 7);
        Prefs.putValue("time", 1234567890123L);
        Prefs.put("ratio", 2.5f);
        // This double has more digits than a float holds. Reading it back with a delta of 0 shows
        // it is stored at full double precision.
        Prefs.put("inches", 5.5123456789);
        Prefs.put("name", "Pixel");

        assertTrue(Prefs.getBoolean("flag"));
        assertEquals(7, Prefs.getInt("count", 0));
        assertEquals(1234567890123L, Prefs.getLong("time", 0));
        assertEquals(2.5f, Prefs.getFloat("ratio", 0), 0f);
        assertEquals(5.5123456789, Prefs.readDouble("inches"), 0.0);
        assertEquals("Pixel", Prefs.getSharedPreferences().getString("name", null));
    }

    @Test
    public void calibrationWrittenAsIntReadsAsFloatAndMissingKeysGiveDefaults() {
        // The calibration flow stores -1 as an Integer and the result screen reads it as a float.
        Prefs.put("mCalibratedR", Integer.valueOf(-1));
        // Plain SharedPreferences.getFloat throws ClassCastException on a stored int, so this
        // shows Prefs converts the Integer -1 into -1f.
        assertEquals(-1f, Prefs.getFloat("mCalibratedR", 0f), 0f);

        Prefs.remove("mCalibratedR");
        assertFalse(Prefs.contains("mCalibratedR"));
        // Once the key is removed, the caller's default comes back.
        assertEquals(-1f, Prefs.getFloat("mCalibratedR", -1f), 0f);
        // A missing string key read without a default gives null.
        assertNull(Prefs.getString("imei_key"));
        assertEquals(0.0, Prefs.getDouble("cpu_max_freq_new_key3", 0.0), 0.0);
    }
}
