/*
 * Runs two independent requests: one posts a video request body and returns the server's
 * JsonObject, the other fetches a QiniuToken. Neither reads the other's result and they share no
 * state here, so any order between them is up to the view.
 */
package com.velvenia.neets.module.community.presenter;

import com.google.gson.JsonObject;
import com.velvenia.neets.module.community.contract.ReleaseVideoContract;
import com.velvenia.neets.module.community.model.QiniuToken;
import com.velvenia.neets.module.mvp.rx.RxSubscriber;

import okhttp3.RequestBody;

public class ReleaseVideoPresenter extends ReleaseVideoContract.Presenter {
    @Override
    public void releaseVideo(RequestBody fileBody) {
        // Upload failures go to onReleaseVideoFailure rather than returnFail, so the view can tell
        // a failed release from a failed token fetch.
        mRxManage.add(mModel.releaseVideo(fileBody).subscribe(new RxSubscriber(mContext) {
            @Override
            protected void _onNext(Object o) {
                handleReleaseVideo((JsonObject)o);
            }

            protected void handleReleaseVideo(JsonObject jsonObject) {
                mView.onReleaseVideoSuccess(jsonObject);
            }

            @Override
            protected void _onError(String message) {
                mView.onReleaseVideoFailure(message);
            }
        }));
    }

    @Override
    public void getQiniuToken() {
        // A token error reaches the generic returnFail.
        mRxManage.add(mModel.getQiniuToken().subscribe(new RxSubscriber(mContext) {
            @Override
            protected void _onNext(Object o) {
                handleQiniuToken((QiniuToken) o);
            }

            protected void handleQiniuToken(QiniuToken qiniuToken) {
                mView.onGetQiniuTokenSuccess(qiniuToken);
            }

            @Override
            protected void _onError(String message) {
                mView.returnFail(message);
            }
        }));
    }
}
