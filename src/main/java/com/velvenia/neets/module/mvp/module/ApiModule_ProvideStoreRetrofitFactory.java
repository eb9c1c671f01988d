/*
 * Supplies a Retrofit to Dagger: get() pulls a Retrofit.Builder and an OkHttpClient from the two
 * stored providers and passes both to ApiModule.provideStoreRetrofit. Which builder and client
 * arrive is decided by how the component wires these providers, not by this class.
 */
package com.velvenia.neets.module.mvp.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class ApiModule_ProvideStoreRetrofitFactory implements Factory<Retrofit> {
  /**
   * Always true, so the constructor's null checks are skipped and a null provider only shows up as
   * a NullPointerException when get() calls it.
   */
  private static final boolean $assertionsOff;

  static {
    $assertionsOff = true;
  }

  private final ApiModule apiModule;
  private final Provider<Retrofit.Builder> retrofitBuilderProvider;
  private final Provider<OkHttpClient> okHttpClientProvider;

  public ApiModule_ProvideStoreRetrofitFactory(
      ApiModule apiModule,
      Provider<Retrofit.Builder> retrofitBuilderProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    if (!$assertionsOff && apiModule == null) {
      throw new AssertionError();
    }
    this.apiModule = apiModule;
    if (!$assertionsOff && retrofitBuilderProvider == null) {
      throw new AssertionError();
    }
    this.retrofitBuilderProvider = retrofitBuilderProvider;
    if (!$assertionsOff && okHttpClientProvider == null) {
      throw new AssertionError();
    }
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Retrofit get() {
    // The builder is fetched before the client, and both are fetched again on every call, so
    // nothing is reused here between calls; a null Retrofit from the module is rejected by
    // checkNotNull.
    return Preconditions.checkNotNull(
        apiModule.provideStoreRetrofit(retrofitBuilderProvider.get(), okHttpClientProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Retrofit> create(
      ApiModule apiModule,
      Provider<Retrofit.Builder> retrofitBuilderProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new ApiModule_ProvideStoreRetrofitFactory(
        apiModule, retrofitBuilderProvider, okHttpClientProvider);
  }
}
