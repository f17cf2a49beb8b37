/*
 * Start-button handler. It posts an in-app push event, navigates to the shake calibration key, and
 * then logs an analytics event built from the fragment's string resources.
 */
package com.telnovo.full.fragments.fall_detection_flow.fall_detection_start;

import android.view.View;

import com.pushwoosh.inapp.PushwooshInApp;
import com.telnovo.full.App;
import com.telnovo.full.R;
import com.telnovo.full.activities.main_activity.MainActivity;
import com.telnovo.full.fragments.fall_detection_flow.fall_detection_shake.fall_detect_shake_key.FallDetectShakeKey;

class StartClickListener implements View.OnClickListener {

    final FallDetectStartFragment fragment;

    StartClickListener(FallDetectStartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        PushwooshInApp.getInstance().postEvent(App.getStringRes(R.string.pw_fall_protection_start));

        MainActivity.getInstance(fragment.rootView.getContext()).goToKey(FallDetectShakeKey.create());
        // Logged under the start screen name with the start action and the fall category. The
        // final argument is left null.
        App.logEvent(fragment.context.getResources().getString(R.string.ga_sc_fall_detect_start),
                fragment.context.getString(R.string.ga_action_start),
                fragment.context.getString(R.string.ga_ev_cat_fall), null);
    }
}
