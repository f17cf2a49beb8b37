// Stand-in for Appnext (banners SDK 2.x) BannerAdRequest: a request without targeting options.
package com.appnext.banners;

public class BannerAdRequest {
}
