/*
 * Defines the MVP contract for the screen that lists created and collected inventories: a View
 * that receives results, a Model that returns RxJava Observables, and an abstract Presenter tied
 * to both through BasePresenter<View, Model>. The emitted types match the View callbacks:
 * InventoryListBean for both lists and ResultBean for both deletes. Errors reach the View as a
 * String through returnFail.
 */
package com.velvenia.neets.module.inventory.contract;

import com.velvenia.neets.module.detail.bean.InventoryListBean;
import com.velvenia.neets.module.inventory.model.ResultBean;
import com.velvenia.neets.module.mvp.base.BaseModel;
import com.velvenia.neets.module.mvp.base.BasePresenter;
import com.velvenia.neets.module.mvp.base.BaseView;

import rx.Observable;

public interface AllInventoryContract {

    interface View extends BaseView {
        void returnCreateInventory(InventoryListBean bean);
        void returnFail(String result);
        void returnCollectInventory(InventoryListBean result);
        void returnDeleteResult(ResultBean result);
        void returnDeleteMyResout(ResultBean result);
    }

    interface Model extends BaseModel {
        Observable<InventoryListBean> getCreateInventoryList(int page, int pageSize);
        Observable<InventoryListBean> getCollectInventoryList(int page, int pageSize);
        Observable<ResultBean> deleteInventory(String id);
        Observable<ResultBean> deleteMyInventory(String id);
    }

    /**
     * The Presenter's paging methods name their second argument limit, while the Model's matching
     * methods call it pageSize.
     */
    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getCreateInventory(int page, int limit);
        public abstract void getCollectInventoryList(int page, int limit);
        public abstract void deleteInventory(String id);
        public abstract void deleteMyInventory(String id);
    }
}
