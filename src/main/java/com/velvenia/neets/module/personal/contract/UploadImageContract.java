/*
 * Contract for the avatar upload that MyImgViewActivity uses. uploadImage takes a local file path
 * and emits ResultData; the View gets it in returnUploadResult, or an error message in returnFail.
 */
package com.velvenia.neets.module.personal.contract;

import com.velvenia.neets.module.mvp.base.BaseModel;
import com.velvenia.neets.module.mvp.base.BasePresenter;
import com.velvenia.neets.module.mvp.base.BaseView;
import com.velvenia.neets.module.my.model.ResultData;

import rx.Observable;

public interface UploadImageContract {

    interface View extends BaseView {
        void returnUploadResult(ResultData data);
        void returnFail(String message);
    }

    interface Model extends BaseModel {
        Observable<ResultData> uploadImage(String picPath);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void uploadImage(String picPath);
    }
}
