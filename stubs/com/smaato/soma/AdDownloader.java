// Stand-in for Smaato SOMA (9.x) AdDownloader: Smaato's ad server can't be reached here, so a
// request is answered later on the main thread with a plain display ad, or with NO_AD_AVAILABLE
// when the publisher or adspace id is negative (0 and 0 are Smaato's test ids).
package com.smaato.soma;

import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class AdDownloader implements AdDownloaderInterface {

    void asyncLoadNewBanner(AdSettings settings, AdListenerInterface listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            boolean valid = settings.getPublisherId() >= 0 && settings.getAdspaceId() >= 0;
            listener.onReceiveAd(this, new ReceivedBanner(UUID.randomUUID().toString(),
                    valid ? ErrorCode.NO_ERROR : ErrorCode.NO_AD_AVAILABLE, AdType.DISPLAY, null));
        });
    }
}
