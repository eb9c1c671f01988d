/*
 * Fetches one article's detail by its numeric id as an Observable. It asks the injected
 * RetrofitHelper for the detail and composes RxHelper.handleResult and then RxSchedulers.io_main
 * onto the request.
 */
package com.velvenia.neets.module.Discovery.model;

import com.velvenia.neets.module.Discovery.contract.ArticleDetailContract;
import com.velvenia.neets.module.mvp.helper.RetrofitHelper;
import com.velvenia.neets.module.mvp.rx.RxHelper;
import com.velvenia.neets.module.mvp.rx.RxSchedulers;

import javax.inject.Inject;

import rx.Observable;

public class ArticleDetailModel implements ArticleDetailContract.Model{
    private RetrofitHelper mRetrofitHelper;
    @Inject
    public ArticleDetailModel(RetrofitHelper retrofitHelper) {
        this.mRetrofitHelper = retrofitHelper;
    }

    /**
     * The id goes to RetrofitHelper.getDetail unchanged.
     */
    @Override
    public Observable<ArticleDetailBean> getArticleDetail(long id) {
        return mRetrofitHelper.getDetail(id)
                .compose(RxHelper.handleResult())
                .compose(RxSchedulers.io_main());
    }
}
