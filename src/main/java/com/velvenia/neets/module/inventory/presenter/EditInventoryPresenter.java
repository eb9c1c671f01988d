package com.velvenia.neets.module.inventory.presenter;

import com.velvenia.neets.module.inventory.contract.EditInventoryContract;
import com.velvenia.neets.module.inventory.model.UploadInventoryImageBean;
import com.velvenia.neets.module.login.model.Result;
import com.velvenia.neets.module.mvp.rx.RxSubscriber;

import java.util.List;

/**
 * Presenter for editing an inventory's title and uploading its image.
 */
public class EditInventoryPresenter extends EditInventoryContract.Presenter {


    /**
     * The model receives title first, then id. Swapping them sends the id as the new title.
     */
    @Override
    public void editInventory(String title, String id) {
        mRxManage.add(mModel.editInventory(title, id).subscribe(new RxSubscriber<Result>(mContext) {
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
     * isUpdate is a String passed through unread. The upload result is a list handed to
     * returnUploadResult as a whole, even when it is empty.
     */
    @Override
    public void uploadInventoryImage(String isUpdate, String listId, String path) {
        mRxManage.add(mModel.uploadInventoryImage(isUpdate, listId, path).subscribe(new RxSubscriber<List<UploadInventoryImageBean>>(mContext) {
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
