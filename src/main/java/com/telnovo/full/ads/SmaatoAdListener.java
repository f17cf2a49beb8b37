package com.telnovo.full.ads;

import com.smaato.soma.ea;
import com.smaato.soma.q;
import com.telnovo.full.models.AdConfig;

class SmaatoAdListener implements q {

    final AdManager adManager;
    final AdConfig adRequest;

    SmaatoAdListener(AdManager adManager, AdConfig adRequest) {
        this.adManager = adManager;
        this.adRequest = adRequest;
    }

    @Override
    public void a(ea ad) {
        adRequest.getListener().onAdOpened();
    }

    @Override
    public void b(ea ad) {
        adRequest.getListener().onAdLoaded();
    }
}
