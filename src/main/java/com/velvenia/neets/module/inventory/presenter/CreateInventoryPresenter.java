package com.velvenia.neets.module.inventory.presenter;

import com.velvenia.neets.module.inventory.contract.CreateInventoryContract;
import com.velvenia.neets.module.login.model.Result;
import com.velvenia.neets.module.mvp.rx.RxSubscriber;

/**
 * Presenter for creating an inventory. It makes a single request and has a single success
 * callback.
 */
public class CreateInventoryPresenter extends CreateInventoryContract.Presenter {


    /**
     * The json is forwarded as given. No blank or length check happens here, so any such rule must
     * be enforced before this call.
     */
    @Override
    public void createInventory(String json) {
        mRxManage.add(mModel.createInventory(json).subscribe(new RxSubscriber<Result>(mContext) {
            @Override
            protected void _onNext(Result data) {
                handleData(data);
            }

            protected void handleData(Result data) {
                mView.returnCreateResult(data);
            }

            @Override
            protected void _onError(String message) {
                mView.returnFail(message);
            }
        }));
    }
}
