/*
 * First login screen: it offers WeChat login plus two routes into phone login, dispatched by one
 * shared click listener. A WeChat authorisation arrives in LoginListener and goes to
 * presenter.wxLogin. returnWxLogin stores the account and fetches the user through
 * LoginCompletion, and returnUserInfo saves it and finishes the login. The page registers on
 * EventBus in initView, so a LoginSuccessEvent from any login screen closes it with result 1.
 * onDestroy undoes that registration and clears the WeChat listener.
 */
package com.velvenia.neets.module.login.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvenia.neets.R;
import com.velvenia.neets.model.event.LoginSuccessEvent;
import com.velvenia.neets.model.result.BaseResult;
import com.velvenia.neets.module.login.contract.NewLoginContract;
import com.velvenia.neets.module.login.model.LoginFlow;
import com.velvenia.neets.module.login.model.NewLoginModel;
import com.velvenia.neets.module.login.model.RegistBean;
import com.velvenia.neets.module.login.model.User;
import com.velvenia.neets.module.login.presenter.NewLoginPresenter;
import com.velvenia.neets.module.mvp.base.BaseMvpActivity;
import com.velvenia.neets.module.mvp.helper.IntentJump;
import com.velvenia.neets.util.CacheManagerUtil;
import com.velvenia.neets.wxapi.WXEntryActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description:登录页：微信登录，或进入手机号登录（验证码 / 密码）
 * <p>
 * A finished login anywhere in the login flow posts LoginSuccessEvent; this page then closes with
 * result code 1, which tells the "My" tab to reload the user.
 */
public class NewLoginActivity extends BaseMvpActivity<NewLoginPresenter, NewLoginModel> implements NewLoginContract.View, WXEntryActivity.LoginListener {

    private ImageView closeImage;
    private TextView wechatLogin;
    private TextView phoneLogin;
    private TextView passwordLogin;

    @Override
    protected int getContentView() {
        return R.layout.activity_new_login;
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
        closeImage = (ImageView) findViewById(R.id.new_login_close);
        wechatLogin = (TextView) findViewById(R.id.new_login_wechat);
        phoneLogin = (TextView) findViewById(R.id.new_login_phone);
        passwordLogin = (TextView) findViewById(R.id.new_login_password);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        closeImage.setOnClickListener(clickListener);
        wechatLogin.setOnClickListener(clickListener);
        phoneLogin.setOnClickListener(clickListener);
        passwordLogin.setOnClickListener(clickListener);
        // EventBus throws when the same subscriber registers twice, so repeated initView calls are
        // guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * One listener serves all four views and switches on the clicked view's id.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.new_login_close:
                    finish();
                    break;
                case R.id.new_login_wechat:
                    wxLogin();
                    break;
                case R.id.new_login_phone:
                    // This page stays open underneath. It closes later, when the phone flow posts
                    // LoginSuccessEvent.
                    IntentJump.goInputPhoneActivity(NewLoginActivity.this, LoginFlow.Login);
                    break;
                case R.id.new_login_password:
                    startActivity(new Intent(NewLoginActivity.this, PwdLoginActivity.class));
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Asks WeChat for a login; its answer comes back through WXEntryActivity to LoginListener.
     */
    private void wxLogin() {
        // A false answer means no request went out, and the toast asks for the WeChat client.
        if (!WXEntryActivity.sendLoginRequest(this, this)) {
            showToast("请安装微信客户端");
        }
    }

    /**
     * WeChat authorised the login.
     */
    @Override
    public void LoginListener(String openId, String unionId) {
        mPresenter.wxLogin(openId, unionId);
    }

    /**
     * The account is known now: it is stored (not yet as logged in) so that the following requests
     * carry its id, then push is bound and the full user is fetched.
     */
    @Override
    public void returnWxLogin(RegistBean registBean) {
        // The account is only fetched when storeAccount succeeded; otherwise its toast has already
        // explained the failure.
        if (LoginCompletion.storeAccount(this, registBean)) {
            LoginCompletion.fetchAccount(this, mPresenter::bandJPush, mPresenter::getUserInfo);
        }
    }

    @Override
    public void returnBandJPush(BaseResult<String> baseResult) {

    }

    /**
     * 返回获取用户信息：保存用户，通知登录成功，关闭登录流程
     */
    @Override
    public void returnUserInfo(User user) {
        CacheManagerUtil.getinstance().saveUser(user);
        // finishLogin posts LoginSuccessEvent(true), which this page itself receives in
        // onEventLoginSuccess and so closes with result 1.
        LoginCompletion.finishLogin(this);
    }

    @Override
    public void returnFail(String message) {
        showToast(message);
    }

    /**
     * 登录成功（本页或手机号登录流程）后关闭登录页
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLoginSuccess(LoginSuccessEvent loginSuccessEvent) {
        // Only a successful event closes the page; an event carrying false leaves it open.
        if (loginSuccessEvent.isLoginSuccess()) {
            setResult(1);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters without the isRegistered guard used in initView.
        EventBus.getDefault().unregister(this);
        // Clearing the listener leaves WXEntryActivity no reference to this destroyed page.
        WXEntryActivity.setLoginListener(null);
        super.onDestroy();
    }
}
