/*
 * Opens the fall-detection fix screen inside a bare host activity and clicks its three settings
 * buttons in turn, reading each launched intent from the host's shadow queue. Intents are taken in
 * click order, so each getNextStartedActivity call must follow its own click. The first two
 * buttons target vendor permission pages, one by component class and one by action plus package
 * extra. The third is expected to fall back to the app's details page.
 */
package com.telnovo.full.fragments.fall_detection_flow.fall_detection_fix_issues;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import com.telnovo.full.R;
import com.telnovo.full.bitmap.BaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The Xiaomi fix screen's buttons open the MIUI page each names, or the app's details page. */
@RunWith(RobolectricTestRunner.class)
public class FallDetectPermissionsFragmentTest {

    @Test
    public void eachButtonOpensItsSettingsPage() {
        // setup() takes the host through create, start and resume, so the fragment manager accepts
        // an immediate commit.
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        FallDetectPermissionsFragment fragment = new FallDetectPermissionsFragment();
        // commitNow attaches the fragment synchronously, so getView() is non-null on the very next
        // line; android.R.id.content is the activity's root content frame.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ShadowActivity shadow = shadowOf(host);

        fragment.getView().findViewById(R.id.btnAutoStartSetting).performClick();
        assertEquals("com.miui.permcenter.autostart.AutoStartManagementActivity",
                shadow.getNextStartedActivity().getComponent().getClassName());

        fragment.getView().findViewById(R.id.btnOtherPerms).performClick();
        Intent other = shadow.getNextStartedActivity();
        assertEquals("miui.intent.action.APP_PERM_EDITOR", other.getAction());
        // The extra carries the host's own package name, so the permission editor opens for this
        // app.
        assertEquals(host.getPackageName(), other.getStringExtra("extra_pkgname"));

        // nothing on this device takes the notification settings intent: the app's details page instead
        fragment.getView().findViewById(R.id.btnNotificationPerms).performClick();
        Intent notifications = shadow.getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, notifications.getAction());
        // The "package:<name>" data URI points the details page at this app rather than at a
        // settings list.
        assertEquals(Uri.parse("package:" + host.getPackageName()), notifications.getData());
    }

    /**
     * A minimal concrete BaseActivity: every abstract hook is empty and the layout is a platform
     * list item, so only the fragment's views take part.
     */
    public static class Host extends BaseActivity {
        @Override protected void onCreate(Bundle savedInstanceState) {
            // The AppCompat theme is applied before super.onCreate, which is when the activity
            // first needs a theme.
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_NoActionBar);
            super.onCreate(savedInstanceState);
        }
        @Override protected int getLayoutResId() { return android.R.layout.simple_list_item_1; }
        @Override public void createPresenter() {}
        @Override protected void initViews() {}
        @Override protected void releaseViews() {}
        @Override protected void initContent(Bundle savedInstanceState) {}
        @Override protected void unregisterListeners() {}
        @Override protected void releaseResources() {}
    }
}
