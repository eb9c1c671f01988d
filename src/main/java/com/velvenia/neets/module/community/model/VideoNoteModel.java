/*
 * Loads a video note's details and its paged comments through the injected RetrofitHelper. Both
 * calls return an Observable of the same NoteDetailsBean type after RxHelper.handleResult and
 * RxSchedulers.io_main.
 */
package com.velvenia.neets.module.community.model;

import com.velvenia.neets.model.communitybean.NoteDetailsBean;
import com.velvenia.neets.module.community.contract.VideoNoteContract;
import com.velvenia.neets.module.mvp.helper.RetrofitHelper;
import com.velvenia.neets.module.mvp.rx.RxHelper;
import com.velvenia.neets.module.mvp.rx.RxSchedulers;

import javax.inject.Inject;

import rx.Observable;

public class VideoNoteModel implements VideoNoteContract.Model {

    private RetrofitHelper retrofitHelper;

    @Inject
    public VideoNoteModel(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }


    @Override
    public Observable<NoteDetailsBean> getNoteDetail(String noteId) {
        return retrofitHelper
                .getNoteDetail(noteId)
                .compose(RxHelper.handleResult())
                .compose(RxSchedulers.io_main());
    }


    @Override
    public Observable<NoteDetailsBean> getNoteComments(String noteId, int pageNo, int pageSize) {
        return retrofitHelper
                .getNoteComments(noteId, pageNo, pageSize)
                .compose(RxHelper.handleResult())
                .compose(RxSchedulers.io_main());
    }
}
