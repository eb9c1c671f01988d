/*
 * Contract for a user's list content. getPersonalList pages by user id, page index and page size
 * and emits a raw JsonObject for onPersonalListSuccess. Errors arrive as text.
 */
package com.velvenia.neets.module.personal.contract;

import com.google.gson.JsonObject;
import com.velvenia.neets.module.mvp.base.BaseModel;
import com.velvenia.neets.module.mvp.base.BasePresenter;
import com.velvenia.neets.module.mvp.base.BaseView;

import rx.Observable;

public interface PersonalListContract {

    interface View extends BaseView {
        void onPersonalListSuccess(JsonObject personalListBean);
        void returnFail(String e);
    }

    interface Model extends BaseModel {
        Observable<JsonObject> getPersonalList(String userId, int pageIndex, int pageSize);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getPersonalList(String userId, int pageNo, int pageSize);
    }
}
