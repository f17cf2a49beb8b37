/*
 * Follows the full lead test from home through the screen game, selfie, video story and battery
 * screens. It checks that each score screen offers the next test and that a Pushwoosh-tagged
 * "finish_four_lead_tests" line is logged exactly once at the end. Score screens are opened by
 * placing their keys on the back stack with the arguments a finished test would pass. A second
 * test drives LeadTestTracker alone through its four done flags and its active state.
 */
package com.telnovo.full.ads;

import static com.telnovo.full.fragments.Screens.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AppOpsManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Process;
import android.widget.TextView;

import com.telnovo.full.App;
import com.telnovo.full.R;
import com.telnovo.full.activities.AppStarter;
import com.telnovo.full.activities.main_activity.MainActivity;
import com.telnovo.full.fragments.fragment_battery.BatteryFragment;
import com.telnovo.full.fragments.fragment_home.HomeFragment;
import com.telnovo.full.fragments.fragment_home.home_key.HomeKey;
import com.telnovo.full.fragments.fragment_identify_game.IdentifyGameFragment;
import com.telnovo.full.fragments.fragment_screen_score.ScreenScoreFragment;
import com.telnovo.full.fragments.fragment_screen_score.screen_score_key.ScreenScoreKey;
import com.telnovo.full.fragments.fragment_selfie_score.SelfieScoreFragment;
import com.telnovo.full.fragments.fragment_selfie_score.score_selfie_key.SelfieScoreKey;
import com.telnovo.full.fragments.fragment_share_story.StoryFragment;
import com.telnovo.full.fragments.fragment_share_story.story_key.StoryKey;
import com.telnovo.full.fragments.fragment_video_recorder.VideoRecFragment;
import com.telnovo.full.fragments.framgent_camera.CamFragment;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class LeadTestTrackerTest {

    /**
     * Counts the matching lines rather than testing for one, so a second post shows up as 2.
     */
    private static int finishEvents() {
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Pushwoosh")) {
            if (item.msg.contains("finish_four_lead_tests")) {
                count++;
            }
        }
        return count;
    }

    /** The score screen shown now offers the next test, and the user takes it. */
    private static void next(MainActivity main, int button) {
        // The next-test label shows the tracker still has a test ahead before the button is
        // clicked.
        assertEquals(main.getString(R.string.next_test),
                ((TextView) shown(main).getView().findViewById(R.id.nextTest)).getText().toString());
        shown(main).getView().findViewById(button).performClick();
        // Idling lets the navigation finish, so shown(main) returns the new screen.
        AppStarter.idle();
    }

    @Test
    public void theFullTestLeadsFromTheScreenTestToTheBatteryAndReportsTheFunnelOnce() throws Exception {
        App app = App.getInstance();
        // Camera, storage and audio permissions and usage-stats access are granted before start,
        // so the screens reached later find them already granted.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        AppOpsManager appOps = (AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE);
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        // All three optional tests are enabled so the run includes every step.
        app.setScreenTestEnabled(true);
        app.setSelfieTestEnabled(true);
        app.setVideoTestEnabled(true);
        MainActivity main = AppStarter.start().get();

        // Tapping the all-tests control starts the run on the screen game.
        shown(main).getView().findViewById(R.id.allTests).performClick();
        AppStarter.idle();
        assertTrue(shown(main) instanceof IdentifyGameFragment);

        // Each test ends on its score screen as the test itself opens it
        Bundle score = new Bundle();
        score.putInt("score", 400);
        ScreenScoreKey screenScore = ScreenScoreKey.create();
        // The arguments, a score of 400, go on the fragment the key creates, as the game would
        // pass them.
        screenScore.createFragment().setArguments(score);
        // Home becomes the only history entry before the score screen is pushed on top of it.
        main.replaceHistory(HomeKey.create());
        main.goToKey(screenScore);
        AppStarter.idle();
        assertTrue(shown(main) instanceof ScreenScoreFragment);
        // On the screen score the next control is containerNextTest, unlike nextTest on the later
        // score screens.
        next(main, R.id.containerNextTest);
        assertTrue(shown(main) instanceof CamFragment);

        File selfie = new File(app.getCacheDir(), "selfie.png");
        try (FileOutputStream out = new FileOutputStream(selfie)) {
            // A real 48x64 PNG at filePath gives the selfie score screen an image to load.
            Bitmap.createBitmap(48, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Bundle selfieScore = new Bundle();
        selfieScore.putInt("blurScore", 70);
        selfieScore.putString("filePath", selfie.getAbsolutePath());
        SelfieScoreKey selfieKey = SelfieScoreKey.create();
        selfieKey.createFragment().setArguments(selfieScore);
        // replaceTopKey swaps the camera screen for its score screen instead of stacking one on
        // the other.
        main.replaceTopKey(selfieKey);
        AppStarter.idle();
        assertTrue(shown(main) instanceof SelfieScoreFragment);
        next(main, R.id.nextTest);
        assertTrue(shown(main) instanceof VideoRecFragment);

        File clip = new File(app.getCacheDir(), "clip.mp4");
        // An empty file is created so the path handed to the story screen exists.
        clip.createNewFile();
        Bundle story = new Bundle();
        story.putString("finalVidKey", clip.getAbsolutePath());
        story.putInt("storyScoreKey", 80);
        StoryKey storyKey = StoryKey.create();
        storyKey.createFragment().setArguments(story);
        main.replaceTopKey(storyKey);
        AppStarter.idle();
        assertTrue(shown(main) instanceof StoryFragment);
        // Three tests are done and nothing is posted yet, because the funnel needs the battery
        // test too.
        assertEquals(0, finishEvents());
        next(main, R.id.nextTest);
        assertTrue(shown(main) instanceof BatteryFragment);

        // Finishing on the battery screen returns home and ends the run.
        shown(main).getView().findViewById(R.id.containerFinish).performClick();
        AppStarter.idle();
        assertTrue(shown(main) instanceof HomeFragment);
        assertEquals(1, finishEvents());
        assertFalse(main.getLeadTestTracker().hasNextTest());
    }

    @Test
    public void finishingTheFourTestsPostsTheEventOnce() {
        // A fresh tracker, used on its own outside any activity.
        LeadTestTracker tracker = new LeadTestTracker();
        // An active run with tests left reports a next test.
        tracker.setActive(true);
        assertTrue(tracker.hasNextTest());

        // Screen game, selfie, video story: not yet the whole funnel.
        tracker.setFirstTestDone(true);
        tracker.setSecondTestDone(true);
        tracker.setThirdTestDone(true);
        assertEquals(0, finishEvents());

        // Battery, the last test, ends the run and completes the funnel.
        tracker.setActive(false);
        // The active flag is cleared before the fourth test is marked, as when the battery screen
        // ends the run.
        tracker.setFourthTestDone(true);
        assertFalse(tracker.hasNextTest());
        assertEquals(1, finishEvents());

        // Doing a test again does not post the event a second time.
        tracker.setSecondTestDone(true);
        assertEquals(1, finishEvents());
    }
}
