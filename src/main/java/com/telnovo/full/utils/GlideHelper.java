/*
 * Mirrors Glide.with for each host type and casts the returned RequestManager to
 * GlideRequestManager, so callers get its typed builders. Each cast holds only when Glide creates
 * GlideRequestManager instances; otherwise the call throws ClassCastException.
 */
package com.telnovo.full.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;

public final class GlideHelper {

    public static GlideRequestManager with(Context context) {
        return (GlideRequestManager) Glide.with(context);
    }

    public static GlideRequestManager with(Activity activity) {
        return (GlideRequestManager) Glide.with(activity);
    }

    public static GlideRequestManager with(FragmentActivity activity) {
        return (GlideRequestManager) Glide.with(activity);
    }

    public static GlideRequestManager with(Fragment fragment) {
        return (GlideRequestManager) Glide.with(fragment);
    }


    public static GlideRequestManager with(View view) {
        return (GlideRequestManager) Glide.with(view);
    }
}
