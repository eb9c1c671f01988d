/*
 * Contract for a user's home page. getUserInfo takes a single user id, with no paging, and emits a
 * JsonObject, which onUserInfoSuccess receives raw. returnFail takes a message.
 */
package com.velvenia.neets.module.personal.contract;

import com.google.gson.JsonObject;
import com.velvenia.neets.module.mvp.base.BaseModel;
import com.velvenia.neets.module.mvp.base.BasePresenter;
import com.velvenia.neets.module.mvp.base.BaseView;

import rx.Observable;

public interface PersonalHomePageContract {

    interface View extends BaseView {
        void onUserInfoSuccess(JsonObject userInfo);
        void returnFail(String msg);
    }

    interface Model extends BaseModel {
        Observable<JsonObject> getUserInfo(String userId);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getUserInfo(String targetUserId);
    }
}
