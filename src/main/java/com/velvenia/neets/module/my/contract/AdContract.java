/*
 * Contract for the ad screen. Each View callback takes the type that one Model Observable emits:
 * AdResult from getAdInfo, JsonObject from initScript and String from getMarketState. The
 * Presenter's getState is paired by type with getMarketState, and returnFail takes an error
 * message.
 */
package com.velvenia.neets.module.my.contract;

import com.google.gson.JsonObject;
import com.velvenia.neets.module.mvp.base.BaseModel;
import com.velvenia.neets.module.mvp.base.BasePresenter;
import com.velvenia.neets.module.mvp.base.BaseView;
import com.velvenia.neets.module.my.advertisement.result.AdResult;

import rx.Observable;

public interface AdContract {

    interface View extends BaseView {
        void returnGetAdInfo(AdResult result);
        void returnInitData(JsonObject result);
        void returnState(String state);
        void returnFail(String message);
    }

    interface Model extends BaseModel {
        /**
         * Channel code, version name and ad location together pick the placement. The result's
         * adMap is keyed by ad type as text.
         */
        Observable<AdResult> getAdInfo(String channelCode, String versionName, String adLocation);
        Observable<JsonObject> initScript();
        Observable<String> getMarketState();
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getAdInfo(String channelCode, String versionName, String adLocation);
        public abstract void initScript();
        public abstract void getState();
    }
}
