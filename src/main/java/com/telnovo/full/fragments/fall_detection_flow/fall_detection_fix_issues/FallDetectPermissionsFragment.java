/*
 * Builds the screen in initContent once bindViews has run. It points the video view at a raw
 * resource and starts playback, then attaches click handlers that build settings intents and pass
 * them to openSettings. openSettings checks each intent against the package manager and swaps in
 * the app details page when nothing answers. Playback pauses in onPause and stops in releaseViews;
 * the presenter is created lazily and only handed to the base class.
 */
package com.telnovo.full.fragments.fall_detection_flow.fall_detection_fix_issues;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telnovo.full.R;
import com.telnovo.full.simple_stack.base.BaseFragment;
import com.telnovo.full.simple_stack.base.BasePresenter;
import com.telnovo.full.utils.ErrorReporter;
import com.universalvideoview.UniversalMediaController;
import com.universalvideoview.UniversalVideoView;

/**
 * Xiaomi permissions fix screen, opened from the fall detection result screen. A how-to video
 * plays above three buttons; each opens the MIUI settings page it names (autostart, notifications,
 * other permissions), or the app's details page where that MIUI page does not exist.
 */
public class FallDetectPermissionsFragment extends BaseFragment implements FallDetectPermissionsView {

    /** MIUI's security center, which holds the autostart and permission editor pages. */
    static final String MIUI_SECURITY_CENTER = "com.miui.securitycenter";

    /**
     * Null until createPresenter runs; created at most once and returned by getPresenter.
     */
    FallDetectPermissionsPresenter presenter;

    UniversalVideoView vvPermissions;
    UniversalMediaController media_controller;
    TextView btnAutoStartSetting;
    TextView btnNotificationPerms;
    TextView btnOtherPerms;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fall_detect_permissions;
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected String getScreenName() {
        return context.getResources().getString(R.string.ga_sc_fall_detect_permissions);
    }

    @Override
    protected void bindViews() {
        // Binds against rootView, so rootView must already be set when this runs.
        ButterKnife.bind(this, rootView);
    }

    @Override
    public void createPresenter() {
        if (presenter == null)
            presenter = new FallDetectPermissionsPresenter(this);
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        super.initContent(savedInstanceState);

        // Read once here and captured by all three click handlers below.
        String packageName = rootView.getContext().getPackageName();
        vvPermissions.setMediaController(media_controller);
        // An android.resource URI built from the package name and the raw resource id lets the
        // video view play the bundled file.
        vvPermissions.setVideoURI(Uri.parse("android.resource://" + packageName + "/" + R.raw.fall_detect_permissions_howto));
        vvPermissions.start();

        // Opens MIUI's autostart manager by explicit component; openSettings falls back to the app
        // details page where that activity does not exist.
        btnAutoStartSetting.setOnClickListener(v -> openSettings(new Intent().setComponent(
                new ComponentName(MIUI_SECURITY_CENTER, "com.miui.permcenter.autostart.AutoStartManagementActivity"))));

        btnNotificationPerms.setOnClickListener(v -> {
            Intent intent;
            // Android 8.0 (API 26) added a per-app notification settings screen that takes the
            // package as EXTRA_APP_PACKAGE; earlier releases get the app details page.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                        .putExtra(Settings.EXTRA_APP_PACKAGE, packageName);
            } else {
                intent = appDetailsIntent(packageName);
            }
            openSettings(intent);
        });

        // Sends the package name as extra_pkgname, together with an explicit class in the security
        // center.
        btnOtherPerms.setOnClickListener(v -> openSettings(new Intent("miui.intent.action.APP_PERM_EDITOR")
                .setClassName(MIUI_SECURITY_CENTER, "com.miui.permcenter.permissions.PermissionsEditorActivity")
                .putExtra("extra_pkgname", packageName)));
    }

    @Override
    public void onPause() {
        super.onPause();
        // The null check lets onPause run before the view field is set.
        if (vvPermissions != null)
            vvPermissions.pause();
    }

    /**
     * Starts the settings page, falling back to the app's details page when no activity takes the
     * intent (a device without MIUI's pages).
     */
    private void openSettings(Intent intent) {
        // Returns early when the fragment is not attached, because a fragment's startActivity
        // needs an attached host.
        if (!isAdded())
            return;
        String packageName = rootView.getContext().getPackageName();
        // resolveActivity returns null when no installed activity matches, for example the MIUI
        // components on other Android builds.
        if (intent.resolveActivity(rootView.getContext().getPackageManager()) == null)
            intent = appDetailsIntent(packageName);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException | SecurityException e) {
            // Even a resolved intent can fail to start, for example when the activity is not
            // exported; the error is reported and the tap does nothing.
            ErrorReporter.report(e);
        }
    }

    private static Intent appDetailsIntent(String packageName) {
        // Opens the system's app info page for this package; used on releases before Android 8.0
        // and as the general fallback.
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + packageName));
    }

    @Override
    protected void releaseViews() {
        if (vvPermissions != null)
            vvPermissions.stopPlayback();
    }

    @Override
    protected void unregisterListeners() {
    }
}
