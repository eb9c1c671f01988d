/*
 * Declares the MVP pieces of the category screen. The Model exposes each server call as an rx
 * Observable. The Presenter, bound to a View and a Model through BasePresenter, has one void
 * method per call. The View receives each outcome through a return method, or a message through
 * returnFail. Because the presenter methods return nothing, results reach the screen only through
 * these View callbacks.
 */
package com.velvenia.neets.module.detail.contract;

import com.velvenia.neets.module.detail.bean.CategoryBean;
import com.velvenia.neets.module.detail.bean.InventoryListBean;
import com.velvenia.neets.module.detail.bean.SearchBean;
import com.velvenia.neets.module.login.model.Result;
import com.velvenia.neets.module.mvp.base.BaseModel;
import com.velvenia.neets.module.mvp.base.BasePresenter;
import com.velvenia.neets.module.mvp.base.BaseView;

import java.util.List;

import rx.Observable;

public interface CategoryContract {

    interface View extends BaseView {
        void returnCategory(List<CategoryBean> categoryBeen);
        void returnSearchResult(SearchBean searchBean);
        void returnSubscribeResult(Result result);
        void returnCancleSubscribeResult(Result result);
        void returnItemDramaList(InventoryListBean inventoryListBean);
        void returnFail(String message);
    }

    interface Model extends BaseModel {
        Observable<List<CategoryBean>> getCategory();
        /**
         * Every filter is a String passed straight through, page and pageSize select the slice,
         * and the whole answer arrives as one SearchBean.
         */
        Observable<SearchBean> searchCategory(String filmType, String country, String era, String sort, String keyword, String profile, int page, int pageSize);
        Observable<Result> subscribe(String itemId);
        /**
         * Subscribing and cancelling are separate calls answered by separate View methods, so the
         * screen can tell which request came back.
         */
        Observable<Result> cancleSubscribe(String itemId);
        Observable<InventoryListBean> getItemDramaList(int page, int pageSize);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getCategory();
        public abstract void searchCategory(String filmType, String country, String era, String sort, String keyword, String profile, int page, int pageSize);
        public abstract void subscribe(String itemId);
        public abstract void cancleSubscribe(String itemId);
        public abstract void getItemDramaList(int page, int pageSize);
    }
}
