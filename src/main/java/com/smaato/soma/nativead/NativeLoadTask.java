/*
 * Applies a downloaded response to a NativeAdController: it ends loading and stores the session
 * id, downloader and response. It then binds an error-free native ad, either by the configured
 * type or across all types. Any other response notifies the type listener and the ad listener of
 * failure.
 */
package com.smaato.soma.nativead;

import com.smaato.soma.AdDownloader;
import com.smaato.soma.AdType;
import com.smaato.soma.ErrorCode;
import com.smaato.soma.GuardedTask;
import com.smaato.soma.ReceivedBanner;
import com.smaato.soma.debug.DebugCategory;
import com.smaato.soma.debug.Debugger;
import com.smaato.soma.debug.LogMessage;

class NativeLoadTask extends GuardedTask<Void> {
    final NativeAdController owner;
    final ReceivedBanner response;
    final AdDownloader callback;

    NativeLoadTask(final NativeAdController owner, final ReceivedBanner response, final AdDownloader callback) {
        this.owner = owner;
        this.response = response;
        this.callback = callback;
    }

    @Override
    public Void process() {
        // Cleared before the null check, so even a null response ends loading.
        owner.loading = false;
        if (this.response == null) {
            return null;
        }
        owner.sessionId = this.response.getSessionId();
        owner.adDownloader = this.callback;
        owner.receivedBanner = this.response;
        // Both must hold; a NO_ERROR response of another ad type takes the error branch.
        if (this.response.getErrorCode() == ErrorCode.NO_ERROR && this.response.getAdType() == AdType.NATIVE) {
            owner.nativeAd = this.response.getNativeAd();
            // A missing native ad returns without binding or notifying any listener.
            if (owner.nativeAd == null) {
                return null;
            }
            // A null nativeType counts as ALL and goes to bindAllTypes.
            if (owner.nativeType != null && !owner.nativeType.equals(NativeAdController.NativeType.ALL)) {
                owner.nativeAd.setMediationAd(this.response.getMediationAd());
                owner.bindNativeType(owner.nativeAd);
            } else {
                owner.bindAllTypes(this.response);
            }
            owner.checkLoadingComplete();
            Debugger.log(new LogMessage("NATIVE", "Ad available", 1, DebugCategory.DEBUG));
            // Set again after binding, so the all-types path gets the mediation ad too.
            if (this.response.getMediationAd() != null) {
                owner.nativeAd.setMediationAd(this.response.getMediationAd());
            }
            if (owner.hasMediationAd(this.response.getNativeAd()) && owner.getAdView() != null) {
                owner.nativeAd.getMediationAd().unregisterView();
                owner.nativeAd.getMediationAd().registerViewForInteraction(owner.getAdView());
            }
        } else {
            if (owner.getNativeAdTypeListener() != null) {
                // Always GENERAL_ERROR here, whatever the response's own error code; adListener
                // gets the raw response instead.
                owner.getNativeAdTypeListener().onError(ErrorCode.GENERAL_ERROR, ErrorCode.GENERAL_ERROR.getMessage());
            }
            if (owner.adListener != null) {
                owner.adListener.onReceiveAd(owner.adDownloader, this.response);
            }
        }
        return null;
    }
}
