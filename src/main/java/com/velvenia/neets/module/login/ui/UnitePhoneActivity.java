/*
 * Shows the account-management screen for the cached phone number and routes the user to bind,
 * rebind or confirm a phone. initComponent reads the phone and union id from CacheManagerUtil.
 * initView uses those fields, so it depends on initComponent having run first. With a phone, the
 * number is shown and the unite button works only when a union id exists. Without a phone, only
 * binding is offered. onViewClicked branches on the same cached phone to choose the LoginFlow
 * passed to the input-phone screen.
 */
package com.velvenia.neets.module.login.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velvenia.neets.R;
import com.velvenia.neets.module.login.model.LoginFlow;
import com.velvenia.neets.module.mvp.base.BaseMvpActivity;
import com.velvenia.neets.module.mvp.helper.IntentJump;
import com.velvenia.neets.util.CacheManagerUtil;
import com.velvenia.neets.util.StringUtil;

public class UnitePhoneActivity extends BaseMvpActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.tv_phone_number)
    TextView tvPhoneNumber;
    @BindView(R.id.reset_phone)
    TextView resetPhone;
    @BindView(R.id.unite_phone)
    TextView unitePhone;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.title)
    TextView title;
    /**
     * Both values are read once in initComponent and are not re-read while this screen stays open.
     */
    String userPhone;
    String unionId;

    @Override
    protected int getContentView() {
        return R.layout.activity_unite_phone;
    }

    @Override
    protected void initComponent() {
        userPhone = CacheManagerUtil.getinstance().getUserPhone();
        unionId = CacheManagerUtil.getinstance().getUnionid();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        title.setText("账号管理");
        unitePhone.getPaint().setFakeBoldText(true);
        resetPhone.getPaint().setFakeBoldText(true);
        if (StringUtil.isNotEmpty(userPhone)) {
            //用户有手机号的情况  可以重新绑定
            tvPhoneNumber.setText(userPhone);
            // Example: with a phone set and an empty unionId, the unite button is disabled and
            // greyed with stroke_color, which leaves rebinding as the only action.
            if (StringUtil.isEmpty(unionId)) {
                unitePhone.setEnabled(false);
                unitePhone.setTextColor(getResources().getColor(R.color.stroke_color));
            }
        } else {
            //没有手机号        只能绑定手机号
            tvHint.setVisibility(View.GONE);
            tvPhoneNumber.setVisibility(View.GONE);
            resetPhone.setText("绑定手机号");
            unitePhone.setEnabled(false);
            unitePhone.setTextColor(getResources().getColor(R.color.stroke_color));
        }
    }


    @OnClick({R.id.back, R.id.reset_phone, R.id.unite_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            // This branch mirrors the one in initView: a non-empty phone starts reset_phone_step1,
            // and an empty one starts Bind_Phone.
            case R.id.reset_phone:
                //重新绑定手机号\绑定手机号   第一步输入手机号
                if (StringUtil.isNotEmpty(userPhone)) {
                    //换绑
                    IntentJump.goInputPhoneActivity(this, LoginFlow.reset_phone_step1);
                } else {
                    //绑定
                    IntentJump.goInputPhoneActivity(this, LoginFlow.Bind_Phone);
                }
                break;
            case R.id.unite_phone:
                //进入确认手机号界面
                IntentJump.goConfirmPhoneActivity(this);
                break;
        }
    }
}
