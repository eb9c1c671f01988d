/*
 * Lets the user enter a name and create a new list. Tapping the header's right button sends the
 * entered text as a JSON body to createInventory, while an empty entry shows a toast instead. On
 * success it posts CreateDramaEvent(true), sets result code 1 and closes the screen; a failure
 * shows the returned message. The header's left view closes the screen without sending anything.
 */
package com.velvenia.neets.module.inventory;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velvenia.neets.R;
import com.velvenia.neets.model.event.CreateDramaEvent;
import com.velvenia.neets.module.inventory.contract.CreateInventoryContract;
import com.velvenia.neets.module.inventory.model.CreateInventoryModel;
import com.velvenia.neets.module.inventory.presenter.CreateInventoryPresenter;
import com.velvenia.neets.module.login.model.Result;
import com.velvenia.neets.module.mvp.base.BaseMvpActivity;
import com.velvenia.neets.util.GsonUtil;
import com.velvenia.neets.util.StringUtil;
import com.velvenia.neets.widget.CustomView.CustomToastView;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class CreateNewDramaActivity extends BaseMvpActivity<CreateInventoryPresenter, CreateInventoryModel> implements CreateInventoryContract.View {
    @BindView(R.id.public_heder_left)
    LinearLayout publicHederLeft;
    @BindView(R.id.public_header_title)
    TextView publicHeaderTitle;
    @BindView(R.id.public_header_right)
    Button publicHeaderRight;
    @BindView(R.id.drama_edit_text)
    EditText dramaEditText;

    @Override
    protected int getContentView() {
        return R.layout.activity_create_new_drama;
    }

    /**
     * Needs no intent extras, so there is nothing to read here.
     */
    @Override
    protected void initComponent() {
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        publicHeaderTitle.setText("新建清单");
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @OnClick({R.id.public_heder_left, R.id.public_header_right})
    public void onViewClicked(View view) {
        // Both header buttons share this handler, so the view id picks the action.
        switch (view.getId()) {
            case R.id.public_heder_left:
                finish();
                break;
            case R.id.public_header_right:
                // The text is read twice; e.g. a name of "Movies" is sent as {"title":"Movies"}.
                if (StringUtil.isNotEmpty(dramaEditText.getText().toString())) {
                    Map<String, Object> params = new HashMap<>();
                    params.put("title", dramaEditText.getText().toString());
                    mPresenter.createInventory(GsonUtil.getInstance().toJson(params));
                } else {
                    CustomToastView.showToast(mContext, "清单名称不能为空");
                }
                break;
        }
    }

    @Override
    public void returnFail(String result) {
        CustomToastView.showToast(mContext, result);
    }

    @Override
    public void returnCreateResult(Result result) {
        // The event is posted before finishing so any registered listeners update; result code 1
        // lets a caller that started this screen for a result see that a list was created.
        EventBus.getDefault().post(new CreateDramaEvent(true));
        setResult(1);
        finish();
    }
}
