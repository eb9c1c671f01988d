/*
 * Requests ad info through the inherited model and reports the outcome to the inherited view. A
 * success passes the AdResult to returnGetAdInfo, and a failure passes the error message to
 * returnFail. The subscription is added to mRxManage. Because mModel, mView, mContext and
 * mRxManage all come from the presenter base class, they must be set before getAdInfo is called.
 */
package com.velvenia.neets.module.my.advertisement.presenter;

import com.velvenia.neets.module.mvp.rx.RxSubscriber;
import com.velvenia.neets.module.my.advertisement.contract.AdvertisementContract;
import com.velvenia.neets.module.my.advertisement.result.AdResult;

public class AdvertisementPresenter extends AdvertisementContract.Presenter {

    @Override
    public void getAdInfo(String channelCode,String versionName,String adLocation) {
        mRxManage.add(
              mModel.getAdInfo(channelCode,versionName,adLocation)
                        .subscribe(new RxSubscriber<AdResult>(mContext,true){

                            @Override
                            protected void _onNext(AdResult result) {
                                handleResult(result);
                            }

                            @Override
                            protected void _onError(String message) {
                                mView.returnFail(message);
                            }

                            // A success path routed through this method lets the delivery step be
                            // changed in one place without touching _onNext.
                            protected void handleResult(AdResult result) {
                                mView.returnGetAdInfo(result);
                            }
                        })
        );
    }
}
