/*
 * Supplies the paged list of users who liked a note, fetched through the injected RetrofitHelper
 * and returned as an Observable.
 */
package com.velvenia.neets.module.community.model;

import com.velvenia.neets.model.LikedUsersBean;
import com.velvenia.neets.module.community.contract.LikedUsersContract;
import com.velvenia.neets.module.mvp.helper.RetrofitHelper;
import com.velvenia.neets.module.mvp.rx.RxHelper;
import com.velvenia.neets.module.mvp.rx.RxSchedulers;

import javax.inject.Inject;

import rx.Observable;

public class LikedUsersModel implements LikedUsersContract.Model {

    private RetrofitHelper retrofitHelper;

    /**
     * Dagger builds this through LikedUsersModel_Factory, which passes in the helper from its
     * provider.
     */
    @Inject
    public LikedUsersModel(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }


    @Override
    public Observable<LikedUsersBean> getLikedUsrs(String noteId, int page, int pageSize) {
        // Forwards noteId, page and pageSize unchanged, then applies RxHelper.handleResult and
        // RxSchedulers.io_main, in that order.
        return retrofitHelper
                .getLikedUsers(noteId, page, pageSize)
                .compose(RxHelper.handleResult())
                .compose(RxSchedulers.io_main());
    }
}
