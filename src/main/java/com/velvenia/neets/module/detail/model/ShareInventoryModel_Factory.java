/*
 * Creates ShareInventoryModel for injection. create stores a RetrofitHelper provider, and get()
 * builds a new model from that provider on every call, so no instance is shared.
 */
package com.velvenia.neets.module.detail.model;

import com.velvenia.neets.module.mvp.helper.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShareInventoryModel_Factory implements Factory<ShareInventoryModel> {
  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public ShareInventoryModel_Factory(Provider<RetrofitHelper> retrofitHelperProvider) {
    // Enforced only when assertions are enabled. Otherwise a null provider fails with a
    // NullPointerException inside get().
    assert retrofitHelperProvider != null;
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public ShareInventoryModel get() {
    return new ShareInventoryModel(retrofitHelperProvider.get());
  }

  public static Factory<ShareInventoryModel> create(Provider<RetrofitHelper> retrofitHelperProvider) {
    return new ShareInventoryModel_Factory(retrofitHelperProvider);
  }
}
