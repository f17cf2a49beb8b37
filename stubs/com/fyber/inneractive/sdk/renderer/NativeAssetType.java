// Stand-in for Fyber Marketplace / Inneractive SDK (7.x) NativeAssetType: the parts of a native ad a click
// can come from.
package com.fyber.inneractive.sdk.renderer;

public enum NativeAssetType {
    TITLE,
    ICON,
    LOGO,
    DESCRIPTION,
    CTA,
    MAIN_IMAGE,
    VIDEO,
    LINK,
    UNKNOWN
}
