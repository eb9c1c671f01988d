/*
 * Shows another user's profile page: a collapsing header with avatar, nickname, signature, counts
 * and vip mark, above three tabbed fragments built for the user id taken from the intent extra.
 * initView reads that id, adds two app-bar listeners, builds the pager, then starts two requests:
 * profile counts through the presenter and the follow relation through NetClient. relationType
 * holds the relation and decides what a follow-button click does. The relation request sets it,
 * and a successful follow or unfollow changes it. Nickname, signature and avatar arrive separately
 * in an EventBus Notice, so the activity registers in initComponent and unregisters in onDestroy.
 */
package com.velvenia.neets.module.personal;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.flyco.tablayout.SlidingTabLayout;
import com.gcssloop.widget.RCRelativeLayout;
import com.google.gson.JsonObject;
import com.velvenia.neets.R;
import com.velvenia.neets.adapter.ChannelPagerAdapter;
import com.velvenia.neets.constant.ResourceConstants;
import com.velvenia.neets.http.NetClient;
import com.velvenia.neets.model.Channel;
import com.velvenia.neets.model.Notice;
import com.velvenia.neets.model.PersonalInfo;
import com.velvenia.neets.model.QingDanBean;
import com.velvenia.neets.model.event.UserInfoEditSuccessEvent;
import com.velvenia.neets.module.IM.model.bean.UserBean;
import com.velvenia.neets.module.IM.model.bean.UserInfo;
import com.velvenia.neets.module.detail.other.AppBarStateChangeListener;
import com.velvenia.neets.module.login.model.User;
import com.velvenia.neets.module.mvp.base.BaseMvpActivity;
import com.velvenia.neets.module.mvp.helper.IntentJump;
import com.velvenia.neets.module.mvp.rx.RxHelper;
import com.velvenia.neets.module.mvp.rx.RxSchedulers;
import com.velvenia.neets.module.mvp.rx.RxSubscriber;
import com.velvenia.neets.module.my.UserInfoDetailActivity;
import com.velvenia.neets.module.personal.contract.PersonalHomePageContract;
import com.velvenia.neets.module.personal.model.PersonalHomePageModel;
import com.velvenia.neets.module.personal.presenter.PersonalHomePagePersenter;
import com.velvenia.neets.util.CacheManagerUtil;
import com.velvenia.neets.util.GlideCacheUtil;
import com.velvenia.neets.util.JSONUtils;
import com.velvenia.neets.util.Logger;
import com.velvenia.neets.util.SPUtils;
import com.velvenia.neets.util.StatusBarUtil;
import com.velvenia.neets.util.StatusBarUtil2;
import com.velvenia.neets.util.ToastUitl;
import com.velvenia.neets.widget.CustomView.CircleImageView;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能：别人的个人主页
 */

public class OthersHomePageActivity extends BaseMvpActivity<PersonalHomePagePersenter, PersonalHomePageModel> implements View.OnClickListener, PersonalHomePageContract.View {
    private static final String LOG_TAG = OthersHomePageActivity.class.getSimpleName();
    /**
     * Extra key for the profile's user id; initView is the only reader, and only when the key is
     * present.
     */
    public static final String UPDATEUSERID = "updateUserId";
    /**
     * Request code for launching UserInfoDetailActivity; onActivityResult reloads counts only for
     * this code with RESULT_OK.
     */
    public final static int CON_USERINFO = 1;   // 请求修改用户信息

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_layout)
    CollapsingToolbarLayout toolbarLayout;
    @BindView(R.id.app_bar)
    AppBarLayout appBarLayout;
    @BindView(R.id.tabLayout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.tv_follow_count)
    TextView tv_follow_count;
    @BindView(R.id.tv_fans_count)
    TextView tv_fans_count;
    @BindView(R.id.tv_zan_count)
    TextView tv_zan_count;
    @BindView(R.id.iv_follow_icon)
    ImageView iv_follow_icon;
    @BindView(R.id.iv_edit)
    ImageView iv_edit;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_message)
    TextView tv_message;
    @BindView(R.id.tv_follow)
    TextView tv_follow;
    @BindView(R.id.iv_vatar)
    CircleImageView iv_vatar;
    @BindView(R.id.tv_nickname)
    TextView tv_nickname;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.iv_mark)
    ImageView iv_mark;
    @BindView(R.id.iv_vatar_tool)
    CircleImageView iv_vatar_tool;
    @BindView(R.id.tv_nickname_tool)
    TextView tv_nickname_tool;
    @BindView(R.id.iv_mark_tool)
    ImageView iv_mark_tool;
    @BindView(R.id.layout_uv)
    RCRelativeLayout layout_uv;
    @BindView(R.id.ll_zan_note)
    LinearLayout ll_zan_note;
    @BindView(R.id.ll_follow)
    LinearLayout ll_follow;
    @BindView(R.id.ll_fans)
    LinearLayout ll_fans;

    private ChannelPagerAdapter pagerAdapter;//频道页面适配器
    /**
     * Set from the PERSONAL_QINDAN notice, or from the stored user on an edit event, and passed to
     * the image viewer on avatar tap; null until one of those arrives.
     */
    private String avatarUrl;

    /**
     * channels and fragments are parallel lists: tab title i belongs to fragment i, so add to both
     * in the same order.
     */
    private List<Channel> channels = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Stays null if the extra is missing; string concatenation then puts the text "null" into the
     * relationship URLs.
     */
    private String userId;
    /**
     * As an int field it starts at 0, so a follow click before the relation response arrives is
     * handled as for a stranger and sends a follow.
     */
    private int relationType;   //判断用户关系 -1：自己；0：陌生人；1： 关注； 2：被关注；3：相互关注

    /**
     * Set only by onUserInfoSuccess; the collapse listener reads it to decide whether the compact
     * vip mark is shown.
     */
    private boolean isVip = false;  //判断是否是vip


    @Override
    protected int getContentView() {
        return R.layout.activity_others_home_page;
    }

    @Override
    public void initPresenter() {
        super.initPresenter();
        // Hands the presenter this view and the injected mModel so that getUserInfo results come
        // back to onUserInfoSuccess or returnFail.
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initComponent() {
        ButterKnife.bind(this);
        // EventBus throws if the same subscriber registers twice, so registration is skipped when
        // already done.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }


    @Override
    public void initView(Bundle savedInstanceState) {

        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey(UPDATEUSERID)) {
            userId = bundle.getString(UPDATEUSERID);
        }

        StatusBarUtil2.myStatusBar(this);
        setupStatusBar();
        setSupportActionBar(toolbar);

        // Fades the toolbar and status bar in as the header collapses. Example: total scroll range
        // 400 and offset -100 give percentage 0.25, so opaque white becomes white with alpha 63.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

                int startColor = getResources().getColor(R.color.white);

                //verticalOffset:当前的偏移量(由于是负数所以取绝对值)
                //appBarLayout.getTotalScrollRange()获取AppBarLayout最大的偏移值(高度的变化值)
                float percentage = Math.abs(verticalOffset * 1.0F) / appBarLayout.getTotalScrollRange();
                int alphaColor = changeAlpha(startColor, percentage);
                toolbar.setBackgroundColor(alphaColor);
                StatusBarUtil.setStatusBarTranslucent(OthersHomePageActivity.this, alphaColor);
            }
        });

        // On full collapse the compact avatar and nickname appear, and the vip mark appears only
        // when isVip. On full expansion all three are hidden. Any other state leaves them as they
        // are.
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                switch (state) {
                    case EXPANDED:
                        layout_uv.setVisibility(View.GONE);
                        tv_nickname_tool.setVisibility(View.GONE);
                        iv_mark_tool.setVisibility(View.GONE);
                        break;
                    case COLLAPSED:
                        layout_uv.setVisibility(View.VISIBLE);
                        tv_nickname_tool.setVisibility(View.VISIBLE);
                        if (isVip) {
                            iv_mark_tool.setVisibility(View.VISIBLE);
                        }
                        break;
                }
            }
        });

        // Channel ids are empty; only the titles are used by the tabs here.
        channels.add(new Channel("", "TA的清单"));
        channels.add(new Channel("", "TA的帖子"));
        channels.add(new Channel("", "关注的话题"));

        fragments.add(PersonalListFragment.newInstance(userId));//1--TA的清单
        fragments.add(PersonalNoteFragment.newInstance(userId));//2--TA的帖子
        fragments.add(Personal_AttentionTopicFragment.newInstance(userId));//3--关注的话题

        pagerAdapter = new ChannelPagerAdapter(getSupportFragmentManager(), fragments, channels);
        mViewPager.setAdapter(pagerAdapter);
        // A limit equal to the tab count (3) keeps every fragment loaded while swiping, so no tab
        // reloads its data.
        mViewPager.setOffscreenPageLimit(channels.size());
        // 将ViewPager和tabLayout联动  
        mTabLayout.setViewPager(mViewPager);

        ll_follow.setOnClickListener(this);
        ll_fans.setOnClickListener(this);
        ll_zan_note.setOnClickListener(this);

        iv_back.setOnClickListener(this);
        iv_edit.setOnClickListener(this);
        iv_vatar.setOnClickListener(this);
        tv_message.setOnClickListener(this);
        tv_follow.setOnClickListener(this);
        iv_follow_icon.setOnClickListener(this);

        // The dialog is dismissed only by onUserInfoSuccess or returnFail; the relationship
        // request does not touch it.
        showProgressDialog();
        loadUserInfo();
        loadRelationship();

    }

    /**
     * Keeps the RGB of color and scales only its alpha by fraction: fraction 1 keeps the alpha,
     * and 0.5 on alpha 255 gives 127 after truncation.
     */
    public int changeAlpha(int color, float fraction) {
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        int alpha = (int) (Color.alpha(color) * fraction);
        return Color.argb(alpha, red, green, blue);
    }


    private void loadUserInfo() {
        mPresenter.getUserInfo(userId);
    }

    @Override
    public void onUserInfoSuccess(JsonObject userInfo) {
        Logger.d(LOG_TAG, userInfo.toString());
        disssProgressDialog();
        // When JSONUtils.JSONExtension returns true for the raw text, parsing is skipped and
        // counts, marks and isVip keep their previous values.
        if (JSONUtils.JSONExtension(userInfo.toString())) return;
        PersonalInfo info = JSON.parseObject(userInfo.toString(), new TypeReference<PersonalInfo>() {
        });
        tv_follow_count.setText(info.getFollowingCount() + "");
        tv_fans_count.setText(info.getFollowerCount() + "");
        tv_zan_count.setText(info.getLikeNoteCount() + "");
        // userTag "0" hides both marks, "1" uses the vip image and "2" the official image. For "1"
        // and "2" the compact mark only gets its image, and the collapse listener controls its
        // visibility. Any other value, including null, changes nothing.
        if ("0".equals(info.getUserTag())) {
            iv_mark.setVisibility(View.GONE);
            iv_mark_tool.setVisibility(View.GONE);
            isVip = false;
        } else if ("1".equals(info.getUserTag())) {
            iv_mark.setBackgroundResource(R.mipmap.mark_vip);
            iv_mark.setVisibility(View.VISIBLE);
            iv_mark_tool.setBackgroundResource(R.mipmap.mark_vip);
            isVip = true;
        } else if ("2".equals(info.getUserTag())) {
            iv_mark.setBackgroundResource(R.mipmap.mark_vip_official);
            iv_mark.setVisibility(View.VISIBLE);
            iv_mark_tool.setBackgroundResource(R.mipmap.mark_vip_official);
            isVip = true;
        }
    }

    @Override
    public void returnFail(String message) {
        disssProgressDialog();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getQindan(Notice notice) {
        // Only PERSONAL_QINDAN notices are handled. The content is parsed as QingDanBean, and its
        // nested user info fills the nickname, signature and avatar in both headers.
        if (notice.type == Notice.PERSONAL_QINDAN) {
            QingDanBean bean = JSON.parseObject(notice.content, new TypeReference<QingDanBean>() {
            });
            tv_nickname.setText(bean.getUserInfo().getNickName());
            tv_nickname_tool.setText(bean.getUserInfo().getNickName());
            //如果个性签名没有则显示默认
            if (!TextUtils.isEmpty(bean.getUserInfo().getSign())) {
                tv_content.setText(bean.getUserInfo().getSign());
            } else {
                tv_content.setText("这个人太懒，什么也没留下~");
            }
            GlideCacheUtil.getInstance().loadAvter(this, bean.getUserInfo().getAvatar(), iv_vatar);
            GlideCacheUtil.getInstance().loadAvter(this, bean.getUserInfo().getAvatar(), iv_vatar_tool);
            avatarUrl = bean.getUserInfo().getAvatar();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventUserInfoEditSuccess(UserInfoEditSuccessEvent event) {
        //可以在这个方法里面更新头像
        if (relationType != -1) return;
        avatarUrl = SPUtils.getObject(this, "user", User.class).getAvatar();
        if (!TextUtils.isEmpty(avatarUrl)) {
            //防止缓存，添加参数
            String avatarWithStamp = avatarUrl + "?" + String.valueOf(System.currentTimeMillis());
            if (!TextUtils.isEmpty(avatarWithStamp)) {
                GlideCacheUtil.getInstance().loadAvter(this, avatarWithStamp, iv_vatar);
                GlideCacheUtil.getInstance().loadAvter(this, avatarWithStamp, iv_vatar_tool);
            }
        } else {
            GlideCacheUtil.getInstance().loadAvter(this, avatarUrl, iv_vatar);
            GlideCacheUtil.getInstance().loadAvter(this, avatarUrl, iv_vatar_tool);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_follow:
            case R.id.iv_follow_icon:
                // Following requires the SPUtils login check. Relation 0 or 2 sends a follow, 1 or
                // 3 sends an unfollow, and -1 only shows a toast; any other value does nothing.
                if (!SPUtils.isLogin(this)) {
                    IntentJump.goNewLoginActivity(this);
                    return;
                }
                // 如果是自己，不做任何操作
                if (relationType == -1) {
                    ToastUitl.showShort("是自己哦");
                } else if (relationType == 0) {
                    followUser();
                } else if (relationType == 1) {
                    unfollowUser();
                } else if (relationType == 2) {
                    followUser();
                } else if (relationType == 3) {
                    unfollowUser();
                }
                break;

            case R.id.iv_edit:
                // Passes the locally stored user to the edit screen; the result comes back through
                // onActivityResult with CON_USERINFO.
                Intent intent = new Intent(this, UserInfoDetailActivity.class);
                User user = SPUtils.getObject(this, "user", User.class);
                intent.putExtra("user", user);
                // Request code CON_USERINFO is what onActivityResult receives for this screen.
                startActivityForResult(intent, CON_USERINFO);
                break;

            case R.id.iv_back:
                finish();
                break;

            case R.id.iv_vatar:
                // avatarUrl may still be null here if neither the notice nor an edit event has set
                // it.
                Intent intentImg = new Intent(this, MyImgViewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("avter", avatarUrl);
                bundle.putString("isMy", "Not");
                intentImg.putExtras(bundle);
                startActivity(intentImg);
                break;

            case R.id.tv_message:
                // Messaging uses CacheManagerUtil's login state and a different login screen from
                // the follow button.
                if (CacheManagerUtil.getinstance().isLogin()) {
                    startChat();
                } else {
                    IntentJump.goLoginActivity(this);
                }
                break;

            case R.id.ll_follow:
                IntentJump.goFollowActivity(this, userId);
                break;

            case R.id.ll_fans:
                IntentJump.goFansActivity(this, userId);
                break;

            case R.id.ll_zan_note:
                IntentJump.goZanNoteActivity(this, userId);
                break;


            default:
                break;
        }

    }

    /**
     * Chat opens in three steps: fetch the current user's id and signature from the server, log
     * into Tencent IM in handleUserBean, and open the chat with userId only after a successful
     * login. Request errors are shown as a toast.
     */
    private void startChat() {
        //从后台获取userSig
        mRxManager.add(mModel.mRetrofitHelper.getUserInfo()
                .compose(RxHelper.handleResult())
                .compose(RxSchedulers.io_main())
                .subscribe(new RxSubscriber(this, true) {
                    @Override
                    protected void _onNext(Object o) {
                        handleUserBean((UserBean) o);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUitl.showShort(message);
                    }
                }));
    }

    protected void handleUserBean(UserBean userBean) {
        // The id and signature are stored in the UserInfo singleton first, because the login call
        // reads them back from it.
        UserInfo.getInstance().setId(userBean.getUserId());
        UserInfo.getInstance().setUserSig(userBean.getUrlSig());
        //腾讯云登陆
        TIMManager.getInstance().login(UserInfo.getInstance().getId(), UserInfo.getInstance().getUserSig(), new TIMCallBack() {//回调接口
            @Override
            public void onSuccess() {
                Logger.format(LOG_TAG, "登陆成功");
                IntentJump.goChatActivity(OthersHomePageActivity.this, userId);
            }

            @Override
            public void onError(int code, String desc) {
                //错误码code和错误描述desc，可用于定位请求失败原因
                ToastUitl.showShort(desc);
            }
        });
    }

    /**
     * 沉浸状态栏
     */
    private void setupStatusBar() {
        StatusBarUtil.setTranslucentForCoordinatorLayout(this, 0);
    }

    private void loadRelationship() {
        // The callbacks post their work with runOnUiThread so that view updates run on the main
        // thread whichever thread NetClient calls back on.
        String relationshipUrl = ResourceConstants.RELATIONSHIP + userId + "/relationship";
        NetClient.getNetClient().CallFormBody(relationshipUrl, null, NetClient.Mode.GET, new NetClient.MyCallBack() {
            @Override
            public void onFailure(final int code) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A failed lookup shows the unfollowed look but leaves relationType as it
                        // was (0 unless set earlier).
                        updateFollowButton(false);
                    }
                });
            }

            @Override
            public void onResponse(final String response) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Logger.d("follow", response);
                        JSONObject json = JSON.parseObject(response);
                        // fastjson's getIntValue returns 0 for a missing key, so an absent field
                        // reads as a stranger. Relation 1 and 3 show the followed look, -1, 0 and
                        // 2 show the unfollowed look, and other values leave the button unchanged.
                        relationType = json.getIntValue("relationTypeForMe");
                        if (relationType == -1) {
                            updateFollowButton(false);
                        } else if (relationType == 0) {
                            updateFollowButton(false);
                        } else if (relationType == 1) {
                            updateFollowButton(true);
                        } else if (relationType == 2) {
                            updateFollowButton(false);
                        } else if (relationType == 3) {
                            updateFollowButton(true);
                        }
                    }
                });
            }
        });
    }

    private void followUser() {
        // POST with no form body. A failure restores the unfollowed look without touching
        // relationType.
        final String followUrl = ResourceConstants.RELATIONSHIP + userId + "/follow";
        NetClient.getNetClient().CallFormBody(followUrl, null, NetClient.Mode.POST, new NetClient.MyCallBack() {
            @Override
            public void onFailure(final int code) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                updateFollowButton(false);
                            }
                        });
                    }
                });
            }

            @Override
            public void onResponse(final String response) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Logger.d("follow", response);
                        updateFollowButton(true);
                        // After a successful follow, relationType becomes 1 so the next click
                        // unfollows. loadUserInfo then refreshes the counts.
                        relationType = 1;
                        ToastUitl.showShort("关注成功");
                        loadUserInfo();
                    }
                });
            }
        });
    }

    private void unfollowUser() {
        // PUT with no form body to remove the follow.
        String unfollowUrl = ResourceConstants.RELATIONSHIP + userId + "/cancel-follow";
        NetClient.getNetClient().CallFormBody(unfollowUrl, null, NetClient.Mode.PUT, new NetClient.MyCallBack() {
            @Override
            public void onFailure(final int code) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A failed unfollow restores the "已关注" look, and relationType is
                                // left unchanged.
                                updateFollowButton(true);
                            }
                        });
                    }
                });
            }

            @Override
            public void onResponse(final String response) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Logger.d("follow", response);
                        updateFollowButton(false);
                        // After a successful unfollow, relationType becomes 0 so the next click
                        // follows again. Counts are reloaded.
                        relationType = 0;
                        ToastUitl.showShort("取消关注");
                        loadUserInfo();
                    }
                });
            }
        });
    }

    private void updateFollowButton(boolean isFollow) {
        // Returns without change when either follow view is null.
        if (tv_follow == null || iv_follow_icon == null) return;
        if (isFollow) {
            // In the followed state the text button is hidden and the icon is shown. The text,
            // colour and background set on tv_follow here only appear if it is shown again.
            tv_follow.setVisibility(View.GONE);
            iv_follow_icon.setVisibility(View.VISIBLE);
            tv_follow.setText("已关注");
            tv_follow.setTextColor(getResources().getColor(R.color.userinfo_edit_tip_normal));
            tv_follow.setBackgroundResource(R.drawable.rectangle_follow_selector_bg);
        } else {
            tv_follow.setVisibility(View.VISIBLE);
            iv_follow_icon.setVisibility(View.GONE);
            tv_follow.setText("关注");
            tv_follow.setTextColor(getResources().getColor(R.color.umeng_black));
            tv_follow.setBackgroundResource(R.drawable.rectangle_follow_normal_bg);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CON_USERINFO && resultCode == RESULT_OK){
            Logger.d(LOG_TAG, "onActivityResult");
            loadUserInfo();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in initComponent, so the activity stops receiving Notice and
        // edit events once destroyed.
        EventBus.getDefault().unregister(this);
    }
}
