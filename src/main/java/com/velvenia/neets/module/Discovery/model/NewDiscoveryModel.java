/*
 * Fetches data for the discovery page and turns most responses into MultDiscoveryInfo rows. Each
 * row is tagged with an item type so that one mixed list can hold every section: 1 recently
 * watched, 2 subscriptions, 3 recommendations, and 4, 5 and 6 for items, cols and topics from
 * getInfo. Each request made here goes through RetrofitHelper, then RxHelper.handleResult, then
 * any mapping, then RxSchedulers.io_main, so the mapping sees the unwrapped bean. Subscribing,
 * cancelling and feedback pass their results through unmapped.
 */
package com.velvenia.neets.module.Discovery.model;

import com.annimon.stream.Stream;
import com.velvenia.neets.module.Discovery.contract.NewDiscoveryContract;
import com.velvenia.neets.module.login.model.Result;
import com.velvenia.neets.module.mvp.helper.RetrofitHelper;
import com.velvenia.neets.module.mvp.rx.RxHelper;
import com.velvenia.neets.module.mvp.rx.RxSchedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;

public class NewDiscoveryModel implements NewDiscoveryContract.Model {
    private RetrofitHelper mRetrofitHelper;

    @Inject
    public NewDiscoveryModel(RetrofitHelper retrofitHelper) {
        this.mRetrofitHelper = retrofitHelper;
    }


    @Override
    public Observable<HotWordBean> getHotWord() {
        return mRetrofitHelper.getHotWord()
                .compose(RxHelper.handleResult())
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<MultDiscoveryInfo> getRecentlyWatched() {
        return mRetrofitHelper.getRecentlryWatched()
                .compose(RxHelper.handleResult())
                .map(bean -> new MultDiscoveryInfo().setItemType(1).setRecentlyList(bean.getList()))
                .compose(RxSchedulers.io_main());
    }

    /**
     * The subscription row keeps the total and the recently-updated count next to the list, while
     * the recently watched row keeps only its list.
     */
    @Override
    public Observable<MultDiscoveryInfo> getSubscribe() {
        return mRetrofitHelper.getDiscoverySubscribe()
                .compose(RxHelper.handleResult())
                .map(bean -> new MultDiscoveryInfo().setItemType(2).setTotal(bean.getTotal())
                        .setRecentlyUpdateCount(bean.getRecentlyUpdateCount()).setSubscribeList(bean.getList()))
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<MultDiscoveryInfo> getRecommendVideo(int page, int pageSize) {
        return mRetrofitHelper.getRecommendVideo(page, pageSize)
                .compose(RxHelper.handleResult())
                .map(item -> new MultDiscoveryInfo().setItemType(3).setGuessList(item.getList()))
                .compose(RxSchedulers.io_main());
    }

    /**
     * Each returned bean becomes one type-4 row per item, then one type-5 row per col, then at
     * most one type-6 row holding all of its topics. Example: beans A (2 items, 1 col, no topics)
     * and B (no items, no cols, 3 topics) give rows typed 4, 4, 5, 6.
     */
    @Override
    public Observable<List<MultDiscoveryInfo>> getInfo(int page, int pageSize) {
        return mRetrofitHelper.getInfo(page, pageSize)
                .compose(RxHelper.handleResult())
                .map(list -> {
                    List<MultDiscoveryInfo> items = new ArrayList<>();
                    Stream.of(list).forEach(bean -> {
                        Stream.of(bean.getItems()).forEach(bean1 -> {
                            items.add(new MultDiscoveryInfo().setItemType(4).setItemsBean(bean1));
                        });
                        Stream.of(bean.getCols()).forEach(bean1 -> {
                            items.add(new MultDiscoveryInfo().setItemType(5).setColsBean(bean1));
                        });
                        // Null or empty topics add no row, so a type-6 row always holds at least
                        // one topic.
                        if (bean.getTopics() != null && bean.getTopics().size() > 0)
                            items.add(new MultDiscoveryInfo().setItemType(6).setTopicBean(bean.getTopics()));
                    });
                    return items;
                })
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<Result> subscribe(String subscribeId) {
        return mRetrofitHelper.subscribe(subscribeId)
                .compose(RxHelper.handleResult())
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<Result> cancleSubscribe(String subscribeId) {
        return mRetrofitHelper.cancleSubscribe(subscribeId)
                .compose(RxHelper.handleResult())
                .compose(RxSchedulers.io_main());
    }

    /**
     * The caller must pass JSON that is already serialized; it is sent as the body with a JSON
     * UTF-8 media type.
     */
    @Override
    public Observable<Result> feedBack(String json) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json);
        return mRetrofitHelper.feedBack(body)
                .compose(RxHelper.handleResult())
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<List<MultDiscoveryInfo>> getMultInfo(int page, int pageSize) {
        return null;
    }
}
