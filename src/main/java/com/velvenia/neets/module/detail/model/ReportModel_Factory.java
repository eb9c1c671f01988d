/*
 * Factory the injector uses to create ReportModel. Each get() takes a helper from the stored
 * provider and returns a new model.
 */
package com.velvenia.neets.module.detail.model;

import com.velvenia.neets.module.mvp.helper.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReportModel_Factory implements Factory<ReportModel> {
  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public ReportModel_Factory(Provider<RetrofitHelper> retrofitHelperProvider) {
    // Runs only with assertions enabled, so it normally does not stop a null provider.
    assert retrofitHelperProvider != null;
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public ReportModel get() {
    return new ReportModel(retrofitHelperProvider.get());
  }

  public static Factory<ReportModel> create(Provider<RetrofitHelper> retrofitHelperProvider) {
    return new ReportModel_Factory(retrofitHelperProvider);
  }
}
