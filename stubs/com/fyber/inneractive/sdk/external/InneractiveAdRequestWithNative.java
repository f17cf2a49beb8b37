// Stand-in for Fyber Marketplace / Inneractive SDK (7.x) InneractiveAdRequestWithNative: a native
// request, with which assets the publisher's layout must show.
package com.fyber.inneractive.sdk.external;

public class InneractiveAdRequestWithNative extends InneractiveAdRequest {
    private final NativeAssetMode titleAssetMode;
    private final NativeAssetMode iconAssetMode;
    private final NativeAssetMode descriptionAssetMode;
    private final NativeAssetMode actionAssetMode;

    public InneractiveAdRequestWithNative(String spotId, NativeAssetMode titleAssetMode, NativeAssetMode iconAssetMode,
                                          NativeAssetMode descriptionAssetMode, NativeAssetMode actionAssetMode) {
        super(spotId);
        this.titleAssetMode = titleAssetMode;
        this.iconAssetMode = iconAssetMode;
        this.descriptionAssetMode = descriptionAssetMode;
        this.actionAssetMode = actionAssetMode;
    }

    public NativeAssetMode getTitleAssetMode() {
        return titleAssetMode;
    }

    public NativeAssetMode getIconAssetMode() {
        return iconAssetMode;
    }

    public NativeAssetMode getDescriptionAssetMode() {
        return descriptionAssetMode;
    }

    public NativeAssetMode getActionAssetMode() {
        return actionAssetMode;
    }

    public enum NativeAssetMode {
        REQUIRED,
        OPTIONAL
    }
}
