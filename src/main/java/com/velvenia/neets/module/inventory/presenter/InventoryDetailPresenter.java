/*
 * Backs the inventory detail screen. It loads an inventory's detail and its paged entries, and
 * runs addInventory, deleteInventory, subscribe, cancleSubscribe, deleteMyInventory and
 * deleteInventotyItem. Each method subscribes an RxSubscriber bound to mContext to the matching
 * model request and adds the subscription to mRxManage, the collection every method shares along
 * with mModel and mView. Results go to a view callback per action, and every error message goes to
 * returnFail.
 */
package com.velvenia.neets.module.inventory.presenter;

import com.velvenia.neets.module.inventory.contract.InventoryContract;
import com.velvenia.neets.module.inventory.model.InventoryBean;
import com.velvenia.neets.module.inventory.model.InventoryList;
import com.velvenia.neets.module.inventory.model.ResultBean;
import com.velvenia.neets.module.login.model.Result;
import com.velvenia.neets.module.mvp.rx.RxSubscriber;

import java.util.HashMap;

public class InventoryDetailPresenter extends InventoryContract.Presenter {

    @Override
    public void getInventoryDetail(String id) {
        // The detail arrives as an InventoryBean through returnDetail. Nothing here chains it to
        // getInventoryList, so the view issues both calls itself and must cope with them
        // completing in either order.
        mRxManage.add(mModel.getInventoryDetail(id).subscribe(new RxSubscriber<InventoryBean>(mContext) {
            @Override
            protected void _onNext(InventoryBean data) {
                handleData(data);
            }

            protected void handleData(InventoryBean data) {
                mView.returnDetail(data);
            }

            @Override
            protected void _onError(String message) {
                mView.returnFail(message);
            }
        }));
    }

    /**
     * The argument order here is id, page, pageSize, the page-first order of the other inventory
     * presenters.
     */
    @Override
    public void getInventoryList(String id, int page, int pageSize) {
        // The paging values are forwarded unchanged with no range check, so a page of zero or a
        // negative pageSize reaches the model as is.
        mRxManage.add(mModel.getInventoryList(id, page, pageSize).subscribe(new RxSubscriber<InventoryList>(mContext) {
            @Override
            protected void _onNext(InventoryList data) {
                handleData(data);
            }

            protected void handleData(InventoryList data) {
                mView.returnInventoryList(data);
            }

            @Override
            protected void _onError(String message) {
                mView.returnFail(message);
            }
        }));
    }

    @Override
    public void addInventory(String detailId) {
        // addInventory takes a detailId while the other actions take id or titleId. Each value is
        // forwarded to its model call without conversion.
        mRxManage.add(mModel.addInventory(detailId).subscribe(new RxSubscriber<ResultBean>(mContext) {
            @Override
            protected void _onNext(ResultBean data) {
                handleData(data);
            }

            protected void handleData(ResultBean data) {
                mView.returnAddResult(data);
            }

            @Override
            protected void _onError(String message) {
                mView.returnFail(message);
            }
        }));
    }

    @Override
    public void deleteInventory(String id) {
        // deleteInventory and deleteMyInventory reach different model methods and report to
        // returnDeleteResult and returnDeleteMyResout. The view must implement both callbacks even
        // though both carry a ResultBean.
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
    public void subscribe(String titleId) {
        // subscribe reports to returnSubscribeResult and cancleSubscribe reports to
        // returnCancleSubscribeResult. These differ from the callback name AllSubscribePresenter
        // uses for its cancleSubscribe.
        mRxManage.add(mModel.subscribe(titleId).subscribe(new RxSubscriber<Result>(mContext) {
            @Override
            protected void _onNext(Result data) {
                handleData(data);
            }

            protected void handleData(Result data) {
                mView.returnSubscribeResult(data);
            }

            @Override
            protected void _onError(String message) {
                mView.returnFail(message);
            }
        }));
    }

    @Override
    public void cancleSubscribe(String id) {
        mRxManage.add(mModel.cancleSubscribe(id).subscribe(new RxSubscriber<Result>(mContext) {
            @Override
            protected void _onNext(Result data) {
                handleData(data);
            }

            protected void handleData(Result data) {
                mView.returnCancleSubscribeResult(data);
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

    @Override
    public void deleteInventotyItem(HashMap<String,String> map) {
        // The map is handed to the model as the same object, with no copy made here, and the keys
        // it must hold are settled by the model. Success goes to returnDeleteItem.
        mRxManage.add(mModel.deleteInventotyItem(map).subscribe(new RxSubscriber<ResultBean>(mContext) {
            @Override
            protected void _onNext(ResultBean data) {
                handleData(data);
            }
            protected void handleData(ResultBean data) {
                mView.returnDeleteItem(data);
            }
            @Override
            protected void _onError(String message) {
                mView.returnFail(message);
            }
        }));
    }
}
