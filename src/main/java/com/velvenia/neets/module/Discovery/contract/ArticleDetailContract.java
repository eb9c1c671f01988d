/*
 * Contract for one article's detail. Model and Presenter each declare a fetch by long id, the
 * Model's returning an Observable of ArticleDetailBean. The View declares one callback for the
 * bean and one for a failure message.
 */
package com.velvenia.neets.module.Discovery.contract;

import com.velvenia.neets.module.Discovery.model.ArticleDetailBean;
import com.velvenia.neets.module.mvp.base.BaseModel;
import com.velvenia.neets.module.mvp.base.BasePresenter;
import com.velvenia.neets.module.mvp.base.BaseView;

import rx.Observable;

public interface ArticleDetailContract {

    interface View extends BaseView {
        void returnFail(String message);
        void returnDetail(ArticleDetailBean articleDetailBean);
    }

    interface Model extends BaseModel {
        Observable<ArticleDetailBean> getArticleDetail(long id);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getArticleDetail(long id);
    }
}
