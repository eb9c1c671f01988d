/*
 * Builds CategorySearchModel instances for dependency injection. create wraps a RetrofitHelper
 * provider, and each get() asks that provider for a helper and constructs a new model with it.
 */
package com.velvenia.neets.module.detail.model;

import com.velvenia.neets.module.mvp.helper.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CategorySearchModel_Factory implements Factory<CategorySearchModel> {
  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public CategorySearchModel_Factory(Provider<RetrofitHelper> retrofitHelperProvider) {
    // Checked only when the JVM runs with assertions enabled. Otherwise a null provider fails
    // later, in get().
    assert retrofitHelperProvider != null;
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public CategorySearchModel get() {
    return new CategorySearchModel(retrofitHelperProvider.get());
  }

  public static Factory<CategorySearchModel> create(Provider<RetrofitHelper> retrofitHelperProvider) {
    return new CategorySearchModel_Factory(retrofitHelperProvider);
  }
}
