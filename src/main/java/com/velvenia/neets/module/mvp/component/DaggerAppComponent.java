/*
 * Builds the application-wide object graph and hands out a Context and a RetrofitHelper. For each
 * of six backends (community, main API, main, MC, UC, store), initialize chains three providers:
 * an OkHttpClient, a Retrofit made from the shared Retrofit.Builder plus that client, and a
 * service made from that Retrofit. All six service providers then feed one RetrofitHelper
 * provider. Every provider except the Context one is wrapped in DoubleCheck, so each object is
 * created on first request and reused for the life of this component. Instances come only from
 * Builder, which requires an AppModule and supplies a default ApiModule.
 */
package com.velvenia.neets.module.mvp.component;

import android.content.Context;

import com.velvenia.neets.module.mvp.helper.RetrofitHelper;
import com.velvenia.neets.module.mvp.module.ApiModule;
import com.velvenia.neets.module.mvp.module.ApiModule_ProvideCommunityOkHttpClientFactory;
import com.velvenia.neets.module.mvp.module.ApiModule_ProvideCommunityRetrofitFactory;
import com.velvenia.neets.module.mvp.module.ApiModule_ProvideCommunityServiceFactory;
import com.velvenia.neets.module.mvp.module.ApiModule_ProvideMCHttpClientFactory;
import com.velvenia.neets.module.mvp.module.ApiModule_ProvideMCRetrofitFactory;
import com.velvenia.neets.module.mvp.module.ApiModule_ProvideMCServiceFactory;
import com.velvenia.neets.module.mvp.module.ApiModule_ProvideMainApiOkHttpClientFactory;
import com.velvenia.neets.module.mvp.module.ApiModule_ProvideMainApiRetrofitFactory;
import com.velvenia.neets.module.mvp.module.ApiModule_ProvideMainApiServiceFactory;
import com.velvenia.neets.module.mvp.module.ApiModule_ProvideMainOkHttpClientFactory;
import com.velvenia.neets.module.mvp.module.ApiModule_ProvideMainRetrofitFactory;
import com.velvenia.neets.module.mvp.module.ApiModule_ProvideMainServiceFactory;
import com.velvenia.neets.module.mvp.module.ApiModule_ProvideRetrofitBuilderFactory;
import com.velvenia.neets.module.mvp.module.ApiModule_ProvideRetrofitHelperFactory;
import com.velvenia.neets.module.mvp.module.ApiModule_ProvideStoreHttpClientFactory;
import com.velvenia.neets.module.mvp.module.ApiModule_ProvideStoreRetrofitFactory;
import com.velvenia.neets.module.mvp.module.ApiModule_ProvideStoreServiceFactory;
import com.velvenia.neets.module.mvp.module.ApiModule_ProvideUCHttpClientFactory;
import com.velvenia.neets.module.mvp.module.ApiModule_ProvideUCRetrofitFactory;
import com.velvenia.neets.module.mvp.module.ApiModule_ProvideUCServiceFactory;
import com.velvenia.neets.module.mvp.module.AppModule;
import com.velvenia.neets.module.mvp.module.AppModule_ProvideContextFactory;
import com.velvenia.neets.module.mvp.service.CommunityService;
import com.velvenia.neets.module.mvp.service.MCService;
import com.velvenia.neets.module.mvp.service.MainApiService;
import com.velvenia.neets.module.mvp.service.MainService;
import com.velvenia.neets.module.mvp.service.StoreService;
import com.velvenia.neets.module.mvp.service.UCService;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerAppComponent implements AppComponent {
  /**
   * Not wrapped in DoubleCheck, so every getContext call runs AppModule's provide method again.
   */
  private Provider<Context> contextProvider;

  /**
   * One cached Retrofit.Builder instance is passed to all six Retrofit factories below.
   */
  private Provider<Retrofit.Builder> retrofitBuilderProvider;

  private Provider<OkHttpClient> communityOkHttpClientProvider;

  private Provider<Retrofit> communityRetrofitProvider;

  private Provider<CommunityService> communityServiceProvider;

  private Provider<OkHttpClient> mainApiOkHttpClientProvider;

  private Provider<Retrofit> mainApiRetrofitProvider;

  private Provider<MainApiService> mainApiServiceProvider;

  private Provider<OkHttpClient> mainOkHttpClientProvider;

  private Provider<Retrofit> mainRetrofitProvider;

  private Provider<MainService> mainServiceProvider;

  private Provider<OkHttpClient> mcOkHttpClientProvider;

  private Provider<Retrofit> mcRetrofitProvider;

  private Provider<MCService> mcServiceProvider;

  private Provider<OkHttpClient> ucOkHttpClientProvider;

  private Provider<Retrofit> ucRetrofitProvider;

  private Provider<UCService> ucServiceProvider;

  private Provider<OkHttpClient> storeOkHttpClientProvider;

  private Provider<Retrofit> storeRetrofitProvider;

  private Provider<StoreService> storeServiceProvider;

  private Provider<RetrofitHelper> retrofitHelperProvider;

  /**
   * Private so the only way in is Builder.build, which has already checked appModule and filled in
   * apiModule.
   */
  private DaggerAppComponent(Builder builder) {  
    // Java asserts run only when assertions are enabled; otherwise a null builder fails inside
    // initialize on the first read of builder.apiModule or builder.appModule.
    assert builder != null;
    initialize(builder);
  }

  /**
   * Each call returns a fresh Builder with no modules set.
   */
  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Order matters: each provider field must be assigned before it is passed to a later factory,
   * because the field's current value is what gets passed, and moving a line up would hand in
   * null. Nothing is built here, only wired; objects are created on the first get().
   */
  private void initialize(final Builder builder) {  
    this.contextProvider = AppModule_ProvideContextFactory.create(builder.appModule);

    // DoubleCheck.provider memoizes: the first get() calls the ApiModule factory under a lock, and
    // later calls return that same instance.
    this.retrofitBuilderProvider = DoubleCheck.provider(ApiModule_ProvideRetrofitBuilderFactory.create(builder.apiModule));

    this.communityOkHttpClientProvider = DoubleCheck.provider(ApiModule_ProvideCommunityOkHttpClientFactory.create(builder.apiModule));

    // Reads two cached providers, so this Retrofit shares its builder with the other five but uses
    // its own community client.
    this.communityRetrofitProvider = DoubleCheck.provider(ApiModule_ProvideCommunityRetrofitFactory.create(builder.apiModule, retrofitBuilderProvider, communityOkHttpClientProvider));

    this.communityServiceProvider = DoubleCheck.provider(ApiModule_ProvideCommunityServiceFactory.create(builder.apiModule, communityRetrofitProvider));

    this.mainApiOkHttpClientProvider = DoubleCheck.provider(ApiModule_ProvideMainApiOkHttpClientFactory.create(builder.apiModule));

    this.mainApiRetrofitProvider = DoubleCheck.provider(ApiModule_ProvideMainApiRetrofitFactory.create(builder.apiModule, retrofitBuilderProvider, mainApiOkHttpClientProvider));

    this.mainApiServiceProvider = DoubleCheck.provider(ApiModule_ProvideMainApiServiceFactory.create(builder.apiModule, mainApiRetrofitProvider));

    this.mainOkHttpClientProvider = DoubleCheck.provider(ApiModule_ProvideMainOkHttpClientFactory.create(builder.apiModule));

    this.mainRetrofitProvider = DoubleCheck.provider(ApiModule_ProvideMainRetrofitFactory.create(builder.apiModule, retrofitBuilderProvider, mainOkHttpClientProvider));

    this.mainServiceProvider = DoubleCheck.provider(ApiModule_ProvideMainServiceFactory.create(builder.apiModule, mainRetrofitProvider));

    this.mcOkHttpClientProvider = DoubleCheck.provider(ApiModule_ProvideMCHttpClientFactory.create(builder.apiModule));

    this.mcRetrofitProvider = DoubleCheck.provider(ApiModule_ProvideMCRetrofitFactory.create(builder.apiModule, retrofitBuilderProvider, mcOkHttpClientProvider));

    this.mcServiceProvider = DoubleCheck.provider(ApiModule_ProvideMCServiceFactory.create(builder.apiModule, mcRetrofitProvider));

    this.ucOkHttpClientProvider = DoubleCheck.provider(ApiModule_ProvideUCHttpClientFactory.create(builder.apiModule));

    this.ucRetrofitProvider = DoubleCheck.provider(ApiModule_ProvideUCRetrofitFactory.create(builder.apiModule, retrofitBuilderProvider, ucOkHttpClientProvider));

    this.ucServiceProvider = DoubleCheck.provider(ApiModule_ProvideUCServiceFactory.create(builder.apiModule, ucRetrofitProvider));

    this.storeOkHttpClientProvider = DoubleCheck.provider(ApiModule_ProvideStoreHttpClientFactory.create(builder.apiModule));

    this.storeRetrofitProvider = DoubleCheck.provider(ApiModule_ProvideStoreRetrofitFactory.create(builder.apiModule, retrofitBuilderProvider, storeOkHttpClientProvider));

    this.storeServiceProvider = DoubleCheck.provider(ApiModule_ProvideStoreServiceFactory.create(builder.apiModule, storeRetrofitProvider));

    // A first getRetrofitHelper call walks the whole chain: six services, each asking for its
    // Retrofit, each Retrofit asking for the shared builder and its own client. Every later call
    // returns the cached helper without touching the chain.
    this.retrofitHelperProvider = DoubleCheck.provider(ApiModule_ProvideRetrofitHelperFactory.create(builder.apiModule, communityServiceProvider, mainApiServiceProvider, mainServiceProvider, mcServiceProvider, ucServiceProvider, storeServiceProvider));
  }

  @Override
  public Context getContext() {  
    return contextProvider.get();
  }

  @Override
  public RetrofitHelper getRetrofitHelper() {  
    // Returns the same helper on every call for this component instance, since its provider is
    // DoubleCheck-wrapped.
    return retrofitHelperProvider.get();
  }

  /**
   * Collects the two modules before building; each setter rejects null at once through
   * Preconditions.checkNotNull, which throws NullPointerException.
   */
  public static final class Builder {
    private AppModule appModule;

    private ApiModule apiModule;

    private Builder() {  
    }

    public AppComponent build() {  
      // AppModule has no default and must be supplied; otherwise build throws
      // IllegalStateException naming the class.
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      // ApiModule is optional: when it is unset, a new ApiModule made with its no-argument
      // constructor is used.
      if (apiModule == null) {
        this.apiModule = new ApiModule();
      }
      return new DaggerAppComponent(this);
    }

    public Builder appModule(AppModule appModule) {  
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * Setters return this for chaining, and calling one twice keeps the last module passed.
     */
    public Builder apiModule(ApiModule apiModule) {  
      this.apiModule = Preconditions.checkNotNull(apiModule);
      return this;
    }
  }
}
