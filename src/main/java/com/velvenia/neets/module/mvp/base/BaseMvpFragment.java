package com.velvenia.neets.module.mvp.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velvenia.neets.module.mvp.component.DaggerFragmentComponent;
import com.velvenia.neets.module.mvp.component.FragmentComponent;
import com.velvenia.neets.module.mvp.module.FragmentModule;
import com.velvenia.neets.module.mvp.rx.RxManager;
import com.velvenia.neets.widget.CustomView.CustomProgressDialog;
import com.velvenia.neets.widget.CustomView.CustomToastView;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import javax.inject.Inject;

import butterknife.ButterKnife;

/**
 * Base of the MVP fragments. T is the presenter and E the model.
 * <p>
 * onCreateView inflates getContentView and binds the ButterKnife fields, lets the fragment
 * inject its model (initInject), creates the presenter named by T (once per fragment) with the
 * activity as its context, then calls initPresenter and initView. The data is loaded in lazyLoad, which runs once
 * per created view, as soon as the view exists and the fragment is visible to the user (for pager
 * pages: when the page is selected).
 */
public abstract class BaseMvpFragment<T extends BasePresenter, E extends BaseModel> extends Fragment {

    protected T mPresenter;

    @Inject
    protected E mModel;

    protected Context mContext;

    protected RxManager mRxManager;

    private CustomProgressDialog progressDialog;

    private boolean viewCreated;
    private boolean loaded;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRxManager = new RxManager();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getContentView(), container, false);
        ButterKnife.bind(this, view);
        mContext = getActivity();
        initInject();
        if (mPresenter == null) {
            mPresenter = createPresenter();
        }
        if (mPresenter != null) {
            mPresenter.mContext = getActivity();
        }
        initPresenter();
        initView(view);
        viewCreated = true;
        loaded = false;
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadIfVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        loadIfVisible();
    }

    private void loadIfVisible() {
        if (viewCreated && !loaded && getUserVisibleHint()) {
            loaded = true;
            lazyLoad();
        }
    }

    protected abstract int getContentView();

    /**
     * Sets up the inflated view.
     */
    protected void initView(View view) {
    }

    /**
     * Injects the model; fragments with a model call getFragmentComponent().inject(this).
     */
    protected void initInject() {
    }

    /**
     * Wires the presenter to this view and the model, normally with mPresenter.setVM(this, mModel).
     */
    public void initPresenter() {
    }

    /**
     * Loads the data of a view that has become visible.
     */
    protected void lazyLoad() {
    }

    protected FragmentComponent getFragmentComponent() {
        return DaggerFragmentComponent.builder()
                .appComponent(BaseApplication.getInstance().getAppComponent())
                .fragmentModule(new FragmentModule(this))
                .build();
    }

    public void showToast(String msg) {
        CustomToastView.showToast(getActivity(), msg);
    }

    /**
     * Shows the loading dialog; disssProgressDialog closes it.
     */
    public void showProgressDialog() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            return;
        }
        progressDialog = CustomProgressDialog.show(getActivity(), "", true, null);
    }

    public void disssProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCreated = false;
        disssProgressDialog();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        mRxManager.clear();
    }

    @SuppressWarnings("unchecked")
    private T createPresenter() {
        Class<?> type = getClass();
        while (type != null && type != BaseMvpFragment.class) {
            Type superType = type.getGenericSuperclass();
            if (superType instanceof ParameterizedType
                    && ((ParameterizedType) superType).getRawType() == BaseMvpFragment.class) {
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
