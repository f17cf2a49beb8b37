/*
 * Binds BatteryFragment's view fields to the views in its layout and clears them again.
 * ButterKnife.bind(this, rootView) in the fragment finds this class by its name. The constructor
 * assigns every field from the source view by id, and unbind sets each of those fields and its own
 * target back to null.
 */
package com.telnovo.full.fragments.fragment_battery;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.telnovo.full.R;

public class BatteryFragment_ViewBinding implements Unbinder {
    /**
     * Null after unbind; the check in unbind relies on this to detect a second call.
     */
    private BatteryFragment target;

    public BatteryFragment_ViewBinding(BatteryFragment target, View source) {
        this.target = target;

        // Each lookup is required: a missing id or a view of the wrong type throws with the quoted
        // field description. The layout must therefore contain all these ids with matching types.
        target.cpbBattery = Utils.findRequiredViewAsType(source, R.id.cpbBattery, "field 'cpbBattery'", CircularProgressBar.class);
        target.tvBatteryPercent = Utils.findRequiredViewAsType(source, R.id.tvBatteryPercent, "field 'tvBatteryPercent'", TextView.class);
        target.tvHoursLeftNum = Utils.findRequiredViewAsType(source, R.id.tvHoursLeftNum, "field 'tvHoursLeftNum'", TextView.class);
        target.tvScreenHoursLeftNum = Utils.findRequiredViewAsType(source, R.id.tvScreenHoursLeftNum, "field 'tvScreenHoursLeftNum'", TextView.class);
        target.tvVideoHoursLeftNum = Utils.findRequiredViewAsType(source, R.id.tvVideoHoursLeftNum, "field 'tvVideoHoursLeftNum'", TextView.class);
        target.ivAppIcon1 = Utils.findRequiredViewAsType(source, R.id.ivAppIcon1, "field 'ivAppIcon1'", ImageView.class);
        target.ivAppIcon2 = Utils.findRequiredViewAsType(source, R.id.ivAppIcon2, "field 'ivAppIcon2'", ImageView.class);
        target.ivAppIcon3 = Utils.findRequiredViewAsType(source, R.id.ivAppIcon3, "field 'ivAppIcon3'", ImageView.class);
        target.bottomAreaContainer = Utils.findRequiredViewAsType(source, R.id.bottomAreaContainer, "field 'bottomAreaContainer'", RelativeLayout.class);
        target.rvAppIcons = Utils.findRequiredViewAsType(source, R.id.rvAppIcons, "field 'rvAppIcons'", RecyclerView.class);
        target.tvBatteryCapacity = Utils.findRequiredViewAsType(source, R.id.tvBatteryCapacity, "field 'tvBatteryCapacity'", TextView.class);
        target.tvAppTime1 = Utils.findRequiredViewAsType(source, R.id.tvAppTime1, "field 'tvAppTime1'", TextView.class);
        target.tvAppTime2 = Utils.findRequiredViewAsType(source, R.id.tvAppTime2, "field 'tvAppTime2'", TextView.class);
        target.tvAppTime3 = Utils.findRequiredViewAsType(source, R.id.tvAppTime3, "field 'tvAppTime3'", TextView.class);
        target.demandingAppsContainer = Utils.findRequiredViewAsType(source, R.id.demandingAppsContainer, "field 'demandingAppsContainer'", LinearLayout.class);
        target.extendBatteryLifeTv = Utils.findRequiredViewAsType(source, R.id.extendBatteryLifeTv, "field 'extendBatteryLifeTv'", TextView.class);
        target.bckBtn = Utils.findRequiredViewAsType(source, R.id.bckBtn, "field 'bckBtn'", TextView.class);
        // Only a plain View is needed here, so no type is checked; the fragment uses it only as a
        // click target.
        target.containerFinish = Utils.findRequiredView(source, R.id.containerFinish, "field 'containerFinish'");
    }

    @Override
    public void unbind() {
        BatteryFragment target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that later calls see the bindings as gone.
        this.target = null;

        target.cpbBattery = null;
        target.tvBatteryPercent = null;
        target.tvHoursLeftNum = null;
        target.tvScreenHoursLeftNum = null;
        target.tvVideoHoursLeftNum = null;
        target.ivAppIcon1 = null;
        target.ivAppIcon2 = null;
        target.ivAppIcon3 = null;
        target.bottomAreaContainer = null;
        target.rvAppIcons = null;
        target.tvBatteryCapacity = null;
        target.tvAppTime1 = null;
        target.tvAppTime2 = null;
        target.tvAppTime3 = null;
        target.demandingAppsContainer = null;
        target.extendBatteryLifeTv = null;
        target.bckBtn = null;
        target.containerFinish = null;
    }
}
