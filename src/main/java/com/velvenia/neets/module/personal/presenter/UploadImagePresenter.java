/*
 * Uploads the image at picPath through mModel and keeps the subscription in mRxManage. The
 * ResultData result goes to mView.returnUploadResult, and any error text goes to mView.returnFail.
 */
package com.velvenia.neets.module.personal.presenter;

import com.velvenia.neets.module.mvp.rx.RxSubscriber;
import com.velvenia.neets.module.my.model.ResultData;
import com.velvenia.neets.module.personal.contract.UploadImageContract;

public class UploadImagePresenter extends UploadImageContract.Presenter {
    @Override
    public void uploadImage(String picPath) {
        mRxManage.add(mModel.uploadImage(picPath).subscribe(new RxSubscriber(mContext) {
            @Override
            protected void _onNext(Object o) {
                // The emitted item must be a ResultData; any other type makes this cast throw.
                handleUploadResult((ResultData) o);
            }

            protected void handleUploadResult(ResultData data) {
                mView.returnUploadResult(data);
            }

            @Override
            protected void _onError(String message) {
                mView.returnFail(message);
            }
        }));
    }
}
