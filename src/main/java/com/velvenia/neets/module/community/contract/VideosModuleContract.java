/*
 * Declares the videos module screen: loading a module's NoteVideosModuleBean by id, plus four note
 * actions that each answer with a BaseMsgBean (like, cancel like, feedback sent as a RequestBody,
 * and adding a share). Every Model method returns an Observable, and the Presenter has one
 * abstract method per Model method with the same arguments. Each result has its own View callback,
 * plus returnFail for a failure message.
 */
package com.velvenia.neets.module.community.contract;

import com.velvenia.neets.model.BaseMsgBean;
import com.velvenia.neets.model.communitybean.NoteVideosModuleBean;
import com.velvenia.neets.module.mvp.base.BaseModel;
import com.velvenia.neets.module.mvp.base.BasePresenter;
import com.velvenia.neets.module.mvp.base.BaseView;

import okhttp3.RequestBody;
import rx.Observable;

public interface VideosModuleContract {

    interface View extends BaseView {
        void returnVideosModule(NoteVideosModuleBean noteVideosModuleBean);
        void returnLikeNote(BaseMsgBean baseMsgBean);
        void returnCancelLikeNote(BaseMsgBean baseMsgBean);
        void returnFeedback(BaseMsgBean baseMsgBean);
        void returnAddShare(BaseMsgBean baseMsgBean);
        void returnFail(String message);
    }

    interface Model extends BaseModel {
        Observable<NoteVideosModuleBean> getVideosModule(String moduleId);
        Observable<BaseMsgBean> likeNote(String id);
        Observable<BaseMsgBean> cancelLikeNote(String id);
        Observable<BaseMsgBean> feedback(RequestBody body);
        Observable<BaseMsgBean> addShare(String id);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getVideosModule(String moduleId);
        public abstract void likeNote(String id);
        public abstract void cancelLikeNote(String id);
        public abstract void feedback(RequestBody requestBody);
        public abstract void addShare(String id);
    }
}
