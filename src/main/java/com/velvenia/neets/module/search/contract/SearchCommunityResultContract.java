/*
 * MVP contract for the community search results page. Each Presenter method has a Model method of
 * the same name and arguments returning an Observable, and a View callback (returnSearchNote,
 * returnSearchTopic, returnLikeNote, returnCancelLikeNote), with returnFail for errors.
 */
package com.velvenia.neets.module.search.contract;

import com.velvenia.neets.model.BaseMsgBean;
import com.velvenia.neets.model.communitybean.SearchNoteBean;
import com.velvenia.neets.model.communitybean.SearchTopicBean;
import com.velvenia.neets.module.mvp.base.BaseModel;
import com.velvenia.neets.module.mvp.base.BasePresenter;
import com.velvenia.neets.module.mvp.base.BaseView;

import rx.Observable;

public interface SearchCommunityResultContract {

    interface View extends BaseView {
        void returnSearchNote(SearchNoteBean data);
        void returnFail(String msg);
        void returnSearchTopic(SearchTopicBean data);
        void returnLikeNote(BaseMsgBean data);
        void returnCancelLikeNote(BaseMsgBean data);
    }

    interface Model extends BaseModel {
        /**
         * Notes and topics are paged alike: the same search text with pageNum and pageSize picks
         * one page.
         */
        Observable<SearchNoteBean> searchNote(String search, int pageNum, int pageSize);
        Observable<SearchTopicBean> searchTopic(String search, int pageNum, int pageSize);
        /**
         * Liking and unliking take the note's id and answer with a plain BaseMsgBean status rather
         * than data.
         */
        Observable<BaseMsgBean> likeNote(String id);
        Observable<BaseMsgBean> cancelLikeNote(String id);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void searchNote(String search, int pageNum, int pageSize);
        public abstract void searchTopic(String search, int pageNum, int pageSize);
        public abstract void likeNote(String id);
        public abstract void cancelLikeNote(String id);
    }
}
