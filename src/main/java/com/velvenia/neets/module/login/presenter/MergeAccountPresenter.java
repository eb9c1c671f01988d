/*
 * Runs four account-merge requests: submitting a merge, asking for a merge result, loading user
 * info and binding a push registration id. Each goes from mModel into an anonymous RxSubscriber
 * whose subscription is kept by mRxManage. Successes reach the view through handleResult. Every
 * failure, whichever request caused it, reaches mView.returnFail as a message string. The class
 * holds no state of its own, so the requests are independent and any order between them is left to
 * the caller.
 */
package com.velvenia.neets.module.login.presenter;

import com.velvenia.neets.model.result.BaseResult;
import com.velvenia.neets.module.login.contract.MergeAccountContract;
import com.velvenia.neets.module.login.model.MergeResultBean;
import com.velvenia.neets.module.login.model.Result;
import com.velvenia.neets.module.login.model.User;
import com.velvenia.neets.module.mvp.rx.RxSubscriber;

public class MergeAccountPresenter extends MergeAccountContract.Presenter {
    @Override
    public void mergeAccount(String json) {
        // The json string is passed through untouched, so building and validating it is the
        // caller's job. The reply arrives as a MergeResultBean.
        mRxManage.add(mModel.mergeAccount(json).subscribe(new RxSubscriber<MergeResultBean>(mContext) {
            @Override
            protected void _onNext(MergeResultBean bean) {
                handleResult(bean);
            }

            protected void handleResult(MergeResultBean bean) {
                mView.returnMergeResult(bean);
            }

            @Override
            protected void _onError(String message) {
                mView.returnFail(message);
            }
        }));
    }

    @Override
    public void getUserInfo() {
        mRxManage.add(mModel.getUserInfo().subscribe(new RxSubscriber<User>(mContext) {
            @Override
            protected void _onNext(User user) {
                handleResult(user);
            }

            protected void handleResult(User user) {
                mView.returnUserInfo(user);
            }

            @Override
            protected void _onError(String message) {
                mView.returnFail(message);
            }
        }));
    }

    @Override
    public void mergeResult(String json) {
        // mergeResult calls a different model method from mergeAccount and yields a Result, yet
        // both report through returnMergeResult. The view's returnMergeResult must therefore
        // accept both MergeResultBean and Result.
        mRxManage.add(mModel.mergeResult(json).subscribe(new RxSubscriber<Result>(mContext) {
            @Override
            protected void _onNext(Result result) {
                handleResult(result);
            }

            protected void handleResult(Result result) {
                mView.returnMergeResult(result);
            }

            @Override
            protected void _onError(String message) {
                mView.returnFail(message);
            }
        }));
    }
    @Override
    public void bandJPush(String registrationId) {
        // This subscriber is built with false as its second argument, unlike the one-argument
        // construction used by the other three requests here. Success goes to returnJush with a
        // BaseResult<String>.
        mRxManage.add(mModel.bandJPush(registrationId).subscribe(new RxSubscriber<BaseResult<String>>(mContext,false) {
            @Override
            protected void _onNext(BaseResult<String> baseResult) {
                handleResult(baseResult);
            }

            protected void handleResult( BaseResult<String> baseResult) {
                mView.returnJush(baseResult);
            }

            @Override
            protected void _onError(String message) {
                mView.returnFail(message);
            }
        }));
    }
}
