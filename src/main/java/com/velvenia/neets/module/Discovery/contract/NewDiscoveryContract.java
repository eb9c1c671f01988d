/*
 * Contract for the newer discovery screen. The Model declares nine Observable calls, the Presenter
 * nine abstract methods with the same names, and the View ten callbacks. Recommendations,
 * subscriptions and recently watched each arrive as a single MultDiscoveryInfo, while getInfo and
 * getMultInfo return lists of them.
 */
package com.velvenia.neets.module.Discovery.contract;

import com.velvenia.neets.module.Discovery.model.HotWordBean;
import com.velvenia.neets.module.Discovery.model.MultDiscoveryInfo;
import com.velvenia.neets.module.login.model.Result;
import com.velvenia.neets.module.mvp.base.BaseModel;
import com.velvenia.neets.module.mvp.base.BasePresenter;
import com.velvenia.neets.module.mvp.base.BaseView;

import java.util.List;

import rx.Observable;

public interface NewDiscoveryContract {

    interface View extends BaseView {
        void returnFail(String message);
        /**
         * Three Model calls answer with Result: subscribe, cancleSubscribe and feedBack. The View
         * has three Result callbacks to match, two of them named after the subscription calls.
         */
        void returnResult(Result result);
        void returnCancleSubscribeResult(Result result);
        void returnSubscribeResult(Result result);
        void returnInfo(List<MultDiscoveryInfo> list);
        void returnRecommendVideo(MultDiscoveryInfo mulInfo);
        void returnSubscribe(MultDiscoveryInfo mulInfo);
        void returnRecentlyWatched(MultDiscoveryInfo recentlyWatched);
        void returnHotWord(HotWordBean hotWordBean);
        void returnMultDiscoveryInfo(List<MultDiscoveryInfo> multDiscoveryInfos);
    }

    interface Model extends BaseModel {
        Observable<HotWordBean> getHotWord();
        Observable<MultDiscoveryInfo> getRecentlyWatched();
        Observable<MultDiscoveryInfo> getSubscribe();
        Observable<MultDiscoveryInfo> getRecommendVideo(int page, int pageSize);
        Observable<List<MultDiscoveryInfo>> getInfo(int page, int pageSize);
        Observable<Result> subscribe(String subscribeId);
        Observable<Result> cancleSubscribe(String subscribeId);
        /**
         * feedBack takes its whole payload as one JSON string, unlike the other calls, which take
         * typed parameters.
         */
        Observable<Result> feedBack(String json);
        Observable<List<MultDiscoveryInfo>> getMultInfo(int page, int pageSize);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getHotWord();
        public abstract void getRecentlyWatched();
        public abstract void getSubscribe();
        /**
         * The second argument is named limit here and pageSize in the Model's getRecommendVideo.
         */
        public abstract void getRecommendVideo(int page, int limit);
        public abstract void getInfo(int page, int pageSize);
        public abstract void subscribe(String id);
        public abstract void cancleSubscribe(String id);
        public abstract void feedBack(String json);
        public abstract void getMultInfo(int page, int pageSize);
    }
}
