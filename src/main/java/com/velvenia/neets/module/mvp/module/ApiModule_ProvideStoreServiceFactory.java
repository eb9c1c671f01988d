/*
 * Supplies StoreService to Dagger by fetching a Retrofit from its provider and passing it to
 * ApiModule.provideStoreService, so the service is built on whatever Retrofit the component binds
 * to that provider.
 */
package com.velvenia.neets.module.mvp.module;

import com.velvenia.neets.module.mvp.service.StoreService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvideStoreServiceFactory implements Factory<StoreService> {
  private static final boolean $assertionsOff;

  static {
    $assertionsOff = true;
  }

  private final ApiModule apiModule;
  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideStoreServiceFactory(
      ApiModule apiModule, Provider<Retrofit> retrofitProvider) {
    if (!$assertionsOff && apiModule == null) {
      throw new AssertionError();
    }
    this.apiModule = apiModule;
    if (!$assertionsOff && retrofitProvider == null) {
      throw new AssertionError();
    }
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public StoreService get() {
    // Each call fetches the Retrofit anew and asks the module again, holding no instance between
    // calls; a null service is rejected with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        apiModule.provideStoreService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<StoreService> create(
      ApiModule apiModule, Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideStoreServiceFactory(apiModule, retrofitProvider);
  }
}
