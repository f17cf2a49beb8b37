// Stand-in for Smaato SOMA (9.x) BannerStatus: whether a banner request was answered with an ad.
package com.smaato.soma.bannerutilities.constant;

public enum BannerStatus {
    SUCCESS,
    ERROR
}
