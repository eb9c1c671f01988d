/*
 * Runs the three AdContract.Model requests and passes each outcome to the view. Each subscription
 * is an RxSubscriber added to mRxManage, which is inherited from AdContract.Presenter along with
 * mModel, mView and mContext. A success calls the view callback for that request: returnGetAdInfo,
 * returnInitData or returnState. Every failure reaches the view as a message through returnFail.
 */
package com.velvenia.neets.module.my.presenter;

import com.google.gson.JsonObject;
import com.velvenia.neets.module.mvp.rx.RxSubscriber;
import com.velvenia.neets.module.my.advertisement.result.AdResult;
import com.velvenia.neets.module.my.contract.AdContract;

public class AdPresenter extends AdContract.Presenter {
    @Override
    public void getAdInfo(String channelCode, String versionName, String adLocation) {
        mRxManage.add(mModel.getAdInfo(channelCode, versionName, adLocation)
                .subscribe(new RxSubscriber<AdResult>(mContext, true) {
                    @Override
                    protected void _onNext(AdResult result) {
                        deliverAdResult(result);
                    }

                    // _onNext only forwards the result here, and this method calls mView.
                    protected void deliverAdResult(AdResult result) {
                        mView.returnGetAdInfo(result);
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.returnFail(message);
                    }
                }));
    }

    @Override
    public void initScript() {

        // The result is passed on as a raw JsonObject. Reading its fields is left to the view's
        // returnInitData.
        mRxManage.add(mModel.initScript()
                .subscribe(new RxSubscriber<JsonObject>(mContext) {
                    @Override
                    protected void _onNext(JsonObject result) {
                        deliverInitData(result);
                    }

                    protected void deliverInitData(JsonObject result) {
                        mView.returnInitData(result);
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.returnFail(message);
                    }
                }));
    }

    @Override
    public void getState() {
        // The state arrives as a plain String from getMarketState and goes to the view without any
        // check.
        mRxManage.add(mModel.getMarketState()
                .subscribe(new RxSubscriber<String>(mContext) {
                    @Override
                    protected void _onNext(String state) {
                        deliverState(state);
                    }

                    protected void deliverState(String state) {
                        mView.returnState(state);
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.returnFail(message);
                    }
                }));
    }
}
