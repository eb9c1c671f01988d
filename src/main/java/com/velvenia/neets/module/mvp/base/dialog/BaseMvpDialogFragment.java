package com.velvenia.neets.module.mvp.base.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velvenia.neets.module.mvp.base.BaseApplication;
import com.velvenia.neets.module.mvp.base.BaseModel;
import com.velvenia.neets.module.mvp.base.BasePresenter;
import com.velvenia.neets.module.mvp.component.DaggerFragmentComponent;
import com.velvenia.neets.module.mvp.component.FragmentComponent;
import com.velvenia.neets.module.mvp.module.FragmentModule;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import javax.inject.Inject;

/**
 * Base of the MVP dialog fragments. T is the presenter and E the model. The subclass builds its
 * own view in onCreateView after calling super.onCreateView, which injects the model
 * (initInject), creates the presenter named by T with the activity as its context and calls
 * initPresenter.
 */
public abstract class BaseMvpDialogFragment<T extends BasePresenter, E extends BaseModel> extends DialogFragment {

    protected T mPresenter;

    @Inject
    protected E mModel;

    protected Context mContext;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mContext = getActivity();
        initInject();
        if (mPresenter == null) {
            mPresenter = createPresenter();
        }
        if (mPresenter != null) {
            mPresenter.mContext = getActivity();
        }
        initPresenter();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Injects the model, normally with getFragmentComponent().inject(this).
     */
    protected abstract void initInject();

    /**
     * Wires the presenter to this view and the model, normally with mPresenter.setVM(this, mModel).
     */
    public abstract void initPresenter();

    protected FragmentComponent getFragmentComponent() {
        return DaggerFragmentComponent.builder()
                .appComponent(BaseApplication.getInstance().getAppComponent())
                .fragmentModule(new FragmentModule(this))
                .build();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
    }

    @SuppressWarnings("unchecked")
    private T createPresenter() {
        Class<?> type = getClass();
        while (type != null && type != BaseMvpDialogFragment.class) {
            Type superType = type.getGenericSuperclass();
            if (superType instanceof ParameterizedType
                    && ((ParameterizedType) superType).getRawType() == BaseMvpDialogFragment.class) {
                Type presenterType = ((ParameterizedType) superType).getActualTypeArguments()[0];
                if (presenterType instanceof Class) {
                    try {
                        return (T) ((Class<?>) presenterType).newInstance();
                    } catch (java.lang.InstantiationException | IllegalAccessException e) {
                        throw new RuntimeException("Cannot create presenter " + presenterType, e);
                    }
                }
                return null;
            }
            type = type.getSuperclass();
        }
        return null;
    }
}
