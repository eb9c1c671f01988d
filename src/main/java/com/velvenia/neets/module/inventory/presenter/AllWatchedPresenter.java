/*
 * Serves the watched list screen with the same request-to-callback flow as the subscribe
 * presenter. Each method subscribes an RxSubscriber bound to mContext to a model request and adds
 * the subscription to mRxManage. Success goes to a per-request view callback and failure to
 * returnFail. Alongside the same item actions, it offers getWatchedList, which fills
 * returnWatchedList, and getItemByWatched, which fills returnByWatchedList; both yield
 * SubscribeItemBean. There is no getItemByTime here.
 */
package com.velvenia.neets.module.inventory.presenter;

import com.velvenia.neets.module.inventory.contract.AllWatchedContract;
import com.velvenia.neets.module.inventory.model.SubscribeItemBean;
import com.velvenia.neets.module.login.model.Result;
import com.velvenia.neets.module.mvp.rx.RxSubscriber;

/**
 * Presenter for the watched list. Its paging methods take page before page size, matching
 * AllSubscribePresenter and MyInventoryPresenter.
 */
public class AllWatchedPresenter extends AllWatchedContract.Presenter{

    @Override
    public void getWatchedList(int page, int pageSize) {
        // getWatchedList and getItemByWatched call different model methods with identical argument
        // and result types. Only the callback chosen separates their data in the view.
        mRxManage.add(mModel.getWatchedList(page, pageSize).subscribe(new RxSubscriber<SubscribeItemBean>(mContext) {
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
    public void getItemByWatched(int page, int pageSize) {
        mRxManage.add(mModel.getItemByWatched(page, pageSize).subscribe(new RxSubscriber<SubscribeItemBean>(mContext) {
            @Override
            protected void _onNext(SubscribeItemBean data) {
                handleData(data);
            }

            protected void handleData(SubscribeItemBean data) {
                mView.returnByWatchedList(data);
            }

            @Override
            protected void _onError(String message) {
                mView.returnFail(message);
            }
        }));
    }

    @Override
    public void itemToTop(String id) {
        // The id-based actions below forward their arguments unchanged and report through
        // callbacks that carry only the Result, not the id. A view acting on several items at once
        // must match results to items itself.
        mRxManage.add(mModel.itemToTop(id).subscribe(new RxSubscriber<Result>(mContext) {
            @Override
            protected void _onNext(Result data) {
                handleData(data);
            }

            protected void handleData(Result data) {
                mView.returnItemTop(data);
            }

            @Override
            protected void _onError(String message) {
                mView.returnFail(message);
            }
        }));
    }

    @Override
    public void cancleToTop(String id) {
        mRxManage.add(mModel.cancleToTop(id).subscribe(new RxSubscriber<Result>(mContext) {
            @Override
            protected void _onNext(Result data) {
                handleData(data);
            }

            protected void handleData(Result data) {
                mView.returnCancleToTop(data);
            }

            @Override
            protected void _onError(String message) {
                mView.returnFail(message);
            }
        }));
    }

    /**
     * The json is forwarded as a String without parsing. Its expected format is whatever the
     * model accepts.
     */
    @Override
    public void setWatched(String id, String json) {
        mRxManage.add(mModel.setWatched(id, json).subscribe(new RxSubscriber<Result>(mContext) {
            @Override
            protected void _onNext(Result data) {
                handleData(data);
            }

            protected void handleData(Result data) {
                mView.returnWatched(data);
            }

            @Override
            protected void _onError(String message) {
                mView.returnFail(message);
            }
        }));
    }

    @Override
    public void cancleSubscribe(String id) {
        // A failure here reaches the same returnFail used by both list loads. By callback alone,
        // the view cannot distinguish a failed unsubscribe from a failed page load.
        mRxManage.add(mModel.cancleSubscribe(id).subscribe(new RxSubscriber<Result>(mContext) {
            @Override
            protected void _onNext(Result data) {
                handleData(data);
            }

            protected void handleData(Result data) {
                mView.returnCancleSubscribe(data);
            }

            @Override
            protected void _onError(String message) {
                mView.returnFail(message);
            }
        }));
    }

}
