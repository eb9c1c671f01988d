/*
 * Contract for a paged list of articles within one category. The Model declares an Observable
 * fetch taking category id, page and page size, and the Presenter mirrors it. The View declares
 * callbacks for the list bean and for an error text.
 */
package com.velvenia.neets.module.Discovery.contract;

import com.velvenia.neets.module.Discovery.model.ArticleFragmentBean;
import com.velvenia.neets.module.mvp.base.BaseModel;
import com.velvenia.neets.module.mvp.base.BasePresenter;
import com.velvenia.neets.module.mvp.base.BaseView;

import rx.Observable;

public interface ArticleFragmentContract {

    interface View extends BaseView {
        void returnFail(String error);
        void returnArticleList(ArticleFragmentBean articleFragmentBean);
    }

    interface Model extends BaseModel {
        Observable<ArticleFragmentBean> getArticleList(int cagegotyId, int page, int pageSize);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getArticleList(int id, int page, int size);
    }
}
