/*
 * Dagger factory for MainApiService: each get takes the ApiUrl Retrofit from its provider and
 * passes it to ApiModule.provideMainApiService to create the proxy.
 */
package com.velvenia.neets.module.mvp.module;

import com.velvenia.neets.module.mvp.service.MainApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvideMainApiServiceFactory implements Factory<MainApiService> {
    private static final boolean $assertionsDisabled;
    private final ApiModule apiModule;
    private final Provider<Retrofit> retrofitProvider;

    static {
        $assertionsDisabled = true;
    }

    public ApiModule_ProvideMainApiServiceFactory(ApiModule apiModule, Provider<Retrofit> retrofitProvider) {
        // Since the flag is always true, both null tests pass and the fields are set even for null
        // arguments; a null module then fails only inside get.
        if ($assertionsDisabled || apiModule != null) {
            this.apiModule = apiModule;
            if ($assertionsDisabled || retrofitProvider != null) {
                this.retrofitProvider = retrofitProvider;
                return;
            }
            throw new AssertionError();
        }
        throw new AssertionError();
    }

    @Override
    public MainApiService get() {
        // A null service from the module becomes NullPointerException with this message.
        return Preconditions.checkNotNull(this.apiModule.provideMainApiService(this.retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<MainApiService> create(ApiModule apiModule, Provider<Retrofit> retrofitProvider) {
        return new ApiModule_ProvideMainApiServiceFactory(apiModule, retrofitProvider);
    }
}
