/*
 * Dagger factory that calls ApiModule.provideMainOkHttpClient on every get to supply the MainOkh
 * client; only the module is stored.
 */
package com.velvenia.neets.module.mvp.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class ApiModule_ProvideMainOkHttpClientFactory implements Factory<OkHttpClient> {
    private static final boolean $assertionsDisabled;
    private final ApiModule apiModule;

    static {
        $assertionsDisabled = true;
    }

    public ApiModule_ProvideMainOkHttpClientFactory(ApiModule apiModule) {
        // The flag is true, so this test never fails and a null module is kept without complaint.
        if ($assertionsDisabled || apiModule != null) {
            this.apiModule = apiModule;
            return;
        }
        throw new AssertionError();
    }

    @Override
    public OkHttpClient get() {
        // A null client from the module raises NullPointerException with this message.
        return Preconditions.checkNotNull(this.apiModule.provideMainOkHttpClient(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<OkHttpClient> create(ApiModule apiModule) {
        return new ApiModule_ProvideMainOkHttpClientFactory(apiModule);
    }
}
