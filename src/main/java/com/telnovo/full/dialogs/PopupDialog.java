/*
 * Full-screen alert whose icon, texts and buttons are chosen by a DialogType, with one or two
 * buttons. initViews binds the views through ButterKnife; loadData then fills them for the type
 * and makes this dialog the click listener of both buttons. A tap records whether confirm was
 * chosen, logs an analytics event for the battery type and dismisses the dialog. The caller reads
 * the outcome through isConfirmed.
 */
package com.telnovo.full.dialogs;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.telnovo.full.App;
import com.telnovo.full.R;
import com.telnovo.full.dialogs.fullscreen.FullScreenDialog;

import me.grantland.widget.AutofitTextView;

public class PopupDialog extends FullScreenDialog implements View.OnClickListener {
    /**
     * Filled by ButterKnife from the layout views with matching ids.
     */
    ConstraintLayout outerContainer;
    ImageView dialogIcon;
    AutofitTextView dialogHeader;
    AutofitTextView dialogText;
    AutofitTextView btnConfirm;
    AutofitTextView btnNeg;
    /**
     * When the confirm button is hidden, the lone negative button is stretched between these two
     * guidelines.
     */
    Guideline singleBtnGuide1;

    Guideline singleBtnGuide2;

    private DialogType type;
    /**
     * Set only by a tap on the confirm button.
     */
    private boolean confirmed = false;
    private Activity activity;

    public PopupDialog(Activity activity, DialogType type) {
        super(activity);
        this.activity = activity;
        this.type = type;
    }

    /**
     * Two-button form: both buttons stay visible, each with its own text.
     */
    private void showConfig(@DrawableRes int icon,
                            @StringRes int title,
                            @StringRes int content,
                            @StringRes int confirm,
                            @StringRes int negation) {
        dialogIcon.setImageDrawable(ContextCompat.getDrawable(activity, icon));
        dialogHeader.setText(title);
        dialogText.setText(content);
        btnConfirm.setText(confirm);
        btnNeg.setText(negation);
    }

    /**
     * One-button form: hides the confirm button and moves the negative button between the
     * guidelines.
     */
    private void showSingleButton(@DrawableRes int icon,
                                  @StringRes int title,
                                  @StringRes int content,
                                  @StringRes int negation) {
        dialogIcon.setImageDrawable(ContextCompat.getDrawable(activity, icon));
        dialogHeader.setText(title);
        dialogText.setText(content);
        btnConfirm.setVisibility(View.GONE);
        alignNegButton(btnNeg);
        btnNeg.setText(negation);
    }

    private void alignNegButton(View v) {
        // Cloning copies the container's current constraints, so applying the set changes only the
        // two connections below.
        ConstraintSet set = new ConstraintSet();
        set.clone(outerContainer);
        // The button's start edge goes to the first guideline and its end edge to the second, so
        // it spans the gap between them.
        set.connect(v.getId(), ConstraintSet.START, singleBtnGuide1.getId(), ConstraintSet.START, 0);
        set.connect(v.getId(), ConstraintSet.END, singleBtnGuide2.getId(), ConstraintSet.END, 0);
        set.applyTo(outerContainer);
    }

    private void bindListeners() {
        btnConfirm.setOnClickListener(this);
        btnNeg.setOnClickListener(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_pop_up;
    }

    @Override
    protected void setupListeners() {

    }

    private void applyTypeConfig() {
        // type must not be null, because a switch on a null enum throws. DIALOG_DEFAULT matches no
        // case and leaves the views as inflated.
        switch (type) {
            case DIALOG_SCREEN_GAME:
                showSingleButton(
                        R.drawable.screen_tst_icon,
                        R.string.test_screen_title,
                        R.string.dialog_content_screen,
                        R.string.got_it
                );
                break;
            case DIALOG_SELFIE:
                showSingleButton(
                        R.drawable.selfie_tst_icon,
                        R.string.test_selfie_title,
                        R.string.dialog_content_selfie,
                        R.string.got_it);
                break;

            case DIALOG_VIDEO:
                showSingleButton(
                        R.drawable.video_tst_icon,
                        R.string.video,
                        R.string.dialog_content_video_test,
                        R.string.got_it);
                break;

            case DIALOG_BATTERY_KILL_PROCESS:
                showConfig(
                        R.drawable.app_icon,
                        R.string.kill_process_title,
                        R.string.kill_process_content,
                        R.string.confirm,
                        R.string.cancel);
                break;
        }
    }

    private void trackAnalytics() {
        // Only DIALOG_BATTERY_KILL_PROCESS is logged; other types send nothing.
        switch (type) {

            case DIALOG_BATTERY_KILL_PROCESS:
                // confirmed selects between the clean and cancel events, so it must be set before
                // this runs.
                if (confirmed) {
                    App.logResourceEvent(R.string.ga_sc_alert_dialog,
                            R.string.ga_action_battery,
                            R.string.ga_cat_alert,
                            R.string.ga_ev_cat_ga_cat_alert_clean);

                } else {
                    App.logResourceEvent(R.string.ga_sc_alert_dialog,
                            R.string.ga_action_battery,
                            R.string.ga_cat_alert,
                            R.string.ga_ev_cat_ga_cat_alert_cancel);

                }
                break;
        }
    }

    @Override
    protected void loadData() {
        // Runs after initViews, since both steps use the bound views.
        applyTypeConfig();
        bindListeners();
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this, this);
    }

    public boolean isConfirmed() {
        return confirmed;
    }

    @Override
    public void onClick(View view) {
        // Both buttons log and dismiss; the confirm button sets confirmed first, which makes
        // trackAnalytics pick the clean event.
        switch (view.getId()) {
            case R.id.btnConfirm:

                confirmed = true;
                trackAnalytics();
                dismiss();
                break;

            case R.id.btnNeg:

                trackAnalytics();
                dismiss();
                break;
        }
    }

    public enum DialogType {
        /**
         * Shows the layout's own icon and texts, since applyTypeConfig has no case for it.
         */
        DIALOG_DEFAULT,
        DIALOG_SCREEN_GAME,
        DIALOG_SELFIE,
        DIALOG_VIDEO,
        DIALOG_BATTERY_KILL_PROCESS,
    }
}
