/*
 * Full-screen dialog that explains a system permission with an animated GIF and lets the user
 * confirm or refuse. initViews looks up the views, setupListeners makes both buttons dismiss the
 * dialog, and loadData starts the GIF. After dismissal the caller reads the choice through
 * isConfirmed.
 */
package com.telnovo.full.dialogs;

import android.app.Activity;
import android.widget.Button;
import android.widget.ImageView;

import com.telnovo.full.R;
import com.telnovo.full.dialogs.fullscreen.FullScreenDialog;
import com.telnovo.full.utils.GlideHelper;

import me.grantland.widget.AutofitTextView;

public class PermissionDialog extends FullScreenDialog {
    public Activity activity;
    private Button confirmButton;
    private Button refuseButton;
    private ImageView gifView;
    private AutofitTextView message;
    private boolean confirmed = false;

    public PermissionDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_request_sys_perm;
    }

    @Override
    public void setupListeners() {
        // Only the confirm path sets confirmed, and it does so before dismissing, so code run on
        // dismissal can already read the choice.
        confirmButton.setOnClickListener(view -> {
            confirmed = true;
            dismiss();
        });

        refuseButton.setOnClickListener((view) -> {
            dismiss();
        });
    }

    @Override
    protected void loadData() {
        GlideHelper.with(activity)
                .asGif()
                .load(R.drawable.explanation)
                .into(gifView);
    }

    @Override
    protected void initViews() {
        // Views are looked up on getDialog() and must exist before setupListeners and loadData use
        // them.
        message = getDialog().findViewById(R.id.askPermissionTxt);
        confirmButton = getDialog().findViewById(R.id.btnConfirm);
        refuseButton = getDialog().findViewById(R.id.btnRefuse);
        gifView = getDialog().findViewById(R.id.explainGif);
    }

    /**
     * False until confirm is tapped; refusing leaves it false.
     */
    public boolean isConfirmed() {
        return confirmed;
    }
}
