package com.velvenia.neets.module.personal.model;

import com.velvenia.neets.module.mvp.helper.RetrofitHelper;
import com.velvenia.neets.module.mvp.rx.RxHelper;
import com.velvenia.neets.module.mvp.rx.RxSchedulers;
import com.velvenia.neets.module.my.model.ResultData;
import com.velvenia.neets.module.personal.contract.UploadImageContract;

import java.io.File;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;

/**
 * Replaces the logged-in user's avatar with the image at picPath; the answer's data is the new
 * avatar URL.
 */
public class UploadImageModel implements UploadImageContract.Model {

    private RetrofitHelper mRetrofitHelper;

    @Inject
    public UploadImageModel(RetrofitHelper mRetrofitHelper) {
        this.mRetrofitHelper = mRetrofitHelper;
    }

    @Override
    public Observable<ResultData> uploadImage(String picPath) {
        File file = new File(picPath);
        RequestBody body = RequestBody.create(MediaType.parse("image/jpeg"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("avterFile", file.getName(), body);
        return mRetrofitHelper.upoadIamge(part)
                .compose(RxHelper.<ResultData>handleResult())
                .compose(RxSchedulers.<ResultData>io_main());
    }
}
