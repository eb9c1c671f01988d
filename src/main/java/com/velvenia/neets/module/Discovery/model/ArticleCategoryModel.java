/*
 * Supplies one page of article categories as an RxJava Observable. The page and page size go
 * straight to the injected RetrofitHelper, and RxHelper.handleResult and then RxSchedulers.io_main
 * are composed onto the request.
 */
package com.velvenia.neets.module.Discovery.model;

import com.velvenia.neets.module.Discovery.contract.ArticleCategoryContract;
import com.velvenia.neets.module.mvp.helper.RetrofitHelper;
import com.velvenia.neets.module.mvp.rx.RxHelper;
import com.velvenia.neets.module.mvp.rx.RxSchedulers;

import javax.inject.Inject;

import rx.Observable;

public class ArticleCategoryModel implements ArticleCategoryContract.Model{

    private RetrofitHelper mRetrofitHelper;

    /**
     * Dagger builds this through ArticleCategoryModel_Factory, which passes in the helper.
     */
    @Inject
    public ArticleCategoryModel(RetrofitHelper retrofitHelper) {
        this.mRetrofitHelper = retrofitHelper;
    }

    @Override
    public Observable<ArticleCategoryBean> getArticleCategory(int page, int pageSize) {
        return mRetrofitHelper.getArticleCategory(page,pageSize)
                .compose(RxHelper.handleResult())
                .compose(RxSchedulers.io_main());
    }
}
