/*
 * Drives the settings screen through SettingContract.Model. It toggles a setting with open or
 * close, loads the message-setting list, and unbinds JPush with a caller-supplied map. Each
 * request is subscribed with an RxSubscriber built on mContext and added to mRxManage. Each
 * success goes to its own view callback: returnOpend, returnClose, returnListBean or returnUnbind.
 * Errors from all four requests share returnFail, so the view receives only the message text.
 */
package com.velvenia.neets.module.my.presenter;

import com.velvenia.neets.model.communitybean.SettingsBean;
import com.velvenia.neets.model.result.BaseResult;
import com.velvenia.neets.module.login.model.Result;
import com.velvenia.neets.module.mvp.rx.RxSubscriber;
import com.velvenia.neets.module.my.contract.SettingContract;

import java.util.HashMap;
import java.util.List;

public class SettingPresenter extends SettingContract.Presenter {

    @Override
    public void open(int type) {
        // type is passed to the model untouched. The view learns the outcome from the Result it
        // gets in returnOpend.
        mRxManage.add(mModel.open(type)
                .subscribe(new RxSubscriber<Result>(mContext) {
                    @Override
                    protected void _onNext(Result result) {
                        deliverOpened(result);
                    }

                    protected void deliverOpened(Result result) {
                        mView.returnOpend(result);
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.returnFail(message);
                    }
                }));
    }

    @Override
    public void close(int type) {
        // This is the counterpart of open. The same type value goes to the model's close, and the
        // Result arrives at returnClose.
        mRxManage.add(mModel.close(type)
                .subscribe(new RxSubscriber<Result>(mContext) {
                    @Override
                    protected void _onNext(Result result) {
                        deliverClosed(result);
                    }

                    protected void deliverClosed(Result result) {
                        mView.returnClose(result);
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.returnFail(message);
                    }
                }));
    }

    @Override
    public void messageSetting() {
        // The list goes to returnListBean as emitted. Any filtering or sorting of the SettingsBean
        // entries happens in the view.
        mRxManage.add(mModel.messageSetting()
                .subscribe(new RxSubscriber<List<SettingsBean>>(mContext) {
                    @Override
                    protected void _onNext(List<SettingsBean> result) {
                        deliverMessageSettings(result);
                    }

                    protected void deliverMessageSettings(List<SettingsBean> result) {
                        mView.returnListBean(result);
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.returnFail(message);
                    }
                }));
    }

    @Override
    public void unbindJPush(HashMap<String, String> map) {
        // The view receives the whole BaseResult<String> wrapper, because SettingModel keeps that
        // type after handleResult.
        mRxManage.add(mModel.unbindJPush(map)
                .subscribe(new RxSubscriber<BaseResult<String>>(mContext) {
                    @Override
                    protected void _onNext(BaseResult<String> result) {
                        deliverUnbindResult(result);
                    }

                    protected void deliverUnbindResult(BaseResult<String> result) {
                        mView.returnUnbind(result);
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.returnFail(message);
                    }
                }));
    }
}
