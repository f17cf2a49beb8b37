// Stand-in for Smaato SOMA (9.x) ReceivedBanner: the answer AdDownloader gives a request.
package com.smaato.soma;

import com.smaato.soma.bannerutilities.constant.BannerStatus;
import com.smaato.soma.nativead.NativeAd;

public class ReceivedBanner implements ReceivedBannerInterface {
    private final String sessionId;
    private final ErrorCode errorCode;
    private final AdType adType;
    private final NativeAd nativeAd;

    public ReceivedBanner(String sessionId, ErrorCode errorCode, AdType adType, NativeAd nativeAd) {
        this.sessionId = sessionId;
        this.errorCode = errorCode;
        this.adType = adType;
        this.nativeAd = nativeAd;
    }

    @Override
    public BannerStatus getStatus() {
        return errorCode == ErrorCode.NO_ERROR ? BannerStatus.SUCCESS : BannerStatus.ERROR;
    }

    public String getSessionId() {
        return sessionId;
    }

    public ErrorCode getErrorCode() {
        return errorCode;
    }

    public AdType getAdType() {
        return adType;
    }

    public NativeAd getNativeAd() {
        return nativeAd;
    }

    public NativeAd.MediationAd getMediationAd() {
        return nativeAd == null ? null : nativeAd.getMediationAd();
    }
}
