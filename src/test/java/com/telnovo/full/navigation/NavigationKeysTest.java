/*
 * Checks the app's navigation keys in the ways the back stack relies on them. Each key is a value:
 * fresh instances from create() must be equal, hash alike, and differ from every other key in both
 * equality and tag, because the history finds a screen again by an equal key and its fragment by
 * the key's tag. The whole set must also survive a Bundle parcel round trip, and the keys that
 * screens pass arguments through must return the same fragment instance each time they are asked
 * for one.
 */
package com.telnovo.full.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

import android.os.Bundle;
import android.os.Parcel;

import com.telnovo.full.fragments.fall_detection_flow.fall_detection_fix_issues.fall_detect_permissions_key.FallDetectPermissionsKey;
import com.telnovo.full.fragments.fall_detection_flow.fall_detection_result.fall_detect_result_key.FallDetectResultKey;
import com.telnovo.full.fragments.fall_detection_flow.fall_detection_shake.fall_detect_shake_key.FallDetectShakeKey;
import com.telnovo.full.fragments.fall_detection_flow.fall_detection_start.fall_detect_start_key.FallDetectStartKey;
import com.telnovo.full.fragments.fragment_battery.battery_key.BatteryKey;
import com.telnovo.full.fragments.fragment_clean_ram.ram_key.RamKey;
import com.telnovo.full.fragments.fragment_cpu_cooler.cooler_key.CoolerKey;
import com.telnovo.full.fragments.fragment_hardware.hardware_key.HardwareKey;
import com.telnovo.full.fragments.fragment_history.history_key.HistoryKey;
import com.telnovo.full.fragments.fragment_home.home_key.HomeKey;
import com.telnovo.full.fragments.fragment_identify_game.identify_game_key.IdentifyGameKey;
import com.telnovo.full.fragments.fragment_notification_settings.notification_settings_key.NotificationSettingsKey;
import com.telnovo.full.fragments.fragment_screen_score.screen_score_key.ScreenScoreKey;
import com.telnovo.full.fragments.fragment_selfie.selfie_key.SelfieKey;
import com.telnovo.full.fragments.fragment_selfie_score.score_selfie_key.SelfieScoreKey;
import com.telnovo.full.fragments.fragment_share_story.story_key.StoryKey;
import com.telnovo.full.fragments.fragment_storage.storage_key.StorageKey;
import com.telnovo.full.fragments.fragment_uninstall_apps.uninstall_apps_key.UninstallAppsKey;
import com.telnovo.full.fragments.fragment_video.video_key.VideoKey;
import com.telnovo.full.fragments.fragment_video_recorder.video_recorder_key.VideoRecorderKey;
import com.telnovo.full.fragments.fragment_vip.vip_key.VipKey;
import com.telnovo.full.fragments.framgent_camera.cam_key.CamKey;
import com.telnovo.full.fragments.login_flow.fragment_login.login_key.LoginKey;
import com.telnovo.full.fragments.login_flow.fragment_signup.signup_key.SignUpKey;
import com.telnovo.full.simple_stack.base.BaseKey;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The app's keys as the back stack uses them: values (the history finds a screen again by an
 * equal key and its fragment by the key's tag), saved in a parcel, and holding the fragment that a
 * screen gives its arguments to before it navigates.
 */
@RunWith(RobolectricTestRunner.class)
public class NavigationKeysTest {

    /**
     * Builds a new instance of every key on each call, so two calls give independent objects whose
     * equality the test can compare.
     */
    private static List<BaseKey> everyKey() {
        return Arrays.asList(HomeKey.create(), BatteryKey.create(), RamKey.create(),
                CoolerKey.create(), HardwareKey.create(), HistoryKey.create(),
                IdentifyGameKey.create(), NotificationSettingsKey.create(), ScreenScoreKey.create(),
                SelfieKey.create(), SelfieScoreKey.create(), StoryKey.create(), StorageKey.create(),
                UninstallAppsKey.create(), VideoKey.create(), VideoRecorderKey.create(),
                VipKey.create(), CamKey.create(), LoginKey.create(), SignUpKey.create(),
                FallDetectStartKey.create(), FallDetectShakeKey.create(),
                FallDetectResultKey.create(), FallDetectPermissionsKey.create());
    }

    @Test
    public void keysAreValuesWithTheirOwnTagAndComeBackFromAParcel() {
        List<BaseKey> keys = everyKey();
        List<BaseKey> again = everyKey();
        for (int i = 0; i < keys.size(); i++) {
            assertEquals(keys.get(i), again.get(i));
            assertEquals(keys.get(i).hashCode(), again.get(i).hashCode());
            // Every ordered pair of distinct keys is compared, 24 × 23 = 552 pairs, so a
            // duplicated tag or an equals that ignores the key's class fails here.
            for (int j = 0; j < keys.size(); j++) {
                if (i != j) {
                    assertNotEquals(keys.get(i), keys.get(j));
                    assertNotEquals(keys.get(i).getTag(), keys.get(j).getTag());
                }
            }
        }

        Bundle saved = new Bundle();
        // Saved the way a history is saved: as a parcelable list inside a Bundle.
        saved.putParcelableArrayList("history", new ArrayList<>(keys));
        Parcel parcel = Parcel.obtain();
        saved.writeToParcel(parcel, 0);
        // The parcel must be rewound to position 0 before reading, or createFromParcel would start
        // at the end of the written data.
        parcel.setDataPosition(0);
        Bundle restored = Bundle.CREATOR.createFromParcel(parcel);
        // The restored Bundle needs the app's class loader to find the key classes when the list
        // is read back.
        restored.setClassLoader(getClass().getClassLoader());
        parcel.recycle();
        // List equality uses each key's equals, so this checks that every key's parcel data
        // rebuilds an equal key, in the same order.
        assertEquals(keys, restored.getParcelableArrayList("history"));
    }

    @Test
    public void aKeyGivenArgumentsShowsTheFragmentThatGotThem() {
        // the screens call key.createFragment().setArguments(...) and then navigate to the key
        for (BaseKey key : Arrays.asList(LoginKey.create(), SignUpKey.create(),
                ScreenScoreKey.create(), SelfieScoreKey.create(), SelfieKey.create(),
                VideoKey.create(), StoryKey.create())) {
            // Both calls must return one instance; otherwise arguments set on the first fragment
            // would not reach the fragment shown after navigating, and the key's tag names the
            // failing key.
            assertSame(key.getTag(), key.createFragment(), key.createFragment());
        }
    }
}
