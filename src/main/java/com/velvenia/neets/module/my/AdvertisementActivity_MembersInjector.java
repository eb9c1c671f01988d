/*
 * Dagger members injector for AdvertisementActivity: it holds an AdModel provider and, on each
 * injection, passes the activity and the provider to the base MVP activity's injectMModel.
 */
package com.velvenia.neets.module.my;

import com.velvenia.neets.module.mvp.base.BaseMvpActivity_MembersInjector;
import com.velvenia.neets.module.my.model.AdModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AdvertisementActivity_MembersInjector implements MembersInjector<AdvertisementActivity> {
    private final Provider<AdModel> adModelProvider;

    public AdvertisementActivity_MembersInjector(Provider<AdModel> adModelProvider) {
        // The assert runs only when Java assertions are enabled; otherwise a null provider is
        // stored as is.
        assert adModelProvider != null;
        this.adModelProvider = adModelProvider;
    }

    public static MembersInjector<AdvertisementActivity> create(Provider<AdModel> adModelProvider) {
        return new AdvertisementActivity_MembersInjector(adModelProvider);
    }

    @Override
    public void injectMembers(AdvertisementActivity instance) {
        // A null activity fails fast here, before the provider is used.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        BaseMvpActivity_MembersInjector.injectMModel(instance, adModelProvider);
    }
}
