/*
 * Declares the MVP contract for an inventory detail screen, with eight Model operations that the
 * abstract Presenter mirrors one for one. Two queries fetch an InventoryBean by id and a paged
 * InventoryList for an id. Add, delete, delete-mine and item delete emit ResultBean, while
 * subscribe and cancel emit the login module's Result. For that reason the View has a separate
 * callback for each outcome, plus returnFail for errors.
 */
package com.velvenia.neets.module.inventory.contract;

import com.velvenia.neets.module.inventory.model.InventoryBean;
import com.velvenia.neets.module.inventory.model.InventoryList;
import com.velvenia.neets.module.inventory.model.ResultBean;
import com.velvenia.neets.module.login.model.Result;
import com.velvenia.neets.module.mvp.base.BaseModel;
import com.velvenia.neets.module.mvp.base.BasePresenter;
import com.velvenia.neets.module.mvp.base.BaseView;

import java.util.HashMap;

import rx.Observable;

public interface InventoryContract {

    interface View extends BaseView {
        void returnDetail(InventoryBean data);
        void returnInventoryList(InventoryList data);
        void returnAddResult(ResultBean data);
        void returnDeleteResult(ResultBean data);
        void returnSubscribeResult(Result data);
        void returnCancleSubscribeResult(Result data);
        void returnDeleteMyResout(ResultBean data);
        void returnDeleteItem(ResultBean data);
        void returnFail(String message);
    }

    interface Model extends BaseModel {
        Observable<InventoryBean> getInventoryDetail(String id);
        Observable<InventoryList> getInventoryList(String id, int page, int pageSize);
        Observable<ResultBean> addInventory(String itemId);
        Observable<ResultBean> deleteInventory(String itemId);
        Observable<Result> subscribe(String id);
        Observable<Result> cancleSubscribe(String id);
        Observable<ResultBean> deleteMyInventory(String id);
        /**
         * deleteInventotyItem takes its arguments as a HashMap of String pairs rather than typed
         * parameters, so this interface does not fix which keys the call needs.
         */
        Observable<ResultBean> deleteInventotyItem(HashMap<String, String> params);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getInventoryDetail(String id);
        public abstract void getInventoryList(String id, int page, int pageSize);
        public abstract void addInventory(String detailId);
        public abstract void deleteInventory(String id);
        public abstract void subscribe(String titleId);
        public abstract void cancleSubscribe(String id);
        public abstract void deleteMyInventory(String id);
        public abstract void deleteInventotyItem(HashMap<String, String> map);
    }
}
