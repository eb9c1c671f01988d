/*
 * Loads a video note's details and one page of its comments through two separate requests. Both
 * deliver a NoteDetailsBean, to returnNoteDetail and returnNoteComments respectively, and both
 * send errors to returnFail.
 */
package com.velvenia.neets.module.community.presenter;

import com.velvenia.neets.model.communitybean.NoteDetailsBean;
import com.velvenia.neets.module.community.contract.VideoNoteContract;
import com.velvenia.neets.module.mvp.rx.RxSubscriber;

public class VideoNotePresenter extends VideoNoteContract.Presenter {
    @Override
    public void getNoteDetail(String videoNoteId) {
        // Unlike the comment request, this subscriber is built with a second argument of true;
        // otherwise the two requests follow the same pattern.
        mRxManage.add(mModel.getNoteDetail(videoNoteId).subscribe(new RxSubscriber(mContext, true) {
            @Override
            protected void _onNext(Object o) {
                handleNoteDetail((NoteDetailsBean) o);
            }

            protected void handleNoteDetail(NoteDetailsBean noteDetailsBean) {
                mView.returnNoteDetail(noteDetailsBean);
            }

            @Override
            protected void _onError(String message) {
                mView.returnFail(message);
            }
        }));
    }

    @Override
    public void getNoteComments(String videoNoteId, int page, int pageSize) {
        // Comments arrive as the same NoteDetailsBean type as the details, so the view tells them
        // apart only by which callback fires.
        mRxManage.add(mModel.getNoteComments(videoNoteId, page, pageSize).subscribe(new RxSubscriber(mContext) {
            @Override
            protected void _onNext(Object o) {
                handleNoteComments((NoteDetailsBean) o);
            }

            protected void handleNoteComments(NoteDetailsBean noteDetailsBean) {
                mView.returnNoteComments(noteDetailsBean);
            }

            @Override
            protected void _onError(String message) {
                mView.returnFail(message);
            }
        }));
    }
}
