/*
 * Error callback that turns both error forms, with or without an error model, into a call to the
 * splash interactor listener's onRetryRequested. The error model itself is discarded.
 */
package com.telnovo.full.activities.splash_activity;

import com.telnovo.full.models.common.EmptyModel;
import com.telnovo.full.utils.errors.ErrorCallback;

class AdPlacementRetryCallback implements ErrorCallback {
    final SplashInteractor interactor;

    AdPlacementRetryCallback(SplashInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    public void onError(EmptyModel errorModel) {
        interactor.listener.onRetryRequested();
    }

    @Override
    public void onError() {
        interactor.listener.onRetryRequested();
    }
}
