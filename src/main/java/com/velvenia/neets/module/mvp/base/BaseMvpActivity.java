package com.velvenia.neets.module.mvp.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.velvenia.neets.module.mvp.component.ActivityComponent;
import com.velvenia.neets.module.mvp.component.DaggerActivityComponent;
import com.velvenia.neets.module.mvp.module.ActivityModule;
import com.velvenia.neets.module.mvp.rx.RxManager;
import com.velvenia.neets.util.AppManager;
import com.velvenia.neets.widget.CustomView.CustomProgressDialog;
import com.velvenia.neets.widget.CustomView.CustomToastView;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import javax.inject.Inject;

import butterknife.ButterKnife;

/**
 * Base of the MVP screens. T is the presenter and E the model.
 * <p>
 * onCreate sets the layout and binds the ButterKnife fields, lets the screen inject its model
 * (initInject, normally getActivityComponent().inject(this)), creates the presenter named by T and
 * gives it this screen as its context, then calls initPresenter (where the screen calls setVM),
 * initComponent, initView and initData, in that order. The screen is on AppManager's stack from
 * onCreate to onDestroy.
 */
public abstract class BaseMvpActivity<T extends BasePresenter, E extends BaseModel> extends AppCompatActivity {

    /**
     * Created from the first type argument; null for a screen declared without type arguments.
     */
    protected T mPresenter;

    @Inject
    protected E mModel;

    protected Context mContext;

    /**
     * Bus events and subscriptions of this screen, released in onDestroy.
     */
    protected RxManager mRxManager;

    private CustomProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        AppManager.getAppManager().addActivity(this);
        mRxManager = new RxManager();
        setContentView(getContentView());
        ButterKnife.bind(this);
        initInject();
        mPresenter = createPresenter();
        if (mPresenter != null) {
            mPresenter.mContext = this;
        }
        initPresenter();
        initComponent();
        initView(savedInstanceState);
        initData();
    }

    protected abstract int getContentView();

    protected abstract void initComponent();

    public abstract void initView(Bundle savedInstanceState);

    /**
     * Injects the model; screens with a model call getActivityComponent().inject(this).
     */
    protected void initInject() {
    }

    /**
     * Wires the presenter to this view and the model, normally with mPresenter.setVM(this, mModel).
     */
    public void initPresenter() {
    }

    /**
     * Loads the first data, once the views are set up.
     */
    public void initData() {
    }

    protected ActivityComponent getActivityComponent() {
        return DaggerActivityComponent.builder()
                .appComponent(BaseApplication.getInstance().getAppComponent())
                .activityModule(new ActivityModule(this))
                .build();
    }

    public void showToast(String msg) {
        CustomToastView.showToast(this, msg);
    }

    /**
     * Shows the loading dialog; disssProgressDialog closes it.
     */
    public void showProgressDialog() {
        if (isFinishing()) {
            return;
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            return;
        }
        progressDialog = CustomProgressDialog.show(this, "", true, null);
    }

    public void disssProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }

    @Override
    protected void onDestroy() {
        disssProgressDialog();
        AppManager.getAppManager().removeActivity(this);
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        mRxManager.clear();
    }

    @SuppressWarnings("unchecked")
    private T createPresenter() {
        Class<?> type = getClass();
        while (type != null && type != BaseMvpActivity.class) {
            Type superType = type.getGenericSuperclass();
            if (superType instanceof ParameterizedType
                    && ((ParameterizedType) superType).getRawType() == BaseMvpActivity.class) {
                Type presenterType = ((ParameterizedType) superType).getActualTypeArguments()[0];
                if (presenterType instanceof Class) {
                    try {
                        return (T) ((Class<?>) presenterType).newInstance();
                    } catch (InstantiationException | IllegalAccessException e) {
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
