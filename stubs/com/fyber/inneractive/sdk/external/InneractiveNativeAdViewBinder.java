// Stand-in for Fyber Marketplace / Inneractive SDK (7.x) InneractiveNativeAdViewBinder: the ids of the
// publisher's views for each part of a native ad.
package com.fyber.inneractive.sdk.external;

public class InneractiveNativeAdViewBinder {
    public final int titleViewId;
    public final int iconViewId;
    public final int descriptionViewId;
    public final int actionViewId;
    public final int contentHostId;

    public InneractiveNativeAdViewBinder(int titleViewId, int iconViewId, int descriptionViewId, int actionViewId, int contentHostId) {
        this.titleViewId = titleViewId;
        this.iconViewId = iconViewId;
        this.descriptionViewId = descriptionViewId;
        this.actionViewId = actionViewId;
        this.contentHostId = contentHostId;
    }
}
