/*
 * Callback through which the presenter hands the fragment its finished per-month text.
 */
package com.telnovo.full.fragments.fragment_vip;

import com.telnovo.full.simple_stack.base.BaseView;

public interface VipView  extends BaseView {
    void showPerMonthPrice(String s);
}
