/*
 * Loads a Lottie animation from an assets folder laid out as folder/data.json plus folder/images/,
 * sets looping, then starts playback. Any exception is passed to ErrorReporter instead of being
 * thrown.
 */
package com.telnovo.full.utils;

import com.airbnb.lottie.LottieAnimationView;

public class LottieUtils {
    public static void setupAnimation(LottieAnimationView animationView, String folder, boolean loop) {
        try {
            animationView.setImageAssetsFolder(folder + "/images/");
            animationView.setAnimation(folder + "/data.json");
            animationView.loop(loop);
            animationView.playAnimation();
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
    }


    /**
     * The same steps as setupAnimation plus a speed multiplier, set before playback starts;
     * showLogoDialog passes 1.4f.
     */
    public static void setupAnimationWithSpeed(LottieAnimationView animationView, String folder, boolean loop, float speed) {
        try {
            animationView.setImageAssetsFolder(folder + "/images/");
            animationView.setAnimation(folder + "/data.json");
            animationView.loop(loop);
            animationView.setSpeed(speed);
            animationView.playAnimation();
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
    }
}
