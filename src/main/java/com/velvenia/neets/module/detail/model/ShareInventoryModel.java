/*
 * Adds an item to an inventory. addItemToInventory wraps the JSON string in a RequestBody typed
 * application/json with UTF-8, hands it to RetrofitHelper, and then applies
 * RxHelper.handleResult() and RxSchedulers.io_main() in that order.
 */
package com.velvenia.neets.module.detail.model;

import com.velvenia.neets.module.detail.contract.ShareInventoryContract;
import com.velvenia.neets.module.login.model.Result;
import com.velvenia.neets.module.mvp.helper.RetrofitHelper;
import com.velvenia.neets.module.mvp.rx.RxHelper;
import com.velvenia.neets.module.mvp.rx.RxSchedulers;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;

public class ShareInventoryModel implements ShareInventoryContract.Model {

    public RetrofitHelper retrofitHelper;

    @Inject
    public ShareInventoryModel(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    @Override
    public Observable<Result> addItemToInventory(String params) {

        // params must already be the full JSON payload. Which item and which inventory it names is
        // left entirely to the caller.
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), params);

        return retrofitHelper.addItemToInventory(body)
                .compose(RxHelper.handleResult())
                .compose(RxSchedulers.io_main());
    }
}
