/*
 * Declares a one-call MVP contract for adding an item to a list: the presenter hands a String of
 * parameters to the Model's addItemToInventory, and the View gets the Result through returnResult
 * or a message through returnFail.
 */
package com.velvenia.neets.module.detail.contract;

import com.velvenia.neets.module.login.model.Result;
import com.velvenia.neets.module.mvp.base.BaseModel;
import com.velvenia.neets.module.mvp.base.BasePresenter;
import com.velvenia.neets.module.mvp.base.BaseView;

import rx.Observable;

public interface ShareInventoryContract {

    interface View extends BaseView {
        void returnResult(Result result);
        void returnFail(String msg);
    }

    interface Model extends BaseModel {
        Observable<Result> addItemToInventory(String params);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void addItemToInventory(String params);
    }
}
