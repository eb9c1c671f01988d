/*
 * MVP contract for the community search page. The View calls the Presenter's getHotTopic or
 * getTopicKeyWord, which take the matching Model Observable of SearchHotTopicBean lists. Results
 * come back through returnHotTopic or returnTopicKeyWord, and errors through returnFail.
 */
package com.velvenia.neets.module.search.contract;

import com.velvenia.neets.model.communitybean.SearchHotTopicBean;
import com.velvenia.neets.module.mvp.base.BaseModel;
import com.velvenia.neets.module.mvp.base.BasePresenter;
import com.velvenia.neets.module.mvp.base.BaseView;

import java.util.List;

import rx.Observable;

public interface SearchCommunityContract {

    interface View extends BaseView {
        void returnHotTopic(List<SearchHotTopicBean> topics);
        void returnFail(String msg);
        void returnTopicKeyWord(List<SearchHotTopicBean> topics);
    }

    interface Model extends BaseModel {
        Observable<List<SearchHotTopicBean>> getHotTopic();
        /**
         * Takes the typed search text; unlike getHotTopic it depends on user input.
         */
        Observable<List<SearchHotTopicBean>> getTopicKeyWord(String search);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getHotTopic();
        public abstract void getTopicKeyWord(String search);
    }
}
