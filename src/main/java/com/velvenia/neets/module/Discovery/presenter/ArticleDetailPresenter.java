/*
 * Fetches one article by id from the model and passes it to the view. The subscription goes into
 * mRxManage. The emitted value is cast to ArticleDetailBean and handed to returnDetail, while any
 * error message is sent to returnFail.
 */
package com.velvenia.neets.module.Discovery.presenter;

import com.velvenia.neets.module.Discovery.contract.ArticleDetailContract;
import com.velvenia.neets.module.Discovery.model.ArticleDetailBean;
import com.velvenia.neets.module.mvp.rx.RxSubscriber;

public class ArticleDetailPresenter extends ArticleDetailContract.Presenter{


    @Override
    public void getArticleDetail(long id) {
        mRxManage.add(mModel.getArticleDetail(id).subscribe(new RxSubscriber(mContext) {
            @Override
            protected void _onNext(Object o) {
                deliverArticleDetail((ArticleDetailBean) o);
            }

            @Override
            protected void _onError(String message) {
                mView.returnFail(message);
            }
        }));
    }

    private void deliverArticleDetail(ArticleDetailBean articleDetailBean) {
        mView.returnDetail(articleDetailBean);
    }
}
