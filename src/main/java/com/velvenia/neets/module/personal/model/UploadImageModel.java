package com.velvenia.neets.module.personal.model;

import com.velvenia.neets.module.mvp.helper.RetrofitHelper;
import com.velvenia.neets.module.my.model.ResultData;
import com.velvenia.neets.module.my.model.UserInfoDetailModel;
import com.velvenia.neets.module.personal.contract.UploadImageContract;

import javax.inject.Inject;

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
        return UserInfoDetailModel.uploadAvatar(mRetrofitHelper, picPath);
    }
}
