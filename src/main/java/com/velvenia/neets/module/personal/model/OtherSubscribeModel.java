package com.velvenia.neets.module.personal.model;

import com.velvenia.neets.module.inventory.model.SubscribeItemBean;
import com.velvenia.neets.module.mvp.helper.RetrofitHelper;
import com.velvenia.neets.module.mvp.rx.RxHelper;
import com.velvenia.neets.module.mvp.rx.RxSchedulers;
import com.velvenia.neets.module.personal.contract.OtherSubscribeContract;

import javax.inject.Inject;

import rx.Observable;

/**
 * This model is keyed by userId and emits SubscribeItemBean instead of raw
 * JsonObject. It uses the same handleResult, then io_main, chain.
 */
public class OtherSubscribeModel implements OtherSubscribeContract.Model {
    private RetrofitHelper retrofitHelper;

    @Inject
    public OtherSubscribeModel(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    @Override
    public Observable<SubscribeItemBean> getOtherSubscribe(String userId, int page, int pageSize) {
        return retrofitHelper.getOtherSubscribe(userId, page, pageSize).compose(RxHelper.handleResult())
                .compose(RxSchedulers.io_main());
    }
}
