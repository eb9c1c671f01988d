package com.velvenia.neets.module.mvp.base;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.velvenia.neets.util.AppManager;

import butterknife.ButterKnife;

/**
 * Base of the screens without a presenter. It sets the layout from getContentView, binds the
 * ButterKnife fields, tints the status bar with getTintColor and then calls initComponent.
 * Screens that host tab fragments name their container in getFragmentView and switch with
 * setDefaultFragment and changeFragment. The screen is on AppManager's stack from onCreate to
 * onDestroy.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Context mContext;

    /**
     * The fragment shown in the getFragmentView container, or null before the first one is set.
     */
    protected Fragment currentFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        AppManager.getAppManager().addActivity(this);
        setContentView(getContentView());
        ButterKnife.bind(this);
        setStatusBarColor(getTintColor());
        initComponent();
    }

    @Override
    protected void onDestroy() {
        AppManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }

    protected abstract int getContentView();

    protected abstract void initComponent();

    /**
     * Status bar colour of this screen. 0 leaves the status bar as the theme draws it.
     */
    protected abstract int getTintColor();

    /**
     * Id of the container that holds the switched fragments; 0 when the screen has none.
     */
    protected int getFragmentView() {
        return 0;
    }

    /**
     * Shows the first fragment in the container.
     */
    protected void setDefaultFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(getFragmentView(), fragment);
        transaction.commitAllowingStateLoss();
        currentFragment = fragment;
    }

    /**
     * Shows the given fragment and hides the current one. A fragment is added the first time it
     * is shown and only hidden and shown afterwards, so it keeps its views and state.
     */
    protected void changeFragment(Fragment fragment) {
        if (fragment == null || fragment == currentFragment) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(getFragmentView(), fragment);
        }
        transaction.commitAllowingStateLoss();
        currentFragment = fragment;
    }

    private void setStatusBarColor(int color) {
        if (color == 0 || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Dark status icons on a light bar, so they stay readable.
            int flags = window.getDecorView().getSystemUiVisibility();
            double luminance = (0.299 * Color.red(color) + 0.587 * Color.green(color)
                    + 0.114 * Color.blue(color)) / 255;
            if (luminance > 0.6) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            window.getDecorView().setSystemUiVisibility(flags);
        }
    }
}
