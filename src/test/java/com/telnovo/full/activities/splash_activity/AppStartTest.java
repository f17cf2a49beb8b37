/*
 * Starts the app the way its launcher does, through AppStarter, and checks the first screen the
 * user lands on. It checks the fragment in the root container, the menu rows of the home list, the
 * device name shown and the toolbar's login label.
 */
package com.telnovo.full.activities.splash_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.telnovo.full.App;
import com.telnovo.full.R;
import com.telnovo.full.activities.AppStarter;
import com.telnovo.full.activities.main_activity.MainActivity;
import com.telnovo.full.fragments.fragment_home.HomeFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void theAppStartedFromItsLauncherReachesHomeWithTheMenuItemsListed() {
        MainActivity main = AppStarter.start().get();

        Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.root);
        // The fragment itself is the failure message, so a wrong screen, or null when nothing is
        // there, names itself in the report.
        assertTrue(String.valueOf(shown), shown instanceof HomeFragment);
        assertTrue(shown.isVisible());

        RecyclerView menu = main.findViewById(R.id.rvMenuItems);
        List<String> titles = new ArrayList<>();
        // A RecyclerView's children are only the rows it has laid out, so this reads the titles of
        // the visible rows in display order. All seven rows must fit on screen for the list below
        // to match.
        for (int i = 0; i < menu.getChildCount(); i++) {
            titles.add(((TextView) menu.getChildAt(i).findViewById(R.id.menuItemTxt)).getText().toString());
        }
        assertEquals(Arrays.asList("Remove ads", "Classic version", "Device hardware", "Offer wall", "History",
                "Settings", "Login"), titles);

        TextView deviceName = main.findViewById(R.id.deviceParams);
        assertEquals(App.getInstance().getDeviceInfo().getDisplayName(), deviceName.getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.toolbarLoginTv).getVisibility());
    }
}
