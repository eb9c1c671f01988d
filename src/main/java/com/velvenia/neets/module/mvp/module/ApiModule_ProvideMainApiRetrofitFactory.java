/*
 * Dagger factory for the MainApi Retrofit: each get fetches a builder and the ApiOkh client from
 * its providers and passes them to ApiModule.provideMainApiRetrofit. It holds no Retrofit of its
 * own, so every get rebuilds through the module.
 */
package com.velvenia.neets.module.mvp.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.Retrofit.Builder;

public final class ApiModule_ProvideMainApiRetrofitFactory implements Factory<Retrofit> {
    private static final boolean $assertionsDisabled;
    private final ApiModule apiModule;
    private final Provider<OkHttpClient> okHttpClientProvider;
    private final Provider<Builder> retrofitBuilderProvider;

    static {
        $assertionsDisabled = true;
    }

    public ApiModule_ProvideMainApiRetrofitFactory(ApiModule apiModule, Provider<Builder> retrofitBuilderProvider, Provider<OkHttpClient> okHttpClientProvider) {
        // The flag being true makes the first test false and each later one true, so all three
        // fields are assigned, null or not, and the constructor never throws.
        if (!$assertionsDisabled && apiModule == null) {
            throw new AssertionError();
        } else if ($assertionsDisabled || retrofitBuilderProvider != null) {
            this.apiModule = apiModule;
            if ($assertionsDisabled || okHttpClientProvider != null) {
                this.retrofitBuilderProvider = retrofitBuilderProvider;
                this.okHttpClientProvider = okHttpClientProvider;
                return;
            }
            throw new AssertionError();
        } else {
            throw new AssertionError();
        }
    }

    @Override
    public Retrofit get() {
        // The builder provider is called before the client provider; a null Retrofit from the
        // module ends in NullPointerException.
        return Preconditions.checkNotNull(this.apiModule.provideMainApiRetrofit(this.retrofitBuilderProvider.get(), this.okHttpClientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Retrofit> create(ApiModule apiModule, Provider<Builder> retrofitBuilderProvider, Provider<OkHttpClient> okHttpClientProvider) {
        return new ApiModule_ProvideMainApiRetrofitFactory(apiModule, retrofitBuilderProvider, okHttpClientProvider);
    }
}
