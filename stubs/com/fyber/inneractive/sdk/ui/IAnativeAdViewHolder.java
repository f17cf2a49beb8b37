// Stand-in for Fyber Marketplace / Inneractive SDK (7.x) IAnativeAdViewHolder: the publisher's views for a
// native ad, found in its layout by the binder's ids.
package com.fyber.inneractive.sdk.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fyber.inneractive.sdk.external.InneractiveNativeAdViewBinder;

public class IAnativeAdViewHolder {
    public View rootView;
    public ViewGroup contentHost;
    public TextView titleView;
    public ImageView iconView;
    public TextView descriptionView;
    public TextView actionView;

    public static IAnativeAdViewHolder from(InneractiveNativeAdViewBinder binder, View view) {
        IAnativeAdViewHolder holder = new IAnativeAdViewHolder();
        holder.rootView = view;
        holder.contentHost = view.findViewById(binder.contentHostId);
        holder.titleView = view.findViewById(binder.titleViewId);
        holder.iconView = view.findViewById(binder.iconViewId);
        holder.descriptionView = view.findViewById(binder.descriptionViewId);
        holder.actionView = view.findViewById(binder.actionViewId);
        return holder;
    }
}
