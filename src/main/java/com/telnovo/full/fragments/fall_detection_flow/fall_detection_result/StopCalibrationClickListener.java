/*
 * Turns fall detection off. When the fragment has an activity, it resets the stored calibration to
 * -1, stops DetectFallService through the application context, pops navigation to the root and
 * logs an analytics event. The reset matters because the result screen treats only values above 15
 * as calibrated.
 */
package com.telnovo.full.fragments.fall_detection_flow.fall_detection_result;

import android.content.Intent;
import android.view.View;

import com.telnovo.full.App;
import com.telnovo.full.R;
import com.telnovo.full.activities.main_activity.MainActivity;
import com.telnovo.full.services.DetectFallService;
import com.telnovo.full.utils.Prefs;

class StopCalibrationClickListener implements View.OnClickListener {
    final FallDetectResultFragment fragment;

    /**
     *
     * Event listener that stops the fall detection service and resets the calibration
     *
     * @param fragment
     */
    StopCalibrationClickListener(FallDetectResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        // getActivity is null once the fragment is detached, and then nothing happens, because the
        // intent and stopService both need its application context.
        if (fragment.getActivity() != null) {

            Prefs.put("mCalibratedR", -1f);
            Intent serviceIntent = new Intent(fragment.getActivity().getApplicationContext(), DetectFallService.class);
            fragment.getActivity().getApplicationContext().stopService(serviceIntent);

            MainActivity.getInstance(fragment.view.getContext()).popToRoot();

            App.logEvent(fragment.context.getResources().getString(R.string.ga_sc_fall_detect_start), fragment.context.getString(R.string.ga_action_off), fragment.context.getString(R.string.ga_ev_cat_fall), null);

        }
    }
}
