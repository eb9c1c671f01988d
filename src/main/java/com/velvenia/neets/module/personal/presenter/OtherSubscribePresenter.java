/*
 * Requests one page of another user's subscriptions through mModel and keeps the subscription in
 * mRxManage. The SubscribeItemBean result goes to mView.returnSubscribeList, and any error text
 * goes to mView.returnFail.
 */
package com.velvenia.neets.module.personal.presenter;

import com.velvenia.neets.module.inventory.model.SubscribeItemBean;
import com.velvenia.neets.module.mvp.rx.RxSubscriber;
import com.velvenia.neets.module.personal.contract.OtherSubscribeContract;

public class OtherSubscribePresenter extends OtherSubscribeContract.Presenter {
    @Override
    public void getOtherSubscribe(String userId, int pageNo, int pageSize) {
        mRxManage.add(mModel.getOtherSubscribe(userId, pageNo, pageSize).subscribe(new RxSubscriber(mContext) {
            @Override
            protected void _onNext(Object o) {
                // Unlike the sibling presenters, this one expects a SubscribeItemBean rather than
                // a JsonObject; any other emitted type makes the cast throw.
                handleSubscribeBean((SubscribeItemBean) o);
            }

            protected void handleSubscribeBean(SubscribeItemBean bean) {
                mView.returnSubscribeList(bean);
            }

            @Override
            protected void _onError(String message) {
                mView.returnFail(message);
            }
        }));
    }
}
