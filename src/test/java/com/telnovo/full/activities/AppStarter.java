/*
 * Drives a whole app launch under Robolectric so tests get a MainActivity in the state a real
 * launch leaves it. start sets up SplashActivity and then, because part of the splash chain
 * finishes on other threads, alternates idling the main looper with short real sleeps until the
 * splash has started an activity. That intent must name MainActivity and the splash must be
 * finishing. MainActivity is then built from that intent, the splash is stopped and destroyed, and
 * the looper idles once more. idle and frames advance the same main looper for tests after start
 * returns.
 */
package com.telnovo.full.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.telnovo.full.App;
import com.telnovo.full.activities.main_activity.MainActivity;
import com.telnovo.full.activities.splash_activity.SplashActivity;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Starts the app as the launcher does, under Robolectric: SplashActivity from the launcher intent
 * (or from the given intent, as a notification starts it), its startup chain run to the end (its
 * network calls on RxJava's io threads, the rest on the main looper), then MainActivity from the
 * intent the splash hands over.
 */
public final class AppStarter {

    /**
     * Only static helpers live here, so no instance is ever made.
     */
    private AppStarter() {
    }

    /** The intent the launcher starts the app with. */
    public static Intent launcherIntent() {
        // The launch intent is asked for the app's own package, so the splash is built from
        // whichever component the manifest marks as launcher.
        App app = App.getInstance();
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    /**
     * Starts the app from the intent (the launcher's, or a notification's): the splash runs its
     * chain and hands over, then MainActivity opens from the intent the splash gave, and the
     * splash stops as the system stops it. Returns MainActivity with its first screen shown.
     */
    public static ActivityController<MainActivity> start(Intent splashIntent) {
        return start(splashIntent, null);
    }

    /** As {@link #start(Intent)}; splashShown (if given) sees the splash once it is set up. */
    public static ActivityController<MainActivity> start(Intent splashIntent, java.util.function.Consumer<SplashActivity> splashShown) {
        // Robolectric's media player plays any data source it is told the length of.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        // setup runs create, start, postCreate, resume and visible, so the splash's chain has
        // already begun before the loop below.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, splashIntent).setup();
        // The callback runs after setup but before any looper idling, so it sees the splash's
        // first state.
        if (splashShown != null) {
            splashShown.accept(splash.get());
        }
        // The network calls run on RxJava's io threads, the rest on the main looper.
        long end = System.currentTimeMillis() + 30_000;
        Intent main = null;
        while (main == null && System.currentTimeMillis() < end) {
            // Each round runs the main-looper tasks due within the next 250 ms of the fake clock,
            // so a step delayed by one second needs four rounds.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            // This takes the oldest started intent off the application's queue, and it stays null
            // until the splash starts something.
            main = shadowOf(App.getInstance()).getNextStartedActivity();
            if (main == null) {
                // Idling does not wait for other threads, so a short real sleep lets the io
                // threads post their results before the next round.
                sleep();
            }
        }
        assertNotNull("the splash started nothing", main);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // A finishing splash shows that it handed over rather than staying on the stack.
        assertTrue(splash.get().isFinishing());

        // The splash is paused before MainActivity is built, as the system pauses the outgoing
        // activity before the incoming one is created and stopped afterwards.
        splash.pause();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, main).setup();
        splash.stop().destroy();
        // This runs what MainActivity posted while being set up, such as showing its first screen.
        idle();
        return controller;
    }

    /**
     * Starts the app from the launcher intent, exactly as start(Intent) does.
     */
    public static ActivityController<MainActivity> start() {
        return start(launcherIntent());
    }

    /** Runs what the main looper holds now, and what is posted for the next second. */
    public static void idle() {
        // The fake clock moves forward by one second; anything posted with a longer delay stays
        // queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Lets about half a second of screen frames pass, drawing the window each frame as the screen
     * would (the drawer slides as it is drawn).
     */
    public static void frames(android.app.Activity activity) {
        // The canvas matches the decor view's size but is at least 1×1, since Bitmap.createBitmap
        // rejects a zero width or height before layout.
        android.view.View decor = activity.getWindow().getDecorView();
        android.graphics.Canvas canvas = new android.graphics.Canvas(
                android.graphics.Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), android.graphics.Bitmap.Config.ARGB_8888));
        // 40 frames of 16 ms advance the fake clock by 640 ms, and the window is drawn after each
        // one so draw-driven animations move.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            decor.draw(canvas);
        }
    }

    private static void sleep() {
        try {
            // The 20 ms real pause only gives the io threads time to run; the fake clock is not
            // moved.
            Thread.sleep(20);
        } catch (InterruptedException e) {
            // The interrupt flag is restored so the caller can still see it; the polling loop
            // itself carries on.
            Thread.currentThread().interrupt();
        }
    }
}
