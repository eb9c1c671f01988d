/*
 * Declares the liked-users screen of a note. The Model gives an Observable of one LikedUsersBean
 * page by note id, page and size. The Presenter takes the same arguments, and the View gets either
 * the page or a failure message.
 */
package com.velvenia.neets.module.community.contract;

import com.velvenia.neets.model.LikedUsersBean;
import com.velvenia.neets.module.mvp.base.BaseModel;
import com.velvenia.neets.module.mvp.base.BasePresenter;
import com.velvenia.neets.module.mvp.base.BaseView;

import rx.Observable;

public interface LikedUsersContract {

    interface View extends BaseView {
        void returnLikedUsrs(LikedUsersBean lists);
        void returnFail(String msg);
    }

    interface Model extends BaseModel {
        Observable<LikedUsersBean> getLikedUsrs(String noteId, int page, int pageSize);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getLikedUsrs(String noteId, int page, int pageSize);
    }
}
