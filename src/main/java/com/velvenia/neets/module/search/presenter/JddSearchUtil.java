/*
 * Runs web-source searches through RetrofitHelper and subscribes the caller's RxSubscriber to the
 * result, adding that Subscription to the caller's RxManager. The object can come from two places:
 * getInstance lazily builds one shared instance with the application's RetrofitHelper, and
 * Dagger's @Inject constructor builds separate ones. Results pass through RxHelper.handleResult
 * and RxSchedulers.io_main before they reach the subscriber.
 */
package com.velvenia.neets.module.search.presenter;

import com.velvenia.neets.module.detail.bean.WebSourceBean;
import com.velvenia.neets.module.mvp.base.BaseApplication;
import com.velvenia.neets.module.mvp.helper.RetrofitHelper;
import com.velvenia.neets.module.mvp.rx.RxHelper;
import com.velvenia.neets.module.mvp.rx.RxManager;
import com.velvenia.neets.module.mvp.rx.RxSchedulers;
import com.velvenia.neets.module.mvp.rx.RxSubscriber;

import javax.inject.Inject;

/**
 * 搜索相关方法
 */

public class JddSearchUtil {
    /**
     * volatile is needed for the double-checked locking in getInstance, so a thread that skips the
     * lock never sees a half-built object.
     */
    private static volatile JddSearchUtil instance;
    private RetrofitHelper retrofitHelper;

    /**
     * Used only by getInstance; takes the app's RetrofitHelper.
     */
    private JddSearchUtil(){
        // Needs BaseApplication and its app component set up before the first getInstance call.
        this(BaseApplication.getInstance().getAppComponent().getRetrofitHelper());
    }

    @Inject
    public JddSearchUtil(RetrofitHelper retrofitHelper){
        this.retrofitHelper=retrofitHelper;
    }

    public static JddSearchUtil getInstance(){
        // The outer check skips the lock once the instance exists; the inner check stops a second
        // thread that was waiting on the lock from building another.
        if(null ==instance){
            synchronized (JddSearchUtil.class){
                if(null ==instance){
                    instance = new JddSearchUtil();
                }
            }
        }
        return instance;
    }

    public void searchAllWeb(RxManager mRxManage, String name, int current, int pageSize, int themeSize,int seriesSize, RxSubscriber<WebSourceBean> subscriber){
        // The request starts at subscribe, and the Subscription is handed to mRxManage so the
        // caller's manager holds it.
        mRxManage.add(retrofitHelper.searchAllWeb(name, current,  pageSize,  themeSize, seriesSize).compose(RxHelper.handleResult())
                .compose(RxSchedulers.io_main()).subscribe(subscriber));

    }

    /**
     * isPage is forwarded as given, and the subscriber receives a single ThemesBean.
     */
    public void searchThemes(RxManager mRxManage,String name, int current, int pageSize, int isPage,  RxSubscriber<WebSourceBean.ListBean.ThemesBean> subscriber){
        mRxManage.add(retrofitHelper.searchThemes(name,current, pageSize,isPage).compose(RxHelper.handleResult()).compose(RxSchedulers.io_main()).subscribe(subscriber));

    }

}
