// Stand-in for Smaato SOMA (9.x) ReceivedBannerInterface: the answer to a banner request.
package com.smaato.soma;

import com.smaato.soma.bannerutilities.constant.BannerStatus;

public interface ReceivedBannerInterface {
    BannerStatus getStatus();
}
