/*
 * Start callback for an entrance animation. It makes the given layout visible, so a hidden
 * container appears exactly when its bounce-in begins.
 */
package com.telnovo.full.fragments.fragment_uninstall_apps;

import android.animation.Animator;
import android.view.View;
import android.widget.RelativeLayout;

import com.daimajia.androidanimations.library.YoYo;

class ShowLayoutCallback implements YoYo.AnimatorCallback {

    final UninstallAppsFragment fragment;
    final RelativeLayout layout;

    ShowLayoutCallback(UninstallAppsFragment fragment, RelativeLayout layout) {
        this.fragment = fragment;
        this.layout = layout;
    }

    @Override
    public void call(Animator animator) {
        layout.setVisibility(View.VISIBLE);
    }
}
