/*
 * Builds UploadImageModel instances for Dagger. create wraps a RetrofitHelper provider. Each get
 * call constructs a new model from whatever that provider returns at that moment, so no instance
 * is shared between calls.
 */
package com.velvenia.neets.module.personal.model;

import com.velvenia.neets.module.mvp.helper.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UploadImageModel_Factory implements Factory<UploadImageModel> {
  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public UploadImageModel_Factory(Provider<RetrofitHelper> retrofitHelperProvider) {
    // The null check runs only when JVM assertions are enabled; otherwise a null provider is
    // stored and fails later in get.
    assert retrofitHelperProvider != null;
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public UploadImageModel get() {
    return new UploadImageModel(retrofitHelperProvider.get());
  }

  public static Factory<UploadImageModel> create(Provider<RetrofitHelper> retrofitHelperProvider) {
    return new UploadImageModel_Factory(retrofitHelperProvider);
  }
}
