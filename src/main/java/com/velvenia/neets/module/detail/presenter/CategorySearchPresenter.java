/*
 * Forwards the category and search screen's requests to the model and passes each reply back to
 * the view. Every public method calls the matching mModel method, subscribes an RxSubscriber built
 * with mContext, and adds that subscription to mRxManage; all four of these fields are inherited
 * from CategoryContract.Presenter, since none is declared here. On success the subscriber's
 * _onNext hands the bean to a small helper that calls the view's return method, and most methods
 * pass an error message to mView.returnFail. No state is kept between calls.
 */
package com.velvenia.neets.module.detail.presenter;

import com.velvenia.neets.module.detail.bean.CategoryBean;
import com.velvenia.neets.module.detail.bean.InventoryListBean;
import com.velvenia.neets.module.detail.bean.SearchBean;
import com.velvenia.neets.module.detail.contract.CategoryContract;
import com.velvenia.neets.module.login.model.Result;
import com.velvenia.neets.module.mvp.rx.RxSubscriber;

import java.util.List;

public class CategorySearchPresenter extends CategoryContract.Presenter {
    public CategorySearchPresenter() {
    }

    /**
     * Takes no arguments; the whole category list arrives as one List of CategoryBean and goes to
     * returnCategory unchanged.
     */
    @Override
    public void getCategory() {
        this.mRxManage.add(this.mModel.getCategory().subscribe(new RxSubscriber<List<CategoryBean>>(this.mContext) {
            @Override
            protected void _onNext(List<CategoryBean> categoryBeen) {
                this.handleCategories(categoryBeen);
            }

            // CategorySearchPresenter.this is needed here because inside the anonymous
            // RxSubscriber a plain this refers to the subscriber, which has no mView.
            protected void handleCategories(List<CategoryBean> categoryBeen) {
                CategorySearchPresenter.this.mView.returnCategory(categoryBeen);
            }

            @Override
            protected void _onError(String message) {
                CategorySearchPresenter.this.mView.returnFail(message);
            }
        }));
    }

    /**
     * All eight arguments go to mModel.searchCategory unchanged and in the same order; this method
     * applies no checks of its own, so empty keywords or page values reach the model as given.
     */
    @Override
    public void searchCategory(String filmType, String country, String era, String sort, String keyword, String profile, int page, int pageSize) {
        this.mRxManage.add(this.mModel.searchCategory(filmType, country, era, sort, keyword, profile, page, pageSize).subscribe(new RxSubscriber<SearchBean>(this.mContext) {
            @Override
            protected void _onNext(SearchBean searchBean) {
                this.handleSearchResult(searchBean);
            }

            protected void handleSearchResult(SearchBean searchBean) {
                CategorySearchPresenter.this.mView.returnSearchResult(searchBean);
            }

            @Override
            protected void _onError(String message) {
                CategorySearchPresenter.this.mView.returnFail(message);
            }
        }));
    }

    /**
     * Subscribing and cancelling share the Result type and the error path, but report success
     * through separate view methods, so the view can tell which of the two requests a Result
     * answers.
     */
    @Override
    public void subscribe(String itemId) {
        this.mRxManage.add(this.mModel.subscribe(itemId).subscribe(new RxSubscriber<Result>(this.mContext) {
            @Override
            protected void _onNext(Result result) {
                this.handleSubscribeResult(result);
            }

            protected void handleSubscribeResult(Result result) {
                CategorySearchPresenter.this.mView.returnSubscribeResult(result);
            }

            @Override
            protected void _onError(String message) {
                CategorySearchPresenter.this.mView.returnFail(message);
            }
        }));
    }

    @Override
    public void cancleSubscribe(String itemId) {
        this.mRxManage.add(this.mModel.cancleSubscribe(itemId).subscribe(new RxSubscriber<Result>(this.mContext) {
            @Override
            protected void _onNext(Result result) {
                this.handleCancelSubscribeResult(result);
            }

            protected void handleCancelSubscribeResult(Result result) {
                CategorySearchPresenter.this.mView.returnCancleSubscribeResult(result);
            }

            @Override
            protected void _onError(String message) {
                CategorySearchPresenter.this.mView.returnFail(message);
            }
        }));
    }

    /**
     * Unlike the other methods here it takes no item or filter arguments, only page and pageSize,
     * which pass to the model unchanged.
     */
    @Override
    public void getItemDramaList(int page, int pageSize) {
        this.mRxManage.add(this.mModel.getItemDramaList(page, pageSize).subscribe(new RxSubscriber<InventoryListBean>(this.mContext) {
            @Override
            protected void _onNext(InventoryListBean inventoryListBean) {
                this.handleItemDramaList(inventoryListBean);
            }

            protected void handleItemDramaList(InventoryListBean inventoryListBean) {
                CategorySearchPresenter.this.mView.returnItemDramaList(inventoryListBean);
            }

            @Override
            protected void _onError(String message) {
            }
        }));
    }
}
