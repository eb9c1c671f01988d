package com.velvenia.neets.module.community;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.velvenia.neets.BurialPointStatistics.BuriedPointEventUtils;
import com.velvenia.neets.BurialPointStatistics.SendMessageService;
import com.velvenia.neets.R;
import com.velvenia.neets.adapter.ViewPagerAdapter;
import com.velvenia.neets.menu.ButtonData;
import com.velvenia.neets.menu.ButtonEventListener;
import com.velvenia.neets.menu.SectorMenuButton;
import com.velvenia.neets.model.communitybean.DoubleClickBean;
import com.velvenia.neets.model.communitybean.MsgTypeNum;
import com.velvenia.neets.model.event.BadgeEvent;
import com.velvenia.neets.module.login.ui.NewLoginActivity;
import com.velvenia.neets.module.mvp.base.BaseFragment;
import com.velvenia.neets.module.mvp.helper.IntentJump;
import com.velvenia.neets.util.CacheManagerUtil;
import com.velvenia.neets.util.Logger;
import com.velvenia.neets.util.PermissionCheckUtil;
import com.velvenia.neets.util.PermissionRequestUtil;
import com.velvenia.neets.util.SPUtils;
import com.velvenia.neets.util.StatusBarUtil;
import com.velvenia.neets.util.UMengUtils;
import com.velvenia.neets.widget.OnDoubleClickListener;
import com.velvenia.neets.widget.dialog.CameraAndFilePermissionDialog;
import com.velvenia.neets.widget.dialog.CameraPermissionDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

/**
 * * *****************************************************************
 * * 文件作用：话题页面
 * ******************************************************************
 */

public class CommunityHomeFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Page indexes: 0 is the MXR tab (mLLMxr/mTVMxr) and 1 is the recommend tab, set by the order
     * fragments are added in initView. Tab clicks, page-change styling and the toolbar
     * double-click all rely on this mapping.
     */
    @BindView(R.id.tv_recommand)
    TextView mTVRecommend;
    @BindView(R.id.ll_recommend)
    LinearLayout mLLRecommend;
    @BindView(R.id.tv_maoxingren)
    TextView mTVMxr;
    @BindView(R.id.ll_maoxingren)
    LinearLayout mLLMxr;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.mytoolbar)
    RelativeLayout mToolBar;
    @BindView(R.id.tv_num_msg)
    RelativeLayout tv_num_msg;
    @BindView(R.id.messageBtn)
    ImageView messageBtn;
    @BindView(R.id.searchBtn)
    ImageView searchBtn;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.bottom_sector_menu)
    SectorMenuButton sectorMenuButton;
    private List<Fragment> fragments = new ArrayList<>();
    private ViewPagerAdapter viewPagerAdapter;
    private Unbinder unbinder;
    private Badge messageBadge;
    private List<LocalMedia> selectedMedia=new ArrayList<>();
    private int aspectRatioX;
    private int aspectRatioY;
    private int appIconFlag=0;//app图标
    /**
     * Callback that opens the video picker. The sector menu calls it once the permission checks
     * pass or are requested.
     */
    public interface onAddPicClickListener{
        void onAddPicClick();
    }
    /**
     * Opens the gallery for exactly one video, with camera capture allowed. The result comes back
     * to onActivityResult under request code 188, so both places must change together.
     */
    onAddPicClickListener addPicListener=new onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            // Cleared first so the picker starts with nothing preselected, because selectedMedia
            // is passed to selectionMedia below.
            selectedMedia.clear();
            PictureSelector.create(CommunityHomeFragment.this)
                    .openGallery(PictureMimeType.ofVideo())
                    .theme(R.style.picture_default_style)
                    .maxSelectNum(1)
                    .minSelectNum(1)
                    .selectionMode(2)
                    .previewImage(false)
                    .previewVideo(true)
                    .enablePreviewAudio(true)
                    .isCamera(true)
                    .enableCrop(false)
                    .compress(false)
                    .glideOverride(160, 160)
                    .previewEggs(false)
                    .withAspectRatio(aspectRatioX,aspectRatioY)
                    .hideBottomControls(false)
                    .isGif(false)
                    .freeStyleCropEnabled(false)
                    .circleDimmedLayer(false)
                    .showCropFrame(true)
                    .showCropGrid(true)
                    .openClickSound(true)
                    .selectionMedia(selectedMedia)
                    .videoMaxSecond(610)
                    .recordVideoSecond(600)
                    .forResult(188);
        }
    };

    @Override
    protected int getContentView() {
        return R.layout.fragment_community_home;
    }

    @Override
    protected void initView(View view) {
        // When the stored AuditState flag is true, the search button stays hidden for the whole
        // life of this view.
        boolean flag = SPUtils.readBoolean(getContext(), "AuditState");
        if (flag) {
            searchBtn.setVisibility(View.GONE);
        }
        // The message-count anchor starts hidden; the badge is drawn on it by showNewMsgBadge and
        // the EventBus handlers.
        tv_num_msg.setVisibility(View.GONE);
        // Read only once here. The page-change and tab-click styling branch on this cached value,
        // so a stored change takes effect only when the view is recreated.
        appIconFlag = (int) SPUtils.get(getActivity(), "app_icon_flag", 0);
        if(appIconFlag==1){//圣诞版
            StatusBarUtil.setStatusBarColor(getActivity(), getResources().getColor(R.color.status_bar_christmas));
            StatusBarUtil.setStatusBarTranslucent(getActivity(), android.R.color.transparent);
            mToolBar.setBackgroundColor(getResources().getColor(R.color.status_bar_christmas));
            mTVMxr.setTextColor(getResources().getColor(R.color.white));
            mTVRecommend.setTextColor(getResources().getColor(R.color.tv_community_christmas_normal));
            img.setBackgroundColor(getResources().getColor(R.color.white));
            searchBtn.setBackgroundResource(R.mipmap.icon_search_white);
            messageBtn.setBackgroundResource(R.mipmap.icon_message_white);
        }
        // Page 0 is selected at start and setCurrentItem(0) does not fire onPageSelected, so the
        // first tab's bold text is set by hand here.
        mTVMxr.getPaint().setFakeBoldText(true);
        unbinder = ButterKnife.bind(this, view);//绑定注解
        // Adding order fixes the page indexes: MXR is page 0 and recommend is page 1.
        fragments.add(CommunityMXRFragment.newInstance(""));
        fragments.add(CommunityRecommendFragment.newInstance(""));
        viewPagerAdapter = new ViewPagerAdapter(getChildFragmentManager(), fragments);
        mViewPager.setAdapter(viewPagerAdapter);
        mViewPager.setCurrentItem(0);

        // Keeps tab colours and bold text in step with swipes. onClick applies the same styling
        // for taps, so both must change together.
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                if (i == 0) {
                    if(appIconFlag==1) {//圣诞版
                        mTVMxr.setTextColor(getResources().getColor(R.color.white));
                        mTVRecommend.setTextColor(getResources().getColor(R.color.tv_community_christmas_normal));
                    }else {
                        mTVMxr.setTextColor(getResources().getColor(R.color.text_select));
                        mTVRecommend.setTextColor(getResources().getColor(R.color.text_unselect));
                    }
                    mTVMxr.getPaint().setFakeBoldText(true);
                    mTVRecommend.getPaint().setFakeBoldText(false);

                } else {
                    if(appIconFlag==1) {//圣诞版
                        mTVMxr.setTextColor(getResources().getColor(R.color.tv_community_christmas_normal));
                        mTVRecommend.setTextColor(getResources().getColor(R.color.white));
                    }else{
                        mTVMxr.setTextColor(getResources().getColor(R.color.text_unselect));
                        mTVRecommend.setTextColor(getResources().getColor(R.color.text_select));
                    }
                    mTVMxr.getPaint().setFakeBoldText(false);
                    mTVRecommend.getPaint().setFakeBoldText(true);

                }

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        mLLMxr.setOnClickListener(this);
        mLLRecommend.setOnClickListener(this);
        messageBtn.setOnClickListener(this);
        searchBtn.setOnClickListener(this);
        //toolbar双击通知当前页面
        mToolBar.setOnTouchListener(new OnDoubleClickListener(new OnDoubleClickListener.DoubleClickCallback() {
            @Override
            public void onDoubleClick() {
                // Posts the page index plus one (page 0 gives 1, page 1 gives 2), so subscribers
                // can tell which tab's list was double-tapped.
                if (mViewPager != null && mViewPager.getCurrentItem() == 0) {
                    EventBus.getDefault().post(new DoubleClickBean(1, true));
                } else if (mViewPager != null && mViewPager.getCurrentItem() == 1) {
                    EventBus.getDefault().post(new DoubleClickBean(2, true));
                }
            }
        }));
        // EventBus throws if the same subscriber registers twice, so registration is skipped when
        // initView runs again on an already registered fragment.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        //如果有未读消息
        showNewMsgBadge();
        // Both ratio values are 0 and are passed to withAspectRatio when the picker opens.
        // Cropping is disabled there.
        aspectRatioX = 0;
        aspectRatioY = 0;
        List<ButtonData> buttonDatas = new ArrayList<>();
        // Index 0 is the main menu icon, 1 is short video and 2 is image-text. onButtonClicked
        // acts only on 1 and 2.
        int[] drawable = { R.mipmap.publisher_normal, R.mipmap.publisher_shipin, R.mipmap.publisher_tuwen };
        for (int i = 0; i < 3; i++) {
            ButtonData buttonData = ButtonData.buildIconButton(getActivity(), drawable[i], 0);
            buttonData.setBackgroundColorId(getActivity(), R.color.transparent);
            buttonDatas.add(buttonData);
        }
        sectorMenuButton.setButtonDatas(buttonDatas);
        sectorMenuButton.setButtonEventListener(new ButtonEventListener() {
            @Override
            public void onButtonClicked(int index) {
                switch (index){
                    case 1://短视频
                        // Without a login the user is sent to the login screen and nothing is
                        // published. onActivityResult acts only on 188, so coming back from login
                        // does not resume this flow.
                        if (!CacheManagerUtil.getinstance().isLogin()) {
                            Intent intent = new Intent(getActivity(), NewLoginActivity.class);
                            startActivityForResult(intent, 1001);
                            return;
                        }
                        // Four cases. Neither camera nor storage granted, or only storage granted:
                        // an explanation dialog may show first (when isPermissionDialog is true),
                        // then permissions are requested. Only camera granted: permissions are
                        // requested directly. Both granted: the picker opens at once.
                        if(!PermissionCheckUtil.checkCameraPermission(getActivity()) && !PermissionCheckUtil.checkStoragePermission(getActivity())){
                            if(CacheManagerUtil.getinstance().isPermissionDialog()){
                                CameraAndFilePermissionDialog dialog=new CameraAndFilePermissionDialog(getActivity());
                                dialog.show();
                                dialog.setConfirmClickListener(()->{
                                    new PermissionRequestUtil().requestPermission(getActivity(),()->addPicListener.onAddPicClick());
                                });
                            }else {
                                new PermissionRequestUtil().requestPermission(getActivity(),()->addPicListener.onAddPicClick());
                            }
                        }else if(!PermissionCheckUtil.checkCameraPermission(getActivity()) && PermissionCheckUtil.checkStoragePermission(getActivity())){
                            if(CacheManagerUtil.getinstance().isPermissionDialog()){
                                CameraPermissionDialog dialog=new CameraPermissionDialog(getActivity());
                                dialog.show();
                                dialog.setConfirmClickListener(()->{
                                    new PermissionRequestUtil().requestPermission(getActivity(),()->addPicListener.onAddPicClick());
                                });
                            }else {
                                new PermissionRequestUtil().requestPermission(getActivity(),()->addPicListener.onAddPicClick());
                            }
                        }else if(PermissionCheckUtil.checkCameraPermission(getActivity()) && !PermissionCheckUtil.checkStoragePermission(getActivity())){
                            new PermissionRequestUtil().requestPermission(getActivity(),()->addPicListener.onAddPicClick());
                        }else {
                            addPicListener.onAddPicClick();
                        }
                        //新增话题
                        MakeTopicEvent();
                        break;
                    case 2://图文
                        if (!CacheManagerUtil.getinstance().isLogin()) {
                            Intent intent = new Intent(getActivity(), NewLoginActivity.class);
                            startActivityForResult(intent, 1001);
                            return;
                        }
                        // Request code 100 is also used for the video editor launched from
                        // onActivityResult.
                        Intent intent = new Intent(getActivity(), AddTopicActivity.class);
                        startActivityForResult(intent, 100);
                        //新增话题
                        MakeTopicEvent();
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onExpand() {

            }

            @Override
            public void onCollapse() {

            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Same login gate and launch as the image-text menu entry.
            case R.id.floatingActionButton:
                if (!CacheManagerUtil.getinstance().isLogin()) {
                    Intent intent = new Intent(getActivity(), NewLoginActivity.class);
                    startActivityForResult(intent, 1001);
                    return;
                }
                startActivityForResult(new Intent(getActivity(), AddTopicActivity.class), 100);
                MakeTopicEvent();
                break;
            case R.id.ll_maoxingren:
                // Styles the tab here as well, because onPageSelected fires only when the page
                // actually changes.
                mViewPager.setCurrentItem(0);
                if(appIconFlag==1) {//圣诞版
                    mTVMxr.setTextColor(getResources().getColor(R.color.white));
                    mTVRecommend.setTextColor(getResources().getColor(R.color.tv_community_christmas_normal));
                }else {
                    mTVMxr.setTextColor(getResources().getColor(R.color.text_select));
                    mTVRecommend.setTextColor(getResources().getColor(R.color.text_unselect));
                }
                mTVMxr.getPaint().setFakeBoldText(true);
                mTVRecommend.getPaint().setFakeBoldText(false);
                break;
            case R.id.ll_recommend:
                mViewPager.setCurrentItem(1);
                if(appIconFlag==1) {//圣诞版
                    mTVMxr.setTextColor(getResources().getColor(R.color.tv_community_christmas_normal));
                    mTVRecommend.setTextColor(getResources().getColor(R.color.white));
                }else {
                    mTVMxr.setTextColor(getResources().getColor(R.color.text_unselect));
                    mTVRecommend.setTextColor(getResources().getColor(R.color.text_select));
                }
                mTVMxr.getPaint().setFakeBoldText(false);
                mTVRecommend.getPaint().setFakeBoldText(true);
                break;
            case R.id.messageBtn:
                if (!CacheManagerUtil.getinstance().isLogin()) {
                    Intent intent = new Intent(getActivity(), NewLoginActivity.class);
                    startActivityForResult(intent, 1001);
                    return;
                }
                IntentJump.goConversationActivity(getContext());
                break;
            case R.id.searchBtn:
                // The analytics label identifies the source screen of the search.
                BuriedPointEventUtils.searchClickEvent("话题页");
                IntentJump.goSearchVideo(getActivity());
                break;
            default:
                break;
        }
    }

    /**
     * Sends the publish-button analytics event with a "src" extra. The extra stays null only if
     * building the JSONObject throws.
     */
    public void MakeTopicEvent() {
        JSONObject extra = null;
        try {
            extra = new JSONObject();
            extra.put("src", "话题首页");
        } catch (Exception e) {
            e.printStackTrace();
        }
        SendMessageService.sendEvent("话题首页", "CommunityHomeFragments",
                "publishBtn",
                "count", "发布按钮", extra);
    }

    /**
     * Ignores the event's contents: any MsgTypeNum shows a badge with the fixed number 1. An
     * existing badge is hidden before a new one is bound, so only one is visible at a time.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventMsgTypeNum(MsgTypeNum event) {
        if (messageBadge == null) {
            messageBadge = new QBadgeView(getActivity())
                    .bindTarget(tv_num_msg)
                    .setBadgeNumber(1)
                    .setBadgeGravity(Gravity.END | Gravity.TOP)
                    .setBadgeTextSize(4, true)
                    .setGravityOffset(5, 7, true)
                    .setBadgeTextColor(Color.parseColor("#E84E40"))
                    .stroke(Color.parseColor("#FFFFFF"), 1, true)
                    .setShowShadow(false);
        } else {
            messageBadge.hide(true);
            messageBadge = new QBadgeView(getActivity())
                    .bindTarget(tv_num_msg)
                    .setBadgeNumber(1)
                    .setBadgeGravity(Gravity.END | Gravity.TOP)
                    .setBadgeTextSize(4, true)
                    .setGravityOffset(5, 7, true)
                    .setBadgeTextColor(Color.parseColor("#E84E40"))
                    .stroke(Color.parseColor("#FFFFFF"), 1, true)
                    .setShowShadow(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void BadgeEvent(BadgeEvent event) {
        // Only hides the badge. Showing it is left to getEventMsgTypeNum and showNewMsgBadge.
        if (!event.IsShow() && messageBadge != null)
            messageBadge.hide(true);
    }

    /**
     * Shows the badge only when the stored isHasNewMsg flag is true. A stale badge is hidden
     * before it is replaced.
     */
    private void showNewMsgBadge() {
        if ((boolean) SPUtils.get(getActivity(), "isHasNewMsg", false)) {
            if (messageBadge == null) {
                messageBadge = new QBadgeView(getActivity())
                        .bindTarget(tv_num_msg)
                        .setBadgeNumber(1)
                        .setBadgeGravity(Gravity.END | Gravity.TOP)
                        .setBadgeTextSize(4, true)
                        .setGravityOffset(5, 7, true)
                        .setBadgeTextColor(Color.parseColor("#E84E40"))
                        .stroke(Color.parseColor("#FFFFFF"), 1, true)
                        .setShowShadow(false);
            } else {
                messageBadge.hide(true);
                messageBadge = new QBadgeView(getActivity())
                        .bindTarget(tv_num_msg)
                        .setBadgeNumber(1)
                        .setBadgeGravity(Gravity.END | Gravity.TOP)
                        .setBadgeTextSize(4, true)
                        .setGravityOffset(5, 7, true)
                        .setBadgeTextColor(Color.parseColor("#E84E40"))
                        .stroke(Color.parseColor("#FFFFFF"), 1, true)
                        .setShowShadow(false);
            }
        }
    }

    /**
     * Show/hide transactions do not trigger onResume or onPause, so page enter and exit are
     * reported here instead.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            SendMessageService.ExitPager();
        } else {
            SendMessageService.EnterPager(CommunityHomeFragment.class.getSimpleName());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        UMengUtils.onPageStart(CommunityHomeFragment.class.getSimpleName());
        // Skipped while hidden so that an enter is not reported for a page the user cannot see.
        // onHiddenChanged reports it when the page is shown.
        if (!isHidden())
            SendMessageService.EnterPager(CommunityHomeFragment.class.getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        // The UMeng page end is reported even while hidden, unlike ExitPager below.
        UMengUtils.onPageEnd(CommunityHomeFragment.class.getSimpleName());
        if (!isHidden())
            SendMessageService.ExitPager();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Stays null if initView never ran.
        if (unbinder != null)
            unbinder.unbind();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored.
        if (resultCode == Activity.RESULT_OK) {
            if(requestCode==188){
                // Replaces the list with the picker's result. With maxSelectNum(1) this holds at
                // most one item, so at most one editor is launched.
                selectedMedia=PictureSelector.obtainMultipleResult(data);
                for (LocalMedia media : selectedMedia) {
                    Logger.i("图片-----》", media.getPath());
                    Intent addTopicVideoIntent = new Intent(getActivity(), AddTopicVideoActivity.class);
                    Bundle bundle=new Bundle();
                    bundle.putParcelable("media",media);
                    addTopicVideoIntent.putExtras(bundle);
                    startActivityForResult(addTopicVideoIntent,100);
                }
            }
        }
    }
}
