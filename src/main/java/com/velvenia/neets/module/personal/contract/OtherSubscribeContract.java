/*
 * Contract for another user's subscriptions. Unlike the JSON-based lists, getOtherSubscribe emits
 * a typed SubscribeItemBean, which returnSubscribeList receives. Paging uses a user id, a page
 * number and a page size.
 */
package com.velvenia.neets.module.personal.contract;

import com.velvenia.neets.module.inventory.model.SubscribeItemBean;
import com.velvenia.neets.module.mvp.base.BaseModel;
import com.velvenia.neets.module.mvp.base.BasePresenter;
import com.velvenia.neets.module.mvp.base.BaseView;

import rx.Observable;

public interface OtherSubscribeContract {

    interface View extends BaseView {
        void returnSubscribeList(SubscribeItemBean bean);
        void returnFail(String error);
    }

    interface Model extends BaseModel {
        Observable<SubscribeItemBean> getOtherSubscribe(String userId, int page, int pageSize);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getOtherSubscribe(String userId, int pageNo, int pageSize);
    }
}
