// Stand-in for Smaato SOMA (9.x) AdDownloaderInterface: what answered a banner request.
package com.smaato.soma;

public interface AdDownloaderInterface {
}
