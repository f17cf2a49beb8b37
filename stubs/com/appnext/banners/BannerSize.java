// Stand-in for Appnext (banners SDK 2.x) BannerSize: the banner sizes, height in dp.
package com.appnext.banners;

public enum BannerSize {
    BANNER(50),
    LARGE_BANNER(100);

    final int heightDp;

    BannerSize(int heightDp) {
        this.heightDp = heightDp;
    }
}
