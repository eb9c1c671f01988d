/*
 * Backs a video playback screen by forwarding each request to the inherited mModel and returning
 * results to mView. Every method follows the same pattern: subscribe an RxSubscriber on mContext
 * to the model's observable, register it with mRxManage, cast the emitted Object to the expected
 * bean, and pass it to a matching return method. Errors from all eight requests share returnFail,
 * which receives only the message.
 */
package com.velvenia.neets.module.detail.presenter;

import com.velvenia.neets.module.detail.bean.LinkBean;
import com.velvenia.neets.module.detail.bean.TotalBean;
import com.velvenia.neets.module.detail.contract.VideoPlayContract;
import com.velvenia.neets.module.login.model.Result;
import com.velvenia.neets.module.mvp.rx.RxSubscriber;

import java.util.List;

public class VideoPlayPresenter extends VideoPlayContract.Presenter {
    /**
     * params is passed to the model as given, as it is for the score, unlike and footprint calls
     * below; building it is left to the caller.
     */
    @Override
    public void getTotal(String params) {
        mRxManage.add(mModel.getTotal(params).subscribe(new RxSubscriber(mContext) {
            @Override
            protected void _onNext(Object result) {
                // The result must be a TotalBean; any other type would throw ClassCastException at
                // this cast.
                onTotal((TotalBean) result);
            }

            protected void onTotal(TotalBean result) {
                mView.returnGetTotal(result);
            }

            @Override
            protected void _onError(String message) {
                mView.returnFail(message);
            }
        }));
    }

    /**
     * plusScore and reduceScore have the same shape and differ only in the model call and the view
     * method they report to.
     */
    @Override
    public void plusScore(String params) {
        mRxManage.add(mModel.plusScore(params).subscribe(new RxSubscriber(mContext) {
            @Override
            protected void _onNext(Object result) {
                onPlusScore((Result) result);
            }

            protected void onPlusScore(Result result) {
                mView.returnPlusScore(result);
            }

            @Override
            protected void _onError(String message) {
                mView.returnFail(message);
            }
        }));
    }

    /**
     * The result of unLike goes to returnUnLike; its failures cannot be told apart from those of
     * other requests at returnFail.
     */
    @Override
    public void unLike(String params) {
        mRxManage.add(mModel.unLike(params).subscribe(new RxSubscriber(mContext) {
            @Override
            protected void _onNext(Object result) {
                onUnLike((Result) result);
            }

            protected void onUnLike(Result result) {
                mView.returnUnLike(result);
            }

            @Override
            protected void _onError(String message) {
                mView.returnFail(message);
            }
        }));
    }

    @Override
    public void reduceScore(String params) {
        mRxManage.add(mModel.reduceScore(params).subscribe(new RxSubscriber(mContext) {
            @Override
            protected void _onNext(Object result) {
                onReduceScore((Result) result);
            }

            protected void onReduceScore(Result result) {
                mView.returnReduceScore(result);
            }

            @Override
            protected void _onError(String message) {
                mView.returnFail(message);
            }
        }));
    }

    /**
     * Like the score calls, this one treats the model's emission as a Result and reports it to
     * returnFootUrlReduce.
     */
    @Override
    public void footUrlReduce(String params) {
        mRxManage.add(mModel.footUrlReduce(params).subscribe(new RxSubscriber(mContext) {
            @Override
            protected void _onNext(Object result) {
                onFootUrlReduce((Result) result);
            }

            protected void onFootUrlReduce(Result result) {
                mView.returnFootUrlReduce(result);
            }

            @Override
            protected void _onError(String message) {
                mView.returnFail(message);
            }
        }));
    }

    /**
     * Takes two ids instead of a prebuilt string and returns a list rather than a single bean.
     */
    @Override
    public void getLinkList(String itemId, String streamId) {
        mRxManage.add(mModel.getLinkList(itemId, streamId).subscribe(new RxSubscriber(mContext) {
            @Override
            protected void _onNext(Object result) {
                // The cast to List<LinkBean> is unchecked: only the List type is verified at
                // runtime, so a wrong element type would fail later, when the view reads an entry.
                onLinkList((List<LinkBean>) result);
            }

            protected void onLinkList(List<LinkBean> result) {
                mView.returnLinkList(result);
            }

            @Override
            protected void _onError(String message) {
                mView.returnFail(message);
            }
        }));
    }

    /**
     * body is the feedback payload, passed through unchanged; the reply is reported to
     * returnFeedback.
     */
    @Override
    public void playFeedback(String body) {
        mRxManage.add(mModel.playFeedback(body).subscribe(new RxSubscriber(mContext) {
            @Override
            protected void _onNext(Object result) {
                onFeedback((Result) result);
            }

            protected void onFeedback(Result result) {
                mView.returnFeedback(result);
            }

            @Override
            protected void _onError(String message) {
                mView.returnFail(message);
            }
        }));
    }

    @Override
    public void setWatched(String itemId, String params) {
        // This setWatched takes an itemId and a JSON body and reports through returnWatched. It is
        // unrelated to SeriesRecommendPresenter.setWatched, which takes an int state.
        mRxManage.add(mModel.setWatched(itemId, params).subscribe(new RxSubscriber(mContext) {
            @Override
            protected void _onNext(Object result) {
                // As elsewhere, an emission that is not a Result makes this cast throw.
                onWatched((Result) result);
            }

            protected void onWatched(Result result) {
                mView.returnWatched(result);
            }

            @Override
            protected void _onError(String message) {
                mView.returnFail(message);
            }
        }));
    }
}
