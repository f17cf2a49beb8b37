/*
 * Shows a dialog that fills the window over a transparent background and runs the subclass hooks
 * in a fixed order. onCreate sets the content view from getLayoutResId, makes the window
 * background transparent and sizes the window to match its parent in both directions. It then
 * calls initViews, setupListeners and loadData in that order, so listeners can rely on bound views
 * and loading can rely on both. The one-argument constructor applies the full_screen_dialog style,
 * and the other takes any theme.
 */
package com.telnovo.full.dialogs.fullscreen;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.WindowManager;

import com.telnovo.full.R;

/**
 * This class represents a full screen dialog
 */
public abstract class FullScreenDialog extends Dialog {

    // ------------------------------------------------ Class members

    private Activity activity;
    /**
     * Assigned only in onCreate, so getDialog returns null until the dialog has been created.
     */
    private Dialog dialog;

    // ------------------------------------------------ Getters & Setters

    public Dialog getDialog()
    {
        return dialog;
    }

    // --------------------------------------------------------- Constructors


    public FullScreenDialog(Activity activity) {
        super(activity, R.style.full_screen_dialog);
        this.activity = activity;
    }

    public FullScreenDialog(Activity activity, int themeResId) {
        super(activity, themeResId);
        this.activity = activity;
    }

    // -------------------------------------------------- Interface


    protected abstract int getLayoutResId();

    protected abstract void setupListeners();

    protected abstract void loadData();

    protected abstract void initViews();

    // -------------------------------------------------- Overridden methods

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());
        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        dialog = this;
        // The hooks run after setContentView, so initViews can look up views in the inflated
        // layout.
        initViews();
        setupListeners();
        loadData();
    }
}
