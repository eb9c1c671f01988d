/*
 * Builds OtherSubscribeModel for Dagger. Every get() pulls a RetrofitHelper from the stored
 * provider and returns a newly constructed model, so separate calls never share an instance
 * created here.
 */
package com.velvenia.neets.module.personal.model;

import com.velvenia.neets.module.mvp.helper.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OtherSubscribeModel_Factory implements Factory<OtherSubscribeModel> {
  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public OtherSubscribeModel_Factory(Provider<RetrofitHelper> retrofitHelperProvider) {
    assert retrofitHelperProvider != null;
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public OtherSubscribeModel get() {
    return new OtherSubscribeModel(retrofitHelperProvider.get());
  }

  public static Factory<OtherSubscribeModel> create(Provider<RetrofitHelper> retrofitHelperProvider) {
    // create wraps the given provider; no model exists until get() is invoked.
    return new OtherSubscribeModel_Factory(retrofitHelperProvider);
  }
}
