/*
 * Adapts an ApiModule to Factory<Retrofit.Builder>: each get() calls provideRetrofitBuilder()
 * again and keeps no result itself, so whether callers share one builder depends on the module,
 * and a null result raises NullPointerException.
 */
package com.velvenia.neets.module.mvp.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

/**
 * Supplies the Retrofit.Builder that ApiModule shares between the six Retrofit instances.
 */
public final class ApiModule_ProvideRetrofitBuilderFactory implements Factory<Retrofit.Builder> {
  private static final boolean $assertionsDisabled;

  static {
    $assertionsDisabled = true;
  }

  private final ApiModule module;

  public ApiModule_ProvideRetrofitBuilderFactory(ApiModule module) {
    // With the flag set to true this check is skipped, so a null module passes here and only fails
    // on the first get().
    if (!$assertionsDisabled && module == null) {
      throw new AssertionError();
    }
    this.module = module;
  }

  @Override
  public Retrofit.Builder get() {
    return Preconditions.checkNotNull(
        module.provideRetrofitBuilder(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Retrofit.Builder> create(ApiModule module) {
    return new ApiModule_ProvideRetrofitBuilderFactory(module);
  }
}
