/*
 * Checks that the developer-settings entry in MainActivity follows the static App.isDebugBuild
 * flag: hidden and inert when false, visible and opening DevSettingsActivity when true. The flag
 * is shared app state, so releaseBuild puts it back after each test. lastStarted drains the
 * application's started-activity queue, so one call clears old intents before an action and the
 * next reads what that action started.
 */
package com.telnovo.full.activities.dev_settings_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.telnovo.full.App;
import com.telnovo.full.R;
import com.telnovo.full.activities.AppStarter;
import com.telnovo.full.activities.main_activity.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class DevSettingsActivityTest {

    @After
    public void releaseBuild() {
        // The flag is reset whatever the outcome, so later tests start from the release form.
        App.isDebugBuild = false;
    }

    private static Intent lastStarted() {
        Intent last = null;
        // getNextStartedActivity removes each intent, so the loop ends with the queue empty and
        // returns the latest one, or null if none was queued.
        for (Intent next; (next = shadowOf(App.getInstance()).getNextStartedActivity()) != null; ) {
            last = next;
        }
        return last;
    }

    @Test
    public void theDevEntryOpensTheDeveloperSettingsInADebugBuildOnly() {
        // The host's build is the release form: the entry is hidden and does nothing
        MainActivity main = AppStarter.start().get();
        View dev = main.findViewById(R.id.devModeTv);
        assertEquals(View.GONE, dev.getVisibility());
        // The intents from the launch are drained here so the null after the click proves that the
        // click started nothing.
        lastStarted();
        dev.performClick();
        assertNull(lastStarted());

        App.isDebugBuild = true;
        // The first MainActivity kept its entry hidden after launch, so the app is started again
        // after the flag is flipped.
        main = AppStarter.start().get();
        dev = main.findViewById(R.id.devModeTv);
        assertEquals(View.VISIBLE, dev.getVisibility());
        dev.performClick();
        Intent opened = lastStarted();
        assertEquals(DevSettingsActivity.class.getName(), opened.getComponent().getClassName());
        DevSettingsActivity settings = Robolectric.buildActivity(DevSettingsActivity.class, opened).setup().get();
        // The opened activity's title must equal the dev_settings_title string.
        assertEquals(main.getString(R.string.dev_settings_title), settings.getTitle().toString());
    }
}
