/*
 * Password login in two requests. The login click validates both inputs and calls checkAccount,
 * and returnCheckResult then calls phoneLogin with the phone and password kept in fields. Login
 * answers go through onLogin to LoginCompletion, and returnUserInfo saves the user and finishes
 * the login. Forgotten password requests a reset code and opens InputSmsCodeActivity with its
 * token. Contract callbacks this screen never triggers are left empty.
 */
package com.velvenia.neets.module.login.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velvenia.neets.R;
import com.velvenia.neets.constant.MessageCode;
import com.velvenia.neets.model.result.BaseResult;
import com.velvenia.neets.module.login.contract.PwdLoginContract;
import com.velvenia.neets.module.login.model.LoginFlow;
import com.velvenia.neets.module.login.model.PwdLoginModel;
import com.velvenia.neets.module.login.model.RegistBean;
import com.velvenia.neets.module.login.model.Result;
import com.velvenia.neets.module.login.model.User;
import com.velvenia.neets.module.login.model.VerificationResult;
import com.velvenia.neets.module.login.presenter.PwdLoginPresenter;
import com.velvenia.neets.module.login.widget.InputEditText;
import com.velvenia.neets.module.mvp.base.BaseMvpActivity;
import com.velvenia.neets.module.mvp.helper.IntentJump;
import com.velvenia.neets.util.CacheManagerUtil;
import com.velvenia.neets.util.GsonUtil;
import com.velvenia.neets.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * @Description:手机号密码登录、忘记密码、切换到验证码登录。Extra "phone" fills the number.
 */
public class PwdLoginActivity extends BaseMvpActivity<PwdLoginPresenter, PwdLoginModel> implements PwdLoginContract.View {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.phone_et)
    InputEditText phoneEt;
    @BindView(R.id.phone_layout)
    TextInputLayout phoneLayout;
    @BindView(R.id.pwd_et)
    InputEditText pwdEt;
    @BindView(R.id.pwd_layout)
    TextInputLayout pwdLayout;
    @BindView(R.id.login)
    TextView login;
    @BindView(R.id.forgetPwd)
    TextView tvForgetPwd;
    @BindView(R.id.smsLogin)
    TextView smsLogin;

    /**
     * phone and password are set when the button is clicked and read when the asynchronous check
     * answer arrives, so a later click overwrites them before that answer comes.
     */
    private String phone;
    private String password;

    @Override
    protected int getContentView() {
        return R.layout.activity_pwd_login;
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
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        title.setText("密码登录");
        // A number passed in is prefilled, with the cursor placed after its last digit.
        String extraPhone = getIntent().getStringExtra("phone");
        if (StringUtil.isNotEmpty(extraPhone)) {
            phoneEt.setText(extraPhone);
            phoneEt.setSelection(extraPhone.length());
        }
    }

    @OnClick({R.id.login, R.id.forgetPwd, R.id.smsLogin, R.id.back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login:
                if (!checkPhone()) {
                    return;
                }
                // Unlike the phone number, the password is taken untrimmed, so spaces count.
                password = pwdEt.getText().toString();
                if (StringUtil.isEmpty(password)) {
                    pwdLayout.setError("请输入密码");
                    return;
                }
                pwdLayout.setError(null);
                // 先确认账号存在，再用密码登录
                mPresenter.checkAccount(phoneJson());
                break;
            case R.id.forgetPwd:
                if (!checkPhone()) {
                    return;
                }
                // Uses the same phone validation as login and sends only the number.
                mPresenter.resetPasswordCode(phoneJson());
                break;
            case R.id.smsLogin:
                // Switching to SMS login closes this screen and opens phone input with the Login
                // flow.
                IntentJump.goInputPhoneActivity(this, LoginFlow.Login);
                finish();
                break;
            case R.id.back:
                finish();
                break;
        }
    }

    private boolean checkPhone() {
        phone = phoneEt.getText().toString().trim();
        // Only the length is checked. For example, " 13800000000 " trims to 11 characters and
        // passes, while "138 0000" has 8 and fails.
        if (phone.length() != 11) {
            phoneLayout.setError("请输入正确的手机号");
            return false;
        }
        phoneLayout.setError(null);
        return true;
    }

    private String phoneJson() {
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        return GsonUtil.getInstance().toJson(map);
    }

    /**
     * 账号检查结果：有账号才用密码登录
     */
    @Override
    public void returnCheckResult(Result result) {
        // Any other message, or a null result, means no account exists, so no password login is
        // tried.
        if (result != null && MessageCode.EXISTACCOUNT.equals(result.getMessage())) {
            Map<String, Object> map = new HashMap<>();
            map.put("phone", phone);
            map.put("password", password);
            mPresenter.phoneLogin(GsonUtil.getInstance().toJson(map));
        } else {
            showToast("该手机号尚未注册，请使用验证码登录");
        }
    }

    @Override
    public void returnPhoneLogin(RegistBean result) {
        onLogin(result);
    }

    /**
     * The account is known now: it is stored (not yet as logged in) so that the following requests
     * carry its id, then push is bound and the full user is fetched.
     */
    private void onLogin(RegistBean result) {
        if (LoginCompletion.storeAccount(this, result)) {
            LoginCompletion.fetchAccount(this, mPresenter::bandJPush, mPresenter::getUserInfo);
        }
    }

    /**
     * 返回获取用户信息：保存用户，通知登录成功，关闭登录流程
     */
    @Override
    public void returnUserInfo(User user) {
        CacheManagerUtil.getinstance().saveUser(user);
        LoginCompletion.finishLogin(this);
    }

    /**
     * 找回密码验证码已发送：输入验证码
     */
    @Override
    public void returnPasswordCode(VerificationResult result) {
        // Passing the token makes InputSmsCodeActivity skip sending a code when the token is
        // non-empty. It then only starts the countdown and submits resetPassword once the code is
        // complete.
        showToast("验证码已发送");
        Intent intent = new Intent(this, InputSmsCodeActivity.class);
        intent.putExtra("flow", LoginFlow.Login);
        intent.putExtra("phone", phone);
        intent.putExtra("token", result.getToken());
        intent.putExtra("resetPwd", true);
        startActivity(intent);
    }

    @Override
    public void returnJush(BaseResult<String> baseResult) {

    }

    @Override
    public void returnRegistResult(VerificationResult result) {

    }

    @Override
    public void returnResult(RegistBean result) {
        // Registration, SMS and reset answers share the same ending as the password login.
        onLogin(result);
    }

    @Override
    public void returnCode(VerificationResult result) {

    }

    @Override
    public void returnSmsLogin(RegistBean result) {
        onLogin(result);
    }

    @Override
    public void returnResetResult(RegistBean result) {
        onLogin(result);
    }

    @Override
    public void returnStep2(VerificationResult result) {

    }

    @Override
    public void returnStep3(Result result) {

    }

    @Override
    public void returnBindPhone(Result result) {

    }

    @Override
    public void returnFail(String message) {
        // Request failures only show the message, and the inputs stay as typed.
        showToast(message);
    }
}
