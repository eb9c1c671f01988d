/*
 * Fetches one page of users who liked a note and gives the parsed bean to the view; any error
 * message goes to returnFail instead.
 */
package com.velvenia.neets.module.community.presenter;

import com.velvenia.neets.model.LikedUsersBean;
import com.velvenia.neets.module.community.contract.LikedUsersContract;
import com.velvenia.neets.module.mvp.rx.RxSubscriber;

public class LikedUsersPresenter extends LikedUsersContract.Presenter {
    @Override
    public void getLikedUsrs(String noteId, int page, int pageSize) {
        // The subscription is kept in mRxManage, and the model must emit a LikedUsersBean, because
        // _onNext casts to it and any other type throws ClassCastException.
        mRxManage.add(mModel.getLikedUsrs(noteId, page, pageSize).subscribe(new RxSubscriber(mContext) {
            @Override
            protected void _onNext(Object o) {
                handleLikedUsers((LikedUsersBean) o);
            }

            protected void handleLikedUsers(LikedUsersBean likedUsersBean) {
                mView.returnLikedUsrs(likedUsersBean);
            }

            @Override
            protected void _onError(String message) {
                mView.returnFail(message);
            }

        }));
    }
}
