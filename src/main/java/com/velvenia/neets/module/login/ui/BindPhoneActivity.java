/*
 * Takes a phone number, asks the presenter to send it an SMS code, and once the code is sent opens
 * InputSmsCodeActivity with flow Bind_Phone, the number and the returned token. Only getCode is
 * used here, so the other callbacks of the shared phone contract are left empty.
 */
package com.velvenia.neets.module.login.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.velvenia.neets.R;
import com.velvenia.neets.module.login.contract.PhoneContract;
import com.velvenia.neets.module.login.model.LoginFlow;
import com.velvenia.neets.module.login.model.PhoneModel;
import com.velvenia.neets.module.login.model.Result;
import com.velvenia.neets.module.login.model.VerificationResult;
import com.velvenia.neets.module.login.presenter.PhonePresenter;
import com.velvenia.neets.module.mvp.base.BaseMvpActivity;

/**
 * @Description:绑定手机号（账号还没有手机号时，从账号绑定页进入）：发送验证码后由
 * InputSmsCodeActivity 绑定；手机号已属于另一个账号时在那里进入账号合并。
 */
public class BindPhoneActivity extends BaseMvpActivity<PhonePresenter, PhoneModel> implements PhoneContract.View {

    private ImageView backImage;
    private EditText phoneEdit;
    private View nextView;

    /**
     * Kept from the last tap so returnCode hands on the same number the code was sent to.
     */
    private String phone;

    @Override
    protected int getContentView() {
        return R.layout.activity_bind_phone;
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
        backImage = (ImageView) findViewById(R.id.bind_phone_back);
        phoneEdit = (EditText) findViewById(R.id.bind_phone_edit);
        nextView = findViewById(R.id.bind_phone_next);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        nextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                phone = phoneEdit.getText().toString().trim();
                // Only the length is checked, after trimming: " 13800000000 " becomes 11
                // characters and passes, while 10 characters shows the toast and sends nothing.
                if (phone.length() != 11) {
                    showToast("请输入正确的手机号");
                    return;
                }
                mPresenter.getCode(phone);
            }
        });
    }

    /**
     * 验证码已发送：输入验证码完成绑定
     */
    @Override
    public void returnCode(VerificationResult result) {
        // The token from the answer goes with the number so the code screen can complete the bind.
        showToast("验证码已发送");
        Intent intent = new Intent(this, InputSmsCodeActivity.class);
        intent.putExtra("flow", LoginFlow.Bind_Phone);
        intent.putExtra("phone", phone);
        intent.putExtra("token", result.getToken());
        startActivity(intent);
    }

    /**
     * Left empty because this screen never starts a step or check request.
     */
    @Override
    public void returnStep1(Result result) {

    }

    @Override
    public void returnStep2(VerificationResult result) {

    }

    @Override
    public void returnCheckResult(Result result) {

    }

    @Override
    public void returnFail(String message) {
        // Failure leaves the user on this screen with the entered number kept.
        showToast(message);
    }
}
