/*
 * Dagger module that hands out the Context given at construction; provideContext carries no scope
 * annotation and returns that same object on every call.
 */
package com.velvenia.neets.module.mvp.module;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

@Module
public class AppModule {
    private Context context;

    public AppModule(Context context) {
        this.context = context;
    }

    @Provides
    public Context provideContext(){
        return context;
    }
}
