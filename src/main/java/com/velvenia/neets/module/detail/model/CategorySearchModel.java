/*
 * Supplies the category screen's data calls: category list, filtered search, subscribing and
 * unsubscribing, and the drama list. Each method forwards its arguments to the injected
 * RetrofitHelper and returns that Observable after composing RxHelper.handleResult() and then
 * RxSchedulers.io_main(). The class keeps no state besides the helper, so calls can be made in any
 * order.
 */
package com.velvenia.neets.module.detail.model;

import com.velvenia.neets.module.detail.bean.CategoryBean;
import com.velvenia.neets.module.detail.bean.InventoryListBean;
import com.velvenia.neets.module.detail.bean.SearchBean;
import com.velvenia.neets.module.detail.contract.CategoryContract;
import com.velvenia.neets.module.login.model.Result;
import com.velvenia.neets.module.mvp.helper.RetrofitHelper;
import com.velvenia.neets.module.mvp.rx.RxHelper;
import com.velvenia.neets.module.mvp.rx.RxSchedulers;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;

public class CategorySearchModel implements CategoryContract.Model {

    /**
     * Set once by the injected constructor. It is public and non-final, so reassigning it changes
     * where every later call goes.
     */
    public RetrofitHelper retrofitHelper;

    @Inject
    public CategorySearchModel(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    @Override
    public Observable<List<CategoryBean>> getCategory() {
        return retrofitHelper.getCategory()
                .compose(RxHelper.handleResult())
                .compose(RxSchedulers.io_main());

    }

    /**
     * All eight filters are passed positionally in this order. The six String filters share one
     * type, so a swapped pair still compiles but sends a different search.
     */
    @Override
    public Observable<SearchBean> searchCategory(String filmType, String country, String era, String sort, String keyword, String profile, int page, int pageSize) {
        return retrofitHelper.searchCategory(filmType, country, era, sort, keyword, profile, page, pageSize)
                .compose(RxHelper.handleResult())
                .compose(RxSchedulers.io_main());
    }

    /**
     * Uses the same helper call as ItemDetailModel.subscribe. Undoing it takes the separate
     * cancleSubscribe call.
     */
    @Override
    public Observable<Result> subscribe(String itemId) {
        return retrofitHelper.subscribe(itemId)
                .compose(RxHelper.handleResult())
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<Result> cancleSubscribe(String itemId) {
        return retrofitHelper.cancleSubscribe(itemId)
                .compose(RxHelper.handleResult())
                .compose(RxSchedulers.io_main());
    }

    /**
     * Uses the same helper call as ItemDetailModel.getItemDramaList, so both screens read the
     * drama list through one helper method.
     */
    @Override
    public Observable<InventoryListBean> getItemDramaList(int page, int pageSize) {
        return retrofitHelper.getItemDramaList(page,pageSize)
                .compose(RxHelper.handleResult())
                .compose(RxSchedulers.io_main());
    }
}
