/*
 * Declares the video note screen. The note's details and a page of its comments both come as
 * NoteDetailsBean, each from its own Model Observable, and reach the View through separate
 * callbacks. The Presenter mirrors both calls, naming the id videoNoteId.
 */
package com.velvenia.neets.module.community.contract;

import com.velvenia.neets.model.communitybean.NoteDetailsBean;
import com.velvenia.neets.module.mvp.base.BaseModel;
import com.velvenia.neets.module.mvp.base.BasePresenter;
import com.velvenia.neets.module.mvp.base.BaseView;

import rx.Observable;

public interface VideoNoteContract {

    interface View extends BaseView {
        void returnNoteDetail(NoteDetailsBean noteDetailsBean);
        void returnNoteComments(NoteDetailsBean noteDetailsBean);
        void returnFail(String message);
    }

    interface Model extends BaseModel {
        Observable<NoteDetailsBean> getNoteDetail(String noteId);
        Observable<NoteDetailsBean> getNoteComments(String noteId, int pageNo, int pageSize);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getNoteDetail(String videoNoteId);
        public abstract void getNoteComments(String videoNoteId, int page, int pageSize);
    }
}
