/*
 * Observer for the listing stream. Each emitted app is appended to the presenter's pendingItems;
 * the view then gets the new size for its label and grid scroll, and the adapter is told of an
 * insert at the last index. On completion it sets scanStarted and calls the view's onAnimationEnd,
 * and an error leads to showNoItems.
 */
package com.telnovo.full.fragments.fragment_cpu_cooler;

import com.telnovo.full.models.InstalledApp;
import com.telnovo.full.utils.DebugLog;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class AppListObserver implements Observer<InstalledApp> {
  final CoolerPresenter presenter;

  AppListObserver(CoolerPresenter presenter) {
    this.presenter = presenter;
  }

  @Override public void onComplete() {
    this.presenter.scanStarted = true;
    this.presenter.view.onAnimationEnd();
  }

  @Override public void onSubscribe(final Disposable disposable) {
    this.presenter.disposable = disposable;
  }

  @Override public void onNext(final InstalledApp model) {
    this.presenter.pendingItems.add(model);
    this.presenter.view.updateProgress(this.presenter.pendingItems.size());
    this.presenter.view.showCount(this.presenter.pendingItems.size());
    // The insert index is size minus one because the model was just appended to the end of the
    // shared list.
    this.presenter.adapter.notifyItemInserted(this.presenter.pendingItems.size() - 1);
  }

  @Override public void onError(Throwable error) {
    DebugLog.debug("danaTest", "error emitting objects AppModel");
      this.presenter.view.showNoItems();
  }
}
