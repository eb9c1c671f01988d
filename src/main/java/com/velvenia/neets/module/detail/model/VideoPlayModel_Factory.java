/*
 * Makes VideoPlayModel instances for the injector. The static create stores a RetrofitHelper
 * provider, and every get() builds a new model from a helper supplied by it.
 */
package com.velvenia.neets.module.detail.model;

import com.velvenia.neets.module.mvp.helper.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VideoPlayModel_Factory implements Factory<VideoPlayModel> {
  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public VideoPlayModel_Factory(Provider<RetrofitHelper> retrofitHelperProvider) {
    // Evaluated only with assertions enabled. Otherwise a null provider shows up as a
    // NullPointerException on get().
    assert retrofitHelperProvider != null;
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public VideoPlayModel get() {
    return new VideoPlayModel(retrofitHelperProvider.get());
  }

  public static Factory<VideoPlayModel> create(Provider<RetrofitHelper> retrofitHelperProvider) {
    return new VideoPlayModel_Factory(retrofitHelperProvider);
  }
}
