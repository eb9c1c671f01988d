/*
 * Issues the model requests behind seven public methods and routes each response to the view. Each
 * method subscribes to the matching model call and registers the subscription with mRxManage. It
 * then casts the emitted Object to the expected bean and forwards it through a protected deliver
 * method to one view callback. Errors from every request go to the same returnFail, so the message
 * text is the only thing that tells them apart.
 */
package com.velvenia.neets.module.Discovery.presenter;

import com.velvenia.neets.model.DiscoveryDramaBean;
import com.velvenia.neets.module.Discovery.contract.DiscoveryContract;
import com.velvenia.neets.module.Discovery.model.ArticleBean;
import com.velvenia.neets.module.Discovery.model.SubScribeBean;
import com.velvenia.neets.module.detail.bean.RecommendItem;
import com.velvenia.neets.module.inventory.model.ResultBean;
import com.velvenia.neets.module.mvp.rx.RxSubscriber;

public class DiscoveryPresenter extends DiscoveryContract.Presenter {
    @Override
    public void getRecentlyWatched() {
        // The model's emission must be a SubScribeBean, the same type getSubscribe expects; any
        // other type makes the cast throw ClassCastException inside _onNext.
        mRxManage.add(mModel.getRecentlyWatched().subscribe(new RxSubscriber(mContext) {
            @Override
            protected void _onNext(Object o) {
                deliverRecentlyWatched((SubScribeBean) o);
            }

            @Override
            protected void _onError(String message) {
                mView.returnFail(message);
            }
        }));
    }

    @Override
    public void getSubscribe() {
        mRxManage.add(mModel.getSubscribe().subscribe(new RxSubscriber(mContext) {
            @Override
            protected void _onNext(Object o) {
                deliverSubscribe((SubScribeBean) o);
            }

            @Override
            protected void _onError(String message) {
                mView.returnFail(message);
            }
        }));
    }

    /**
     * page and size are passed to the model unchanged; no range check happens here.
     */
    @Override
    public void getRecommendVideo(int page, int size) {
        mRxManage.add(mModel.getRecommendVideo(page,size).subscribe(new RxSubscriber(mContext) {
            @Override
            protected void _onNext(Object o) {
                deliverRecommendItem((RecommendItem) o);
            }

            @Override
            protected void _onError(String message) {
                mView.returnFail(message);
            }
        }));
    }

    @Override
    public void getInventoryList(int page, int pageSize) {
        // A DiscoveryDramaBean is expected here, and the view receives it through
        // returnInventoryList.
        mRxManage.add(mModel.getInventoryList(page, pageSize).subscribe(new RxSubscriber(mContext) {
            @Override
            protected void _onNext(Object o) {
                deliverDiscoveryDramaBean((DiscoveryDramaBean) o);
            }

            @Override
            protected void _onError(String message) {
                mView.returnFail(message);
            }
        }));
    }

    @Override
    public void addInventory(String id) {
        // Add and delete both yield a ResultBean but land on different view callbacks, so the view
        // knows which action finished from the callback it receives.
        mRxManage.add(mModel.addInventory(id).subscribe(new RxSubscriber(mContext) {
            @Override
            protected void _onNext(Object o) {
                deliverAddResult((ResultBean) o);
            }

            @Override
            protected void _onError(String message) {
                mView.returnFail(message);
            }
        }));
    }

    @Override
    public void deleteInventory(String id) {
        mRxManage.add(mModel.deleteInventory(id).subscribe(new RxSubscriber(mContext) {
            @Override
            protected void _onNext(Object o) {
                deliverDeleteResult((ResultBean) o);
            }

            @Override
            protected void _onError(String message) {
                mView.returnFail(message);
            }
        }));
    }

    @Override
    public void getArticle() {
        mRxManage.add(mModel.getArticle().subscribe(new RxSubscriber(mContext) {
            @Override
            protected void _onNext(Object o) {
                deliverArticleBean((ArticleBean) o);
            }

            @Override
            protected void _onError(String message) {
                mView.returnFail(message);
            }
        }));
    }

    /**
     * The deliver methods are protected, so a subclass can override one to change what reaches the
     * view without touching the subscription code.
     */
    protected void deliverArticleBean(ArticleBean bean) {
        mView.returnGetArticle(bean);
    }

    protected void deliverDeleteResult(ResultBean resultBean) {
        mView.returnDeleteResult(resultBean);
    }

    protected void deliverAddResult(ResultBean resultBean) {
        mView.returnAddResult(resultBean);
    }

    protected void deliverDiscoveryDramaBean(DiscoveryDramaBean discoveryDramaBean) {
        mView.returnInventoryList(discoveryDramaBean);
    }

    protected void deliverRecommendItem(RecommendItem recommendItem) {
        mView.returnRecommendVideo(recommendItem);
    }

    protected void deliverSubscribe(SubScribeBean subScribeBean) {
        mView.returnSubscribe(subScribeBean);
    }

    protected void deliverRecentlyWatched(SubScribeBean subScribeBean) {
        mView.returnRecentlyWatched(subScribeBean);
    }

}
