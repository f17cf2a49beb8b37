/*
 * Falls back to IdentifyGameData.createSamples() whenever a game load fails and passes the samples
 * straight to the presenter's view field, so that field must be set by the time an error is
 * reported. The error model handed to the first overload is not read.
 */
package com.telnovo.full.fragments.fragment_identify_game;

import com.telnovo.full.models.adunits.IdentifyGameData;
import com.telnovo.full.models.common.EmptyModel;
import com.telnovo.full.utils.errors.ErrorCallback;

/**
 * Error callback for a failed network load. Both overloads show the built-in sample games, the
 * same as the offline path.
 */
class GameLoadErrorListener implements ErrorCallback {
    /**
     * Held only to reach its view when an error arrives.
     */
    final IdentifyGamePresenter presenter;

    GameLoadErrorListener(IdentifyGamePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(EmptyModel error) {
        /*
         * At this point we display the default game.
         */
        this.presenter.view.showGame(IdentifyGameData.createSamples());
    }

    @Override
    public void onError() {
        /*
         * At this point we display the default game.
         */
        this.presenter.view.showGame(IdentifyGameData.createSamples());
    }
}
