/*
 * Drives the "My" tab: it builds the profile header and menu rows, and opens a screen for each
 * row. Most state comes from SPUtils preferences that other screens write: the cached user, the
 * update info, the store state, the market and new-message flags, and the icon theme. Login,
 * profile-edit, message and badge events reach it through EventBus on the main thread. The VIP
 * mark comes from an async request. Page tracking is paired across resume, pause and hide/show, so
 * enter and exit calls to SendMessageService stay balanced.
 */
package com.velvenia.neets.module.my;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velvenia.neets.BurialPointStatistics.SendMessageService;
import com.velvenia.neets.R;
import com.velvenia.neets.constant.ResourceConstants;
import com.velvenia.neets.http.NetClient;
import com.velvenia.neets.model.UpdateBean;
import com.velvenia.neets.model.communitybean.CommunityHomeBean;
import com.velvenia.neets.model.communitybean.MsgTypeNum;
import com.velvenia.neets.model.event.BadgeEvent;
import com.velvenia.neets.model.event.LoginSuccessEvent;
import com.velvenia.neets.model.event.UserInfoEditSuccessEvent;
import com.velvenia.neets.module.MainFrameActivity;
import com.velvenia.neets.module.community.TopicDetailsActivity;
import com.velvenia.neets.module.detail.ProblemWebviewActivity;
import com.velvenia.neets.module.login.model.User;
import com.velvenia.neets.module.login.ui.BindAccountActivity;
import com.velvenia.neets.module.login.ui.NewLoginActivity;
import com.velvenia.neets.module.mvp.base.BaseFragment;
import com.velvenia.neets.module.mvp.helper.IntentJump;
import com.velvenia.neets.module.personal.PersonalHomePageActivity;
import com.velvenia.neets.util.CacheManagerUtil;
import com.velvenia.neets.util.GlideCacheUtil;
import com.velvenia.neets.util.Logger;
import com.velvenia.neets.util.SPUtils;
import com.velvenia.neets.util.StatusBarUtil;
import com.velvenia.neets.util.StringUtil;
import com.velvenia.neets.util.UMengUtils;
import com.velvenia.neets.widget.CustomView.CircleImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

public class MyFragment extends BaseFragment {
    private final static String logTag = MyFragment.class.getSimpleName();

    private RelativeLayout userInfoLayout;
    private RelativeLayout historyRecordLayout;
    private RelativeLayout feedbackLayout;
    private RelativeLayout settingLayout;
    private RelativeLayout aboutLayout;
    private RelativeLayout mobileLayout;
    private RelativeLayout inviteLayout;
    private TextView nickNameText;
    private TextView signText;
    private RelativeLayout responsiblyLayout;
    private CircleImageView userLogoImage;
    private RelativeLayout searchButton;
    /**
     * The one red-dot badge on searchButton; setBadge and getEventMsgTypeNum hide any old one
     * before binding a new one, and BadgeEvent hides it.
     */
    private Badge badge;
    private RelativeLayout marketLayout;
    private ImageView badgeImage;
    /**
     * Read once in initView from the "isNewMarket" preference, defaulting to true; a market tap
     * writes false to the preference and hides badgeImage.
     */
    private  boolean isNewMarket;
    private ImageView markImage;//加V图标
    private ImageView newVersionIcon;//新版本标识
    private ImageView messageIcon;
    //搜索框箭头
    private ImageView arrowHeadIcon;
    private RelativeLayout titleLayout;

    /**
     * Theme flag from the "app_icon_flag" preference; 1 selects the Christmas colours at the end
     * of initView, and any other value keeps the layout's colours.
     */
    private int appIconFlag = 0;

    @Override
    protected int getContentView() {
        return R.layout.fragment_index_my;
    }

    @Override
    protected void initView(View view) {
        // Read first so the theme block at the end of initView can recolour views once they are
        // all bound.
        appIconFlag = (int) SPUtils.get(getActivity(), "app_icon_flag", 0);


        userInfoLayout = (RelativeLayout) view.findViewById(R.id.userInfoLayout);
        userInfoLayout.setOnClickListener(clickListener);
        historyRecordLayout = (RelativeLayout) view.findViewById(R.id.historyRecordLayout);
        historyRecordLayout.setOnClickListener(clickListener);

        // In audit mode the footprint row is removed from layout, and its click case can no longer
        // fire.
        if (CacheManagerUtil.getinstance().isAudit(getActivity()))
            historyRecordLayout.setVisibility(View.GONE);

        feedbackLayout = (RelativeLayout) view.findViewById(R.id.feedbackLayout);
        feedbackLayout.setOnClickListener(clickListener);
        settingLayout = (RelativeLayout) view.findViewById(R.id.settingLayout);
        settingLayout.setOnClickListener(clickListener);
        aboutLayout = (RelativeLayout) view.findViewById(R.id.aboutLayout);
        aboutLayout.setOnClickListener(clickListener);
        mobileLayout = (RelativeLayout) view.findViewById(R.id.mobileLayout);
        mobileLayout.setOnClickListener(clickListener);
        //责任编辑
        responsiblyLayout = (RelativeLayout) view.findViewById(R.id.responsibly);
        responsiblyLayout.setOnClickListener(clickListener);
        //邀请好友
        inviteLayout = (RelativeLayout) view.findViewById(R.id.inviteLayout);
        inviteLayout.setOnClickListener(clickListener);
        //申请被收录剧
        View applyIncluded = view.findViewById(R.id.applyIncludedLayout);
        applyIncluded.setOnClickListener(clickListener);

        marketLayout = (RelativeLayout) view.findViewById(R.id.market);
        marketLayout.setOnClickListener(clickListener);
        badgeImage = (ImageView) view.findViewById(R.id.badge);
        // With no stored value the default true keeps the new-market dot visible until the first
        // tap on the market row.
        isNewMarket = (boolean) SPUtils.get(getActivity(), "isNewMarket", true);
        if (!isNewMarket) {
            badgeImage.setVisibility(View.GONE);
        }
        // The market row is shown only for store state "1" or "3"; an empty or other value leaves
        // it at whatever visibility the layout gives it.
        String storeState = SPUtils.readString(getActivity(), "StoreState");
        if (StringUtil.isNotEmpty(storeState)) {
            if (storeState.equals("1") || storeState.equals("3")) {//如果后台返回1或3则展示
                marketLayout.setVisibility(View.VISIBLE);
            }
        }

        nickNameText = (TextView) view.findViewById(R.id.nickNameTextView);
        signText = (TextView) view.findViewById(R.id.signTextView);
        userLogoImage = (CircleImageView) view.findViewById(R.id.userLogoImageView);
        searchButton = (RelativeLayout) view.findViewById(R.id.searchBtn);
        searchButton.setOnClickListener(clickListener);
        // Stays INVISIBLE rather than GONE, so it still takes up its space and can still anchor
        // the badge.
        searchButton.setVisibility(View.INVISIBLE);
        titleLayout = (RelativeLayout) view.findViewById(R.id.rl_title);
        messageIcon = (ImageView) view.findViewById(R.id.iv_message);
       arrowHeadIcon = (ImageView) view.findViewById(R.id.iv_arrow_head);
        markImage = (ImageView) view.findViewById(R.id.iv_mark);
        newVersionIcon = (ImageView) view.findViewById(R.id.iv_new_version_icon);
        // A stored UpdateBean whose update flag is true shows the new-version icon; a missing bean
        // or a false flag hides it.
        UpdateBean updateBean = SPUtils.getObject(getActivity(), "updateInfo", UpdateBean.class);
        if (updateBean != null && updateBean.isUpdateFlag()) {
            newVersionIcon.setVisibility(View.VISIBLE);
        } else {
            newVersionIcon.setVisibility(View.GONE);
        }
        // Must follow the searchButton lookup, because the badge binds to that view.
        setBadge();

        // Runs after all text and image views are bound, because loadUserInfo writes into them
        // straight away.
        initData();
        loadUserTag();

        // 圣诞主题
        if (appIconFlag == 1) {
            // Applied last so these colours override the ones set above; the status bar, title,
            // header, message icon, texts and arrow all switch together.
            StatusBarUtil.setStatusBarColor(getActivity(), getResources().getColor(R.color.status_bar_christmas));
            StatusBarUtil.setStatusBarTranslucent(getActivity(), android.R.color.transparent);
            titleLayout.setBackgroundColor(getResources().getColor(R.color.status_bar_christmas));
            userInfoLayout.setBackgroundColor(getResources().getColor(R.color.status_bar_christmas));
            messageIcon.setBackgroundResource(R.mipmap.icon_message_white);
            nickNameText.setTextColor(getResources().getColor(R.color.white));
            signText.setTextColor(getResources().getColor(R.color.tv_community_christmas_normal));
            arrowHeadIcon.setBackgroundResource(R.mipmap.search_entry_arrow2);

        }
    }

    /**
     * Fetches the user's tag property and sets the mark icon from it. Without a cached user no
     * request is made. With a failed request or a missing "propValue" the mark keeps its current
     * state.
     */
    private void loadUserTag() {
        User userLogin = SPUtils.getObject(getActivity(), "user", User.class);
        if (userLogin != null) {
            String aliasId = userLogin.getAliasId();
            String url = ResourceConstants.RELATIONSHIP + aliasId + "/properties/user_tag/";
            Logger.d(logTag, url);
            // The callback may run off the main thread, so the view work is posted to the
            // activity's UI thread.
            NetClient.getNetClient().CallFormBody(url, null, NetClient.Mode.GET, new NetClient.MyCallBack() {
                @Override
                public void onFailure(int errorCode) {
                }

                @Override
                public void onResponse(final String result) {
                    // A null activity means the fragment is detached, so the result is dropped
                    // instead of touching views.
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jsonObject = JSON.parseObject(result);
                                    // "0" hides the mark, "1" shows the VIP mark and "2" the
                                    // official mark; any other value leaves it unchanged. A parse
                                    // error is caught and printed.
                                    if (jsonObject.containsKey("propValue")) {
                                        String propValue = jsonObject.getString("propValue");
                                        if ("0".equals(propValue)) {
                                            markImage.setVisibility(View.GONE);
                                        } else if ("1".equals(propValue)) {
                                            markImage.setBackgroundResource(R.mipmap.mark_vip);
                                            markImage.setVisibility(View.VISIBLE);
                                        } else if ("2".equals(propValue)) {
                                            markImage.setBackgroundResource(R.mipmap.mark_vip_official);
                                            markImage.setVisibility(View.VISIBLE);
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                }
            });
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    public void initData() {
        loadUserInfo();
        //注册订阅者
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Re-reads the cached user and fills the header. It is called from initView, from login and
     * profile-edit events, and from onActivityResult. With no cached user nothing changes, and an
     * empty nickname leaves the old text in place.
     */
    public void loadUserInfo() {
        User user = SPUtils.getObject(getActivity(), "user", User.class);
        if (user == null) {
            return;
        }
        String nickName = user.getNickName();
        String sign = user.getSign();
        String photo = user.getAvatar();

        if (!TextUtils.isEmpty(nickName)) {
            nickNameText.setText(nickName);
        }
        if (!TextUtils.isEmpty(sign)) {
            signText.setText(sign);
        } else {
            // An empty signature gets a default line, so an old signature never stays on screen.
            signText.setText("这个人太懒，什么也没留下~");
        }
        if (!TextUtils.isEmpty(photo)) {
            // A timestamp query makes the URL differ on every call, e.g. "a.png" becomes
            // "a.png?12345", so a cache keyed on the URL will not serve the previous avatar after
            // a change.
            String postfix = System.currentTimeMillis() + "";
            String photoUrlTime = photo + "?" + postfix;
            GlideCacheUtil.getInstance().loadImageNoPic(getActivity(), photoUrlTime, userLogoImage);
        }
    }

    /**
     * Reports a message-box event. The unread flag is 0 when both stored counters are 0 and 1 when
     * either is above 0. Negative counters match neither branch, so no flag is added.
     */
    public void messageEvent() {
        int msgTypeNum = (int) SPUtils.get(getActivity(), "msgTypeNum", 0);
        int msgTypeMsg = (int) SPUtils.get(getActivity(), "msgTypeMsg", 0);
        org.json.JSONObject pro = null;
        try {
            pro = new org.json.JSONObject();
            pro.put("scr", "我的");
            if (msgTypeNum == 0 && msgTypeMsg == 0) {
                pro.put("unreaded", 0);
            } else if (msgTypeNum > 0 || msgTypeMsg > 0) {
                pro.put("unreaded", 1);
            }

        } catch (Exception e1) {
            e1.printStackTrace();
        }
        SendMessageService.sendEvent("我的", "MyFragment", "messageBox", "count",
                "消息箱", pro);
    }

    /**
     * One shared listener for every clickable row. Most rows check login first and send a
     * logged-out user to the login screen instead.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.searchBtn:
                    // When logged out, login opens for result 1001; onActivityResult reloads the
                    // header on result code 1.
                    if (!CacheManagerUtil.getinstance().isLogin()) {
                        startActivityForResult(new Intent(getActivity(), NewLoginActivity.class), 1001);
                    } else {
                        IntentJump.goConversationActivity(getContext());
                    }
                    break;
                case R.id.responsibly:
                    //责任编辑
                    Intent contactDeveloper = new Intent(getContext(), ContactDeveloperActivity.class);
                    startActivity(contactDeveloper);
                    break;
                case R.id.userInfoLayout:
                    //个人信息
                    if (CacheManagerUtil.getinstance().isLogin()) {
                        User user = SPUtils.getObject(getActivity(), "user", User.class);
                        Intent userInfo = new Intent(getActivity(), PersonalHomePageActivity.class);
                        userInfo.putExtra("user", user);
                        // Opened for result so that a result code of 1 from the personal page
                        // refreshes the header.
                        startActivityForResult(userInfo, 1005);
                    } else {
                        IntentJump.goNewLoginActivity(getActivity());
                    }
                    break;
                case R.id.historyRecordLayout:
                    //历史记录
                    if (CacheManagerUtil.getinstance().isLogin()) {
                        Intent historyRecord = new Intent();
                        historyRecord.setClass(getActivity(), NewFootPrintActivity.class);
                        startActivity(historyRecord);
                        //事件埋点
                        dramaEvent("足迹");
                    } else {
                        // 未登录状态,弹出登录页面
                        IntentJump.goNewLoginActivity(getActivity());
                    }
                    break;
                case R.id.settingLayout:
                    //设置
                    if (CacheManagerUtil.getinstance().isLogin()) {
                        Intent setting = new Intent(getActivity(), SettingActivity.class);
                        startActivity(setting);
                        //事件埋点
                        dramaEvent("设置");
                    } else {
                        // 未登录状态,弹出登录页面
                        IntentJump.goNewLoginActivity(getActivity());
                    }
                    break;
                case R.id.aboutLayout:
                    //关于
                    Intent about = new Intent(getActivity(), AboutActivity.class);
                    startActivity(about);
                    //事件埋点
                    dramaEvent("关于");
                    break;
                case R.id.feedbackLayout:
                    //建议反馈
                    CommunityHomeBean.TopicModulesBean.TopicsBean topicsBean = new CommunityHomeBean.TopicModulesBean.TopicsBean();
                    topicsBean.setId(23653);
                    Intent topicDetail = new Intent(getActivity(), TopicDetailsActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("topicsBean", topicsBean);
                    topicDetail.putExtras(bundle);
                    startActivity(topicDetail);
                    //事件埋点
                    dramaEvent("反馈");
                    break;
                case R.id.mobileLayout:
                    //绑定账号
                    if (CacheManagerUtil.getinstance().isLogin()) {
                        Intent bindAccount = new Intent(getActivity(), BindAccountActivity.class);
                        startActivity(bindAccount);
                        //事件埋点
                        dramaEvent("绑定账号");
                    } else {
                        // 未登录状态,弹出登录页面
                        IntentJump.goNewLoginActivity(getActivity());
                    }
                    break;
                case R.id.inviteLayout:
                    //邀请好友
                    if (CacheManagerUtil.getinstance().isLogin()) {
                        Intent invite = new Intent(getActivity(), InviteFriendActivity.class);
                        startActivity(invite);
                    } else {
                        // 未登录状态,弹出登录页面
                        IntentJump.goNewLoginActivity(getActivity());
                    }
                    break;
                case R.id.applyIncludedLayout:
                    // Opens the in-app web page with a fixed URL and a title through the "URL" and
                    // "Title" extras.
                    Intent applyIncludedIntent = new Intent(getActivity(), ProblemWebviewActivity.class);
                    applyIncludedIntent.putExtra("URL", "https://app.example/apply-robot/");
                    applyIncludedIntent.putExtra("Title", "申请收录");
                    startActivity(applyIncludedIntent);
                    break;
                case R.id.market:
                    // The first tap stores false and hides this tab's dot. It also asks the host
                    // to clear its own market badge; the cast requires the host to be
                    // MainFrameActivity.
                    if (isNewMarket) {
                        SPUtils.put(getActivity(), "isNewMarket", false);
                        badgeImage.setVisibility(View.GONE);
                        ((MainFrameActivity) getActivity()).setMarketbadge();

                    }
                    Intent intent = new Intent(getActivity(), MarketActivity.class);
                    startActivity(intent);

                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Request codes are not checked: any result with code 1, whether from login (1001) or the
     * personal page (1005), reloads the header.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1) {
            loadUserInfo();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the guarded register in initData.
        EventBus.getDefault().unregister(this);
    }

    /**
     * UMeng page timing starts on every resume. The SendMessageService page enter is only sent
     * when the fragment is visible, because a hidden fragment's enter comes from onHiddenChanged
     * instead.
     */
    @Override
    public void onResume() {
        super.onResume();
        UMengUtils.onPageStart("MyFragment");
        if (!isHidden()) {
            SendMessageService.EnterPager("MyFragment");
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            SendMessageService.ExitPager();
        } else {
            SendMessageService.EnterPager("MyFragment");
        }
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    /**
     * Mirrors onResume: UMeng timing always ends, and the page exit is sent only if the fragment
     * is visible, since hiding already sent one.
     */
    @Override
    public void onPause() {
        super.onPause();
        UMengUtils.onPageEnd("MyFragment");
        if (!isHidden()) {
            SendMessageService.ExitPager();
        }
    }

    /**
     * Refreshes the header only when the event reports success; a failed login leaves it
     * unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLoginSuccess(LoginSuccessEvent event) {
        if (event.isLoginSuccess()) {
            loadUserInfo();
        }
    }

    /**
     * Any profile edit reloads the header from the cached user.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventUserInfoEditSuccess(UserInfoEditSuccessEvent event) {
        loadUserInfo();
    }

    /**
     * The event's contents are not read. Any MsgTypeNum event shows the badge, and an existing
     * badge is hidden first so only one is bound to searchButton.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventMsgTypeNum(MsgTypeNum msgTypeNum) {
        if (badge == null) {
            badge = new QBadgeView(getActivity()).bindTarget(searchButton)
                    .setBadgeNumber(1)
                    .setBadgeGravity(Gravity.END | Gravity.TOP)
                    .setBadgeTextSize(4, true)
                    .setGravityOffset(5, -2, true)
                    .setBadgeTextColor(Color.parseColor("#E84E40"))
                    .stroke(Color.parseColor("#FFFFFF"), 1, true)
                    .setShowShadow(false);
        } else {
            badge.hide(true);
            badge = new QBadgeView(getActivity()).bindTarget(searchButton)
                    .setBadgeNumber(1)
                    .setBadgeGravity(Gravity.END | Gravity.TOP)
                    .setBadgeTextSize(4, true)
                    .setGravityOffset(5, -2, true)
                    .setBadgeTextColor(Color.parseColor("#E84E40"))
                    .stroke(Color.parseColor("#FFFFFF"), 1, true)
                    .setShowShadow(false);
        }
    }

    /**
     * Shows the badge only if the "isHasNewMsg" preference is true; a false or missing flag leaves
     * any current badge as it is.
     */
    public void setBadge() {
        boolean isHasNewMsg = (boolean) SPUtils.get(getActivity(), "isHasNewMsg", false);
        if (isHasNewMsg) {
            if (badge == null) {
                badge = new QBadgeView(getActivity()).bindTarget(searchButton)
                        .setBadgeNumber(1)
                        .setBadgeGravity(Gravity.END | Gravity.TOP)
                        .setBadgeTextSize(4, true)
                        .setGravityOffset(5, -2, true)
                        .setBadgeTextColor(Color.parseColor("#E84E40"))
                        .stroke(Color.parseColor("#FFFFFF"), 1, true)
                        .setShowShadow(false);
            } else {
                // The old badge is hidden before a new one binds to the same target, so two dots
                // are never drawn.
                badge.hide(true);
                badge = new QBadgeView(getActivity()).bindTarget(searchButton)
                        .setBadgeNumber(1)
                        .setBadgeGravity(Gravity.END | Gravity.TOP)
                        .setBadgeTextSize(4, true)
                        .setGravityOffset(5, -2, true)
                        .setBadgeTextColor(Color.parseColor("#E84E40"))
                        .stroke(Color.parseColor("#FFFFFF"), 1, true)
                        .setShowShadow(false);
            }
        }
    }

    /**
     * Only hides: an event asking to show does nothing here, and the badge comes back only through
     * setBadge or a MsgTypeNum event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void BadgeEvent(BadgeEvent event) {
        if (!event.IsShow()) {
            if (badge != null) {
                badge.hide(true);
            }
        }
    }

    /**
     * Sends a personal-centre tracking event with the tapped row's label under "tab". If put
     * throws, the object sent is whatever was built so far.
     */
    public void dramaEvent(String tab) {
        org.json.JSONObject pro = null;
        try {
            pro = new org.json.JSONObject();
            pro.put("tab", tab);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        SendMessageService.sendEvent("个人中心", "PersonalHomePageActivity", "My", "count",
                "我的", pro);
    }
}
