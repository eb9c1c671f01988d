/*
 * Dagger members injector for SettingActivity. It holds a SettingModel provider and, for each
 * non-null activity, passes that provider to the base activity's injectMModel, which supplies the
 * mModel later used by initPresenter. A null instance is rejected with NullPointerException.
 */
package com.velvenia.neets.module.my;

import com.velvenia.neets.module.mvp.base.BaseMvpActivity_MembersInjector;
import com.velvenia.neets.module.my.model.SettingModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingActivity_MembersInjector implements MembersInjector<SettingActivity> {
    private final Provider<SettingModel> modelProvider;

    public SettingActivity_MembersInjector(Provider<SettingModel> modelProvider) {
        // A Java assert only checks when assertions are enabled at runtime.
        assert modelProvider != null;
        this.modelProvider = modelProvider;
    }

    public static MembersInjector<SettingActivity> create(Provider<SettingModel> modelProvider) {
        return new SettingActivity_MembersInjector(modelProvider);
    }

    @Override
    public void injectMembers(SettingActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            BaseMvpActivity_MembersInjector.injectMModel(instance, this.modelProvider);
        }
    }
}
