/*
 * Supplies a RetrofitHelper to Dagger by taking one instance from each of six service providers
 * and passing them to ApiModule.provideRetrofitHelper. The constructor only stores the module and
 * the providers, so no service is fetched until get() runs. Each get() call asks every provider
 * again and calls the module again, so any sharing of the helper or the services depends on how
 * the component scopes those providers. create() is a static shortcut to the constructor.
 */
package com.velvenia.neets.module.mvp.module;

import com.velvenia.neets.module.mvp.helper.RetrofitHelper;
import com.velvenia.neets.module.mvp.service.CommunityService;
import com.velvenia.neets.module.mvp.service.MCService;
import com.velvenia.neets.module.mvp.service.MainApiService;
import com.velvenia.neets.module.mvp.service.MainService;
import com.velvenia.neets.module.mvp.service.StoreService;
import com.velvenia.neets.module.mvp.service.UCService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiModule_ProvideRetrofitHelperFactory implements Factory<RetrofitHelper> {
  /**
   * Set to true in the static block, so every !$assertionsOff null check below short-circuits and
   * the constructor never throws; a null argument is stored as given and only fails later, when
   * get() dereferences it.
   */
  private static final boolean $assertionsOff;

  static {
    $assertionsOff = true;
  }

  private final ApiModule apiModule;
  private final Provider<CommunityService> communityServiceProvider;
  private final Provider<MainApiService> mainApiServiceProvider;
  private final Provider<MainService> mainServiceProvider;
  private final Provider<MCService> mcServiceProvider;
  private final Provider<UCService> ucServiceProvider;
  private final Provider<StoreService> storeServiceProvider;

  public ApiModule_ProvideRetrofitHelperFactory(
      ApiModule apiModule,
      Provider<CommunityService> communityServiceProvider,
      Provider<MainApiService> mainApiServiceProvider,
      Provider<MainService> mainServiceProvider,
      Provider<MCService> mcServiceProvider,
      Provider<UCService> ucServiceProvider,
      Provider<StoreService> storeServiceProvider) {
    if (!$assertionsOff && apiModule == null) {
      throw new AssertionError();
    }
    this.apiModule = apiModule;
    if (!$assertionsOff && communityServiceProvider == null) {
      throw new AssertionError();
    }
    this.communityServiceProvider = communityServiceProvider;
    if (!$assertionsOff && mainApiServiceProvider == null) {
      throw new AssertionError();
    }
    this.mainApiServiceProvider = mainApiServiceProvider;
    if (!$assertionsOff && mainServiceProvider == null) {
      throw new AssertionError();
    }
    this.mainServiceProvider = mainServiceProvider;
    if (!$assertionsOff && mcServiceProvider == null) {
      throw new AssertionError();
    }
    this.mcServiceProvider = mcServiceProvider;
    if (!$assertionsOff && ucServiceProvider == null) {
      throw new AssertionError();
    }
    this.ucServiceProvider = ucServiceProvider;
    if (!$assertionsOff && storeServiceProvider == null) {
      throw new AssertionError();
    }
    this.storeServiceProvider = storeServiceProvider;
  }

  @Override
  public RetrofitHelper get() {
    // Providers are called in argument order (community, main API, main, MC, UC, store).
    // Preconditions.checkNotNull throws a NullPointerException with this message if
    // provideRetrofitHelper returns null.
    return Preconditions.checkNotNull(
        apiModule.provideRetrofitHelper(
            communityServiceProvider.get(),
            mainApiServiceProvider.get(),
            mainServiceProvider.get(),
            mcServiceProvider.get(),
            ucServiceProvider.get(),
            storeServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Builds a new factory on every call and keeps no cache, so two create() calls yield two
   * independent factories over the same providers.
   */
  public static Factory<RetrofitHelper> create(
      ApiModule apiModule,
      Provider<CommunityService> communityServiceProvider,
      Provider<MainApiService> mainApiServiceProvider,
      Provider<MainService> mainServiceProvider,
      Provider<MCService> mcServiceProvider,
      Provider<UCService> ucServiceProvider,
      Provider<StoreService> storeServiceProvider) {
    return new ApiModule_ProvideRetrofitHelperFactory(
        apiModule,
        communityServiceProvider,
        mainApiServiceProvider,
        mainServiceProvider,
        mcServiceProvider,
        ucServiceProvider,
        storeServiceProvider);
  }
}
