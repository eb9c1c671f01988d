/*
 * Dagger module that returns the Activity passed to its constructor as the ActivityScope binding
 * for one component.
 */
package com.velvenia.neets.module.mvp.module;

import android.app.Activity;

import com.velvenia.neets.module.mvp.scope.ActivityScope;

import dagger.Module;
import dagger.Provides;

@Module
public class ActivityModule {
    private Activity activity;

    public ActivityModule(Activity activity) {
        this.activity = activity;
    }

    @Provides
    @ActivityScope
    public Activity provideActivity() {
        return activity;
    }
}
