/*
 * Loads two paged inventory feeds, the recommended list and the hot list. Both methods subscribe
 * an RxSubscriber bound to mContext to the model's request, register it with mRxManage, and route
 * success to a dedicated view callback. Any error goes to the shared returnFail, so a failure in
 * one feed looks the same as a failure in the other.
 */
package com.velvenia.neets.module.inventory.presenter;

import com.velvenia.neets.module.inventory.contract.RecommendInventoryContract;
import com.velvenia.neets.module.inventory.model.HotInventoryBean;
import com.velvenia.neets.module.inventory.model.RecommendInventoryBean;
import com.velvenia.neets.module.mvp.rx.RxSubscriber;

public class RecommendInventoryPresenter extends RecommendInventoryContract.Presenter {

    /**
     * scene is forwarded unchanged ahead of page and limit. Nothing here validates it or
     * supplies a default.
     */
    @Override
    public void getRecommendInventoryList(String scene, int page, int limit) {
        // The RecommendInventoryBean result reaches returnRecommendList without the scene echoed
        // back. A view that switches scenes must track which scene its latest request used.
        mRxManage.add(mModel.getRecommendInventoryList(scene, page, limit).subscribe(new RxSubscriber<RecommendInventoryBean>(mContext) {
            @Override
            protected void _onNext(RecommendInventoryBean data) {
                handleData(data);
            }

            protected void handleData(RecommendInventoryBean data) {
                mView.returnRecommendList(data);
            }

            @Override
            protected void _onError(String message) {
                mView.returnFail(message);
            }
        }));
    }

    /**
     * Hot inventory takes only page then limit, with no scene. Its result goes to
     * returnHotInventory, never to returnRecommendList.
     */
    @Override
    public void getHotInventory(int page, int limit) {
        mRxManage.add(mModel.getHotInventory(page, limit).subscribe(new RxSubscriber<HotInventoryBean>(mContext) {
            @Override
            protected void _onNext(HotInventoryBean data) {
                handleData(data);
            }

            protected void handleData(HotInventoryBean data) {
                mView.returnHotInventory(data);
            }

            @Override
            protected void _onError(String message) {
                mView.returnFail(message);
            }
        }));
    }
}
