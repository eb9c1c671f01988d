/*
 * Declares the smallest contract here: createInventory takes a json String, the Model answers with
 * an Observable<Result>, and the View receives either that Result or a failure message.
 */
package com.velvenia.neets.module.inventory.contract;

import com.velvenia.neets.module.login.model.Result;
import com.velvenia.neets.module.mvp.base.BaseModel;
import com.velvenia.neets.module.mvp.base.BasePresenter;
import com.velvenia.neets.module.mvp.base.BaseView;

import rx.Observable;

public interface CreateInventoryContract {

    interface View extends BaseView {
        void returnCreateResult(Result result);
        void returnFail(String result);
    }

    interface Model extends BaseModel {
        Observable<Result> createInventory(String json);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void createInventory(String json);
    }
}
