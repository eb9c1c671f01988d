/*
 * Settings screen that edits two server-side message switches for likes and comment counts through
 * the presenter, using type 0 and type 1. It also stores a network preference and a float-view
 * switch with SPUtils, shows and clears the cache size, opens the privacy screen and logs out. All
 * four switches share checkedListener, which dispatches on the view id. Each switch receives that
 * listener only after its starting state has been set, so loading a value is not treated as a user
 * toggle. Presenter results arrive through the SettingContract.View callbacks. A confirmed logout
 * runs delay() 300 ms later, which clears the stored login and restarts MainFrameActivity.
 */
package com.velvenia.neets.module.my;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velvenia.neets.BurialPointStatistics.SendMessageService;
import com.velvenia.neets.BurialPointStatistics.StatisticsPresenter;
import com.velvenia.neets.R;
import com.velvenia.neets.model.communitybean.SettingsBean;
import com.velvenia.neets.model.event.LoginOutEvent;
import com.velvenia.neets.model.result.BaseResult;
import com.velvenia.neets.module.MainFrameActivity;
import com.velvenia.neets.module.login.model.Result;
import com.velvenia.neets.module.mvp.base.BaseMvpActivity;
import com.velvenia.neets.module.mvp.helper.IntentJump;
import com.velvenia.neets.module.my.contract.SettingContract;
import com.velvenia.neets.module.my.helper.FloatViewHelper;
import com.velvenia.neets.module.my.model.SettingModel;
import com.velvenia.neets.module.my.presenter.SettingPresenter;
import com.velvenia.neets.util.CacheManagerUtil;
import com.velvenia.neets.util.CacheUtils;
import com.velvenia.neets.util.SPUtils;
import com.velvenia.neets.util.VersionUtil;
import com.velvenia.neets.widget.CustomView.CustomToastView;
import com.velvenia.neets.widget.dialog.DeleteFootPrintDialog;
import com.suke.widget.SwitchButton;

import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置界面
 */

public class SettingActivity extends BaseMvpActivity<SettingPresenter, SettingModel> implements SettingContract.View {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.switch_like)
    SwitchButton switchLike;
    @BindView(R.id.switch_comment_num)
    SwitchButton switchCommentNum;
    @BindView(R.id.tv_cache)
    TextView tvCache;
    @BindView(R.id.clear_cache)
    RelativeLayout clearCache;
    @BindView(R.id.net_work)
    SwitchButton netWork;
    /**
     * Shown for two seconds when the screen is opened with the "isShow" extra set to true.
     */
    @BindView(R.id.badge_iamge)
    ImageView badgeIamge;
    @BindView(R.id.privacy_layout)
    RelativeLayout privacyLayout;
    @BindView(R.id.switch_burring)
    SwitchButton switchBurring;
    @BindView(R.id.logoutBtn)
    Button logoutBtn;
    /**
     * Hidden unless CacheManagerUtil reports that logging is shown; only then is switchBurring
     * wired up.
     */
    @BindView(R.id.burying_point)
    RelativeLayout buryPoint;
    /**
     * Both flags are filled in initComponent and read in initView, so initComponent has to run
     * first.
     */
    private boolean showBadge;
    private boolean netWorkEnabled;

    @Override
    protected int getContentView() {
        return R.layout.activity_my_setting;
    }

    @Override
    public void initPresenter() {
        // mModel comes from the Dagger injection in initInject, so injection must have happened
        // before this call.
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initComponent() {
        showBadge = getIntent().getBooleanExtra("isShow", false);
        // Defaults to true when nothing is stored, so the network switch starts checked on a fresh
        // install.
        netWorkEnabled = (boolean) SPUtils.get(this, "isNetWork", true);
        // Requests the message settings; the like and comment switches are set from the result in
        // returnListBean.
        mPresenter.messageSetting();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The switch is set before its listener is attached, so restoring the stored value does
        // not write "NetSetChanged".
        if (netWorkEnabled) {
            netWork.setChecked(true);
        }
        netWork.setOnCheckedChangeListener(checkedListener);
        if (showBadge) {
            badgeIamge.setVisibility(View.VISIBLE);
            // 2000 ms total with 1000 ms ticks; onTick does nothing, and only onFinish matters,
            // hiding the badge after about two seconds.
            new CountDownTimer(2000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    badgeIamge.setVisibility(View.GONE);
                }
            }.start();
        }
        // If the size cannot be computed, the exception is printed and tvCache keeps its layout
        // text.
        try {
            String totalCache = CacheUtils.getTotalCacheSize(getApplicationContext());
            tvCache.setText(totalCache);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (CacheManagerUtil.getinstance().isShowLog()) {
            buryPoint.setVisibility(View.VISIBLE);
            // Defaults to false, so the float view switch starts off unless it was turned on
            // earlier.
            boolean isOpen = (boolean) SPUtils.get(this, "floatViewShow", false);
            switchBurring.setChecked(isOpen);
            switchBurring.setOnCheckedChangeListener(checkedListener);
        }
    }


    @Override
    public void returnFail(String msg) {
    }


    @OnClick({R.id.back, R.id.clear_cache, R.id.privacy_layout, R.id.logoutBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                this.finish();
                break;
            case R.id.clear_cache:
                // After clearing, the size is recomputed; on failure totalCacheSize stays null and
                // the old text remains rather than being blanked.
                CacheUtils.clearAllCache(getApplicationContext());
                String totalCacheSize = null;
                try {
                    totalCacheSize = CacheUtils.getTotalCacheSize(getApplicationContext());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (totalCacheSize != null) {
                    tvCache.setText(totalCacheSize);
                }
                break;
            case R.id.privacy_layout:
                IntentJump.goPrivacySetActivity(this);
                break;
            case R.id.logoutBtn:
                showLogoutDialog();
                break;
        }
    }

    /**
     * Built as a field initializer, so it exists before initView or returnListBean attach it.
     */
    private SwitchButton.OnCheckedChangeListener checkedListener = (view, isChecked) -> {
        switch (view.getId()) {
            case R.id.switch_like:
                if (isChecked) {
                    // 0 is the type used for switchLike and 1 for switchCommentNum; returnListBean
                    // matches getMsgType against the same numbers.
                    mPresenter.open(0);
                } else {
                    mPresenter.close(0);
                }
                break;
            case R.id.switch_comment_num:
                if (isChecked) {
                    mPresenter.open(1);
                } else {
                    mPresenter.close(1);
                }
                break;
            case R.id.net_work:
                // Written on every toggle in either direction, alongside the new value of
                // "isNetWork".
                SPUtils.put(SettingActivity.this, "NetSetChanged", true);
                if (isChecked) {
                    SPUtils.put(SettingActivity.this, "isNetWork", true);
                } else {
                    SPUtils.put(SettingActivity.this, "isNetWork", false);
                }
                break;
            case R.id.switch_burring:
                if (isChecked) {
                    // The preference is saved before the float view is created or destroyed, so
                    // the next visit restores the switch from it.
                    SPUtils.put(this, "floatViewShow", true);
                    FloatViewHelper.getInstence().initView(getApplicationContext());
                } else {
                    SPUtils.put(this, "floatViewShow", false);
                    FloatViewHelper.getInstence().destoryView();
                }
                break;
            default:
                break;
        }
    };

    @Override
    public void returnOpend(Result result) {
        // Both open and close results just show the server's message in a toast.
        CustomToastView.showToast(this, result.getMessage());
    }

    @Override
    public void returnClose(Result result) {
        CustomToastView.showToast(this, result.getMessage());
    }

    @Override
    public void returnListBean(List<SettingsBean> beans) {
        // Entries of other types are skipped, and a switch with no matching entry keeps its layout
        // state and never receives a listener.
        for (SettingsBean settingsBean : beans) {
            if (settingsBean.getMsgType() == 0) {
                boolean curStatus = settingsBean.isOpen();
                switchLike.setChecked(curStatus);
                // setChecked runs while no listener is attached, so the server's state is not sent
                // back as an open or close. The listener is attached 500 ms later on the UI
                // thread, and only if the activity has not been destroyed in the meantime.
                new Timer().schedule(new TimerTask() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (!isDestroyed()) {
                                    switchLike.setOnCheckedChangeListener(checkedListener);
                                }
                            }
                        });
                    }
                }, 500);
            }
            if (settingsBean.getMsgType() == 1) {
                boolean curStatus = settingsBean.isOpen();
                switchCommentNum.setChecked(curStatus);
                new Timer().schedule(new TimerTask() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (!isDestroyed()) {
                                    switchCommentNum.setOnCheckedChangeListener(checkedListener);
                                }
                            }
                        });
                    }
                }, 500);
            }
        }
    }

    @Override
    public void returnUnbind(BaseResult<String> result) {

    }

    public void showLogoutDialog() {
        final DeleteFootPrintDialog dialog =
                new DeleteFootPrintDialog(this,
                        "确定要退出或重新登录吗?",
                        "伤心离开",
                        "手抖了");
        // The cancel button only closes the dialog; nothing is cleared.
        dialog.setNoOnclickListener(() -> dialog.dismiss());
        dialog.setYesOnclickListener(() -> {
            dialog.dismiss();
            HashMap<String, Object> hashMap = new HashMap<>();
            TimerTask timerTask = new TimerTask() {
                @Override
                public void run() {
                    delay();

                }
            };
            // A java.util.Timer runs its task on the timer's own background thread, so delay()
            // runs there about 300 ms after the confirmation.
            Timer timer = new Timer();
            timer.schedule(timerTask, 300);
        });
        dialog.show();
    }

    public void delay() {
        // The stored user and the tracer id are removed before LoginOutEvent is posted, so both
        // entries are already gone when subscribers receive it. The tracer key includes the simple
        // version name, so only the current version's entry is removed.
        SPUtils.remove(this, "user");
        SPUtils.remove(this, "TracerId" + VersionUtil.getVersionNameSimple());
        EventBus.getDefault().post(new LoginOutEvent(true));
        SPUtils.ISPOPUP = false;
        Intent intent = new Intent(this, MainFrameActivity.class);
        // The top and task clear flags are set so that MainFrameActivity is started in place of
        // the existing activity stack.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        StatisticsPresenter.getInstance().InitApi(this);
        SendMessageService.updateTime();
    }
}
