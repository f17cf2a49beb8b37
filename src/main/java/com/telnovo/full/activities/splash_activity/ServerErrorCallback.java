/*
 * Error callback that forwards server failures to the splash interactor listener's onServerError.
 * It passes the error model when one is supplied, and null for the variant that has no model.
 */
package com.telnovo.full.activities.splash_activity;

import com.telnovo.full.models.common.EmptyModel;
import com.telnovo.full.utils.errors.ErrorCallback;

class ServerErrorCallback implements ErrorCallback {
    final SplashInteractor interactor;

    ServerErrorCallback(SplashInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    public void onError(EmptyModel errorModel) {
        interactor.listener.onServerError(errorModel);
    }

    @Override
    public void onError() {
        interactor.listener.onServerError(null);
    }
}
