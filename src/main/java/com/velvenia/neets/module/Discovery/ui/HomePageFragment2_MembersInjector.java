/*
 * Dagger member injector that fills the fragment's model field from a HomePageModel2 provider
 * through BaseMvpFragment's injector, rejecting a null fragment with NullPointerException.
 */
package com.velvenia.neets.module.Discovery.ui;

import com.velvenia.neets.module.Discovery.model.HomePageModel2;
import com.velvenia.neets.module.mvp.base.BaseMvpFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomePageFragment2_MembersInjector implements MembersInjector<HomePageFragment2> {
    private final Provider<HomePageModel2> modelProvider;

    public HomePageFragment2_MembersInjector(Provider<HomePageModel2> modelProvider) {
        // The assert checks only when JVM assertions are enabled; otherwise a null provider is
        // stored.
        assert modelProvider != null;
        this.modelProvider = modelProvider;
    }

    public static MembersInjector<HomePageFragment2> create(Provider<HomePageModel2> modelProvider) {
        return new HomePageFragment2_MembersInjector(modelProvider);
    }

    @Override
    public void injectMembers(HomePageFragment2 instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        BaseMvpFragment_MembersInjector.injectMModel(instance, modelProvider);
    }
}
