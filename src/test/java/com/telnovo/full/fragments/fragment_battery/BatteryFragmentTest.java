/*
 * Starts the main activity, feeds it a sticky battery broadcast and usage stats for four apps,
 * then taps Home's battery button. It checks the battery screen end to end: the figures, the
 * most-used-first icon list, the dialog that guards killing an app, a live battery update and the
 * link to the RAM booster. AppStarter.idle() after each action lets posted work and broadcasts
 * reach the screen before the next assertion. The showing fragment is always re-read through
 * Screens.shown, because navigation replaces it.
 */
package com.telnovo.full.fragments.fragment_battery;

import static com.telnovo.full.fragments.Screens.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Dialog;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Process;
import android.view.View;
import android.widget.TextView;

import com.telnovo.full.App;
import com.telnovo.full.R;
import com.telnovo.full.activities.AppStarter;
import com.telnovo.full.activities.main_activity.MainActivity;
import com.telnovo.full.dialogs.PopupDialog;
import com.telnovo.full.fragments.fragment_clean_ram.RamFragment;
import com.telnovo.full.models.InstalledApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowUsageStatsManager;

import java.util.ArrayList;

/** The battery test as a user opens it from Home's battery button. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class BatteryFragmentTest {

    private final App app = App.getInstance();

    /**
     * Scale is fixed at 100, so percent equals the level, and the status is discharging. Being
     * sticky, the intent is also available to a receiver registered later; the idle delivers it to
     * receivers already registered.
     */
    private void battery(int percent) {
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, percent).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_DISCHARGING));
        AppStarter.idle();
    }

    /**
     * Looks the id up on whichever fragment is showing at call time, so it follows navigation.
     */
    private static String text(MainActivity main, int id) {
        return ((TextView) shown(main).getView().findViewById(id)).getText().toString();
    }

    @Test
    public void theBatteryButtonShowsTheFiguresAndTheMostUsedAppsAndAConfirmedKillRemovesOne() {
        MainActivity main = AppStarter.start().get();
        battery(50);
        ArrayList<InstalledApp> apps = new ArrayList<>();
        long now = System.currentTimeMillis();
        ShadowUsageStatsManager usage = shadowOf((UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE));
        // Names are out of alphabetical order and get foreground times of 1 to 4 s in array order
        // (d 1, a 2, c 3, b 4). Ranking by name or by insertion would therefore give a different
        // first app than ranking by use.
        String[] names = {"com.d", "com.a", "com.c", "com.b"};
        for (int i = 0; i < names.length; i++) {
            apps.add(new InstalledApp(names[i], names[i]));
            // Each record spans the past day and ends one second ago.
            usage.addUsageStats(UsageStatsManager.INTERVAL_BEST, ShadowUsageStatsManager.UsageStatsBuilder.newBuilder()
                    .setPackageName(names[i]).setFirstTimeStamp(now - 86400000L).setLastTimeStamp(now - 1000L)
                    .setTotalTimeInForeground(1000L * (i + 1)).build());
        }
        app.setUserApps(apps);
        // Usage access is granted, so the list comes from the stats; BatteryPresenterTest shows
        // the all-apps fallback without it.
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(
                AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);

        shown(main).getView().findViewById(R.id.batBtn).performClick();
        AppStarter.idle();
        // This cast fails unless the tap actually navigated to the battery screen.
        BatteryFragment screen = (BatteryFragment) shown(main);

        // 500 of the battery's 1000 mAh left
        assertEquals("50%", text(main, R.id.tvBatteryPercent));
        assertEquals("1000 ma/h", text(main, R.id.tvBatteryCapacity));
        // These are the same three estimates BatteryPresenterTest expects at half charge.
        assertEquals("05:33", text(main, R.id.tvHoursLeftNum));
        assertEquals("02:30", text(main, R.id.tvScreenHoursLeftNum));
        assertEquals("01:48", text(main, R.id.tvVideoHoursLeftNum));
        assertEquals("2 " + app.getString(R.string.hours), text(main, R.id.tvAppTime3));
        // most used first
        AppIconAdapter adapter = (AppIconAdapter) screen.rvAppIcons.getAdapter();
        // com.b has the most foreground time, 4 s.
        assertEquals("com.b", adapter.getApps().get(0).getPackageName());
        assertEquals(4, adapter.getItemCount());

        // A tapped icon asks first; the app stays when the user declines and goes once he confirms
        screen.rvAppIcons.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        screen.rvAppIcons.layout(0, 0, 1000, 200);
        // Two passes on the same position: first the decline button, then the confirm button. The
        // count check at the top of the second pass proves the decline left all four apps.
        for (int button : new int[]{R.id.btnNeg, R.id.btnConfirm}) {
            assertEquals(4, adapter.getItemCount());
            // Position 1 holds com.c (3 s), second after com.b.
            screen.rvAppIcons.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ivAppIcon).performClick();
            AppStarter.idle();
            // ShadowDialog keeps every dialog created so far, so only a PopupDialog that is still
            // showing gets the click and older ones are skipped.
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog instanceof PopupDialog && dialog.isShowing()) {
                    dialog.findViewById(button).performClick();
                }
            }
            AppStarter.idle();
        }
        assertEquals(3, adapter.getItemCount());
        // With com.c gone, the order is b, a, d, so com.a (2 s) moves up to position 1.
        assertEquals("com.a", adapter.getApps().get(1).getPackageName());

        // The battery's change reaches the screen
        battery(30);
        // The screen shows 30 % without being reopened, so it stays subscribed to battery changes
        // while shown.
        assertEquals("30%", text(main, R.id.tvBatteryPercent));

        // "Extend battery life" opens the RAM booster
        shown(main).getView().findViewById(R.id.extendBatteryLifeTv).performClick();
        AppStarter.idle();
        // Reads the showing fragment again, since the tap replaced the battery screen.
        assertTrue(shown(main) instanceof RamFragment);
    }
}
