package com.velvenia.neets.module.mvp.component;

import android.content.Context;

import com.velvenia.neets.module.mvp.helper.RetrofitHelper;
import com.velvenia.neets.module.mvp.module.ApiModule;
import com.velvenia.neets.module.mvp.module.AppModule;

import javax.inject.Singleton;

import dagger.Component;

/**
 * Application-wide component, built once by BaseApplication. The activity and fragment
 * components depend on it for the application context and the shared RetrofitHelper.
 */
@Singleton
@Component(modules = {AppModule.class, ApiModule.class})
public interface AppComponent {

    Context getContext();

    RetrofitHelper getRetrofitHelper();
}
