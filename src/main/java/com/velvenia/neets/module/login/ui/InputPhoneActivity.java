package com.velvenia.neets.module.login.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvenia.neets.R;
import com.velvenia.neets.constant.MessageCode;
import com.velvenia.neets.module.login.contract.PhoneContract;
import com.velvenia.neets.module.login.model.LoginFlow;
import com.velvenia.neets.module.login.model.PhoneModel;
import com.velvenia.neets.module.login.model.Result;
import com.velvenia.neets.module.login.model.VerificationResult;
import com.velvenia.neets.module.login.presenter.PhonePresenter;
import com.velvenia.neets.module.mvp.base.BaseMvpActivity;
import com.velvenia.neets.module.mvp.helper.IntentJump;
import com.velvenia.neets.util.CacheManagerUtil;
import com.velvenia.neets.util.GsonUtil;
import com.velvenia.neets.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * @Description:输入手机号。The extra "flow" (LoginFlow) decides what the number is for:
 * <ul>
 * <li>Login: the account is checked, a code is sent and InputSmsCodeActivity logs in (or registers
 * a number that has no account yet).</li>
 * <li>Bind_Phone: a code is sent to the number and InputSmsCodeActivity binds it.</li>
 * <li>reset_phone_step1: the current number is verified with a code (entered on
 * InputSmsCodeActivity, which hands it back), then the screen is opened again for step 2.</li>
 * <li>reset_phone_step2: the new number gets a code and InputSmsCodeActivity changes the phone.</li>
 * </ul>
 */
public class InputPhoneActivity extends BaseMvpActivity<PhonePresenter, PhoneModel> implements PhoneContract.View {

    /**
     * InputSmsCodeActivity returns the code of the current phone (reset_phone_step1).
     */
    private static final int REQUEST_CODE_VERIFY_OLD = 100;

    private ImageView backImage;
    private TextView titleText;
    private TextView hintText;
    private EditText phoneEdit;
    private TextView nextText;
    private TextView pwdLoginText;

    private LoginFlow flow;
    private String phone;
    /**
     * Whether the number already has an account (Login flow), from checkAccount.
     */
    private boolean exist = true;
    private String token;

    @Override
    protected int getContentView() {
        return R.layout.activity_input_phone;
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
        flow = (LoginFlow) getIntent().getSerializableExtra("flow");
        if (flow == null) {
            flow = LoginFlow.Login;
        }
        backImage = (ImageView) findViewById(R.id.input_phone_back);
        titleText = (TextView) findViewById(R.id.input_phone_title);
        hintText = (TextView) findViewById(R.id.input_phone_hint);
        phoneEdit = (EditText) findViewById(R.id.input_phone_edit);
        nextText = (TextView) findViewById(R.id.input_phone_next);
        pwdLoginText = (TextView) findViewById(R.id.input_phone_pwd_login);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        switch (flow) {
            case Login:
                titleText.setText("手机号登录");
                hintText.setText("未注册的手机号验证后将自动创建账号");
                break;
            case Bind_Phone:
                titleText.setText("绑定手机号");
                hintText.setText("绑定手机号后，可以使用手机号登录");
                pwdLoginText.setVisibility(View.GONE);
                break;
            case reset_phone_step1:
                titleText.setText("更换手机号");
                hintText.setText("为了您的账号安全，请先验证当前绑定的手机号");
                // The code goes to the phone already bound; it cannot be edited here.
                phoneEdit.setText(CacheManagerUtil.getinstance().getUserPhone());
                phoneEdit.setEnabled(false);
                pwdLoginText.setVisibility(View.GONE);
                break;
            case reset_phone_step2:
                titleText.setText("更换手机号");
                hintText.setText("请输入新的手机号");
                pwdLoginText.setVisibility(View.GONE);
                break;
        }
        backImage.setOnClickListener(clickListener);
        nextText.setOnClickListener(clickListener);
        pwdLoginText.setOnClickListener(clickListener);
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.input_phone_back:
                    finish();
                    break;
                case R.id.input_phone_next:
                    next();
                    break;
                case R.id.input_phone_pwd_login:
                    Intent intent = new Intent(InputPhoneActivity.this, PwdLoginActivity.class);
                    intent.putExtra("phone", phoneEdit.getText().toString().trim());
                    startActivity(intent);
                    break;
                default:
                    break;
            }
        }
    };

    private void next() {
        phone = phoneEdit.getText().toString().trim();
        if (phone.length() != 11) {
            showToast("请输入正确的手机号");
            return;
        }
        switch (flow) {
            case Login:
                // The check decides between login and registration on the code screen.
                mPresenter.checkAccount(phoneJson(phone));
                break;
            case Bind_Phone:
            case reset_phone_step1:
                mPresenter.getCode(phone);
                break;
            case reset_phone_step2:
                mPresenter.resetPhoneStep2(phoneJson(phone));
                break;
        }
    }

    private String phoneJson(String phone) {
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        return GsonUtil.getInstance().toJson(map);
    }

    /**
     * 返回账号检查结果：message "UC/EXIST_ACCOUNT" means the number has an account.
     */
    @Override
    public void returnCheckResult(Result result) {
        exist = result != null && MessageCode.EXISTACCOUNT.equals(result.getMessage());
        if (exist) {
            mPresenter.getCode(phone);
        } else {
            // Without a token the code screen sends the registration code itself, as on resend.
            startActivity(new Intent(this, InputSmsCodeActivity.class)
                    .putExtra("flow", flow).putExtra("phone", phone).putExtra("exist", false));
        }
    }

    /**
     * 验证码已发送
     */
    @Override
    public void returnCode(VerificationResult result) {
        token = result.getToken();
        showToast("验证码已发送");
        Intent intent = new Intent(this, InputSmsCodeActivity.class);
        intent.putExtra("flow", flow);
        intent.putExtra("phone", phone);
        intent.putExtra("token", token);
        intent.putExtra("exist", exist);
        if (flow == LoginFlow.reset_phone_step1) {
            startActivityForResult(intent, REQUEST_CODE_VERIFY_OLD);
        } else {
            startActivity(intent);
        }
    }

    /**
     * 当前手机号验证通过，进入第二步：输入新手机号
     */
    @Override
    public void returnStep1(Result result) {
        IntentJump.goInputPhoneActivity(this, LoginFlow.reset_phone_step2);
        finish();
    }

    /**
     * 新手机号的验证码已发送
     */
    @Override
    public void returnStep2(VerificationResult result) {
        returnCode(result);
    }

    @Override
    public void returnFail(String message) {
        showToast(message);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_VERIFY_OLD && resultCode == RESULT_OK && data != null) {
            Map<String, Object> map = new HashMap<>();
            map.put("phone", phone);
            map.put("code", data.getStringExtra("code"));
            map.put("token", data.getStringExtra("token"));
            mPresenter.resetPhoneStep1(GsonUtil.getInstance().toJson(map));
        }
    }
}
