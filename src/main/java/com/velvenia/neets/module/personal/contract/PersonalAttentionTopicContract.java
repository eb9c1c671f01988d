/*
 * Contract for the topics a user follows. getPersonalAttentionTopicList pages by user id, page
 * index and page size, and its JsonObject reaches onPersonalAttentionTopicSuccess unparsed.
 * Failures come as text in returnFail.
 */
package com.velvenia.neets.module.personal.contract;

import com.google.gson.JsonObject;
import com.velvenia.neets.module.mvp.base.BaseModel;
import com.velvenia.neets.module.mvp.base.BasePresenter;
import com.velvenia.neets.module.mvp.base.BaseView;

import rx.Observable;

public interface PersonalAttentionTopicContract {

    interface View extends BaseView {
        void onPersonalAttentionTopicSuccess(JsonObject jsonObject);
        void returnFail(String errorInfo);
    }

    interface Model extends BaseModel {
        Observable<JsonObject> getPersonalAttentionTopicList(String userId, int pageIndex, int pageSize);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getPersonalAttentionTopicList(String userId, int pageNo, int pageSize);
    }
}
