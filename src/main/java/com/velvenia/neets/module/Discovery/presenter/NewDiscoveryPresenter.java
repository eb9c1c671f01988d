/*
 * Runs the model requests for a discovery screen and routes each result to its own view callback.
 * Every public method follows one pattern. It subscribes with an RxSubscriber, registers the
 * subscription in mRxManage, casts the emitted Object and forwards it through a protected deliver
 * method, with failures going to returnFail. Recently watched, subscriptions and recommended
 * videos each arrive as a single MultDiscoveryInfo. The info and multi-info pages arrive as lists
 * of it, and the subscribe, cancel and feedback actions as a Result.
 */
package com.velvenia.neets.module.Discovery.presenter;

import com.velvenia.neets.module.Discovery.contract.NewDiscoveryContract;
import com.velvenia.neets.module.Discovery.model.HotWordBean;
import com.velvenia.neets.module.Discovery.model.MultDiscoveryInfo;
import com.velvenia.neets.module.login.model.Result;
import com.velvenia.neets.module.mvp.rx.RxSubscriber;

import java.util.List;

public class NewDiscoveryPresenter extends NewDiscoveryContract.Presenter{

    @Override
    public void getHotWord() {
        mRxManage.add(mModel.getHotWord().subscribe(new RxSubscriber(mContext) {
            @Override
            protected void _onNext(Object o) {
                deliverHotWord((HotWordBean) o);
            }

            @Override
            protected void _onError(String message) {
                mView.returnFail(message);
            }
        }));
    }

    @Override
    public void getRecentlyWatched() {
        // Same cast type as getSubscribe and getRecommendVideo; only the deliver method chosen
        // tells the view which request the MultDiscoveryInfo answers.
        mRxManage.add(mModel.getRecentlyWatched().subscribe(new RxSubscriber(mContext) {
            @Override
            protected void _onNext(Object o) {
                deliverRecentlyWatched((MultDiscoveryInfo) o);
            }

            @Override
            protected void _onError(String message) {
                mView.returnFail(message);
            }
        }));
    }

    @Override
    public void getSubscribe() {
        mRxManage.add(mModel.getSubscribe().subscribe(new RxSubscriber(mContext) {
            @Override
            protected void _onNext(Object o) {
                deliverSubscribe((MultDiscoveryInfo) o);
            }

            @Override
            protected void _onError(String message) {
                mView.returnFail(message);
            }
        }));
    }

    @Override
    public void getRecommendVideo(int page, int limit) {
        // page and limit are handed to the model unchanged, with no range check here.
        mRxManage.add(mModel.getRecommendVideo(page, limit).subscribe(new RxSubscriber(mContext) {
            @Override
            protected void _onNext(Object o) {
                deliverRecommendVideo((MultDiscoveryInfo) o);
            }

            @Override
            protected void _onError(String message) {
                mView.returnFail(message);
            }
        }));
    }

    @Override
    public void getInfo(int page, int pageSize) {
        mRxManage.add(mModel.getInfo(page,pageSize).subscribe(new RxSubscriber(mContext) {
            @Override
            protected void _onNext(Object o) {
                // This is an unchecked cast: Java checks only that o is a List. An element of
                // another type therefore surfaces as a ClassCastException later, where the view
                // reads it, not here.
                deliverInfoList((List<MultDiscoveryInfo>) o);
            }

            @Override
            protected void _onError(String message) {
                mView.returnFail(message);
            }

        }));
    }

    @Override
    public void subscribe(String id) {
        // The id is passed as given. The view gets the Result through returnSubscribeResult, kept
        // separate from the cancel result.
        mRxManage.add(mModel.subscribe(id).subscribe(new RxSubscriber(mContext) {
            @Override
            protected void _onNext(Object o) {
                deliverSubscribeResult((Result) o);
            }

            @Override
            protected void _onError(String message) {
                mView.returnFail(message);
            }
        }));
    }

    @Override
    public void cancleSubscribe(String id) {
        mRxManage.add(mModel.cancleSubscribe(id).subscribe(new RxSubscriber(mContext) {
            @Override
            protected void _onNext(Object o) {
                deliverCancleSubscribeResult((Result) o);
            }

            @Override
            protected void _onError(String message) {
                mView.returnFail(message);
            }
        }));
    }

    @Override
    public void feedBack(String json) {
        // json is forwarded verbatim, so building it is up to the caller; the Result comes back
        // through returnResult.
        mRxManage.add(mModel.feedBack(json).subscribe(new RxSubscriber(mContext) {
            @Override
            protected void _onNext(Object o) {
                deliverResult((Result) o);
            }

            @Override
            protected void _onError(String message) {
                mView.returnFail(message);
            }
        }));
    }

    @Override
    public void getMultInfo(int page, int pageSize) {
        mRxManage.add(mModel.getMultInfo(page, pageSize).subscribe(new RxSubscriber(mContext) {
            @Override
            protected void _onNext(Object o) {
                // Same unchecked list cast as getInfo, but delivered to returnMultDiscoveryInfo
                // rather than returnInfo, so the two pages stay separate in the view.
                deliverMultInfoList((List<MultDiscoveryInfo>) o);
            }

            @Override
            protected void _onError(String message) {
                mView.returnFail(message);
            }
        }));

    }


    /**
     * The protected deliver methods let a subclass change what reaches the view for one response
     * kind without touching the subscription code.
     */
    protected void deliverResult(Result result) {
        mView.returnResult(result);
    }

    protected void deliverCancleSubscribeResult(Result result) {
        mView.returnCancleSubscribeResult(result);
    }

    protected void deliverSubscribeResult(Result result) {
        mView.returnSubscribeResult(result);
    }

    protected void deliverInfoList(List<MultDiscoveryInfo> infoList) {
        mView.returnInfo(infoList);
    }

    protected void deliverRecommendVideo(MultDiscoveryInfo multDiscoveryInfo) {
        mView.returnRecommendVideo(multDiscoveryInfo);
    }

    protected void deliverSubscribe(MultDiscoveryInfo multDiscoveryInfo) {
        mView.returnSubscribe(multDiscoveryInfo);
    }

    protected void deliverRecentlyWatched(MultDiscoveryInfo multDiscoveryInfo) {
        mView.returnRecentlyWatched(multDiscoveryInfo);
    }

    protected void deliverHotWord(HotWordBean hotWordBean) {
        mView.returnHotWord(hotWordBean);
    }

    protected void deliverMultInfoList(List<MultDiscoveryInfo> infoList){
        mView.returnMultDiscoveryInfo(infoList);
    };
}
