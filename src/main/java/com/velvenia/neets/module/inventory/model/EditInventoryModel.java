/*
 * Backs EditInventoryContract.Model with two RetrofitHelper requests. editInventory sends a JSON
 * string body for an id, and uploadInventoryImage sends a local file as a multipart part together
 * with id and type. Both reply streams go through RxHelper.handleResult() and then
 * RxSchedulers.io_main().
 */
package com.velvenia.neets.module.inventory.model;

import com.velvenia.neets.module.inventory.contract.EditInventoryContract;
import com.velvenia.neets.module.login.model.Result;
import com.velvenia.neets.module.mvp.helper.RetrofitHelper;
import com.velvenia.neets.module.mvp.rx.RxHelper;
import com.velvenia.neets.module.mvp.rx.RxSchedulers;

import java.io.File;
import java.util.List;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;

public class EditInventoryModel implements EditInventoryContract.Model {

    private RetrofitHelper mRetrofitHelper;

    @Inject
    public EditInventoryModel(RetrofitHelper mRetrofitHelper) {
        this.mRetrofitHelper = mRetrofitHelper;
    }

    @Override
    public Observable<Result> editInventory(String id, String json) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json);
        return mRetrofitHelper.editInventory(id,body).compose(RxHelper.handleResult()).compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<List<UploadInventoryImageBean>> uploadInventoryImage(String id, String type, String path) {
        // Only a File handle is made here. OkHttp reads the bytes when the request body is
        // written, so a missing or unreadable path fails during the request rather than at this
        // line.
        File file = new File(path);

        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The form field is named file and the file name is the last path segment; for example,
        // /sdcard/a/cover.jpg gives cover.jpg.
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), body);
        return mRetrofitHelper.uploadInventoryImage(id,type,part).compose(RxHelper.handleResult()).compose(RxSchedulers.io_main());
    }

}
