/*
 * Runnable that hands the controller's stored downloader and received banner to its ad listener's
 * onReceiveAd.
 */
package com.smaato.soma.nativead;

class ListenerNotifier implements Runnable {
    final NativeAdController owner;

    ListenerNotifier(final NativeAdController owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.adListener.onReceiveAd(owner.adDownloader, owner.receivedBanner);
    }
}
