package com.telnovo.full.activities.dev_settings_activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The developer settings screen that MainActivity's dev-mode entry opens in debug builds: a plain
 * screen with its title (from the manifest) in the action bar.
 */
public class DevSettingsActivity extends AppCompatActivity {
}
