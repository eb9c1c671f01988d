/*
 * Shows whether the signed-in account has a phone number and a WeChat account bound, and lets the
 * user bind, manage or unbind them. The cached user is drawn first, then every onResume asks the
 * presenter for fresh user info; returnUserInfo caches it and redraws, and each bind or unbind
 * answer ends in the same refresh. Taps are routed by the drawn state: the phone row opens
 * UnitePhoneActivity or BindPhoneActivity, and the WeChat row either asks to confirm an unbind or
 * starts a WeChat authorisation whose answer arrives through LoginListener.
 */
package com.velvenia.neets.module.login.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvenia.neets.R;
import com.velvenia.neets.constant.MessageCode;
import com.velvenia.neets.module.login.contract.BindAccountContract;
import com.velvenia.neets.module.login.model.BindAccountModel;
import com.velvenia.neets.module.login.model.Result;
import com.velvenia.neets.module.login.model.User;
import com.velvenia.neets.module.login.presenter.BindAccountPresenter;
import com.velvenia.neets.module.mvp.base.BaseMvpActivity;
import com.velvenia.neets.module.mvp.helper.IntentJump;
import com.velvenia.neets.util.CacheManagerUtil;
import com.velvenia.neets.util.StringUtil;
import com.velvenia.neets.wxapi.WXEntryActivity;

/**
 * @Description:绑定账号（我的 → 绑定账号）：手机号（绑定 / 账号管理）与微信（绑定 / 解绑）。
 * A WeChat account that already belongs to another account leads to the account merge.
 */
public class BindAccountActivity extends BaseMvpActivity<BindAccountPresenter, BindAccountModel> implements BindAccountContract.View, WXEntryActivity.LoginListener {

    private ImageView backImage;
    private View phoneLayout;
    private TextView phoneText;
    private View wechatLayout;
    private TextView wechatText;

    /**
     * The user last passed to showUser, possibly null; the click routes and the WeChat label are
     * decided from it.
     */
    private User user;

    @Override
    protected int getContentView() {
        return R.layout.activity_bind_account;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initComponent() {
        backImage = (ImageView) findViewById(R.id.bind_account_back);
        phoneLayout = findViewById(R.id.bind_account_phone_layout);
        phoneText = (TextView) findViewById(R.id.bind_account_phone);
        wechatLayout = findViewById(R.id.bind_account_wechat_layout);
        wechatText = (TextView) findViewById(R.id.bind_account_wechat);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        backImage.setOnClickListener(clickListener);
        phoneLayout.setOnClickListener(clickListener);
        wechatLayout.setOnClickListener(clickListener);
        // Draws the cached copy at once; onResume then replaces it with the server's answer.
        showUser(CacheManagerUtil.getinstance().getUser());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Binding or changing the phone happens on other screens; the state is read again here.
        mPresenter.getUserInfo();
    }

    private void showUser(User user) {
        // Assigned first because isWeChatBound below reads this field, not the argument.
        this.user = user;
        String phone = user != null ? user.getPhone() : null;
        // A null user and an empty phone both show the unbound label.
        phoneText.setText(StringUtil.isNotEmpty(phone) ? phone : "未绑定");
        wechatText.setText(isWeChatBound() ? "已绑定" : "未绑定");
    }

    private boolean isWeChatBound() {
        // A user with a unionid but unbindWx true counts as unbound, so a tap on the WeChat row
        // starts a new binding instead of the unbind dialog.
        return user != null && StringUtil.isNotEmpty(user.getUnionid()) && !user.isUnbindWx();
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.bind_account_back:
                    finish();
                    break;
                case R.id.bind_account_phone_layout:
                    // Same test as the phone label, so the route matches what the row shows.
                    if (user != null && StringUtil.isNotEmpty(user.getPhone())) {
                        // 已绑定：账号管理（更换、合并手机号）
                        startActivity(new Intent(BindAccountActivity.this, UnitePhoneActivity.class));
                    } else {
                        startActivity(new Intent(BindAccountActivity.this, BindPhoneActivity.class));
                    }
                    break;
                case R.id.bind_account_wechat_layout:
                    if (isWeChatBound()) {
                        confirmUnbind();
                    } else {
                        bindWeChat();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    private void confirmUnbind() {
        // Only reached when isWeChatBound held at the tap, so user and its unionid were set; the
        // negative button has no listener and just closes the dialog.
        new AlertDialog.Builder(this)
                .setMessage("解除绑定后将不能使用微信登录该账号，确定解除绑定吗？")
                .setNegativeButton("取消", null)
                .setPositiveButton("解除绑定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The openid is not kept on the device; the account is named by its unionid.
                        mPresenter.unbindWeChat(null, user.getUnionid());
                    }
                })
                .show();
    }

    /**
     * Asks WeChat for an authorisation; its answer comes back through WXEntryActivity to
     * LoginListener.
     */
    private void bindWeChat() {
        // A false return means the request did not go out, and the hint asks the user to install
        // the WeChat client.
        if (!WXEntryActivity.sendLoginRequest(this, this)) {
            showToast("请安装微信客户端");
        }
    }

    /**
     * WeChat authorised the binding.
     */
    @Override
    public void LoginListener(String openId, String unionId) {
        // Both ids from WeChat go to the presenter, whose answer comes back in
        // returnBindWeChatResult.
        mPresenter.bindWeChat(openId, unionId);
    }

    /**
     * 绑定微信：该微信已属于另一个账号时进入账号合并
     */
    @Override
    public void returnBindWeChatResult(Result result) {
        // Returns before the refresh and leaves the two accounts to the merge screen.
        if (MessageCode.EXISTACCOUNT.equals(result.getMessage())) {
            IntentJump.goMergeAccountActivity(this, result.getAccountIds());
            return;
        }
        // An empty message shows no toast, but the state is refreshed either way.
        if (StringUtil.isNotEmpty(result.getMessage())) {
            showToast(result.getMessage());
        }
        mPresenter.getUserInfo();
    }

    @Override
    public void returnUnBindWeChatResult(Result result) {
        if (StringUtil.isNotEmpty(result.getMessage())) {
            showToast(result.getMessage());
        }
        mPresenter.getUserInfo();
    }

    @Override
    public void returnUserInfo(User user) {
        // Cached before drawing so screens that read CacheManagerUtil later see the same state.
        CacheManagerUtil.getinstance().saveUser(user);
        showUser(user);
    }

    @Override
    public void returnFail(String message) {
        // A failure only shows the message; the drawn state and the user field stay as they were.
        showToast(message);
    }

    @Override
    protected void onDestroy() {
        // Clears the listener held by WXEntryActivity so a later answer is not sent to this
        // finished screen.
        WXEntryActivity.setLoginListener(null);
        super.onDestroy();
    }
}
