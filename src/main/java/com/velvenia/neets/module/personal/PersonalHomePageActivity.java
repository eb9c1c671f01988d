/*
 * Shows the profile of the user stored in SPUtils under "user": a collapsing header with avatar,
 * nickname, signature, counts and a mark, above a tab strip and ViewPager of three fragments. That
 * user's alias id feeds both the fragments and the presenter's getUserInfo request, whose answer
 * arrives in onUserInfoSuccess or returnFail. The nickname, signature and avatar are filled by
 * EventBus handlers, not by that request, so the activity registers in initComponent and
 * unregisters in onDestroy. Scrolling the header sets the toolbar's opacity and decides which
 * compact toolbar views are visible.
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
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.flyco.tablayout.SlidingTabLayout;
import com.gcssloop.widget.RCRelativeLayout;
import com.google.gson.JsonObject;
import com.velvenia.neets.R;
import com.velvenia.neets.adapter.ChannelPagerAdapter;
import com.velvenia.neets.model.Channel;
import com.velvenia.neets.model.Notice;
import com.velvenia.neets.model.PersonalInfo;
import com.velvenia.neets.model.QingDanBean;
import com.velvenia.neets.model.event.UserInfoEditSuccessEvent;
import com.velvenia.neets.module.detail.other.AppBarStateChangeListener;
import com.velvenia.neets.module.login.model.User;
import com.velvenia.neets.module.mvp.base.BaseMvpActivity;
import com.velvenia.neets.module.mvp.helper.IntentJump;
import com.velvenia.neets.module.my.UserInfoDetailActivity;
import com.velvenia.neets.module.personal.contract.PersonalHomePageContract;
import com.velvenia.neets.module.personal.model.PersonalHomePageModel;
import com.velvenia.neets.module.personal.presenter.PersonalHomePagePersenter;
import com.velvenia.neets.util.GlideCacheUtil;
import com.velvenia.neets.util.JSONUtils;
import com.velvenia.neets.util.Logger;
import com.velvenia.neets.util.SPUtils;
import com.velvenia.neets.util.StatusBarUtil;
import com.velvenia.neets.util.StatusBarUtil2;
import com.velvenia.neets.widget.CustomView.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonalHomePageActivity extends BaseMvpActivity<PersonalHomePagePersenter, PersonalHomePageModel> implements View.OnClickListener, PersonalHomePageContract.View {
    private static final String TAG = PersonalHomePageActivity.class.getSimpleName();
    public static final String UPDATEUSERID = "updateUserId";
    /**
     * Request code for the edit screen; onActivityResult reloads only when this code comes back
     * with RESULT_OK.
     */
    public static final int CON_USERINFO = 1;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_edit)
    ImageView iv_edit;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.app_bar)
    AppBarLayout appBarLayout;
    @BindView(R.id.layout_uv)
    RCRelativeLayout layout_uv;
    @BindView(R.id.toolbar_layout)
    CollapsingToolbarLayout toolbarLayout;
    @BindView(R.id.tv_follow_count)
    TextView tv_follow_count;
    @BindView(R.id.tv_fans_count)
    TextView tv_fans_count;
    @BindView(R.id.tv_zan_count)
    TextView tv_zan_count;
    @BindView(R.id.iv_mark)
    ImageView iv_mark;
    @BindView(R.id.iv_mark_tool)
    ImageView iv_mark_tool;
    @BindView(R.id.tv_nickname)
    TextView tv_nickname;
    @BindView(R.id.tv_nickname_tool)
    TextView tv_nickname_tool;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.iv_vatar)
    CircleImageView iv_vatar;
    @BindView(R.id.iv_vatar_tool)
    CircleImageView iv_vatar_tool;
    @BindView(R.id.ll_follow)
    LinearLayout ll_follow;
    @BindView(R.id.ll_fans)
    LinearLayout ll_fans;
    @BindView(R.id.ll_zan_note)
    LinearLayout ll_zan_note;
    @BindView(R.id.tabLayout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    /**
     * Read once in initView. When it is null, no fragments are created, and the follow, fans and
     * liked-note clicks do nothing.
     */
    private User user;
    /**
     * Last avatar URL applied to the header, set by either EventBus handler and handed to the
     * image viewer on an avatar tap; null until one of those handlers runs.
     */
    private String avatarUrl;
    private ChannelPagerAdapter pagerAdapter;
    /**
     * Parallel lists handed to ChannelPagerAdapter: channels always gets three titles, while
     * fragments gets its three pages only when a user is stored.
     */
    private List<Channel> channels = new ArrayList<Channel>();
    private List<Fragment> fragments = new ArrayList<Fragment>();
    /**
     * Set true by onUserInfoSuccess for tags "1" and "2" and false for "0"; the collapse listener
     * reads it to decide whether the compact mark appears.
     */
    private boolean isVip = false;

    @Override
    protected int getContentView() {
        return R.layout.activity_personal_home_page;
    }

    @Override
    public void initPresenter() {
        super.initPresenter();
        // Hands the presenter this view and the model. mModel must already be injected, which
        // initInject does through the activity component.
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initComponent() {
        // Fills the @BindView fields; initView dereferences them, so it depends on this having run
        // first.
        ButterKnife.bind(this);
        // The isRegistered check avoids the exception EventBus throws when the same subscriber
        // registers twice.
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
        StatusBarUtil2.myStatusBar(this);
        setTranslucentStatusBar();
        setSupportActionBar(toolbar);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                int startColor = getResources().getColor(R.color.white);
                // verticalOffset is 0 when fully expanded and negative while collapsing. For
                // example, an offset of -150 on a total scroll range of 300 gives 0.5.
                float percentage = Math.abs(verticalOffset * 1.0f) / (appBarLayout.getTotalScrollRange());
                // Scaling white's alpha by that fraction takes the toolbar and status bar from
                // transparent when expanded to opaque white when collapsed.
                int alphaColor =changeAlpha( startColor,percentage);
                if (toolbar!=null){
                    toolbar.setBackgroundColor(alphaColor);
                }
                StatusBarUtil.setStatusBarTranslucent(PersonalHomePageActivity.this, alphaColor);
            }
        });
        // A second listener on the same AppBarLayout that reports discrete states. Only EXPANDED
        // and COLLAPSED change views, and any other state keeps whatever was shown last.
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {
                    layout_uv.setVisibility(View.GONE);
                    tv_nickname_tool.setVisibility(View.GONE);
                    iv_mark_tool.setVisibility(View.GONE);

                } else if (state == State.COLLAPSED) {
                    layout_uv.setVisibility(View.VISIBLE);
                    tv_nickname_tool.setVisibility(View.VISIBLE);
                    // Non-VIP users keep the compact mark hidden, as the EXPANDED branch or
                    // onUserInfoSuccess left it.
                    if (isVip){
                        iv_mark_tool.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        channels.add(new Channel("", "我的清单"));
        channels.add(new Channel("", "我的帖子"));
        channels.add(new Channel("", "关注的话题"));
        // A null user means no pages are added and no info request is sent below, though the three
        // titles are still set.
        user = SPUtils.getObject(this, "user", User.class);
        if (user != null) {
            // Each fragment gets the same alias id, in the same order as the three titles above.
            fragments.add(PersonalListFragment.newInstance(user.getAliasId()));
            fragments.add(PersonalNoteFragment.newInstance(user.getAliasId()));
            fragments.add(Personal_AttentionTopicFragment.newInstance(user.getAliasId()));
        }
        pagerAdapter = new ChannelPagerAdapter(getSupportFragmentManager(), fragments, channels);
        mViewPager.setAdapter(pagerAdapter);
        // An offscreen limit equal to the tab count keeps every page alive while switching tabs.
        mViewPager.setOffscreenPageLimit(channels.size());
        mTabLayout.setViewPager(mViewPager);

        ll_follow.setOnClickListener(this);
        ll_fans.setOnClickListener(this);
        ll_zan_note.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        iv_edit.setOnClickListener(this);
        iv_vatar.setOnClickListener(this);

        // The dialog is shown only when loadUserInfo will actually send a request, since that
        // method repeats the same null check. onUserInfoSuccess or returnFail dismisses it.
        if (user != null) {
            showProgressDialog();
        }
        loadUserInfo();
    }

    //颜色的渐变-透明度
    public  int changeAlpha(int color, float fraction) {
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        int alpha = (int) (Color.alpha(color) * fraction);
        return Color.argb(alpha, red, green, blue);
    }

    /**
     * 加载用户信息
     */
    private void loadUserInfo() {
        // Reads the stored user afresh rather than the field, so after the edit screen returns,
        // the request uses whatever was saved most recently.
        User user = SPUtils.getObject(this, "user", User.class);
        if (user != null) {
            mPresenter.getUserInfo(user.getAliasId());
        }
    }

    @Override
    public void onUserInfoSuccess(JsonObject userInfo) {
        Logger.d(TAG, userInfo.toString());
        // Dismissed before the early return, so the dialog also closes for a payload that is not
        // parsed.
        disssProgressDialog();
        // When JSONUtils.JSONExtension returns true for the raw payload, nothing is parsed and the
        // counts stay as they were.
        if (JSONUtils.JSONExtension(userInfo.toString()))
            return;
        PersonalInfo personalInfo = JSON.parseObject(userInfo.toString(), new TypeReference<PersonalInfo>() {
        });
        // Concatenating with "" turns each count into a string for setText.
        tv_follow_count.setText(personalInfo.getFollowingCount() + "");
        tv_fans_count.setText(personalInfo.getFollowerCount() + "");
        tv_zan_count.setText(personalInfo.getLikeNoteCount() + "");
        //用户标签 0普通用户1VIP用户2官方用户
        if ("0".equals(personalInfo.getUserTag())) {
            iv_mark.setVisibility(View.GONE);
            iv_mark_tool.setVisibility(View.GONE);
            isVip = false;
        } else if ("1".equals(personalInfo.getUserTag())) {
            // For tags "1" and "2" the compact mark only gets its image here, and its visibility
            // is left to the collapse listener, which checks isVip. Any other tag value changes
            // neither mark nor isVip.
            iv_mark.setBackgroundResource(R.mipmap.mark_vip);
            iv_mark.setVisibility(View.VISIBLE);
            iv_mark_tool.setBackgroundResource(R.mipmap.mark_vip);
            isVip = true;
        } else if ("2".equals(personalInfo.getUserTag())) {
            iv_mark.setBackgroundResource(R.mipmap.mark_vip_official);
            iv_mark.setVisibility(View.VISIBLE);
            iv_mark_tool.setBackgroundResource(R.mipmap.mark_vip_official);
            isVip = true;
        }
    }

    @Override
    public void returnFail(String msg) {
        disssProgressDialog();
        // A failure only dismisses the dialog and logs the message; the header keeps its current
        // values.
        Log.d(TAG, msg);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getQindan(Notice notice) {
        // Only PERSONAL_QINDAN notices are handled. notice.content is parsed as JSON into a
        // QingDanBean, whose embedded user info supplies the nickname, signature and avatar.
        if (notice.type == Notice.PERSONAL_QINDAN) {
            QingDanBean addQingDanBean = JSON.parseObject(notice.content, new TypeReference<QingDanBean>() {
            });
            tv_nickname.setText(addQingDanBean.getUserInfo().getNickName());
            tv_nickname_tool.setText(addQingDanBean.getUserInfo().getNickName());
            // An empty or null signature falls back to a fixed placeholder text.
            if (!TextUtils.isEmpty(addQingDanBean.getUserInfo().getSign())) {
                tv_content.setText(addQingDanBean.getUserInfo().getSign());
            } else {
                tv_content.setText("这个人太懒，什么也没留下~");
            }
            // The large header avatar and the compact toolbar avatar both get the same image.
            GlideCacheUtil.getInstance().loadAvter(this, addQingDanBean.getUserInfo().getAvatar(), iv_vatar);
            GlideCacheUtil.getInstance().loadAvter(this, addQingDanBean.getUserInfo().getAvatar(), iv_vatar_tool);
            avatarUrl = addQingDanBean.getUserInfo().getAvatar();
        }
    }

    /**
     * 用户信息修改
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventUserInfoEditSuccess(UserInfoEditSuccessEvent event) {
        // Rereads the stored user after an edit event and rewrites avatar, nickname and signature
        // from it.
        User user = SPUtils.getObject(this, "user", User.class);
        if (user != null) {
            avatarUrl = user.getAvatar();
            if (!TextUtils.isEmpty(avatarUrl)) {
                // Appending the current time as a query string makes the URL differ on each event,
                // so a cache keyed by URL does not return the pre-edit image.
                String avatarWithStamp = avatarUrl + "?" + String.valueOf(System.currentTimeMillis());
                if (!TextUtils.isEmpty(avatarWithStamp)) {
                    GlideCacheUtil.getInstance().loadAvter(this, avatarWithStamp, iv_vatar);
                    GlideCacheUtil.getInstance().loadAvter(this, avatarWithStamp, iv_vatar_tool);
                }
            } else {
                GlideCacheUtil.getInstance().loadAvter(this, avatarUrl, iv_vatar);
                GlideCacheUtil.getInstance().loadAvter(this, avatarUrl, iv_vatar_tool);
            }

            tv_nickname.setText(user.getNickName());
            tv_nickname_tool.setText(user.getNickName());

            if (!TextUtils.isEmpty(user.getSign())) {
                tv_content.setText(user.getSign());
            } else {
                tv_content.setText("这个人太懒，什么也没留下~");
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_vatar:
                // The viewer gets avatarUrl under the key "avter"; it is null if no handler has
                // set it yet.
                Intent intent = new Intent(PersonalHomePageActivity.this, MyImgViewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("avter", avatarUrl);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.ll_follow:
                // The follow, fans and liked-note screens open only when a user is stored, keyed
                // by its alias id.
                if (user != null) {
                    IntentJump.goFollowActivity(this, user.getAliasId());
                }
                break;
            case R.id.ll_fans:
                if (user != null) {
                    IntentJump.goFansActivity(this, user.getAliasId());
                }
                break;
            case R.id.ll_zan_note:
                if (user != null) {
                    IntentJump.goZanNoteActivity(this, user.getAliasId());
                }
                break;
            case R.id.iv_edit:
                Intent intent1 = new Intent(PersonalHomePageActivity.this, UserInfoDetailActivity.class);
                // The edit screen gets a fresh read of the stored user, and its outcome returns
                // through onActivityResult with CON_USERINFO.
                intent1.putExtra("user", SPUtils.getObject(PersonalHomePageActivity.this, "user", User.class));
                startActivityForResult(intent1, CON_USERINFO);
                break;
        }
    }

    private void setTranslucentStatusBar() {
        StatusBarUtil.setTranslucentForCoordinatorLayout(this, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, or a result other than RESULT_OK, leaves the header untouched.
        // The reload here shows no progress dialog.
        if (requestCode == CON_USERINFO && resultCode == RESULT_OK) {
            Logger.d(TAG, "onActivityResult");
            loadUserInfo();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initComponent, so EventBus stops delivering events to
        // this destroyed activity.
        EventBus.getDefault().unregister(this);
    }

}
