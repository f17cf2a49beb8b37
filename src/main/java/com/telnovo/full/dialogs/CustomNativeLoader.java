/*
 * Full-screen dialog that shows the native loader layout, stretched to the screen width over a
 * transparent window. onCreate sets the content and sizes the window. It then runs initViews,
 * setupListeners and loadData in that order. initViews binds bgLoader and loadersMK through
 * ButterKnife, and CustomNativeLoader_ViewBinding fills those fields.
 */
package com.telnovo.full.dialogs;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Window;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.ButterKnife;

import com.telnovo.full.App;
import com.telnovo.full.R;
import com.telnovo.full.dialogs.fullscreen.FullScreenDialog;
import com.tuyenmonkey.mkloader.MKLoader;

public class CustomNativeLoader extends FullScreenDialog {


    public CustomNativeLoader(Activity activity) {
        // Uses the AlertDialogCustom style.
        super(activity, R.style.AlertDialogCustom);
        this.activity = activity;
    }

    /**
     * Filled by ButterKnife in initViews; null before that and after unbind.
     */
    ConstraintLayout bgLoader;
    MKLoader loadersMK;


    private Activity activity;


    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_native_loader;
    }

    @Override
    protected void setupListeners() {
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initViews() {
        // The dialog serves as both the target and the view source, so its content view must be
        // set before this call.
        ButterKnife.bind(this, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_native_loader);
        Window window = getWindow();
        if (window != null) {
            // A fully transparent background, so only the layout's own content is visible.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The width is the application's display width in pixels; the height wraps the
            // layout's content.
            DisplayMetrics displayMetrics = App.getInstance().getResources().getDisplayMetrics();
            int width = displayMetrics.widthPixels;

            window.setLayout(width, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        }
        // Views are bound before listeners and data so that those steps can use them.
        initViews();
        setupListeners();
        loadData();
    }
}
