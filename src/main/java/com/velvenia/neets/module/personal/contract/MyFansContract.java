/*
 * Contract for the fans list. getFansList takes a user id, a page index and a page size and emits
 * the raw JsonObject, which onFansListSuccess receives unparsed. The Presenter's method takes the
 * same three arguments.
 */
package com.velvenia.neets.module.personal.contract;

import com.google.gson.JsonObject;
import com.velvenia.neets.module.mvp.base.BaseModel;
import com.velvenia.neets.module.mvp.base.BasePresenter;
import com.velvenia.neets.module.mvp.base.BaseView;

import rx.Observable;

public interface MyFansContract {

    interface View extends BaseView {
        void onFansListSuccess(JsonObject result);
        void returnFail(String error);
    }

    interface Model extends BaseModel {
        Observable<JsonObject> getFansList(String userId, int pageIndex, int pageSize);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getFansList(String userId, int pageNo, int pageSize);
    }
}
