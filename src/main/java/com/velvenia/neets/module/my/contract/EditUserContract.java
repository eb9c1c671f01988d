/*
 * Contract for nickname and signature edits. The Presenter's editUser and editUserSign take the
 * same single string as the Model methods. Those methods emit ResultData, which both View success
 * callbacks receive, and returnFail takes a message.
 */
package com.velvenia.neets.module.my.contract;

import com.velvenia.neets.module.mvp.base.BaseModel;
import com.velvenia.neets.module.mvp.base.BasePresenter;
import com.velvenia.neets.module.mvp.base.BaseView;
import com.velvenia.neets.module.my.model.ResultData;

import rx.Observable;

public interface EditUserContract {

    interface View extends BaseView {
        void returnEditResult(ResultData result);
        void returEditSignResult(ResultData result);
        void returnFail(String message);
    }

    interface Model extends BaseModel {
        Observable<ResultData> editUser(String nickName);
        Observable<ResultData> editUserSign(String sign);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void editUser(String nickName);
        public abstract void editUserSign(String sign);
    }
}
