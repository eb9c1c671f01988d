/*
 * Contract for the settings screen. open and close take an int type and emit the login module's
 * Result. messageSetting emits the list of SettingsBean entries, and unbindJPush sends a string
 * map and emits BaseResult<String>. The Presenter declares the same four calls, and the View has
 * one callback per emitted type plus returnFail for a message.
 */
package com.velvenia.neets.module.my.contract;

import com.velvenia.neets.model.communitybean.SettingsBean;
import com.velvenia.neets.model.result.BaseResult;
import com.velvenia.neets.module.login.model.Result;
import com.velvenia.neets.module.mvp.base.BaseModel;
import com.velvenia.neets.module.mvp.base.BasePresenter;
import com.velvenia.neets.module.mvp.base.BaseView;

import java.util.HashMap;
import java.util.List;

import rx.Observable;

public interface SettingContract {

    interface View extends BaseView {
        void returnOpend(Result result);
        void returnFail(String msg);
        void returnClose(Result result);
        void returnListBean(List<SettingsBean> beans);
        void returnUnbind(BaseResult<String> result);
    }

    interface Model extends BaseModel {
        Observable<Result> open(int type);
        Observable<Result> close(int type);
        Observable<List<SettingsBean>> messageSetting();
        Observable<BaseResult<String>> unbindJPush(HashMap<String, String> map);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void open(int type);
        public abstract void close(int type);
        public abstract void messageSetting();
        public abstract void unbindJPush(HashMap<String, String> map);
    }
}
