package com.telnovo.full.bitmap;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.tapjoy.Tapjoy;
import com.telnovo.full.App;
import com.telnovo.full.simple_stack.base.BaseView;
import com.telnovo.full.utils.DebugLog;
import com.telnovo.full.utils.ErrorReporter;

/**
 * Base for screens. Subclasses supply the layout and the init and release hooks, and this class
 * calls them in a fixed order across the lifecycle.
 */
public abstract class BaseActivity extends AppCompatActivity implements BaseView {

    protected Bundle extras;

    /** How long a click keeps the other click-locked buttons of the activity from acting. */
    private static final long CLICK_LOCK_MILLIS = 500;

    private boolean clickLocked;
    private final Handler clickLockHandler = new Handler(Looper.getMainLooper());
    private final Runnable clickUnlock = () -> clickLocked = false;

    /**
     * A null intent leaves the previous extras in place rather than clearing them.
     */
    private void loadExtras(Intent intent) {
        if(intent != null)
            extras = intent.getExtras();
    }

    public Bundle getExtras() {
        return extras;
    }

    /**
     * True while a click taken with lockClick() is being handled; the camera buttons ignore taps
     * then.
     */
    public boolean isClickLocked() {
        return clickLocked;
    }

    /** Takes the activity-wide click lock; it lets go by itself after CLICK_LOCK_MILLIS. */
    public void lockClick() {
        clickLocked = true;
        clickLockHandler.removeCallbacks(clickUnlock);
        clickLockHandler.postDelayed(clickUnlock, CLICK_LOCK_MILLIS);
    }

    protected abstract int getLayoutResId();

    protected abstract void initViews();

    protected abstract void releaseViews();

    protected abstract void initContent(Bundle savedInstanceState);

    protected abstract void unregisterListeners();

    protected abstract void releaseResources();

    // Caps the system font scale at 1.2 so layouts are not broken by very large fonts
    public void adjustFontScale(Configuration configuration) {
        try {
            // Scales up to 1.2 pass unchanged. A system scale of 1.5, for example, is reduced to
            // 1.2.
            if (configuration.fontScale > 1.2) {
                DebugLog.debug("adjustFontScale", "fontScale=" + configuration.fontScale);
                DebugLog.debug("adjustFontScale", "font too big. scale down...");
                configuration.fontScale = (float) 1.2;
                DisplayMetrics metrics = getResources().getDisplayMetrics();
                WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                if(wm != null) {
                    wm.getDefaultDisplay().getMetrics(metrics);
                    // sp text sizes are drawn with scaledDensity. For example, density 3.0 at
                    // scale 1.2 gives 3.6.
                    metrics.scaledDensity = configuration.fontScale * metrics.density;
                    getResources().updateConfiguration(configuration, metrics);
                }
            }
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs before setContentView so that the inflated layout sees the capped scale.
        adjustFontScale(App.getInstance().getResources().getConfiguration());
        setContentView(getLayoutResId());
        loadExtras(getIntent());
        // Views are bound before the presenter is created and content is loaded, because both
        // steps touch the views.
        initViews();
        createPresenter();
        initContent(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        clickLockHandler.removeCallbacks(clickUnlock);
        releaseViews();
        unregisterListeners();
        releaseResources();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        loadExtras(intent);
        // A null state tells initContent this is a fresh intent, not a restore.
        initContent(null);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Tapjoy.onActivityStart(this);
    }

    @Override
    protected void onStop() {
        // The stop is reported before super.onStop, mirroring the start reported after
        // super.onStart.
        Tapjoy.onActivityStop(this);
        super.onStop();
    }

}
