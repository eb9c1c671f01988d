/*
 * Verifies an SMS code for whichever step the intent's extras select. initComponent reads the
 * extras into fields, and initView either requests a code or, when a token came along, only starts
 * the resend countdown. sendCode and submit branch on those same fields to pick a presenter call,
 * and the answers come back through the PwdLoginContract.View callbacks. The code-sent callbacks
 * share onCodeSent, and the login callbacks share onLogin, which uses LoginCompletion to store the
 * account and fetch the user. returnUserInfo then either closes the flow or finishes the login and
 * opens the password screen.
 */
package com.velvenia.neets.module.login.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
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
import com.velvenia.neets.module.mvp.base.BaseMvpActivity;
import com.velvenia.neets.module.mvp.helper.IntentJump;
import com.velvenia.neets.util.AppManager;
import com.velvenia.neets.util.CacheManagerUtil;
import com.velvenia.neets.util.GsonUtil;
import com.velvenia.neets.util.StringUtil;
import com.velvenia.neets.widget.CustomView.SecurityCodeView;

import java.util.HashMap;
import java.util.Map;

/**
 * @Description:输入短信验证码
 * <p>
 * Extras: "phone", "token" (of the code already sent; without one a code is sent on opening),
 * "flow" (LoginFlow, default Login), "exist" (Login: the number has an account, else it is
 * registered), "resetPwd" (Login: forgotten password) and "returnCode" (the code is only handed
 * back to the caller as result extras "code" and "token", as for reset_phone_step1).
 */
public class InputSmsCodeActivity extends BaseMvpActivity<PwdLoginPresenter, PwdLoginModel> implements PwdLoginContract.View {

    /**
     * Length of the resend lock-out. With the 1000 ms tick, the label shows whole seconds left,
     * truncated by integer division, so 42999 ms shows 42s.
     */
    private static final long COUNT_DOWN_MILLIS = 60 * 1000;

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_phone_number)
    TextView tvPhoneNumber;
    @BindView(R.id.edit_security_code)
    SecurityCodeView editSecurityCode;
    @BindView(R.id.reload_time)
    TextView tvReload;

    private LoginFlow flow;
    private String phone;
    /**
     * Starts as the caller's token and is replaced by the token of each newly sent code. It goes
     * into every json body and is handed back in returnCode mode.
     */
    private String token;
    /**
     * Defaults to true, so a missing extra treats the number as registered and submit uses
     * smsLogin rather than regist.
     */
    private boolean exist;
    private boolean resetPwd;
    private boolean returnCode;
    /**
     * The login created the account (registration, or the server's newUser): a password is set next.
     */
    private boolean newUser;
    /**
     * Kept so that a restart or onDestroy can cancel it, which keeps at most one timer writing the
     * label.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected int getContentView() {
        return R.layout.activity_input_sms_code;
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
        Intent intent = getIntent();
        flow = (LoginFlow) intent.getSerializableExtra("flow");
        if (flow == null) {
            flow = LoginFlow.Login;
        }
        phone = intent.getStringExtra("phone");
        token = intent.getStringExtra("token");
        exist = intent.getBooleanExtra("exist", true);
        resetPwd = intent.getBooleanExtra("resetPwd", false);
        // reset_phone_step1 always returns the code, whatever the extra says.
        returnCode = flow == LoginFlow.reset_phone_step1 || intent.getBooleanExtra("returnCode", false);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        title.setText(resetPwd ? "找回密码" : "输入验证码");
        // A null phone shows an empty number instead of the text "null".
        tvPhoneNumber.setText("验证码已发送至 +86 " + (phone == null ? "" : phone));
        editSecurityCode.setInputCompleteListener(new SecurityCodeView.InputCompleteListener() {
            @Override
            public void inputComplete() {
                // Runs once SecurityCodeView reports that every digit is entered, so there is no
                // separate confirm button.
                submit(editSecurityCode.getEditContent());
            }

            @Override
            public void deleteContent(boolean delete) {

            }
        });
        editSecurityCode.showSoftInputFromWindow(this);
        // Without a token the code has not been sent yet, so opening sends one. With a token the
        // caller already sent it, and only the countdown starts.
        if (StringUtil.isEmpty(token)) {
            sendCode();
        } else {
            startCountDown();
        }
    }

    @OnClick({R.id.back, R.id.reload_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.reload_time:
                // reload_time is disabled while the countdown runs, so a resend is only possible
                // after onFinish enables it again.
                sendCode();
                break;
        }
    }

    /**
     * 发送（重发）验证码，按当前流程选择接口
     */
    private void sendCode() {
        // Order matters: resetPwd is checked first and wins over flow and exist. Registration
        // codes are only for a new number in Login without returnCode. Bind_Phone,
        // reset_phone_step1 and existing Login numbers all fall through to getCode with the bare
        // phone.
        if (resetPwd) {
            mPresenter.resetPasswordCode(json(null));
        } else if (flow == LoginFlow.Login && !exist && !returnCode) {
            mPresenter.registGetCode(json(null));
        } else if (flow == LoginFlow.reset_phone_step2) {
            mPresenter.resetPhoneStep2(json(null));
        } else {
            mPresenter.getCode(phone);
        }
    }

    /**
     * 验证码输入完成，按当前流程提交
     */
    private void submit(String code) {
        // returnCode wins over flow: the typed code and the current token go back to the caller,
        // and no request is made.
        if (returnCode) {
            Intent data = new Intent();
            data.putExtra("code", code);
            data.putExtra("token", token);
            setResult(RESULT_OK, data);
            finish();
            return;
        }
        // reset_phone_step1 only ends through returnCode above. Any flow not listed here does
        // nothing when the code is complete.
        switch (flow) {
            case Login:
                if (resetPwd) {
                    mPresenter.resetPassword(json(code));
                } else if (exist) {
                    mPresenter.smsLogin(json(code));
                } else {
                    mPresenter.regist(json(code));
                }
                break;
            case Bind_Phone:
                mPresenter.bindPhone(json(code));
                break;
            case reset_phone_step2:
                mPresenter.resetPhoneStep3(json(code));
                break;
            default:
                break;
        }
    }

    /**
     * {"phone","token"} and, when given, "code".
     */
    private String json(String code) {
        // token is only added when non-empty and code only when non-null. For example, sendCode
        // passes null, so its body holds phone and, if known, token.
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        if (StringUtil.isNotEmpty(token)) {
            map.put("token", token);
        }
        if (code != null) {
            map.put("code", code);
        }
        return GsonUtil.getInstance().toJson(map);
    }

    private void startCountDown() {
        // Cancels a running timer first, so a resend during a countdown cannot leave two timers
        // updating the label.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        tvReload.setEnabled(false);
        countDownTimer = new CountDownTimer(COUNT_DOWN_MILLIS, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvReload.setText((millisUntilFinished / 1000) + "s后重新获取");
            }

            @Override
            public void onFinish() {
                tvReload.setText("重新获取验证码");
                tvReload.setEnabled(true);
            }
        };
        countDownTimer.start();
    }

    private void onCodeSent(VerificationResult result) {
        // A reply without a token keeps the previous one, so a later submit still sends a token.
        if (result != null && StringUtil.isNotEmpty(result.getToken())) {
            token = result.getToken();
        }
        showToast("验证码已发送");
        // Clears the input so the new code is typed fresh.
        editSecurityCode.clearEditText();
        startCountDown();
    }

    /**
     * The account is known now: it is stored (not yet as logged in) so that the following requests
     * carry its id, then push is bound and the full user is fetched.
     */
    private void onLogin(RegistBean result) {
        // When the answer has no aliasId, storeAccount has already shown a toast, and nothing
        // further happens.
        if (!LoginCompletion.storeAccount(this, result)) {
            return;
        }
        // The OR keeps the flag that returnResult set before calling in, so a reply whose
        // isNewUser is false cannot clear it.
        newUser = newUser || result.isNewUser();
        // Push is bound only when JPush has a registration id, while getUserInfo always runs; its
        // answer arrives in returnUserInfo.
        LoginCompletion.fetchAccount(this, mPresenter::bandJPush, mPresenter::getUserInfo);
    }

    /**
     * 注册验证码已发送
     */
    @Override
    public void returnRegistResult(VerificationResult result) {
        onCodeSent(result);
    }

    /**
     * 注册成功
     */
    @Override
    public void returnResult(RegistBean result) {
        // Set before onLogin so that returnUserInfo later opens the password screen for the new
        // account.
        newUser = true;
        onLogin(result);
    }

    /**
     * 返回获取用户信息
     */
    @Override
    public void returnUserInfo(User user) {
        // The user is saved in both branches, before the flow decides how to end.
        CacheManagerUtil.getinstance().saveUser(user);
        // Bind_Phone and reset_phone_step2 end here, without the login toast or the login events
        // that finishLogin posts.
        if (flow != LoginFlow.Login) {
            // 绑定或更换手机号完成
            AppManager.getAppManager().finishLoginFlowActvity();
            return;
        }
        LoginCompletion.finishLogin(this);
        // A new account sets its first password, and a forgotten password is replaced. resetPwd is
        // passed on so the next screen can tell the two apart.
        if (newUser || resetPwd) {
            // 新账号设置密码，找回密码设置新密码
            Intent intent = new Intent(this, InputPasswordActivity.class);
            intent.putExtra("resetPwd", resetPwd);
            startActivity(intent);
        }
    }

    @Override
    public void returnJush(BaseResult<String> baseResult) {

    }

    @Override
    public void returnPhoneLogin(RegistBean result) {
        onLogin(result);
    }

    /**
     * 登录验证码已发送
     */
    @Override
    public void returnCode(VerificationResult result) {
        onCodeSent(result);
    }

    @Override
    public void returnSmsLogin(RegistBean result) {
        onLogin(result);
    }

    /**
     * 找回密码验证码已发送
     */
    @Override
    public void returnPasswordCode(VerificationResult result) {
        onCodeSent(result);
    }

    /**
     * 找回密码验证通过，已登录
     */
    @Override
    public void returnResetResult(RegistBean result) {
        onLogin(result);
    }

    /**
     * 新手机号验证码已发送
     */
    @Override
    public void returnStep2(VerificationResult result) {
        onCodeSent(result);
    }

    /**
     * 手机号更换成功
     */
    @Override
    public void returnStep3(Result result) {
        // A non-empty server message is shown first. The user is then refreshed, so that
        // returnUserInfo closes the flow with the new number.
        if (StringUtil.isNotEmpty(result.getMessage())) {
            showToast(result.getMessage());
        }
        mPresenter.getUserInfo();
    }

    /**
     * 绑定手机号：手机号已属于另一个账号时进入账号合并
     */
    @Override
    public void returnBindPhone(Result result) {
        // With the constant on the left, a null message simply fails the test. A number owned by
        // another account leads to the merge screen, and no user is fetched.
        if (MessageCode.EXISTACCOUNT.equals(result.getMessage())) {
            IntentJump.goMergeAccountActivity(this, result.getAccountIds());
            return;
        }
        if (StringUtil.isNotEmpty(result.getMessage())) {
            showToast(result.getMessage());
        }
        mPresenter.getUserInfo();
    }

    @Override
    public void returnCheckResult(Result result) {

    }

    @Override
    public void returnFail(String message) {
        showToast(message);
    }

    @Override
    protected void onDestroy() {
        // Stops the ticks from touching the views of a destroyed screen.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
