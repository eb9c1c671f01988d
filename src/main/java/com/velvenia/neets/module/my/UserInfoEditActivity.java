/*
 * Lets the user change one profile text and save it through the presenter. initComponent reads the
 * "tag" and "user" extras into fields that initView and the save button later read, so it must run
 * before them. A save tap goes to editUserSign or editUser on the presenter, which answers through
 * returEditSignResult, returnEditResult or returnFail. On success, the value in the server's
 * result is written into the "user" object kept by SPUtils, and then the screen reports success
 * and closes.
 */
package com.velvenia.neets.module.my;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velvenia.neets.R;
import com.velvenia.neets.model.event.UserInfoEditSuccessEvent;
import com.velvenia.neets.module.login.model.User;
import com.velvenia.neets.module.mvp.base.BaseMvpActivity;
import com.velvenia.neets.module.my.contract.EditUserContract;
import com.velvenia.neets.module.my.model.EditUserModel;
import com.velvenia.neets.module.my.model.ResultData;
import com.velvenia.neets.module.my.presenter.EditUserPresenter;
import com.velvenia.neets.util.SPUtils;
import com.velvenia.neets.util.StringUtil;
import com.velvenia.neets.widget.CustomView.CustomToastView;

import org.greenrobot.eventbus.EventBus;

/**
 * Edits the nickname (extra "tag" = "nickname") or the signature ("sign") of the logged-in user.
 * The "user" extra fills the field. A saved value is written into the stored user, announced with
 * UserInfoEditSuccessEvent, and the screen finishes with RESULT_OK.
 */
public class UserInfoEditActivity extends BaseMvpActivity<EditUserPresenter, EditUserModel> implements EditUserContract.View {

    @BindView(R.id.public_heder_left)
    LinearLayout publicHederLeft;
    @BindView(R.id.public_header_title)
    TextView publicHeaderTitle;
    @BindView(R.id.public_header_right)
    Button publicHeaderRight;
    @BindView(R.id.edit_user_info)
    EditText editUserInfo;

    /**
     * Only "sign" picks signature mode; any other value, including a missing extra (null), means
     * nickname mode.
     */
    private String tag;
    /**
     * Null when the extra is missing; initView then leaves the field empty and shows only the
     * hint.
     */
    private User user;

    @Override
    protected int getContentView() {
        return R.layout.activity_user_info_edit;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void initPresenter() {
        // Uses both mPresenter and mModel, so injection must already have set them.
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initComponent() {
        tag = getIntent().getStringExtra("tag");
        user = (User) getIntent().getSerializableExtra("user");
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        publicHeaderRight.setText("保存");
        String value = null;
        if (isSign()) {
            publicHeaderTitle.setText("修改签名");
            editUserInfo.setHint("写点什么介绍一下自己吧");
            if (user != null) {
                value = user.getSign();
            }
        } else {
            publicHeaderTitle.setText("修改昵称");
            editUserInfo.setHint("请输入昵称");
            if (user != null) {
                value = user.getNickName();
            }
        }
        if (StringUtil.isNotEmpty(value)) {
            editUserInfo.setText(value);
            // Puts the cursor after the old text, e.g. at 3 for "abc", so typing continues the
            // value.
            editUserInfo.setSelection(value.length());
        }
    }

    private boolean isSign() {
        return "sign".equals(tag);
    }

    @OnClick({R.id.public_heder_left, R.id.public_header_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.public_heder_left:
                finish();
                break;
            case R.id.public_header_right:
                // Trimming turns a blank entry like "   " into "", so a nickname of spaces counts
                // as empty.
                String text = editUserInfo.getText().toString().trim();
                if (isSign()) {
                    // A signature is sent even when empty; only the nickname is checked.
                    mPresenter.editUserSign(text);
                } else if (StringUtil.isNotEmpty(text)) {
                    mPresenter.editUser(text);
                } else {
                    CustomToastView.showToast(mContext, "昵称不能为空");
                }
                break;
        }
    }

    @Override
    public void returnEditResult(ResultData result) {
        // The stored copy takes the value from the server's result, not the typed text; with no
        // stored user the write is skipped but the screen still finishes.
        User stored = SPUtils.getObject(this, "user", User.class);
        if (stored != null) {
            stored.setNickName(result.getData());
            SPUtils.setObject(this, "user", stored);
        }
        finishSaved();
    }

    @Override
    public void returEditSignResult(ResultData result) {
        User stored = SPUtils.getObject(this, "user", User.class);
        if (stored != null) {
            stored.setSign(result.getData());
            SPUtils.setObject(this, "user", stored);
        }
        finishSaved();
    }

    private void finishSaved() {
        CustomToastView.showToast(mContext, "修改成功");
        EventBus.getDefault().post(new UserInfoEditSuccessEvent(true));
        // Set before finish so the caller's onActivityResult sees RESULT_OK.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void returnFail(String message) {
        // The screen stays open with the typed text, so the user can retry.
        CustomToastView.showToast(mContext, message);
    }
}
