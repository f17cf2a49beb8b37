/*
 * One cached SharedPreferences sits behind static methods, and every read and write goes through
 * getPrefs. Reads take the whole map from getAll and test the stored object's type instead of
 * calling the typed getters, so a type mismatch gives the default rather than throwing.
 */
package com.telnovo.full.utils;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.telnovo.full.App;

/**
 * The app's one SharedPreferences store, bound to the Application on first use. Every put form
 * goes through {@link #put(String, Object)}, which stores by the value's runtime type; a Double has
 * no native type and is kept as its raw long bits. Number getters accept any stored number type,
 * since some keys are written as int in one place and read as float in another.
 */
public class Prefs {

    private static SharedPreferences prefs;
    private static App owner;

    public static synchronized SharedPreferences getPrefs() {
        // Comparing against the cached owner rebuilds the store whenever App.getInstance()
        // changes; synchronized keeps two threads from building it at once.
        if (prefs == null || owner != App.getInstance()) {
            owner = App.getInstance();
            prefs = PreferenceManager.getDefaultSharedPreferences(owner);
        }
        return prefs;
    }

    public static SharedPreferences getSharedPreferences() {
        return getPrefs();
    }

    public static boolean contains(String key) {
        return getPrefs().contains(key);
    }

    public static void remove(String key) {
        getPrefs().edit().remove(key).apply();
    }

    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = getPrefs().edit();
        // A null value deletes the key instead of storing anything.
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Double) {
            // The raw bits keep the exact double, so getDouble is the only reader that gives the
            // number back.
            editor.putLong(key, Double.doubleToRawLongBits((Double) value));
        } else {
            // Any other object, such as an enum, is kept as its toString() text.
            editor.putString(key, value.toString());
        }
        // apply() writes to disk in the background but updates the in-memory map at once, so a
        // following get already sees the value.
        editor.apply();
    }

    public static void putValue(String key, Object value) {
        put(key, value);
    }

    public static void putBoolean(String key, boolean value) {
        put(key, value);
    }

    public static void save(String key, boolean value) {
        put(key, value);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        Object value = getPrefs().getAll().get(key);
        // A key stored as the string "true" or as an int is not a Boolean, so it gives defValue.
        return value instanceof Boolean ? (Boolean) value : defValue;
    }

    public static boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public static int getInt(String key, int defValue) {
        Object value = getPrefs().getAll().get(key);
        // A stored float 2.7f gives 2 because intValue truncates; a String such as "5" gives
        // defValue.
        return value instanceof Number ? ((Number) value).intValue() : defValue;
    }

    public static long getLong(String key, long defValue) {
        Object value = getPrefs().getAll().get(key);
        return value instanceof Number ? ((Number) value).longValue() : defValue;
    }

    public static float getFloat(String key, float defValue) {
        Object value = getPrefs().getAll().get(key);
        return value instanceof Number ? ((Number) value).floatValue() : defValue;
    }

    public static float getFloat(String key) {
        return getFloat(key, 0f);
    }

    public static double getDouble(String key, double defValue) {
        Object value = getPrefs().getAll().get(key);
        // Only a Long is read as double bits, so a key written as an int or float gives defValue.
        return value instanceof Long ? Double.longBitsToDouble((Long) value) : defValue;
    }

    public static double readDouble(String key) {
        return getDouble(key, 0.0);
    }

    public static String getString(String key, String defValue) {
        Object value = getPrefs().getAll().get(key);
        // A number stored under the key gives defValue, not its text.
        return value instanceof String ? (String) value : defValue;
    }

    public static String getString(String key) {
        return getString(key, null);
    }
}
