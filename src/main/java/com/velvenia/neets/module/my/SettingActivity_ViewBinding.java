/*
 * Binds the views of SettingActivity's layout into the activity's fields. Back, clear cache,
 * privacy and logout get click listeners that all call settingActivity.onViewClicked, which tells
 * them apart by view id. The four SwitchButtons and the other views are only assigned to fields.
 * Their checked listeners are set by the activity itself, after each switch's starting state is
 * known. The four clickable views are also kept here so that unbind can detach their listeners. A
 * second unbind throws IllegalStateException.
 */
package com.velvenia.neets.module.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvenia.neets.R;
import com.suke.widget.SwitchButton;

public class SettingActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the bindings as cleared.
     */
    private SettingActivity target;
    /**
     * Held only so unbind can remove the click listeners from these views.
     */
    private View viewBack;
    private View viewClearCache;
    private View viewPrivacyLayout;
    private View viewLogoutBtn;

    @UiThread
    public SettingActivity_ViewBinding(SettingActivity settingActivity) {
        // The decor view is the lookup root, so the activity's layout must already be set or every
        // required lookup below throws.
        this(settingActivity, settingActivity.getWindow().getDecorView());
    }

    @UiThread
    public SettingActivity_ViewBinding(final SettingActivity settingActivity, View view) {
        this.target = settingActivity;
        // findRequiredView throws when the id is missing; the description string only appears in
        // that error.
        View backView = Utils.findRequiredView(view, R.id.back, "field 'back' and method 'onViewClicked'");
        settingActivity.back = Utils.castView(backView, R.id.back, "field 'back'", ImageView.class);
        this.viewBack = backView;
        // The debouncing listener lets one click through until the main thread has handled it, so
        // rapid taps do not, for example, open the logout dialog twice.
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                settingActivity.onViewClicked(view);
            }
        });
        // The switches are bound without listeners here; SettingActivity attaches checkedListener
        // only after setting each switch's state.
        settingActivity.switchLike = Utils.findRequiredViewAsType(view, R.id.switch_like, "field 'switchLike'", SwitchButton.class);
        settingActivity.switchCommentNum = Utils.findRequiredViewAsType(view, R.id.switch_comment_num, "field 'switchCommentNum'", SwitchButton.class);
        settingActivity.tvCache = Utils.findRequiredViewAsType(view, R.id.tv_cache, "field 'tvCache'", TextView.class);
        View clearCacheView = Utils.findRequiredView(view, R.id.clear_cache, "field 'clearCache' and method 'onViewClicked'");
        settingActivity.clearCache = Utils.castView(clearCacheView, R.id.clear_cache, "field 'clearCache'", RelativeLayout.class);
        this.viewClearCache = clearCacheView;
        clearCacheView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                settingActivity.onViewClicked(view);
            }
        });
        settingActivity.netWork = Utils.findRequiredViewAsType(view, R.id.net_work, "field 'netWork'", SwitchButton.class);
        settingActivity.badgeIamge = Utils.findRequiredViewAsType(view, R.id.badge_iamge, "field 'badgeIamge'", ImageView.class);
        View privacyLayoutView = Utils.findRequiredView(view, R.id.privacy_layout, "field 'privacyLayout' and method 'onViewClicked'");
        settingActivity.privacyLayout = Utils.castView(privacyLayoutView, R.id.privacy_layout, "field 'privacyLayout'", RelativeLayout.class);
        this.viewPrivacyLayout = privacyLayoutView;
        privacyLayoutView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                settingActivity.onViewClicked(view);
            }
        });
        settingActivity.switchBurring = Utils.findRequiredViewAsType(view, R.id.switch_burring, "field 'switchBurring'", SwitchButton.class);
        View logoutBtnView = Utils.findRequiredView(view, R.id.logoutBtn, "field 'logoutBtn' and method 'onViewClicked'");
        settingActivity.logoutBtn = Utils.castView(logoutBtnView, R.id.logoutBtn, "field 'logoutBtn'", Button.class);
        this.viewLogoutBtn = logoutBtnView;
        logoutBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                settingActivity.onViewClicked(view);
            }
        });
        // Bound unconditionally, even though initView shows this row only when logging is shown.
        settingActivity.buryPoint = Utils.findRequiredViewAsType(view, R.id.burying_point, "field 'buryPoint'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SettingActivity settingActivity = this.target;
        // Everything is cleared only on the first call; after that target is null and execution
        // falls through to the exception.
        if (settingActivity != null) {
            this.target = null;
            settingActivity.back = null;
            settingActivity.switchLike = null;
            settingActivity.switchCommentNum = null;
            settingActivity.tvCache = null;
            settingActivity.clearCache = null;
            settingActivity.netWork = null;
            settingActivity.badgeIamge = null;
            settingActivity.privacyLayout = null;
            settingActivity.switchBurring = null;
            settingActivity.logoutBtn = null;
            settingActivity.buryPoint = null;
            // Removing the listeners drops the anonymous classes' reference to the activity from
            // the views.
            this.viewBack.setOnClickListener(null);
            this.viewBack = null;
            this.viewClearCache.setOnClickListener(null);
            this.viewClearCache = null;
            this.viewPrivacyLayout.setOnClickListener(null);
            this.viewPrivacyLayout = null;
            this.viewLogoutBtn.setOnClickListener(null);
            this.viewLogoutBtn = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
