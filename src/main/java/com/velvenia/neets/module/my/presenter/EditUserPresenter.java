/*
 * Sends nickname and signature edits through EditUserContract.Model. Each subscription is added to
 * the inherited mRxManage. On success the ResultData goes to returnEditResult or
 * returEditSignResult. Errors from either request go to returnFail as a message string.
 */
package com.velvenia.neets.module.my.presenter;

import com.velvenia.neets.module.mvp.rx.RxSubscriber;
import com.velvenia.neets.module.my.contract.EditUserContract;
import com.velvenia.neets.module.my.model.ResultData;

public class EditUserPresenter extends EditUserContract.Presenter {
    @Override
    public void editUser(String nickName) {
        // nickName is passed to the model unchanged. Any check on it happens outside this method.
        mRxManage.add(mModel.editUser(nickName)
                .subscribe(new RxSubscriber<ResultData>(mContext) {
                    @Override
                    protected void _onNext(ResultData result) {
                        deliverEditResult(result);
                    }

                    protected void deliverEditResult(ResultData result) {
                        mView.returnEditResult(result);
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.returnFail(message);
                    }
                }));
    }

    @Override
    public void editUserSign(String sign) {


        // This matches editUser except for the model call and the view callback, so the view
        // cannot tell which edit a returnFail message came from.
        mRxManage.add(mModel.editUserSign(sign)
                .subscribe(new RxSubscriber<ResultData>(mContext) {
                    @Override
                    protected void _onNext(ResultData result) {
                        deliverEditSignResult(result);
                    }

                    protected void deliverEditSignResult(ResultData result) {
                        mView.returEditSignResult(result);
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.returnFail(message);
                    }
                }));
    }
}
