/*
 * Contract for the list of notes the user liked. getZanNoteList pages by user id, index and size
 * and emits an unparsed JsonObject for onZanNoteListSuccess. returnFail takes the error text.
 */
package com.velvenia.neets.module.personal.contract;

import com.google.gson.JsonObject;
import com.velvenia.neets.module.mvp.base.BaseModel;
import com.velvenia.neets.module.mvp.base.BasePresenter;
import com.velvenia.neets.module.mvp.base.BaseView;

import rx.Observable;

public interface MyZanNoteContract {

    interface View extends BaseView {
        void onZanNoteListSuccess(JsonObject result);
        void returnFail(String errorMsg);
    }

    interface Model extends BaseModel {
        Observable<JsonObject> getZanNoteList(String userId, int pageIndex, int pageSize);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getZanNoteList(String userId, int pageNo, int pageSize);
    }
}
