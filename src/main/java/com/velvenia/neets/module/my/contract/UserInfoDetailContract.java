/*
 * Contract for the profile detail screen. uploadImage takes a local file path. setSex and
 * setBirthday take a string that UserInfoDetailModel sends unchanged as a JSON body. All three
 * emit ResultData; the View gets one callback per call, or an error text in returnFail.
 */
package com.velvenia.neets.module.my.contract;

import com.velvenia.neets.module.mvp.base.BaseModel;
import com.velvenia.neets.module.mvp.base.BasePresenter;
import com.velvenia.neets.module.mvp.base.BaseView;
import com.velvenia.neets.module.my.model.ResultData;

import rx.Observable;

public interface UserInfoDetailContract {

    interface View extends BaseView {
        void returnUploadResult(ResultData uploadModel);
        void returnFail(String errorMsg);
        void returnsetSexResult(ResultData result);
        void returnsetBirthdayResult(ResultData result);
    }

    interface Model extends BaseModel {
        Observable<ResultData> uploadImage(String path);
        Observable<ResultData> setSex(String sex);
        Observable<ResultData> setBirthday(String date);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void uploadImage(String path);
        public abstract void setSex(String sex);
        public abstract void setBirthday(String date);
    }
}
