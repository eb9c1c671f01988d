/*
 * Declares the more-topics screen. The Model gives an Observable of the SearchKeyWord topics for a
 * module id. The Presenter, bound to this View and Model through BasePresenter, takes the same id,
 * and the View gets the list or a failure message.
 */
package com.velvenia.neets.module.community.contract;

import com.velvenia.neets.model.communitybean.SearchKeyWord;
import com.velvenia.neets.module.mvp.base.BaseModel;
import com.velvenia.neets.module.mvp.base.BasePresenter;
import com.velvenia.neets.module.mvp.base.BaseView;

import java.util.List;

import rx.Observable;

public interface LookMoreTopicContract {

    interface View extends BaseView {
        void onLookMoreTopicSuccess(List<SearchKeyWord> data);
        void returnFail(String msg);
    }

    interface Model extends BaseModel {
        Observable<List<SearchKeyWord>> lookMoreTopics(String moduleId);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void lookMoreTopics(String moduleId);
    }
}
