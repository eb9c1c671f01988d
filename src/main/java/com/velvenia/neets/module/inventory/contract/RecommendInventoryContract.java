/*
 * Declares the MVP contract for inventory discovery with two paged queries: recommendations
 * filtered by a scene String, and a hot list. The Model emits RecommendInventoryBean and
 * HotInventoryBean, and each reaches the View through its own callback. The abstract Presenter
 * repeats both signatures, with limit in place of pageSize.
 */
package com.velvenia.neets.module.inventory.contract;

import com.velvenia.neets.module.inventory.model.HotInventoryBean;
import com.velvenia.neets.module.inventory.model.RecommendInventoryBean;
import com.velvenia.neets.module.mvp.base.BaseModel;
import com.velvenia.neets.module.mvp.base.BasePresenter;
import com.velvenia.neets.module.mvp.base.BaseView;

import rx.Observable;

public interface RecommendInventoryContract {

    interface View extends BaseView {
        void returnRecommendList(RecommendInventoryBean recommendInventoryBean);
        void returnFail(String msg);
        void returnHotInventory(HotInventoryBean hotInventoryBean);
    }

    interface Model extends BaseModel {
        Observable<RecommendInventoryBean> getRecommendInventoryList(String scene, int page, int pageSize);
        Observable<HotInventoryBean> getHotInventory(int page, int pageSize);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getRecommendInventoryList(String scene, int page, int limit);
        public abstract void getHotInventory(int page, int limit);
    }
}
