/*
 * Drives the item detail screen: it fetches the item, its latest series and a page of the drama
 * list, and toggles the item's subscribed and watched flags. Every method calls the matching
 * mModel request, subscribes an RxSubscriber built with mContext, and adds the subscription to
 * mRxManage. A success hands the bean to a helper that calls the view's return method, and every
 * failure passes the message to mView.returnFail. The presenter keeps no state between calls, so
 * each reply reaches the view whenever its own request finishes.
 */
package com.velvenia.neets.module.detail.presenter;

import com.velvenia.neets.module.detail.bean.InventoryListBean;
import com.velvenia.neets.module.detail.bean.ItemDetailBean;
import com.velvenia.neets.module.detail.bean.LatestSeriesBean;
import com.velvenia.neets.module.detail.contract.ItemDetailContract;
import com.velvenia.neets.module.login.model.Result;
import com.velvenia.neets.module.mvp.rx.RxSubscriber;

public class ItemDetailPresenter extends ItemDetailContract.Presenter {
    public ItemDetailPresenter() {
    }

    /**
     * The reply arrives as one ItemDetailBean and goes to returnDetail; nothing here checks
     * itemId, so a null or empty ID reaches the model as given.
     */
    @Override
    public void getItemDetail(String itemId) {
        this.mRxManage.add(this.mModel.getItemDetail(itemId).subscribe(new RxSubscriber<ItemDetailBean>(this.mContext) {
            @Override
            protected void _onNext(ItemDetailBean itemDetailBean) {
                this.handleItemDetail(itemDetailBean);
            }

            // ItemDetailPresenter.this is needed because inside the anonymous RxSubscriber a plain
            // this refers to the subscriber itself.
            protected void handleItemDetail(ItemDetailBean itemDetailBean) {
                ItemDetailPresenter.this.mView.returnDetail(itemDetailBean);
            }

            @Override
            protected void _onError(String message) {
                ItemDetailPresenter.this.mView.returnFail(message);
            }
        }));
    }

    /**
     * Subscribing and cancelling report through separate view methods, returnSubScribeResult and
     * returnCancleSubscribe, so the view can tell which toggle a Result answers even though both
     * share one type.
     */
    @Override
    public void subscribe(String itemId) {
        this.mRxManage.add(this.mModel.subscribe(itemId).subscribe(new RxSubscriber<Result>(this.mContext) {
            @Override
            protected void _onNext(Result result) {
                this.handleSubscribeResult(result);
            }

            protected void handleSubscribeResult(Result result) {
                ItemDetailPresenter.this.mView.returnSubScribeResult(result);
            }

            @Override
            protected void _onError(String message) {
                ItemDetailPresenter.this.mView.returnFail(message);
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
                ItemDetailPresenter.this.mView.returnCancleSubscribe(result);
            }

            @Override
            protected void _onError(String message) {
                ItemDetailPresenter.this.mView.returnFail(message);
            }
        }));
    }

    /**
     * params arrives as a ready-made string; this presenter neither builds nor checks it before
     * passing it on with itemId.
     */
    @Override
    public void setWatched(String itemId, String params) {
        // Marks the item as watched; params is the JSON body.
        this.mRxManage.add(this.mModel.setWatched(itemId, params).subscribe(new RxSubscriber<Result>(this.mContext) {
            @Override
            protected void _onNext(Result result) {
                this.handleWatchedResult(result);
            }

            protected void handleWatchedResult(Result result) {
                ItemDetailPresenter.this.mView.returnWatchedResult(result);
            }

            @Override
            protected void _onError(String message) {
                ItemDetailPresenter.this.mView.returnFail(message);
            }
        }));
    }

    /**
     * The reply goes to returnCancleWatched, kept apart from returnWatchedResult, so the view
     * knows which watched toggle a Result answers.
     */
    @Override
    public void cancleWatched(String itemId) {
        // Takes only the item ID, unlike setWatched, which also sends a body.
        this.mRxManage.add(this.mModel.cancleWatched(itemId).subscribe(new RxSubscriber<Result>(this.mContext) {
            @Override
            protected void _onNext(Result result) {
                this.handleCancelWatchedResult(result);
            }

            protected void handleCancelWatchedResult(Result result) {
                ItemDetailPresenter.this.mView.returnCancleWatched(result);
            }

            @Override
            protected void _onError(String message) {
                ItemDetailPresenter.this.mView.returnFail(message);
            }
        }));
    }

    /**
     * Unlike the other methods here it takes no item ID, only page and pageSize, which pass to the
     * model unchanged.
     */
    @Override
    public void getItemDramaList(int page, int pageSize) {
        this.mRxManage.add(this.mModel.getItemDramaList(page, pageSize).subscribe(new RxSubscriber<InventoryListBean>(this.mContext) {
            @Override
            protected void _onNext(InventoryListBean inventoryListBean) {
                this.handleItemDramaList(inventoryListBean);
            }

            protected void handleItemDramaList(InventoryListBean inventoryListBean) {
                ItemDetailPresenter.this.mView.returnGetItemDramaList(inventoryListBean);
            }

            @Override
            protected void _onError(String message) {
                ItemDetailPresenter.this.mView.returnFail(message);
            }
        }));
    }

    /**
     * Uses the same itemId as getItemDetail but is a separate request, so returnLatestSeries may
     * reach the view before or after returnDetail.
     */
    @Override
    public void getLatestSeries(String itemId) {
        this.mRxManage.add(this.mModel.getLatestSeries(itemId).subscribe(new RxSubscriber<LatestSeriesBean>(this.mContext) {
            @Override
            protected void _onNext(LatestSeriesBean latestSeriesBean) {
                this.handleLatestSeries(latestSeriesBean);
            }

            protected void handleLatestSeries(LatestSeriesBean latestSeriesBean) {
                ItemDetailPresenter.this.mView.returnLatestSeries(latestSeriesBean);
            }

            @Override
            protected void _onError(String message) {
                ItemDetailPresenter.this.mView.returnFail(message);
            }
        }));
    }
}
