package com.telnovo.full.flow.base;

import android.os.Bundle;

import com.telnovo.full.ads.BillingManager;
import com.telnovo.full.simple_stack.base.BaseFragment;

/**
 * Base class for flow screens; initializes the billing manager when the content is set up
 */
public abstract class BaseFlowScreen extends BaseFragment {

    @Override
    protected void initContent(Bundle savedInstanceState) {
        super.initContent(savedInstanceState);
        // Runs after the base content setup, each time initContent is called.
        BillingManager.init();
    }
}
