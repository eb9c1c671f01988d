/*
 * Declares the release-video screen. getQiniuToken yields a QiniuToken, which the View receives in
 * onGetQiniuTokenSuccess. releaseVideo posts a RequestBody, and its JsonObject answer goes to
 * onReleaseVideoSuccess. The Presenter mirrors both Model calls, and failures reach the View as a
 * message.
 */
package com.velvenia.neets.module.community.contract;

import com.google.gson.JsonObject;
import com.velvenia.neets.module.community.model.QiniuToken;
import com.velvenia.neets.module.mvp.base.BaseModel;
import com.velvenia.neets.module.mvp.base.BasePresenter;
import com.velvenia.neets.module.mvp.base.BaseView;

import okhttp3.RequestBody;
import rx.Observable;

public interface ReleaseVideoContract {

    interface View extends BaseView {
        void onReleaseVideoSuccess(JsonObject jsonObject);
        void onReleaseVideoFailure(String message);
        void onGetQiniuTokenSuccess(QiniuToken qiniuToken);
        void returnFail(String message);
    }

    interface Model extends BaseModel {
        Observable<JsonObject> releaseVideo(RequestBody requestBody);
        Observable<QiniuToken> getQiniuToken();
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void releaseVideo(RequestBody fileBody);
        public abstract void getQiniuToken();
    }
}
