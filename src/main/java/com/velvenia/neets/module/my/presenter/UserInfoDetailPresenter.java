/*
 * Sends profile changes through UserInfoDetailContract.Model: an image upload by path, a sex value
 * and a birthday date. Each subscription is added to the inherited mRxManage. Each success gives
 * the view a ResultData through its own callback: returnUploadResult, returnsetSexResult or
 * returnsetBirthdayResult. Every error goes to returnFail as a message.
 */
package com.velvenia.neets.module.my.presenter;

import com.velvenia.neets.module.mvp.rx.RxSubscriber;
import com.velvenia.neets.module.my.contract.UserInfoDetailContract;
import com.velvenia.neets.module.my.model.ResultData;

public class UserInfoDetailPresenter extends UserInfoDetailContract.Presenter {
    @Override
    public void uploadImage(String path) {
        // path is passed to the model as is. How the file is read and sent is decided in
        // uploadImage.
        mRxManage.add(mModel.uploadImage(path)
                .subscribe(new RxSubscriber<ResultData>(mContext) {
                    @Override
                    protected void _onNext(ResultData result) {
                        deliverUploadResult(result);
                    }

                    protected void deliverUploadResult(ResultData result) {
                        mView.returnUploadResult(result);
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.returnFail(message);
                    }
                }));
    }

    @Override
    public void setSex(String sex) {

        // sex is a String handed straight to the model, with no check on its value here.
        mRxManage.add(mModel.setSex(sex)
                .subscribe(new RxSubscriber<ResultData>(mContext) {
                    @Override
                    protected void _onNext(ResultData result) {
                        deliverSexResult(result);
                    }

                    protected void deliverSexResult(ResultData result) {
                        mView.returnsetSexResult(result);
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.returnFail(message);
                    }
                }));
    }

    @Override
    public void setBirthday(String date) {
        // date is forwarded unchanged, so its format is whatever the caller built.
        mRxManage.add(mModel.setBirthday(date)
                .subscribe(new RxSubscriber<ResultData>(mContext) {
                    @Override
                    protected void _onNext(ResultData result) {
                        deliverBirthdayResult(result);
                    }

                    protected void deliverBirthdayResult(ResultData result) {
                        mView.returnsetBirthdayResult(result);
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.returnFail(message);
                    }
                }));
    }
}
