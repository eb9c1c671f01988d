/*
 * Presenter for community search results, covering paged note search, paged topic search, and
 * liking or unliking a note. Each method subscribes to the matching model Observable and adds the
 * Subscription to mRxManage. Success goes to the view's matching return method, and any error goes
 * to the shared returnFail. The presenter keeps no page counters or like state, so the view must
 * pass pageNum and pageSize and decide whether to call likeNote or cancelLikeNote.
 */
package com.velvenia.neets.module.search.presenter;

import com.velvenia.neets.model.BaseMsgBean;
import com.velvenia.neets.model.communitybean.SearchNoteBean;
import com.velvenia.neets.model.communitybean.SearchTopicBean;
import com.velvenia.neets.module.mvp.rx.RxSubscriber;
import com.velvenia.neets.module.search.contract.SearchCommunityResultContract;

public class SearchCommunityResultPresenter  extends SearchCommunityResultContract.Presenter{
    @Override
    public void searchNote(String search, int pageNum, int pageSize) {
        // Each call makes a new subscription; fetching page 2 after page 1 is simply a second call
        // with pageNum 2.
        mRxManage.add(mModel.searchNote(search,pageNum,pageSize).subscribe(new RxSubscriber<SearchNoteBean>(mContext) {

            @Override
            protected void _onNext(SearchNoteBean res) {
                handleNote(res);
            }

            protected void handleNote(SearchNoteBean res){
                mView.returnSearchNote(res);
            }

            @Override
            protected void _onError(String message) {
                // The same returnFail is used by all four requests, so the view cannot tell a
                // failed search from a failed like through this callback.
                mView.returnFail(message);
            }
        }));
    }

    @Override
    public void searchTopic(String search, int pageNum, int pageSize) {
        mRxManage.add(mModel.searchTopic(search,pageNum,pageSize).subscribe(new RxSubscriber<SearchTopicBean>(mContext) {

            @Override
            protected void _onNext(SearchTopicBean res) {
                handleTopic(res);
            }

            protected void handleTopic(SearchTopicBean res){
                mView.returnSearchTopic(res);
            }

            @Override
            protected void _onError(String message) {
                mView.returnFail(message);
            }
        }));
    }

    @Override
    public void likeNote(String id) {
        // The server reply is passed on as a BaseMsgBean; the presenter does not change any note's
        // like count itself.
        mRxManage.add(mModel.likeNote(id).subscribe(new RxSubscriber<BaseMsgBean>(mContext) {

            @Override
            protected void _onNext(BaseMsgBean res) {
                handleLikeNote(res);
            }

            protected void handleLikeNote(BaseMsgBean res){
                mView.returnLikeNote(res);
            }

            @Override
            protected void _onError(String message) {
                mView.returnFail(message);
            }
        }));
    }

    @Override
    public void cancelLikeNote(String id) {
        // Mirrors likeNote with the cancel request and reports through returnCancelLikeNote, so
        // the view can handle the two outcomes separately.
        mRxManage.add(mModel.cancelLikeNote(id).subscribe(new RxSubscriber<BaseMsgBean>(mContext) {

            @Override
            protected void _onNext(BaseMsgBean res) {
                handleCancelLikeNote(res);
            }

            protected void handleCancelLikeNote(BaseMsgBean res){
                mView.returnCancelLikeNote(res);
            }

            @Override
            protected void _onError(String message) {
                mView.returnFail(message);
            }
        }));
    }
}
