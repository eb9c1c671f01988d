/*
 * Groups the view, model and presenter types for fetching ad info. The model returns an RxJava
 * Observable of AdResult for a channel code, version name and ad location, and the view has
 * returnGetAdInfo for a result and returnFail for an error text.
 */
package com.velvenia.neets.module.my.advertisement.contract;

import com.velvenia.neets.module.mvp.base.BaseModel;
import com.velvenia.neets.module.mvp.base.BasePresenter;
import com.velvenia.neets.module.mvp.base.BaseView;
import com.velvenia.neets.module.my.advertisement.result.AdResult;

import rx.Observable;

public interface AdvertisementContract {

    interface View extends BaseView {
        void returnFail(String error);
        void returnGetAdInfo(AdResult result);
    }

    interface Model extends BaseModel {
        Observable<AdResult> getAdInfo(String channelCode, String versionName, String adLocation);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getAdInfo(String channelCode, String versionName, String adLocation);
    }
}
