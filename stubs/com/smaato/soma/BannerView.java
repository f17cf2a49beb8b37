// Stand-in for Smaato SOMA (9.x) BannerView: the banner view the app adds to its layouts; all its
// work is BaseView's.
package com.smaato.soma;

import android.content.Context;

public class BannerView extends BaseView {
    public BannerView(Context context) {
        super(context);
    }
}
