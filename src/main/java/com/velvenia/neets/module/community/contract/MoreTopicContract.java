/*
 * Declares the topic search. The Model gives an Observable of one SearchTopicBean page by keyword,
 * page and page size. The Presenter takes the same arguments, and the View gets the page or a
 * failure message.
 */
package com.velvenia.neets.module.community.contract;

import com.velvenia.neets.model.communitybean.SearchTopicBean;
import com.velvenia.neets.module.mvp.base.BaseModel;
import com.velvenia.neets.module.mvp.base.BasePresenter;
import com.velvenia.neets.module.mvp.base.BaseView;

import rx.Observable;

public interface MoreTopicContract {

    interface View extends BaseView {
        void returnSearchTopic(SearchTopicBean lists);
        void returnFail(String msg);
    }

    interface Model extends BaseModel {
        Observable<SearchTopicBean> searchTopic(String keyword, int page, int pageSize);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void searchTopic(String keyword, int page, int pageSize);
    }
}
