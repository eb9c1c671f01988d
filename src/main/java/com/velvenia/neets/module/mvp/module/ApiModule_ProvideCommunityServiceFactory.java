/*
 * Dagger factory for CommunityService: each get takes a Retrofit from its provider and passes it
 * to ApiModule.provideCommunityService, which creates the service proxy from it.
 */
package com.velvenia.neets.module.mvp.module;

import com.velvenia.neets.module.mvp.service.CommunityService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvideCommunityServiceFactory implements Factory<CommunityService> {
    private static final boolean $assertionsDisabled;
    private final ApiModule apiModule;
    private final Provider<Retrofit> retrofitProvider;

    static {
        $assertionsDisabled = true;
    }

    public ApiModule_ProvideCommunityServiceFactory(ApiModule apiModule, Provider<Retrofit> retrofitProvider) {
        // The flag is always true, so both tests pass and module and provider are stored even when
        // null; a null module then fails only at get, with NullPointerException.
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
    public CommunityService get() {
        // Preconditions turns a null service into a NullPointerException carrying this message.
        return Preconditions.checkNotNull(this.apiModule.provideCommunityService(this.retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<CommunityService> create(ApiModule apiModule, Provider<Retrofit> retrofitProvider) {
        return new ApiModule_ProvideCommunityServiceFactory(apiModule, retrofitProvider);
    }
}
