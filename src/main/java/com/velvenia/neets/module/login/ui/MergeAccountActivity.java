/*
 * Shows two accounts side by side so the user can choose which one to keep when merging them, and
 * drives that choice through the presenter. On start it reads the account list from the intent and
 * sends it as JSON to mergeAccount. The first two users in the reply fill the left and right
 * columns, and the reply's request id is stored. Tapping a select button sends that request id and
 * the chosen user id to mergeResult. Success switches the cached user id, fetches the profile,
 * posts events and closes the login flow; failure restores both select buttons.
 */
package com.velvenia.neets.module.login.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velvenia.neets.BurialPointStatistics.SendMessageService;
import com.velvenia.neets.BurialPointStatistics.StatisticsPresenter;
import com.velvenia.neets.R;
import com.velvenia.neets.model.event.LoginSuccessEvent;
import com.velvenia.neets.model.event.ReferDrama;
import com.velvenia.neets.model.result.BaseResult;
import com.velvenia.neets.module.login.contract.MergeAccountContract;
import com.velvenia.neets.module.login.model.MergeAccountModel;
import com.velvenia.neets.module.login.model.MergeResultBean;
import com.velvenia.neets.module.login.model.Result;
import com.velvenia.neets.module.login.model.User;
import com.velvenia.neets.module.login.presenter.MergeAccountPresenter;
import com.velvenia.neets.module.mvp.base.BaseMvpActivity;
import com.velvenia.neets.util.AppManager;
import com.velvenia.neets.util.CacheManagerUtil;
import com.velvenia.neets.util.GsonUtil;
import com.velvenia.neets.widget.CustomView.CustomToastView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description:账号合并
 */
public class MergeAccountActivity extends BaseMvpActivity<MergeAccountPresenter, MergeAccountModel> implements MergeAccountContract.View {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.iamge_anim)
    ImageView iamgeAnim;
    @BindView(R.id.tv_subscribe_content)
    TextView tvSubscribeContent;
    @BindView(R.id.tv_watched_content)
    TextView tvWatchedContent;
    @BindView(R.id.tv_collect_content)
    TextView tvCollectContent;
    @BindView(R.id.tv_create_content)
    TextView tvCreateContent;
    @BindView(R.id.tv_note_content)
    TextView tvNoteContent;
    @BindView(R.id.tv_times_content)
    TextView tvTimesContent;
    @BindView(R.id.tv_fish_content)
    TextView tvFishContent;
    @BindView(R.id.tv_order_content)
    TextView tvOrderContent;
    @BindView(R.id.tv_phone2)
    TextView tvPhone2;
    @BindView(R.id.iamge_anim2)
    ImageView iamgeAnim2;
    @BindView(R.id.tv_subscribe_content2)
    TextView tvSubscribeContent2;
    @BindView(R.id.tv_watched_content2)
    TextView tvWatchedContent2;
    @BindView(R.id.tv_collect_content2)
    TextView tvCollectContent2;
    @BindView(R.id.tv_create_content2)
    TextView tvCreateContent2;
    @BindView(R.id.tv_note_content2)
    TextView tvNoteContent2;
    @BindView(R.id.tv_times_content2)
    TextView tvTimesContent2;
    @BindView(R.id.tv_fish_content2)
    TextView tvFishContent2;
    @BindView(R.id.tv_order_content2)
    TextView tvOrderContent2;
    @BindView(R.id.tv_select)
    TextView tvSelect;
    @BindView(R.id.tv_select2)
    TextView tvSelect2;
    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;
    @BindView(R.id.linearLayout2)
    LinearLayout linearLayout2;
    @BindView(R.id.alert)
    TextView alert;
    @BindView(R.id.alert2)
    TextView alert2;
    @BindView(R.id.tv_copy)
    TextView tvCopy;

    /**
     * The empty list is only a default: initComponent replaces it with the intent's "List" extra,
     * which Android returns as null when the extra is missing.
     */
    ArrayList<String> accountList = new ArrayList<>();
    /**
     * User ids of the left and right columns, filled by returnMergeResult. selectedUserId records
     * which of them the user submitted, so the success callback can switch the cache to it.
     */
    private String firstUserId="";
    private String secondUserId="";
    private String selectedUserId="";
    /**
     * Copied from the merge reply and echoed back in the selection request. A selection made
     * before the reply arrives carries the initial value.
     */
    private String requestId="";

    @Override
    protected int getContentView() {
        return R.layout.activity_merge_account;
    }

    @Override
    protected void initComponent() {
        // Gives the presenter this activity as its view and mModel as its model; its later
        // requests and callbacks go through these.
        mPresenter.setVM(this, mModel);
        accountList = getIntent().getStringArrayListExtra("List");
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        title.setText("合并账号");

        // The whole id list goes out as one JSON array string, e.g. ids a and b become ["a","b"].
        mPresenter.mergeAccount(GsonUtil.getInstance().toJson(accountList));//合并账号
    }



    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }



    /**
     * 返回合并结果
     */
    @Override
    public void returnMergeResult(MergeResultBean resultBean) {
        List<MergeResultBean.UsersBean> users = resultBean.getUsers();
        // requestId is taken before the users check, so it is kept even when the user list is
        // empty.
        requestId = resultBean.getRequestId();
        // Only the first two users are shown: index 0 fills the left column and index 1 the right.
        // Further entries are skipped, and a null or empty list leaves both columns and both ids
        // unchanged.
        if (users != null && users.size()>0){
            for (int i = 0; i < users.size(); i++) {
                if (i==0){
                    MergeResultBean.UsersBean bean = users.get(i);
                    tvPhone.setText(bean.getNickName());//昵称
                    // Counts get a unit suffix by string concatenation, e.g. a subscribe count of
                    // 3 becomes "3部".
                    tvSubscribeContent.setText(bean.getSubscribeCount()+"部");//已订阅
                    tvWatchedContent.setText(bean.getReachCount()+"部");//已看过
                    tvCollectContent.setText(bean.getFavoriteColItemCount()+"个");//已收藏
                    tvCreateContent.setText(bean.getCreateColItemCount()+"个");//已创建
                    tvNoteContent.setText(bean.getNoteCount()+"个");//笔记
                    tvTimesContent.setText(bean.getExchangeableDurationStr());//剩余时长
                    // Converted with String.valueOf rather than concatenated, since this value
                    // gets no unit suffix.
                    tvFishContent.setText(String.valueOf(bean.getPointBalance()));//剩余小鱼干
                    tvOrderContent.setText(bean.getOrderCnt()+"个");//代充会员
                    // Saved so that tapping the left select button can submit this user.
                    firstUserId=bean.getUserId();
                }else if (i==1){
                    MergeResultBean.UsersBean bean = users.get(i);
                    tvPhone2.setText(bean.getNickName() );//(昵称)
                    tvSubscribeContent2.setText(bean.getSubscribeCount()+"部");//已订阅
                    tvWatchedContent2.setText(bean.getReachCount()+"部");//已看过
                    tvCollectContent2.setText(bean.getFavoriteColItemCount()+"个");//已收藏
                    tvCreateContent2.setText(bean.getCreateColItemCount()+"个");//已创建
                    tvNoteContent2.setText(bean.getNoteCount()+"个");//笔记
                    tvTimesContent2.setText(bean.getExchangeableDurationStr());//剩余时长
                    tvFishContent2.setText(String.valueOf(bean.getPointBalance()));//剩余小鱼干
                    tvOrderContent2.setText(bean.getOrderCnt()+"个");//代充会员
                    secondUserId=bean.getUserId();
                }
            }

        }

    }

    /**
     * 获取合并结果
     */
    @Override
    public void returnMergeResult(Result result) {
        CustomToastView.showToast(MergeAccountActivity.this, result.getMessage());
        // The cache switches to the id submitted by the latest select tap before the profile is
        // requested.
        CacheManagerUtil.getinstance().changeUserId(selectedUserId);
        mPresenter.getUserInfo();//获取个人信息
    }


    @Override
    public void returnJush(BaseResult<String> baseResult) {

    }

    @Override
    public void returnFail(String message) {
        CustomToastView.showToast(MergeAccountActivity.this, message);
        // Both select buttons come back and both status panels hide, returning the screen to its
        // pre-selection state so the user can choose again.
        tvSelect.setVisibility(View.VISIBLE);
        tvSelect2.setVisibility(View.VISIBLE);
        linearLayout.setVisibility(View.GONE);
        linearLayout2.setVisibility(View.GONE);
    }


    /**
     * 返回获取用户信息
     *
     */
    @Override
    public void returnUserInfo(User user) {
        // The profile is saved before the events are posted, so anything that reads the cached
        // user on these events gets the merged account.
        CacheManagerUtil.getinstance().saveUser(user);
        EventBus.getDefault().post(new LoginSuccessEvent(true));
        EventBus.getDefault().post(new ReferDrama(true));


        StatisticsPresenter.getInstance().InitApi(MergeAccountActivity.this);


        SendMessageService.updateTime();
        AppManager.getAppManager().finishLoginFlowActvity();//合并成功，关闭注册流程，即登录页相关的Activity
    }




    @OnClick({R.id.back,R.id.iamge_anim, R.id.tv_select, R.id.iamge_anim2, R.id.tv_select2,R.id.tv_copy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                // Back leaves the whole login flow rather than just this screen, the same exit as
                // after a successful merge.
                AppManager.getAppManager().finishLoginFlowActvity();
                break;

            // Tapping the left image shows the left select button and hides the right one, so only
            // one account is offered for choice at a time. The right image appears so the choice
            // can be swapped back.
            case R.id.iamge_anim:
                //点击后，恢复账号1的状态，预选择另一个
                tvSelect.setVisibility(View.VISIBLE);
                iamgeAnim.setVisibility(View.GONE);

                tvSelect2.setVisibility(View.GONE);
                iamgeAnim2.setVisibility(View.VISIBLE);
                break;
            // Selecting hides both select buttons and both images, so no second choice can be sent
            // while the request is pending. returnFail brings the select buttons back.
            case R.id.tv_select:
                tvSelect.setVisibility(View.GONE);
                tvSelect2.setVisibility(View.GONE);

                //显示状态：账号1：处理中，账号2：注销中
                linearLayout.setVisibility(View.VISIBLE);
                linearLayout2.setVisibility(View.VISIBLE);

                iamgeAnim.setVisibility(View.GONE);
                iamgeAnim2.setVisibility(View.GONE);

                alert.setText("处理中");
                alert2.setText("注销中");

                //提交第一个选中的
                Map<String,Object> map = new HashMap<>();
                map.put("requestId",requestId);
                map.put("chooseUserId",firstUserId);
                // selectedUserId is set here, before the reply arrives, so
                // returnMergeResult(Result) can apply this choice to the cache.
                selectedUserId=firstUserId;

                // The body is a JSON object holding requestId and chooseUserId, e.g.
                // {"requestId":"r1","chooseUserId":"u1"}. Key order follows the HashMap.
                mPresenter.mergeResult(GsonUtil.getInstance().toJson(map));
                break;

            case R.id.iamge_anim2:
                //点击后，恢复账号2的状态,预选择另一个
                tvSelect2.setVisibility(View.VISIBLE);
                iamgeAnim2.setVisibility(View.GONE);

                tvSelect.setVisibility(View.GONE);
                iamgeAnim.setVisibility(View.VISIBLE);

                break;
            // Mirror of the left select, with the two columns' roles swapped and secondUserId
            // submitted.
            case R.id.tv_select2:
                tvSelect.setVisibility(View.GONE);
                tvSelect2.setVisibility(View.GONE);

                //显示状态：账号1：注销中，账号2：处理中
                linearLayout.setVisibility(View.VISIBLE);
                linearLayout2.setVisibility(View.VISIBLE);

                iamgeAnim.setVisibility(View.GONE);
                iamgeAnim2.setVisibility(View.GONE);

                alert.setText("注销中");
                alert2.setText("处理中");

                //提交第二个选中的
                Map<String,Object> map2 = new HashMap<>();
                map2.put("requestId",requestId);
                map2.put("chooseUserId",secondUserId);
                selectedUserId=secondUserId;

                mPresenter.mergeResult(GsonUtil.getInstance().toJson(map2));
                break;

            case R.id.tv_copy:
                ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                // Puts a fixed plain-text string on the clipboard with no label, then confirms
                // with a toast.
                cmb.setPrimaryClip(ClipData.newPlainText(null, "123456789"));
                CustomToastView.showToast(MergeAccountActivity.this, "QQ群号复制成功");
                break;
        }
    }


}
