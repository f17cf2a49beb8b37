package com.telnovo.full.fragments.fragment_cpu_cooler;

import com.telnovo.full.models.DeviceName;

import io.reactivex.functions.Function;

public final class AppModelMapper implements Function<Long, DeviceName> {
  private final DeviceName model;

  public AppModelMapper(DeviceName model) {
    this.model = model;
  }

  /**
   * Ignores the tick and emits the held model.
   */
  @Override public final DeviceName apply(Long tick) {
    return model;
  }
}
