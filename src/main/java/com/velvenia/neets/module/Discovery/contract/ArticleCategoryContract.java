/*
 * Groups the View, Model and Presenter types of the article-category screen. The Model returns an
 * Observable page of ArticleCategoryBean, the Presenter declares the matching paged request, and
 * the View declares returnArticleCategory for a bean and returnFail for an error text.
 */
package com.velvenia.neets.module.Discovery.contract;

import com.velvenia.neets.module.Discovery.model.ArticleCategoryBean;
import com.velvenia.neets.module.mvp.base.BaseModel;
import com.velvenia.neets.module.mvp.base.BasePresenter;
import com.velvenia.neets.module.mvp.base.BaseView;

import rx.Observable;

public interface ArticleCategoryContract {

    interface View extends BaseView {
        void returnFail(String msg);
        void returnArticleCategory(ArticleCategoryBean bean);
    }

    interface Model extends BaseModel {
        Observable<ArticleCategoryBean> getArticleCategory(int page, int pageSize);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getArticleCategory(int page, int size);
    }
}
