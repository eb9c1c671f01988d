/*
 * Supplies an OkHttpClient to Dagger by calling ApiModule.provideStoreHttpClient on each get(); it
 * depends only on the module and caches nothing, so every call reaches the module anew.
 */
package com.velvenia.neets.module.mvp.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class ApiModule_ProvideStoreHttpClientFactory implements Factory<OkHttpClient> {
  private static final boolean $assertionsOff;

  static {
    $assertionsOff = true;
  }

  private final ApiModule apiModule;

  public ApiModule_ProvideStoreHttpClientFactory(ApiModule apiModule) {
    if (!$assertionsOff && apiModule == null) {
      throw new AssertionError();
    }
    this.apiModule = apiModule;
  }

  @Override
  public OkHttpClient get() {
    // A null client from the module becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        apiModule.provideStoreHttpClient(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient> create(ApiModule apiModule) {
    return new ApiModule_ProvideStoreHttpClientFactory(apiModule);
  }
}
