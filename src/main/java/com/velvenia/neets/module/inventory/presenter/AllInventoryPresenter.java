/*
 * Bridges the inventory list screens to the model. Each public method asks mModel for a request,
 * subscribes to it with an RxSubscriber bound to mContext, and registers that subscription with
 * mRxManage. A successful emission passes through the subscriber's handleData helper to one view
 * callback per request. Any error message goes to the shared returnFail, so that callback alone
 * does not tell the view which request failed. mModel, mView, mContext and mRxManage are not
 * declared here and come from the contract's Presenter base.
 */
package com.velvenia.neets.module.inventory.presenter;

import com.velvenia.neets.module.detail.bean.InventoryListBean;
import com.velvenia.neets.module.inventory.contract.AllInventoryContract;
import com.velvenia.neets.module.inventory.model.ResultBean;
import com.velvenia.neets.module.mvp.rx.RxSubscriber;

public class AllInventoryPresenter extends AllInventoryContract.Presenter {

    @Override
    public void getCreateInventory(int page, int limit) {
        // Created lists and collected lists share the InventoryListBean type but land in different
        // view callbacks. The callback, not the data type, tells the view which list arrived.
        mRxManage.add(mModel.getCreateInventoryList(page, limit).subscribe(new RxSubscriber<InventoryListBean>(mContext) {
            @Override
            protected void _onNext(InventoryListBean data) {
                handleData(data);
            }

            protected void handleData(InventoryListBean data) {
                mView.returnCreateInventory(data);
            }

            @Override
            protected void _onError(String message) {
                mView.returnFail(message);
            }
        }));
    }

    @Override
    public void getCollectInventoryList(int page, int limit) {
        mRxManage.add(mModel.getCollectInventoryList(page, limit).subscribe(new RxSubscriber<InventoryListBean>(mContext) {
            @Override
            protected void _onNext(InventoryListBean data) {
                handleData(data);
            }
            protected void handleData(InventoryListBean data) {
                mView.returnCollectInventory(data);
            }
            @Override
            protected void _onError(String message) {
                mView.returnFail(message);
            }
        }));
    }

    @Override
    public void deleteInventory(String id) {
        // deleteInventory and deleteMyInventory call separate model methods and report to
        // returnDeleteResult and returnDeleteMyResout. The id is passed through unchanged and is
        // not echoed back in either callback.
        mRxManage.add(mModel.deleteInventory(id).subscribe(new RxSubscriber<ResultBean>(mContext) {
            @Override
            protected void _onNext(ResultBean data) {
                handleData(data);
            }
            protected void handleData(ResultBean data) {
                mView.returnDeleteResult(data);
            }
            @Override
            protected void _onError(String message) {
                mView.returnFail(message);
            }
        }));
    }

    @Override
    public void deleteMyInventory(String id) {
        mRxManage.add(mModel.deleteMyInventory(id).subscribe(new RxSubscriber<ResultBean>(mContext) {
            @Override
            protected void _onNext(ResultBean data) {
                handleData(data);
            }
            protected void handleData(ResultBean data) {
                mView.returnDeleteMyResout(data);
            }
            @Override
            protected void _onError(String message) {
                mView.returnFail(message);
            }
        }));
    }

}
