/*
 * Observer for the scan stream. Each item increments the presenter's progress counter and shows
 * its percentage, and every fifth item or the last one trims five icons from the grid. On
 * completion it sets scanStarted and calls the view's finish; an error hides the progress.
 */
package com.telnovo.full.fragments.fragment_cpu_cooler;

import com.telnovo.full.models.InstalledApp;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class ScanObserver implements Observer<InstalledApp> {
  final CoolerPresenter presenter;

  ScanObserver(CoolerPresenter presenter) {
    this.presenter = presenter;
  }

  @Override public void onComplete() {
    this.presenter.scanStarted = true;
    this.presenter.view.finish();
  }

  @Override public void onSubscribe(final Disposable disposable) {
    this.presenter.disposable = disposable;
  }

  @Override public void onNext(final InstalledApp model) {
    this.presenter.progress++;
    int percent = this.presenter.percentOf(this.presenter.progress);
    this.presenter.view.updateCount(percent);
    // Example: with a totalCount of 12 and 12 icons in the grid, trims run at 5, 10 and 12, and
    // the last one clears the remaining 2.
    if (this.presenter.progress % 5 == 0 || this.presenter.progress == this.presenter.totalCount) {
      this.presenter.adapter.removeExtraItems();
    }

  }

  @Override public void onError(Throwable error) {
      this.presenter.view.hideProgress();
  }
}
