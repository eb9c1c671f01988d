/*
 * Holds the network calls behind the videos module screen: loading the module by id, liking and
 * unliking a note, sending feedback and recording a share. Every call goes through the injected
 * RetrofitHelper and passes its reply through RxHelper.handleResult and then RxSchedulers.io_main,
 * so all of them share one handling and threading path.
 */
package com.velvenia.neets.module.community.model;

import com.velvenia.neets.model.BaseMsgBean;
import com.velvenia.neets.model.communitybean.NoteVideosModuleBean;
import com.velvenia.neets.module.community.contract.VideosModuleContract;
import com.velvenia.neets.module.mvp.helper.RetrofitHelper;
import com.velvenia.neets.module.mvp.rx.RxHelper;
import com.velvenia.neets.module.mvp.rx.RxSchedulers;

import javax.inject.Inject;

import okhttp3.RequestBody;

import rx.Observable;

public class VideosModuleModel implements VideosModuleContract.Model {

    private RetrofitHelper retrofitHelper;

    @Inject
    public VideosModuleModel(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }


    @Override
    public Observable<NoteVideosModuleBean> getVideosModule(String moduleId) {
        return retrofitHelper
                .getVideosModule(moduleId)
                .compose(RxHelper.handleResult())
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<BaseMsgBean> likeNote(String id) {
        return retrofitHelper
                .likeNote(id)
                .compose(RxHelper.handleResult())
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<BaseMsgBean> cancelLikeNote(String id) {
        return retrofitHelper
                .cancelLikeNote(id)
                .compose(RxHelper.handleResult())
                .compose(RxSchedulers.io_main());
    }



    @Override
    public Observable<BaseMsgBean> feedback(RequestBody body) {
        return retrofitHelper
                .feedback(body)
                .compose(RxHelper.handleResult())
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<BaseMsgBean> addShare(String id) {
        return retrofitHelper.addShare(id)
                .compose(RxHelper.handleResult())
                .compose(RxSchedulers.io_main());
    }
}
