/*
 * Feeds the personal inventory screen from five independent model requests: getRecentlyWatched,
 * getSubscribe, getItemDramaList, getWatchedList and getCollectInventoryList. Each method
 * subscribes an RxSubscriber bound to mContext to its model request and adds the subscription to
 * mRxManage. Success goes to the method's own view callback, and any error message goes to
 * returnFail. No call here depends on another's result, so nothing in this class fixes the order
 * in which the view issues them, and each result arrives through its own callback.
 */
package com.velvenia.neets.module.inventory.presenter;

import com.velvenia.neets.module.Discovery.model.SubScribeBean;
import com.velvenia.neets.module.detail.bean.InventoryListBean;
import com.velvenia.neets.module.inventory.contract.MyInventoryContract;
import com.velvenia.neets.module.inventory.model.SubscribeItemBean;
import com.velvenia.neets.module.mvp.rx.RxSubscriber;

public class MyInventoryPresenter extends MyInventoryContract.Presenter{


    @Override
    public void getRecentlyWatched() {
        // getRecentlyWatched and getSubscribe take no paging arguments, and both yield a
        // SubScribeBean from the Discovery module. Only the callback, returnRecentlyWatched or
        // returnSubscribe, tells them apart.
        mRxManage.add(mModel.getRecentlyWatched().subscribe(new RxSubscriber<SubScribeBean>(mContext) {
            @Override
            protected void _onNext(SubScribeBean data) {
                handleData(data);
            }

            protected void handleData(SubScribeBean data) {
                mView.returnRecentlyWatched(data);
            }

            @Override
            protected void _onError(String message) {
                mView.returnFail(message);
            }
        }));
    }

    @Override
    public void getSubscribe() {
        mRxManage.add(mModel.getSubscribe().subscribe(new RxSubscriber<SubScribeBean>(mContext) {
            @Override
            protected void _onNext(SubScribeBean data) {
                handleData(data);
            }

            protected void handleData(SubScribeBean data) {
                mView.returnSubscribe(data);
            }

            @Override
            protected void _onError(String message) {
                mView.returnFail(message);
            }
        }));
    }

    @Override
    public void getItemDramaList(int page, int limit) {
        // page and limit go to the model unchanged, with no range check. The InventoryListBean
        // result goes to returnItemDramaList.
        mRxManage.add(mModel.getItemDramaList(page, limit).subscribe(new RxSubscriber<InventoryListBean>(mContext) {
            @Override
            protected void _onNext(InventoryListBean data) {
                handleData(data);
            }

            protected void handleData(InventoryListBean data) {
                mView.returnItemDramaList(data);
            }

            @Override
            protected void _onError(String message) {
                mView.returnFail(message);
            }
        }));
    }


    /**
     * This signature takes page first, as AllWatchedPresenter's getWatchedList does. The
     * arguments are forwarded in the order received.
     */
    @Override
    public void getWatchedList(int page, int limit) {
        mRxManage.add(mModel.getWatchedList(page, limit).subscribe(new RxSubscriber<SubscribeItemBean>(mContext) {
            @Override
            protected void _onNext(SubscribeItemBean data) {
                handleData(data);
            }

            protected void handleData(SubscribeItemBean data) {
                mView.returnWatchedList(data);
            }

            @Override
            protected void _onError(String message) {
                mView.returnFail(message);
            }
        }));
    }

    @Override
    public void getCollectInventoryList(int page, int limit) {
        // Uses the same model method name and view callback name as AllInventoryPresenter's
        // getCollectInventoryList. Both screens receive collected inventories in the same
        // InventoryListBean shape.
        mRxManage.add(mModel.getCollectInventoryList(page, limit).subscribe(new RxSubscriber<InventoryListBean>(mContext) {
            @Override
            protected void _onNext(InventoryListBean data) {
                handleData(data);
            }
            protected void handleData(InventoryListBean data) {
                mView.returnCollectInventory(data);
            }
            @Override
            protected void _onError(String message) {
                mView.returnFail(message);
            }
        }));
    }

}
