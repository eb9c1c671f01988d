/*
 * Loads and updates a media item's sources for a detail view. Each public method asks the
 * inherited mModel for an observable, subscribes an RxSubscriber built with mContext, and
 * registers the subscription with mRxManage. Successful values arrive as Object and are cast to
 * the type the matching view method expects before being handed to mView. Any error is passed as a
 * message to the shared returnFail, so from that call alone the view cannot tell which request
 * failed.
 */
package com.velvenia.neets.module.detail.presenter;

import com.velvenia.neets.module.detail.bean.AggregationBean;
import com.velvenia.neets.module.detail.bean.ItemSeriesBean;
import com.velvenia.neets.module.detail.bean.WebSourceBean;
import com.velvenia.neets.module.detail.contract.SourceContract;
import com.velvenia.neets.module.login.model.Result;
import com.velvenia.neets.module.mvp.rx.RxSubscriber;

public class SourcePresenter extends SourceContract.Presenter{

    /**
     * page and pageSize go to the model unchanged; no paging state is kept here, so the caller
     * tracks which page comes next.
     */
    @Override
    public void getAggregationList(String itemId, String type, int page, int pageSize) {
        mRxManage.add(mModel.getAggregationList(itemId, type, page, pageSize).subscribe(new RxSubscriber(mContext) {
            @Override
            protected void _onNext(Object result) {
                // The cast throws ClassCastException if the model emits a different type.
                onAggregation((AggregationBean) result);
            }

            protected void onAggregation(AggregationBean result) {
                mView.returnAggregation(result);
            }

            @Override
            protected void _onError(String message) {
                mView.returnFail(message);
            }
        }));
    }

    @Override
    public void getWebSource(String itemId, int page, int pageSize) {
        mRxManage.add(mModel.getWebSource(itemId, page, pageSize).subscribe(new RxSubscriber(mContext) {
            @Override
            protected void _onNext(Object result) {
                onWebSource((WebSourceBean) result);
            }

            protected void onWebSource(WebSourceBean result) {
                mView.returnWebSource(result);
            }

            @Override
            protected void _onError(String message) {
                mView.returnFail(message);
            }
        }));
    }

    /**
     * order is forwarded to the model as given.
     */
    @Override
    public void getItemSeriesList(String itemId, String order) {
        mRxManage.add(mModel.getItemSeriesList(itemId, order).subscribe(new RxSubscriber(mContext) {
            @Override
            protected void _onNext(Object result) {
                onItemSeries((ItemSeriesBean) result);
            }

            protected void onItemSeries(ItemSeriesBean result) {
                mView.returnSeriesList(result);
            }

            @Override
            protected void _onError(String message) {
                mView.returnFail(message);
            }
        }));
    }

    /**
     * position is not sent to the model. The subscriber captures it and returns it alongside the
     * result to returnSetSeriesWatched.
     */
    @Override
    public void setSeriesWatched(String seriesId, int position) {
        mRxManage.add(mModel.setSeriesWatched(seriesId).subscribe(new RxSubscriber(mContext) {
            @Override
            protected void _onNext(Object result) {
                onSetSeriesWatched((Result) result);
            }

            protected void onSetSeriesWatched(Result result) {
                mView.returnSetSeriesWatched(result, position);
            }

            @Override
            protected void _onError(String message) {
                mView.returnFail(message);
            }
        }));
    }

    /**
     * Mirrors setSeriesWatched through the model's cancel call, again passing position back beside
     * the result.
     */
    @Override
    public void cancleSeriesWatched(String seriesId, int position) {
        mRxManage.add(mModel.cancleSeriesWatched(seriesId).subscribe(new RxSubscriber(mContext) {
            @Override
            protected void _onNext(Object result) {
                onCancleSeriesWatched((Result) result);
            }

            protected void onCancleSeriesWatched(Result result) {
                mView.returnCancleSeriesWatched(result, position);
            }

            @Override
            protected void _onError(String message) {
                mView.returnFail(message);
            }
        }));
    }
}
