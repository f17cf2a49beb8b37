package com.telnovo.full.activities.splash_activity;

import com.telnovo.full.models.common.EmptyModel;
import com.telnovo.full.utils.errors.ErrorCallback;

/**
 * Reports a location failure to the view and passes null when no parsed model is available.
 */
class ServerErrorCallback implements ErrorCallback {
    final SplashPresenter presenter;

    ServerErrorCallback(SplashPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(EmptyModel errorModel) {
        presenter.view.onServerError(errorModel);
    }

    @Override
    public void onError() {
        presenter.view.onServerError(null);
    }
}
