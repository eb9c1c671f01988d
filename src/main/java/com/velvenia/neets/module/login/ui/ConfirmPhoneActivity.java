/*
 * Confirms the phone already bound to the cached account and asks the server to attach it to this
 * account. A tap opens InputSmsCodeActivity for a result; the code and token it returns, with the
 * phone, go as JSON to unitePhone. On that answer the user info is fetched again, cached, and the
 * login-flow screens are closed through AppManager. With no cached phone the tap only shows a
 * toast.
 */
package com.velvenia.neets.module.login.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvenia.neets.R;
import com.velvenia.neets.module.login.contract.UnitePhoneContract;
import com.velvenia.neets.module.login.model.Result;
import com.velvenia.neets.module.login.model.UnitePhoneModel;
import com.velvenia.neets.module.login.model.User;
import com.velvenia.neets.module.login.presenter.UnitePhonePresenter;
import com.velvenia.neets.module.mvp.base.BaseMvpActivity;
import com.velvenia.neets.util.AppManager;
import com.velvenia.neets.util.CacheManagerUtil;
import com.velvenia.neets.util.GsonUtil;
import com.velvenia.neets.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * @Description:确认手机号（账号管理 → 合并手机号账号）。The code sent to the account's phone is
 * entered on InputSmsCodeActivity, which hands it back; unitePhone then makes the phone belong to
 * this account only.
 */
public class ConfirmPhoneActivity extends BaseMvpActivity<UnitePhonePresenter, UnitePhoneModel> implements UnitePhoneContract.View {

    /**
     * Matched in onActivityResult so only the code screen's answer triggers unitePhone.
     */
    private static final int REQUEST_CODE_SMS = 100;

    private ImageView backImage;
    private TextView phoneText;
    private TextView sureText;

    private String phone;

    @Override
    protected int getContentView() {
        return R.layout.activity_confirm_phone;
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
        // Read once when the screen is built; a phone change while it is open is not picked up.
        phone = CacheManagerUtil.getinstance().getUserPhone();
        backImage = (ImageView) findViewById(R.id.confirm_phone_back);
        phoneText = (TextView) findViewById(R.id.confirm_phone_number);
        sureText = (TextView) findViewById(R.id.confirm_phone_sure);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        phoneText.setText(phone);
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        sureText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a bound phone there is no number to send a code to, so the code screen
                // is not opened.
                if (StringUtil.isEmpty(phone)) {
                    showToast("请先绑定手机号");
                    return;
                }
                // The code screen sends the code itself (no token given) and returns it.
                Intent intent = new Intent(ConfirmPhoneActivity.this, InputSmsCodeActivity.class);
                intent.putExtra("phone", phone);
                intent.putExtra("returnCode", true);
                startActivityForResult(intent, REQUEST_CODE_SMS);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled code screen, another request code or missing data sends nothing, and the
        // screen stays as it was.
        if (requestCode == REQUEST_CODE_SMS && resultCode == RESULT_OK && data != null) {
            Map<String, Object> map = new HashMap<>();
            map.put("phone", phone);
            map.put("code", data.getStringExtra("code"));
            map.put("token", data.getStringExtra("token"));
            // The body has the keys phone, code and token, with code and token taken from the
            // returned intent.
            mPresenter.unitePhone(GsonUtil.getInstance().toJson(map));
        }
    }

    /**
     * 合并成功，刷新用户信息
     */
    @Override
    public void returnResult(Result result) {
        if (StringUtil.isNotEmpty(result.getMessage())) {
            showToast(result.getMessage());
        }
        // Fetched again because the merge changes the account; the answer arrives in
        // returnUserInfo.
        mPresenter.getUserInfo();
    }

    @Override
    public void returnUserInfo(User user) {
        // Saved before the screens close so whatever is shown next reads the new user from the
        // cache.
        CacheManagerUtil.getinstance().saveUser(user);
        AppManager.getAppManager().finishLoginFlowActvity();
    }

    @Override
    public void returnFail(String message) {
        // A failure shows the message and keeps the screen open, so the user can tap again.
        showToast(message);
    }
}
