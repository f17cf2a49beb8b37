/*
 * ButterKnife binding that fills the fragment's view fields from the inflated layout and clears
 * them again. The constructor looks up each id in the source view, and unbind sets every field
 * back to null. unbind may run only once, because the first call clears the target reference and a
 * second call throws IllegalStateException.
 */
package com.telnovo.full.fragments.fragment_uninstall_apps;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.telnovo.full.R;

public class UninstallAppsFragment_ViewBinding implements Unbinder {
    private UninstallAppsFragment target;

    public UninstallAppsFragment_ViewBinding(UninstallAppsFragment target, View source) {
        this.target = target;

        target.goBackTxt = Utils.findRequiredViewAsType(source, R.id.goBackTxt, "field 'goBackTxt'", TextView.class);
        target.appIconsRecyclerView = Utils.findRequiredViewAsType(source, R.id.appIconsRecyclerView, "field 'appIconsRecyclerView'", RecyclerView.class);
        target.topFiveAppIconsRecyclerView = Utils.findRequiredViewAsType(source, R.id.topFiveAppIconsRecyclerView, "field 'topFiveAppIconsRecyclerView'", RecyclerView.class);
        target.cpbNumOfApps = Utils.findRequiredViewAsType(source, R.id.cpbNumOfApps, "field 'cpbNumOfApps'", CircularProgressBar.class);
        target.tvNumOfApps = Utils.findRequiredViewAsType(source, R.id.tvNumOfApps, "field 'tvNumOfApps'", TextView.class);
        target.tvUnusedApps = Utils.findRequiredViewAsType(source, R.id.tvUnusedApps, "field 'tvUnusedApps'", TextView.class);
        target.tvYourApps = Utils.findRequiredViewAsType(source, R.id.tvYourApps, "field 'tvYourApps'", TextView.class);
        target.yourAppsContainer = Utils.findRequiredViewAsType(source, R.id.yourAppsContainer, "field 'yourAppsContainer'", RelativeLayout.class);
        target.topFiveContainer = Utils.findRequiredViewAsType(source, R.id.topFiveContainer, "field 'topFiveContainer'", RelativeLayout.class);
        target.lottieAppsAnim = Utils.findRequiredViewAsType(source, R.id.lottieAppsAnim, "field 'lottieAppsAnim'", LottieAnimationView.class);
        target.progressContainer = Utils.findRequiredViewAsType(source, R.id.progressContainer, "field 'progressContainer'", RelativeLayout.class);
        target.animationContainer = Utils.findRequiredViewAsType(source, R.id.animationContainer, "field 'animationContainer'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local and the field is cleared first, so a repeated call fails
        // the null check instead of clearing the fields twice.
        UninstallAppsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After unbind these fields are null. onResume and onStop test lottieAppsAnim for null
        // before using it.
        target.goBackTxt = null;
        target.appIconsRecyclerView = null;
        target.topFiveAppIconsRecyclerView = null;
        target.cpbNumOfApps = null;
        target.tvNumOfApps = null;
        target.tvUnusedApps = null;
        target.tvYourApps = null;
        target.yourAppsContainer = null;
        target.topFiveContainer = null;
        target.lottieAppsAnim = null;
        target.progressContainer = null;
        target.animationContainer = null;
    }
}
