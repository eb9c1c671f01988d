/*
 * Drives a module of note videos: loading the module, liking and unliking a note, sending feedback
 * and recording a share. Each action is a separate request whose subscriber is kept in mRxManage
 * and built with the same true flag. Results go to a view callback for that action, while every
 * error goes to the shared returnFail with only the message. No state is kept between calls, so
 * concurrent actions are not coordinated here.
 */
package com.velvenia.neets.module.community.presenter;

import com.velvenia.neets.model.BaseMsgBean;
import com.velvenia.neets.model.communitybean.NoteVideosModuleBean;
import com.velvenia.neets.module.community.contract.VideosModuleContract;
import com.velvenia.neets.module.mvp.rx.RxSubscriber;

import okhttp3.RequestBody;

public class VideosModulePresenter extends VideosModuleContract.Presenter {
    @Override
    public void getVideosModule(String moduleId) {
        // The module bean goes to the view as received and nothing is cached, so each call repeats
        // the request.
        mRxManage.add(mModel.getVideosModule(moduleId).subscribe(new RxSubscriber(mContext, true) {
            @Override
            protected void _onNext(Object o) {
                handleVideosModule((NoteVideosModuleBean) o);
            }

            protected void handleVideosModule(NoteVideosModuleBean noteVideosModuleBean) {
                mView.returnVideosModule(noteVideosModuleBean);
            }

            @Override
            protected void _onError(String message) {
                // Errors from all five requests end up in returnFail with just a message, so this
                // callback alone does not tell the view which action failed.
                mView.returnFail(message);
            }
        }));
    }

    @Override
    public void likeNote(String id) {
        // likeNote and cancelLikeNote both return a BaseMsgBean, and nothing here stops a like and
        // an unlike for the same id from running at once.
        mRxManage.add(mModel.likeNote(id).subscribe(new RxSubscriber(mContext, true) {
            @Override
            protected void _onNext(Object o) {
                handleLikeNote((BaseMsgBean) o);
            }

            protected void handleLikeNote(BaseMsgBean baseMsgBean) {
                mView.returnLikeNote(baseMsgBean);
            }

            @Override
            protected void _onError(String message) {
                mView.returnFail(message);
            }
        }));
    }

    @Override
    public void cancelLikeNote(String id) {
        mRxManage.add(mModel.cancelLikeNote(id).subscribe(new RxSubscriber(mContext, true) {
            @Override
            protected void _onNext(Object o) {
                handleCancelLikeNote((BaseMsgBean) o);
            }

            protected void handleCancelLikeNote(BaseMsgBean baseMsgBean) {
                mView.returnCancelLikeNote(baseMsgBean);
            }

            @Override
            protected void _onError(String message) {
                mView.returnFail(message);
            }
        }));
    }

    @Override
    public void feedback(RequestBody requestBody) {
        // The caller builds the feedback RequestBody; it is passed through unchanged.
        mRxManage.add(mModel.feedback(requestBody).subscribe(new RxSubscriber(mContext, true) {
            @Override
            protected void _onNext(Object o) {
                handleFeedback((BaseMsgBean) o);
            }

            protected void handleFeedback(BaseMsgBean baseMsgBean) {
                mView.returnFeedback(baseMsgBean);
            }

            @Override
            protected void _onError(String message) {
                mView.returnFail(message);
            }
        }));
    }

    @Override
    public void addShare(String id) {
        // The share for the given id is sent, and the server's BaseMsgBean reaches returnAddShare.
        mRxManage.add(mModel.addShare(id).subscribe(new RxSubscriber(mContext, true) {
            @Override
            protected void _onNext(Object o) {
                handleAddShare((BaseMsgBean) o);
            }

            protected void handleAddShare(BaseMsgBean baseMsgBean) {
                mView.returnAddShare(baseMsgBean);
            }

            @Override
            protected void _onError(String message) {
                mView.returnFail(message);
            }
        }));
    }
}
