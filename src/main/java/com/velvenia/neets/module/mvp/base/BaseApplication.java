package com.velvenia.neets.module.mvp.base;

import android.app.Application;
import android.content.Context;

import com.velvenia.neets.BurialPointStatistics.SendMessageService;
import com.velvenia.neets.module.mvp.component.AppComponent;
import com.velvenia.neets.module.mvp.component.DaggerAppComponent;
import com.velvenia.neets.module.mvp.module.ApiModule;
import com.velvenia.neets.module.mvp.module.AppModule;

import io.realm.Realm;

/**
 * The application. It keeps the application context for the code that has no other context at
 * hand, opens the local Realm store and builds the AppComponent that every activity and fragment
 * component depends on.
 */
public class BaseApplication extends Application {

    private static BaseApplication instance;
    private static Context context;

    private AppComponent appComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        context = getApplicationContext();
        // Watch history, series states and scripts are kept in the default Realm.
        Realm.init(this);
        appComponent = DaggerAppComponent.builder()
                .appModule(new AppModule(this))
                .apiModule(new ApiModule())
                .build();
        // The usage time (SendMessageService) is counted from the start of the process.
        SendMessageService.startStatistics(false);
    }

    public static BaseApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return context;
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }
}
