/*
 * Loads one page of articles in a category as an Observable. It passes the category id, page and
 * page size, in that order, to the injected RetrofitHelper, then composes RxHelper.handleResult
 * and then RxSchedulers.io_main.
 */
package com.velvenia.neets.module.Discovery.model;

import com.velvenia.neets.module.Discovery.contract.ArticleFragmentContract;
import com.velvenia.neets.module.mvp.helper.RetrofitHelper;
import com.velvenia.neets.module.mvp.rx.RxHelper;
import com.velvenia.neets.module.mvp.rx.RxSchedulers;

import javax.inject.Inject;

import rx.Observable;

public class ArticleFragmentModel implements ArticleFragmentContract.Model {
    private RetrofitHelper mRetrofitHelper;
    @Inject
    public ArticleFragmentModel(RetrofitHelper retrofitHelper) {
        this.mRetrofitHelper = retrofitHelper;
    }
    @Override
    public Observable<ArticleFragmentBean> getArticleList(int cagegotyId,int page, int pageSize) {
       return mRetrofitHelper.getArticleList(cagegotyId,page,pageSize)
               .compose(RxHelper.handleResult())
               .compose(RxSchedulers.io_main());
    }
}
