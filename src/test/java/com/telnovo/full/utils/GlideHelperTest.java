/*
 * Checks that GlideHelper.with returns the app's typed GlideRequestManager. It also checks that
 * the request builders chain the typed options placeholder, timeout and errorRes for both drawable
 * and bitmap loads. Nothing is sent to a target, so no image is actually loaded.
 */
package com.telnovo.full.utils;

import static org.junit.Assert.assertNotNull;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.telnovo.full.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GlideHelperTest {

    @Test
    public void glideHandsOutTheAppsTypedRequestManagerAndBuilders() {
        // Without the app's module Glide gives a plain RequestManager and GlideHelper's cast fails.
        GlideRequestManager manager = GlideHelper.with(App.getInstance());
        GlideRequestBuilder<Drawable> icon = manager.load(new ColorDrawable(Color.RED)).placeholder(0).timeout(10000);
        GlideRequestBuilder<Bitmap> bitmap = manager.asBitmap().load("file:///android_asset/Logo/data.json").errorRes(0);
        assertNotNull(icon);
        assertNotNull(bitmap);
    }
}
