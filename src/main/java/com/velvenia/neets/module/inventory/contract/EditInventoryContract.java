/*
 * Declares the MVP contract for editing an inventory. The Model either sends the edited fields as
 * a json String for an id, or uploads an image file path with a type. An edit comes back as one
 * Result through returnEditResult. An upload yields a List<UploadInventoryImageBean> through
 * returnUploadResult, and failures arrive as a String through returnFail.
 */
package com.velvenia.neets.module.inventory.contract;

import com.velvenia.neets.module.inventory.model.UploadInventoryImageBean;
import com.velvenia.neets.module.login.model.Result;
import com.velvenia.neets.module.mvp.base.BaseModel;
import com.velvenia.neets.module.mvp.base.BasePresenter;
import com.velvenia.neets.module.mvp.base.BaseView;

import java.util.List;

import rx.Observable;

public interface EditInventoryContract {

    interface View extends BaseView {
        void returnEditResult(Result resultBean);
        void returnFail(String msg);
        void returnUploadResult(List<UploadInventoryImageBean> resultBean);
    }

    interface Model extends BaseModel {
        Observable<Result> editInventory(String id, String json);
        Observable<List<UploadInventoryImageBean>> uploadInventoryImage(String id, String type, String path);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void editInventory(String id, String json);
        public abstract void uploadInventoryImage(String id, String type, String path);
    }
}
