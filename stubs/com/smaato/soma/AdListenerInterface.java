// Stand-in for Smaato SOMA (9.x) AdListenerInterface: told of each answered banner request.
package com.smaato.soma;

public interface AdListenerInterface {
    void onReceiveAd(AdDownloaderInterface adDownloader, ReceivedBannerInterface receivedBanner);
}
