/*
 * Serves the item comment screen: it fetches a page of notes for an item and likes or unlikes a
 * single note. Each call forwards to the injected RetrofitHelper and applies
 * RxHelper.handleResult() then RxSchedulers.io_main() to the returned Observable.
 */
package com.velvenia.neets.module.detail.model;

import com.velvenia.neets.model.BaseMsgBean;
import com.velvenia.neets.module.detail.bean.ItemTopicBean;
import com.velvenia.neets.module.detail.contract.ItemConmmentContract;
import com.velvenia.neets.module.mvp.helper.RetrofitHelper;
import com.velvenia.neets.module.mvp.rx.RxHelper;
import com.velvenia.neets.module.mvp.rx.RxSchedulers;

import javax.inject.Inject;

import rx.Observable;

public class ItemCommentModel implements ItemConmmentContract.Model {

    /**
     * Assigned only by the injected constructor and read by every method on each call.
     */
    public RetrofitHelper retrofitHelper;

    @Inject
    public ItemCommentModel(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }
    /**
     * page and pageSize go through unchanged, so paging values are not checked or adjusted here.
     */
    @Override
    public Observable<ItemTopicBean> getItemNote(String itemId, int page, int pageSize) {
        return retrofitHelper.getItemNote(itemId,page,pageSize)
                .compose(RxHelper.handleResult())
                .compose(RxSchedulers.io_main());
    }

    /**
     * noteId is forwarded as a raw string, not wrapped in a request body; cancelLikeNote takes the
     * same form.
     */
    @Override
    public Observable<BaseMsgBean> likeNote(String noteId) {
        return retrofitHelper.likeNote(noteId)
                .compose(RxHelper.handleResult())
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<BaseMsgBean> cancelLikeNote(String noteId) {
        return retrofitHelper.cancelLikeNote(noteId)
                .compose(RxHelper.handleResult())
                .compose(RxSchedulers.io_main());
    }
}
