/*
 * Declares the MVP pieces for an item's notes: loading a page of notes, and liking or unliking
 * one. The Model calls take only the note id, while the Presenter and View methods also carry a
 * list position. So the presenter must hold that position until the call answers and pass it to
 * returnLike or returnCalcleLike.
 */
package com.velvenia.neets.module.detail.contract;

import com.velvenia.neets.model.BaseMsgBean;
import com.velvenia.neets.module.detail.bean.ItemTopicBean;
import com.velvenia.neets.module.mvp.base.BaseModel;
import com.velvenia.neets.module.mvp.base.BasePresenter;
import com.velvenia.neets.module.mvp.base.BaseView;

import rx.Observable;

public interface ItemConmmentContract {

    interface View extends BaseView {
        void returnGetItemNote(ItemTopicBean bean);
        void returnFail(String msg);
        void returnLike(BaseMsgBean baseBean, int position);
        void returnCalcleLike(BaseMsgBean baseBean, int position);
    }

    interface Model extends BaseModel {
        Observable<ItemTopicBean> getItemNote(String itemId, int page, int pageSize);
        Observable<BaseMsgBean> likeNote(String noteId);
        Observable<BaseMsgBean> cancelLikeNote(String noteId);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getItemNote(String itemId, int page, int pageSize);
        public abstract void likeNote(String noteId, int position);
        public abstract void cancelLikeNote(String noteId, int position);
    }
}
