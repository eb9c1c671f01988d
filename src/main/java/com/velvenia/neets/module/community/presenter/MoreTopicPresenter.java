/*
 * Searches topics by keyword one page at a time, passing the SearchTopicBean to returnSearchTopic
 * or the error message to returnFail.
 */
package com.velvenia.neets.module.community.presenter;

import com.velvenia.neets.model.communitybean.SearchTopicBean;
import com.velvenia.neets.module.community.contract.MoreTopicContract;
import com.velvenia.neets.module.mvp.rx.RxSubscriber;

public class MoreTopicPresenter extends MoreTopicContract.Presenter {
    @Override
    public void searchTopic(String keyword, int page, int pageSize) {
        // keyword, page and pageSize reach the model as given; no page counter is kept here, so
        // the caller must supply the next page.
        mRxManage.add(mModel.searchTopic(keyword, page, pageSize).subscribe(new RxSubscriber(mContext) {
            @Override
            protected void _onNext(Object o) {
                handleSearchTopic((SearchTopicBean) o);
            }

            protected void handleSearchTopic(SearchTopicBean searchTopicBean) {
                mView.returnSearchTopic(searchTopicBean);
            }

            @Override
            protected void _onError(String message) {
                mView.returnFail(message);
            }

        }));
    }
}
