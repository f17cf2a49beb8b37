package com.telnovo.full.activities.splash_activity;

import com.telnovo.full.models.common.EmptyModel;
import com.telnovo.full.utils.errors.ErrorCallback;

/**
 * Any ad placement error, parsed or not, continues to the installed apps scan through
 * onRetryRequested.
 */
class AdPlacementRetryCallback implements ErrorCallback {
    final SplashPresenter presenter;

    AdPlacementRetryCallback(SplashPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(EmptyModel errorModel) {
        presenter.view.onRetryRequested();
    }

    @Override
    public void onError() {
        presenter.view.onRetryRequested();
    }
}
