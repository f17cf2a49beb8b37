/*
 * Turns each app emitted by RamPresenter.startCleaning into a percent update by writing directly
 * into the presenter's package-visible fields. onSubscribe replaces the stored disposable,
 * including the counter's, and onNext counts processed apps. Completion resets the count and hands
 * off to finishClean(true); an error resets it and shows "Error" in place of a percent.
 */
package com.telnovo.full.fragments.fragment_clean_ram;

import com.telnovo.full.models.InstalledApp;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class RamProgressObserver implements Observer<InstalledApp> {

    final RamPresenter presenter;

    RamProgressObserver(RamPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onComplete() {
        presenter.finished = true;
        presenter.progress = 0;
        presenter.finishClean(true);
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        presenter.progressDisposable = disposable;
    }

    @Override
    public void onNext(InstalledApp installedApp) {
        presenter.progress++;
        int percent = presenter.percentOf(presenter.progress);
        presenter.view.setPercent(percent + "%");
    }

    @Override
    public void onError(Throwable error) {
        presenter.progress = 0;
        presenter.view.showErrorMessage(error.getMessage());
        presenter.view.setPercent("Error");
    }
}
