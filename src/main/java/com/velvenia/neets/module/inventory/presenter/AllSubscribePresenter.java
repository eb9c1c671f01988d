/*
 * Drives the subscribed-items screen with two paged list requests and the per-item actions
 * itemToTop, cancleToTop, setWatched and cancleSubscribe. Every method follows the same path: the
 * model returns a request, an RxSubscriber bound to mContext consumes it, and the subscription is
 * added to mRxManage. Results go to a view callback specific to the request, and every error
 * message goes to the shared returnFail. Both list requests yield SubscribeItemBean, so the view
 * relies on returnByWatchedList versus returnBytime to know which list arrived.
 */
package com.velvenia.neets.module.inventory.presenter;

import com.velvenia.neets.module.inventory.contract.AllSubscribeContract;
import com.velvenia.neets.module.inventory.model.SubscribeItemBean;
import com.velvenia.neets.module.login.model.Result;
import com.velvenia.neets.module.mvp.rx.RxSubscriber;

/**
 * Presenter for the subscribed-items list. Its paging methods take page before page size, the
 * same order as the inventory presenters.
 */
public class AllSubscribePresenter extends AllSubscribeContract.Presenter {


    /**
     * Both arguments are forwarded in (page, pageSize) order.
     */
    @Override
    public void getItemByWatched(int page, int pageSize) {
        // On error only a message string comes back, and page and pageSize are not echoed. The
        // view must remember which page it asked for if it wants to retry.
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
    public void getItemByTime(int page, int pageSize) {
        // Same flow and SubscribeItemBean result as getItemByWatched, but it calls the model's
        // getItemByTime and delivers to returnBytime.
        mRxManage.add(mModel.getItemByTime(page, pageSize).subscribe(new RxSubscriber<SubscribeItemBean>(mContext) {
            @Override
            protected void _onNext(SubscribeItemBean data) {
                handleData(data);
            }

            protected void handleData(SubscribeItemBean data) {
                mView.returnBytime(data);
            }

            @Override
            protected void _onError(String message) {
                mView.returnFail(message);
            }
        }));
    }

    @Override
    public void itemToTop(String id) {
        // The id is forwarded unchanged. The view hears back through returnItemTop on success or
        // returnFail on error, and neither callback carries the id, so the view has to track which
        // item the request was for.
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
     * The json is passed as a String without parsing here, so its format is settled by the
     * model.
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
        // As with the other single-item actions, the outcome arrives without the id. A failure is
        // indistinguishable from a failed list load because both use returnFail.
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
