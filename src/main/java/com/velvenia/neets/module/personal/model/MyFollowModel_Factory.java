package com.velvenia.neets.module.personal.model;

import com.velvenia.neets.module.mvp.helper.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies MyFollowModel instances to Dagger, building a fresh model around the provider's current
 * RetrofitHelper on each get() call.
 */
public final class MyFollowModel_Factory implements Factory<MyFollowModel> {
  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public MyFollowModel_Factory(Provider<RetrofitHelper> retrofitHelperProvider) {
    assert retrofitHelperProvider != null;
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public MyFollowModel get() {
    return new MyFollowModel(retrofitHelperProvider.get());
  }

  public static Factory<MyFollowModel> create(Provider<RetrofitHelper> retrofitHelperProvider) {
    // create only wraps the provider; no model is built until get() runs.
    return new MyFollowModel_Factory(retrofitHelperProvider);
  }
}
