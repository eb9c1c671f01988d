/*
 * Loads an item's notes page by page and likes or unlikes single notes. Each method sends its
 * request through mModel, subscribes an RxSubscriber built with mContext, and adds the
 * subscription to mRxManage. A successful reply goes to the matching mView return method, and
 * every error message goes to mView.returnFail.
 */
package com.velvenia.neets.module.detail.presenter;

import com.velvenia.neets.model.BaseMsgBean;
import com.velvenia.neets.module.detail.bean.ItemTopicBean;
import com.velvenia.neets.module.detail.contract.ItemConmmentContract;
import com.velvenia.neets.module.mvp.rx.RxSubscriber;

public class ItemCommentPresenter extends ItemConmmentContract.Presenter {
    public ItemCommentPresenter() {
    }

    /**
     * page and pageSize pass through unchanged, and the whole page arrives as one ItemTopicBean.
     */
    @Override
    public void getItemNote(String itemId, int page, int pageSize) {
        this.mRxManage.add(this.mModel.getItemNote(itemId, page, pageSize).subscribe(new RxSubscriber<ItemTopicBean>(this.mContext) {
            @Override
            protected void _onNext(ItemTopicBean itemTopicBean) {
                this.handleItemNote(itemTopicBean);
            }

            protected void handleItemNote(ItemTopicBean itemTopicBean) {
                ItemCommentPresenter.this.mView.returnGetItemNote(itemTopicBean);
            }

            @Override
            protected void _onError(String message) {
                ItemCommentPresenter.this.mView.returnFail(message);
            }
        }));
    }

    /**
     * position is never sent to the model; it is final so the anonymous subscriber can capture it
     * and hand it back with the reply, telling the view which list entry the reply belongs to.
     */
    @Override
    public void likeNote(String noteId, final int position) {
        this.mRxManage.add(this.mModel.likeNote(noteId).subscribe(new RxSubscriber<BaseMsgBean>(this.mContext) {
            @Override
            protected void _onNext(BaseMsgBean baseMsgBean) {
                this.handleLike(baseMsgBean);
            }

            protected void handleLike(BaseMsgBean baseMsgBean) {
                ItemCommentPresenter.this.mView.returnLike(baseMsgBean, position);
            }

            @Override
            protected void _onError(String message) {
                ItemCommentPresenter.this.mView.returnFail(message);
            }
        }));
    }

    /**
     * Captures position the same way as likeNote, with the reply going to returnCalcleLike
     * instead.
     */
    @Override
    public void cancelLikeNote(String noteId, final int position) {
        this.mRxManage.add(this.mModel.cancelLikeNote(noteId).subscribe(new RxSubscriber<BaseMsgBean>(this.mContext) {
            @Override
            protected void _onNext(BaseMsgBean baseMsgBean) {
                this.handleCancelLike(baseMsgBean);
            }

            protected void handleCancelLike(BaseMsgBean baseMsgBean) {
                ItemCommentPresenter.this.mView.returnCalcleLike(baseMsgBean, position);
            }

            @Override
            protected void _onError(String message) {
                ItemCommentPresenter.this.mView.returnFail(message);
            }
        }));
    }
}
