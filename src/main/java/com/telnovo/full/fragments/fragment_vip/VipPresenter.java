/*
 * Builds the per-month label for VipView. It appends the per_month string to
 * BillingManager.currentSku, or to the fixed "17.99" when currentSku is null. For example, a null
 * currentSku gives "17.99" followed by the per_month text.
 */
package com.telnovo.full.fragments.fragment_vip;

import com.telnovo.full.R;
import com.telnovo.full.ads.BillingManager;
import com.telnovo.full.simple_stack.base.BasePresenter;

public class VipPresenter extends BasePresenter {
    private VipView view;

    public VipPresenter(VipView view) {
        this.view = view;
    }


    public void updatePrice() {

        String perMonth = context.getString(R.string.per_month);

        if (BillingManager.currentSku != null) {

            view.showPerMonthPrice(BillingManager.currentSku + perMonth);
        } else {
            view.showPerMonthPrice("17.99" + perMonth);
        }

    }
}
