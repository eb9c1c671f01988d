/*
 * Loads one page of articles for a given id and hands it to the view. The model call is subscribed
 * through an RxSubscriber and kept in mRxManage. The value is cast to ArticleFragmentBean and
 * forwarded by deliverArticleFragment to returnArticleList, and errors reach returnFail.
 */
package com.velvenia.neets.module.Discovery.presenter;

import com.velvenia.neets.module.Discovery.contract.ArticleFragmentContract;
import com.velvenia.neets.module.Discovery.model.ArticleFragmentBean;
import com.velvenia.neets.module.mvp.rx.RxSubscriber;

public class ArticleFragmentPresenter extends ArticleFragmentContract.Presenter{


    @Override
    public void getArticleList(int id, int page, int size) {
        mRxManage.add(mModel.getArticleList(id,page,size).subscribe(new RxSubscriber(mContext) {
            @Override
            protected void _onNext(Object o) {
                deliverArticleFragment((ArticleFragmentBean) o);
            }

            @Override
            protected void _onError(String message) {
                mView.returnFail(message);
            }
        }));
    }

    protected void deliverArticleFragment(ArticleFragmentBean articleFragmentBean) {
        mView.returnArticleList(articleFragmentBean);
    }
}
