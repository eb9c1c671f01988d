/*
 * Sends inventory edits and image uploads to the model and reports each outcome to the view. Both
 * methods subscribe to the model's request through an RxSubscriber bound to mContext and register
 * the subscription with mRxManage. Success goes to returnEditResult or returnUploadResult, and any
 * error message goes to the shared returnFail.
 */
package com.velvenia.neets.module.inventory.presenter;

import com.velvenia.neets.module.inventory.contract.EditInventoryContract;
import com.velvenia.neets.module.inventory.model.UploadInventoryImageBean;
import com.velvenia.neets.module.login.model.Result;
import com.velvenia.neets.module.mvp.rx.RxSubscriber;

import java.util.List;

public class EditInventoryPresenter extends EditInventoryContract.Presenter {


    /**
     * The model receives id first, then json.
     */
    @Override
    public void editInventory(String id, String json) {
        mRxManage.add(mModel.editInventory(id, json).subscribe(new RxSubscriber<Result>(mContext) {
            @Override
            protected void _onNext(Result data) {
                handleData(data);
            }

            protected void handleData(Result data) {
                mView.returnEditResult(data);
            }

            @Override
            protected void _onError(String message) {
                mView.returnFail(message);
            }
        }));
    }

    /**
     * type is a String passed through unread. The upload result is a list handed to
     * returnUploadResult as a whole, even when it is empty.
     */
    @Override
    public void uploadInventoryImage(String id, String type, String path) {
        // The subscriber is typed on the whole List, so _onNext runs once per emitted list rather
        // than once per uploaded image. The id and path are forwarded unchanged alongside type.
        mRxManage.add(mModel.uploadInventoryImage(id, type, path).subscribe(new RxSubscriber<List<UploadInventoryImageBean>>(mContext) {
            @Override
            protected void _onNext(List<UploadInventoryImageBean> data) {
                handleData(data);
            }

            protected void handleData(List<UploadInventoryImageBean> data) {
                mView.returnUploadResult(data);
            }

            @Override
            protected void _onError(String message) {
                mView.returnFail(message);
            }
        }));
    }
}
