/*
 * Preference screen that keeps a change listener registered only while it is resumed. onResume
 * registers the listener and onPause unregisters it. Each step first checks that the listener, the
 * preference screen and its shared preferences are all present, so a missing one means the step is
 * skipped. Pairing the two callbacks means the listener gets no changes while the fragment is
 * paused.
 */
package com.telnovo.full.settings;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceFragment;

import com.telnovo.full.App;

/**
 * Simple class that provide settings
 */
public class SettingsFragment extends PreferenceFragment {

    private App app;
    private SharedPreferences.OnSharedPreferenceChangeListener changeListener;

    public SettingsFragment() {
        // The App instance is fetched once, when the fragment is constructed.
        app = App.getInstance();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (changeListener != null && getPreferenceScreen() != null && getPreferenceScreen().getSharedPreferences() != null)
            getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(changeListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (changeListener != null && getPreferenceScreen() != null && getPreferenceScreen().getSharedPreferences() != null)
            getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(changeListener);
    }
}
