/*
 * RxJava mapper that turns every Long tick into the same fixed InstalledApp, so a timed stream can
 * emit a given model.
 */
package com.telnovo.full.fragments.fragment_cpu_cooler;

import com.telnovo.full.models.InstalledApp;

import io.reactivex.functions.Function;

public final class AppModelMapper implements Function<Long, InstalledApp> {
  private final InstalledApp model;

  public AppModelMapper(InstalledApp model) {
    this.model = model;
  }

  /**
   * Ignores the tick and emits the held model.
   */
  @Override public final InstalledApp apply(Long tick) {
    return model;
  }
}
