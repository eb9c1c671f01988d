package com.velvenia.neets.module.mvp.base;

import android.content.Context;

import com.velvenia.neets.module.mvp.rx.RxManager;

/**
 * Presenter layer. The owning screen creates it, gives it the screen's context and then wires the
 * view and model with setVM. Every request a presenter starts is added to mRxManage, which is
 * cleared when the screen is destroyed.
 */
public abstract class BasePresenter<T, E> {
    public Context mContext;
    public E mModel;
    public T mView;
    public RxManager mRxManage = new RxManager();

    public void setVM(T v, E m) {
        this.mView = v;
        this.mModel = m;
        this.onStart();
    }

    /**
     * Called once the view and model are set.
     */
    public void onStart() {
    }

    /**
     * Stops the requests still running; their results are no longer delivered to the view.
     */
    public void onDestroy() {
        mRxManage.clear();
    }
}
