/*
 * Requests banner-and-list data, recently watched items and subscriptions, and sends per-item
 * feedback. Each call subscribes to the model, keeps the subscription in mRxManage, casts the
 * emission and forwards it to an onGet callback, or sends the error message to returnFail.
 * Feedback works differently: the response body is ignored, and the view gets back the item id and
 * position captured when the request was made.
 */
package com.velvenia.neets.module.Discovery.presenter;

import com.velvenia.neets.model.BaseMsgBean;
import com.velvenia.neets.module.Discovery.contract.HomePageContract2;
import com.velvenia.neets.module.Discovery.model.BannerAndListBean;
import com.velvenia.neets.module.Discovery.model.RecentlyWatchedBean;
import com.velvenia.neets.module.Discovery.model.SubScribeBean;
import com.velvenia.neets.module.mvp.rx.RxSubscriber;
import com.velvenia.neets.util.DeviceUtils;

public class HomePagePresenter2 extends HomePageContract2.Presenter {


    @Override
    public void getBannerAndList(String bannerKey, String listKey, int page, int pageSize, int total, String bucketSortRule, String indexStartRule) {
        // All seven arguments go to the model unchanged and in the same order, so the caller must
        // supply both rule strings itself.
        mRxManage.add(mModel.getBannerAndList(bannerKey, listKey, page, pageSize, total, bucketSortRule, indexStartRule)
                .subscribe(new RxSubscriber(mContext) {
                    @Override
                    protected void _onNext(Object o) {
                        deliverBannerAndList((BannerAndListBean) o);
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.returnFail(message);
                    }
                }));
    }

    @Override
    public void getRecentlyWatched() {
        mRxManage.add(mModel.getRecentlyWatched()
                .subscribe(new RxSubscriber(mContext) {
                    @Override
                    protected void _onNext(Object o) {
                        // Here the emission is cast to RecentlyWatchedBean, whereas
                        // DiscoveryPresenter casts its recently-watched result to SubScribeBean;
                        // the model behind this contract must emit the former.
                        deliverRecentlyWatched((RecentlyWatchedBean) o);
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
                deliverSubscribe((SubScribeBean) o);
            }

            @Override
            protected void _onError(String message) {
                mView.returnFail(message);
            }
        }));
    }

    /**
     * Delivers through onGetSubscribe, not returnSubscribe as DiscoveryPresenter does, because
     * this view contract names its callbacks differently.
     */
    protected void deliverSubscribe(SubScribeBean subScribeBean) {
        mView.onGetSubscribe(subScribeBean);
    }

    @Override
    public void homepageFeedBack(int position, String colItemId, String content) {
        // The model receives the device IMEI from DeviceUtils first, then colItemId, then the content
        // argument. position is never sent and only travels back to the view.
        mRxManage.add(mModel.homepageFeedBack(DeviceUtils.getIMEI(mContext),colItemId,content).subscribe(new RxSubscriber(mContext) {
            @Override
            protected void _onNext(Object o) {
                // colItemId and position are captured by this anonymous subscriber, so each
                // response reports the values of its own request even when several feedback calls
                // overlap.
                deliverBaseMsg((BaseMsgBean) o, colItemId, position);
            }

            @Override
            protected void _onError(String message) {
                mView.returnFail(message);
            }
        }));
    }

    /**
     * The response body is ignored. The view gets back only the colItemId and position it submitted.
     */
    private void deliverBaseMsg(BaseMsgBean baseMsgBean, String colItemId, int position) {
        mView.onFeedBack(colItemId,position);
    }

    protected void deliverRecentlyWatched(RecentlyWatchedBean recentlyWatchedBean) {
        mView.onGetRecentlyWatched(recentlyWatchedBean);
    }

    protected void deliverBannerAndList(BannerAndListBean bean) {
        mView.onGetBannerAndList(bean);
    }

}
