/*
 * Contract for the follow list. getFollowList pages by user id, page index and page size and emits
 * a raw JsonObject, which reaches onFollowListSuccess as is. Errors arrive as text in returnFail.
 */
package com.velvenia.neets.module.personal.contract;

import com.google.gson.JsonObject;
import com.velvenia.neets.module.mvp.base.BaseModel;
import com.velvenia.neets.module.mvp.base.BasePresenter;
import com.velvenia.neets.module.mvp.base.BaseView;

import rx.Observable;

public interface MyFollowContract {

    interface View extends BaseView {
        void onFollowListSuccess(JsonObject result);
        void returnFail(String errorMsg);
    }

    interface Model extends BaseModel {
        Observable<JsonObject> getFollowList(String userId, int pageIndex, int pageSize);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getFollowList(String userId, int pageNo, int pageSize);
    }
}
