/*
 * Model for community search results: paged searches for notes and for topics, plus liking and
 * unliking a note by id. Each method wraps the matching RetrofitHelper request with
 * RxHelper.handleResult, then RxSchedulers.io_main, and returns it unsubscribed. The model keeps
 * no state, so the caller tracks the page reached and whether a note is liked.
 */
package com.velvenia.neets.module.search.model;

import com.velvenia.neets.model.BaseMsgBean;
import com.velvenia.neets.model.communitybean.SearchNoteBean;
import com.velvenia.neets.model.communitybean.SearchTopicBean;
import com.velvenia.neets.module.mvp.helper.RetrofitHelper;
import com.velvenia.neets.module.mvp.rx.RxHelper;
import com.velvenia.neets.module.mvp.rx.RxSchedulers;
import com.velvenia.neets.module.search.contract.SearchCommunityResultContract;

import javax.inject.Inject;

import rx.Observable;

public class SearchCommunityResultModel implements SearchCommunityResultContract.Model{
    private RetrofitHelper retrofitHelper;

    @Inject
    public SearchCommunityResultModel(RetrofitHelper retrofitHelper){
        this.retrofitHelper=retrofitHelper;
    }

    @Override
    public Observable<SearchNoteBean> searchNote(String search, int pageNum, int pageSize) {
        // pageNum and pageSize go to the request unchanged; nothing here checks their range.
        return retrofitHelper.searchNote(search,pageNum,pageSize).compose(RxHelper.handleResult())
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<SearchTopicBean> searchTopic(String search, int pageNum, int pageSize) {
        return retrofitHelper.searchTopic(search,pageNum,pageSize).compose(RxHelper.handleResult())
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<BaseMsgBean> likeNote(String id) {
        // Liking and unliking are two separate requests, and the caller chooses which one to send.
        return retrofitHelper.likeNote(id).compose(RxHelper.handleResult())
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<BaseMsgBean> cancelLikeNote(String id) {
        return retrofitHelper.cancelLikeNote(id).compose(RxHelper.handleResult())
                .compose(RxSchedulers.io_main());
    }
}
