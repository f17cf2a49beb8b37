package com.telnovo.full.fragments.fragment_cpu_cooler;

import com.telnovo.full.models.DeviceName;

import io.reactivex.functions.Function;

public final class AppModelMapper implements Function {
  private final DeviceName model;

  public AppModelMapper(DeviceName model) {
    this.model = model;
  }

  /**
   * Hands the Long to the CoolerPresenter accessor along with the held model, then emits that same
   * model.
   */
  @Override public final Object apply(Object value) throws Exception {
    DeviceName model = this.model;
    CoolerPresenter.access$13300(model, (Long)value);
    return model;
  }
}
