/*
 * Collects a password of 6 to 20 characters and sends it to the presenter as JSON with the single
 * key password; a successful answer shows a toast and closes the screen. The boolean extra
 * resetPwd only changes the title and hides the skip button, and the request sent is the same in
 * both modes.
 */
package com.velvenia.neets.module.login.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvenia.neets.R;
import com.velvenia.neets.module.login.contract.PasswordContract;
import com.velvenia.neets.module.login.model.PasswordModel;
import com.velvenia.neets.module.login.model.Result;
import com.velvenia.neets.module.login.presenter.PasswordPresenter;
import com.velvenia.neets.module.login.widget.InputEditText;
import com.velvenia.neets.module.mvp.base.BaseMvpActivity;
import com.velvenia.neets.util.GsonUtil;
import com.velvenia.neets.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * @Description:设置密码。Opened after a new account was created (it may be skipped) or after a
 * forgotten password was verified by SMS (extra "resetPwd": the new password).
 */
public class InputPasswordActivity extends BaseMvpActivity<PasswordPresenter, PasswordModel> implements PasswordContract.View {

    private ImageView backImage;
    private TextView titleText;
    private TextView skipText;
    private InputEditText passwordEdit;
    private TextView sureText;

    /**
     * Read as a boolean extra and false when it is missing, which gives the new-account mode with
     * skip.
     */
    private boolean resetPwd;

    @Override
    protected int getContentView() {
        return R.layout.activity_input_password;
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
        resetPwd = getIntent().getBooleanExtra("resetPwd", false);
        backImage = (ImageView) findViewById(R.id.input_password_back);
        titleText = (TextView) findViewById(R.id.input_password_title);
        skipText = (TextView) findViewById(R.id.input_password_skip);
        passwordEdit = (InputEditText) findViewById(R.id.input_password_edit);
        sureText = (TextView) findViewById(R.id.input_password_sure);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        if (resetPwd) {
            titleText.setText("设置新密码");
            // Hidden when resetting so the user either sets a new password or goes back.
            skipText.setVisibility(View.GONE);
        } else {
            titleText.setText("设置密码");
        }
        backImage.setOnClickListener(clickListener);
        skipText.setOnClickListener(clickListener);
        sureText.setOnClickListener(clickListener);
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.input_password_back:
                // Back and skip both close the screen without sending anything.
                case R.id.input_password_skip:
                    finish();
                    break;
                case R.id.input_password_sure:
                    // Not trimmed, so spaces count toward the length and are sent as part of the
                    // password.
                    String password = passwordEdit.getText().toString();
                    // Both ends are allowed: 6 and 20 characters pass, 5 or 21 show the toast and
                    // send nothing.
                    if (password.length() < 6 || password.length() > 20) {
                        showToast("请输入6-20位密码");
                        return;
                    }
                    Map<String, Object> map = new HashMap<>();
                    map.put("password", password);
                    mPresenter.setPassword(GsonUtil.getInstance().toJson(map));
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 密码设置成功
     */
    @Override
    public void returnResult(Result result) {
        // Falls back to a fixed success text when the server message is empty.
        showToast(StringUtil.isNotEmpty(result.getMessage()) ? result.getMessage() : "密码设置成功");
        // Closes only on success; returnFail below keeps the screen open for another try.
        finish();
    }

    @Override
    public void returnFail(String message) {
        showToast(message);
    }
}
