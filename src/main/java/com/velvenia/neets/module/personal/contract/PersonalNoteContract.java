/*
 * Contract for a user's notes. getPersonalNoteList pages by user id, page index and page size, and
 * the Presenter takes the target user's id. The JsonObject answer reaches onPersonalNoteSuccess
 * unparsed.
 */
package com.velvenia.neets.module.personal.contract;

import com.google.gson.JsonObject;
import com.velvenia.neets.module.mvp.base.BaseModel;
import com.velvenia.neets.module.mvp.base.BasePresenter;
import com.velvenia.neets.module.mvp.base.BaseView;

import rx.Observable;

public interface PersonalNoteContract {

    interface View extends BaseView {
        void onPersonalNoteSuccess(JsonObject noteListBean);
        void returnFail(String e);
    }

    interface Model extends BaseModel {
        Observable<JsonObject> getPersonalNoteList(String userId, int pageIndex, int pageSize);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getPersonalNoteList(String targetUserId, int pageNo, int pageSize);
    }
}
