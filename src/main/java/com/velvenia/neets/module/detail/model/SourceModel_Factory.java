/*
 * Injector factory for SourceModel. It stores a RetrofitHelper provider and, on every get(),
 * returns a new model built with a helper freshly requested from that provider.
 */
package com.velvenia.neets.module.detail.model;

import com.velvenia.neets.module.mvp.helper.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SourceModel_Factory implements Factory<SourceModel> {
  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public SourceModel_Factory(Provider<RetrofitHelper> retrofitHelperProvider) {
    // Only checked when assertions are enabled, so otherwise a null provider is caught at the
    // first get().
    assert retrofitHelperProvider != null;
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public SourceModel get() {
    return new SourceModel(retrofitHelperProvider.get());
  }

  public static Factory<SourceModel> create(Provider<RetrofitHelper> retrofitHelperProvider) {
    return new SourceModel_Factory(retrofitHelperProvider);
  }
}
