/*
 * Sends a new inventory, given as a JSON string, through RetrofitHelper.createInventory for
 * CreateInventoryContract.Model. The reply is passed through RxHelper.handleResult() and then
 * RxSchedulers.io_main().
 */
package com.velvenia.neets.module.inventory.model;

import com.velvenia.neets.module.inventory.contract.CreateInventoryContract;
import com.velvenia.neets.module.login.model.Result;
import com.velvenia.neets.module.mvp.helper.RetrofitHelper;
import com.velvenia.neets.module.mvp.rx.RxHelper;
import com.velvenia.neets.module.mvp.rx.RxSchedulers;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;

public class CreateInventoryModel implements CreateInventoryContract.Model {

    private RetrofitHelper mRetrofitHelper;

    @Inject
    public CreateInventoryModel(RetrofitHelper mRetrofitHelper) {
        this.mRetrofitHelper = mRetrofitHelper;
    }

    @Override
    public Observable<Result> createInventory(String json) {
        // The string becomes the whole request body unchanged, typed application/json with UTF-8.
        // Nothing here checks that it is valid JSON.
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"),json);
        return mRetrofitHelper.createInventory(body).compose(RxHelper.handleResult()).compose(RxSchedulers.io_main());
    }
}
