/*
 * Lets a logged-in user report a resource by picking one of four reasons and submitting it through
 * the presenter. initComponent copies the item, resource, link type, domain name and source-page
 * extras into fields. Each reason image marks itself selected, resets the other three, enables the
 * report button and records a reason code. Submitting checks login first. It then either finishes
 * at once for source page 1, or requests the phone permission and sends the collected fields as
 * JSON. The presenter answers through returnReduceScore or returnFail.
 */
package com.velvenia.neets.module.detail;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velvenia.neets.R;
import com.velvenia.neets.module.detail.contract.ReportContract;
import com.velvenia.neets.module.detail.model.ReportModel;
import com.velvenia.neets.module.detail.presenter.ReportPresenter;
import com.velvenia.neets.module.login.model.Result;
import com.velvenia.neets.module.mvp.base.BaseMvpActivity;
import com.velvenia.neets.module.mvp.helper.IntentJump;
import com.velvenia.neets.util.CacheManagerUtil;
import com.velvenia.neets.util.DeviceUtils;
import com.velvenia.neets.util.GsonUtil;
import com.velvenia.neets.util.PermissionRequestUtil;

import java.util.HashMap;
import java.util.Map;

public class ReportActivity extends BaseMvpActivity<ReportPresenter, ReportModel> implements ReportContract.View {
    /**
     * The four reason images act as one radio group: after a tap, exactly one of them shows the
     * selected icon.
     */
    @BindView(R.id.iamge_one)
    ImageView iamgeOne;
    @BindView(R.id.iamge_two)
    ImageView iamgeTwo;
    @BindView(R.id.iamge_three)
    ImageView iamgeThree;
    @BindView(R.id.iamge_four)
    ImageView iamgeFour;
    @BindView(R.id.btn_report)
    Button btnReport;

    /**
     * Holds 0 until a reason image is tapped, then 1, 2, 4 or 8 for the first to fourth image.
     */
    private int reason = 0;//举报原因

    private String itemId;
    private String resourceId;
    private String linkType;
    private String domainName;

    /**
     * Read with default 0 when the extra is absent; only the value 1 changes the submit path.
     */
    private int fromPage;//来源页面

    @Override
    protected int getContentView() {
        return R.layout.activity_report;
    }

    @Override
    protected void initComponent() {

        itemId = getIntent().getStringExtra("itemId");

        resourceId = getIntent().getStringExtra("resourceId");

        linkType = getIntent().getStringExtra("linkType");

        domainName = getIntent().getStringExtra("domainName");

        fromPage = getIntent().getIntExtra("fromPage", 0);
    }

    @Override
    public void initView(Bundle savedInstanceState) {

    }

    @Override
    public void initPresenter() {
        // Hands this view and the model to the presenter. mModel is set by the injector that
        // initInject triggers, so it is null until that has run.
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @OnClick({R.id.close, R.id.iamge_one, R.id.iamge_two, R.id.iamge_three, R.id.iamge_four, R.id.btn_report})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close:
                finish();
                break;
            case R.id.iamge_one:
                // Every image case repaints all four icons, not just the old and new one, so no
                // record of the previous choice is needed.
                iamgeOne.setImageResource(R.mipmap.icon_item_series_select);
                iamgeTwo.setImageResource(R.mipmap.icon_item_series_normal);
                iamgeThree.setImageResource(R.mipmap.icon_item_series_normal);
                iamgeFour.setImageResource(R.mipmap.icon_item_series_normal);
                btnReport.setEnabled(true);
                btnReport.setTextColor(getResources().getColor(R.color.umeng_black));
                reason = 1;
                break;
            case R.id.iamge_two:
                iamgeOne.setImageResource(R.mipmap.icon_item_series_normal);
                iamgeTwo.setImageResource(R.mipmap.icon_item_series_select);
                iamgeThree.setImageResource(R.mipmap.icon_item_series_normal);
                iamgeFour.setImageResource(R.mipmap.icon_item_series_normal);
                btnReport.setEnabled(true);
                btnReport.setTextColor(getResources().getColor(R.color.umeng_black));
                reason = 2;
                break;
            case R.id.iamge_three:
                iamgeOne.setImageResource(R.mipmap.icon_item_series_normal);
                iamgeTwo.setImageResource(R.mipmap.icon_item_series_normal);
                iamgeThree.setImageResource(R.mipmap.icon_item_series_select);
                iamgeFour.setImageResource(R.mipmap.icon_item_series_normal);
                btnReport.setEnabled(true);
                btnReport.setTextColor(getResources().getColor(R.color.umeng_black));
                reason = 4;
                break;
            case R.id.iamge_four:
                iamgeOne.setImageResource(R.mipmap.icon_item_series_normal);
                iamgeTwo.setImageResource(R.mipmap.icon_item_series_normal);
                iamgeThree.setImageResource(R.mipmap.icon_item_series_normal);
                iamgeFour.setImageResource(R.mipmap.icon_item_series_select);
                btnReport.setEnabled(true);
                btnReport.setTextColor(getResources().getColor(R.color.umeng_black));
                reason = 8;
                break;
            case R.id.btn_report:

                // A user who is not logged in is sent to the login screen and nothing is
                // submitted.
                if (CacheManagerUtil.getinstance().isLogin()) {
                    // From source page 1 no request is made: the success toast shows and the
                    // screen closes right away.
                    if (fromPage == 1) {
                        showToast("举报成功，我们会尽快处理");
                        finish();
                    } else
                        new PermissionRequestUtil().requestPhonePermission(ReportActivity.this, () -> {
                            Map<String, Object> map = new HashMap<>();
                            //手机当前唯一标识
                            map.put("deviceId", DeviceUtils.getIMEI(mContext));
                            //辅助信息
                            map.put("auxiliaryInfo", "");
                            //域名
                            map.put("domainName", domainName);
                            map.put("linkType", linkType);
                            //举报原因
                            map.put("reason", reason);
                            map.put("resourceId", resourceId);
                            map.put("itemId", itemId);
                            // Sends the map as one JSON string. reason is read here at submit
                            // time, so the latest tap counts.
                            mPresenter.reduceScore(GsonUtil.getInstance().toJson(map));
                        });

                } else {
                    IntentJump.goLoginActivity(ReportActivity.this);
                }
                break;
        }
    }

    @Override
    public void returnFail(String msg) {
        // The screen stays open on failure, so the user can tap report again.
        showToast(msg);
    }

    @Override
    public void returnReduceScore(Result model) {
        // Shows the same toast as the source page 1 path, then closes.
        showToast("举报成功，我们会尽快处理");
        finish();
    }
}
