/*
 * Requests one page of article categories from the model and hands the result to the view. The
 * subscription is registered with mRxManage. An emitted value is cast to ArticleCategoryBean and
 * forwarded through deliverArticleCategory, and an error message goes to returnFail.
 */
package com.velvenia.neets.module.Discovery.presenter;

import com.velvenia.neets.module.Discovery.contract.ArticleCategoryContract;
import com.velvenia.neets.module.Discovery.model.ArticleCategoryBean;
import com.velvenia.neets.module.mvp.rx.RxSubscriber;

public class ArticleCategoryPresenter extends ArticleCategoryContract.Presenter{

    @Override
    public void getArticleCategory(int page, int size) {
        mRxManage.add(mModel.getArticleCategory(page,size).subscribe(new RxSubscriber(mContext) {
            @Override
            protected void _onNext(Object o) {
            deliverArticleCategory((ArticleCategoryBean) o);
            }

            @Override
            protected void _onError(String message) {
            mView.returnFail(message);
            }
        }));
    }

    protected void deliverArticleCategory(ArticleCategoryBean bean) {
        mView.returnArticleCategory(bean);
    }

}
