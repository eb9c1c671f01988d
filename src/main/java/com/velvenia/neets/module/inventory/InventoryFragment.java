/*
 * Shows the inventory screen as either a logged-out panel with a login button or a logged-in pager
 * of two child pages. initView reads a saved flag, registers on the EventBus, wires the views, and
 * builds the pager only when the cache reports a login; otherwise a later LoginSuccessEvent runs
 * the same build steps. Tab label styling is set in two places, on page selection and on tab
 * click, and both are keyed on the flag, where 1 selects the alternate palette. The lifecycle
 * callbacks report page start, end, enter and exit to two analytics helpers, gated on whether the
 * fragment is hidden.
 */
package com.velvenia.neets.module.inventory;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvenia.neets.BurialPointStatistics.SendMessageService;
import com.velvenia.neets.R;
import com.velvenia.neets.adapter.ViewPagerAdapter;
import com.velvenia.neets.model.event.LoginSuccessEvent;
import com.velvenia.neets.module.login.ui.NewLoginActivity;
import com.velvenia.neets.module.mvp.base.BaseFragment;
import com.velvenia.neets.util.CacheManagerUtil;
import com.velvenia.neets.util.SPUtils;
import com.velvenia.neets.util.StatusBarUtil;
import com.velvenia.neets.util.UMengUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InventoryFragment extends BaseFragment {
    /**
     * Read once in initView from shared preferences with default 0; only the value 1 selects the
     * alternate palette, and any other value uses the normal select and unselect colours.
     */
    private int appIconFlag = 0;
    private LinearLayout  loggedInLayout, titleLayout;
    private RelativeLayout unloginLayout;
    private TextView loginButton;
    private ViewPager viewPager;
    private ViewPagerAdapter viewPagerAdapter;
    private TextView myTabText, recTabText;
    private LinearLayout myTabLayout, recTabLayout;
    /**
     * Backing list for the pager adapter; it is cleared before each rebuild so it holds exactly
     * two pages, index 0 for "my" and index 1 for "recommended".
     */
    private List<Fragment> fragments = new ArrayList<>();
    private ImageView headerImage;

    @Override
    protected int getContentView() {
        return R.layout.fragment_index_inventory;
    }

    @Override
    protected void initView(View view) {
        //增加是否属于圣诞节活动的判断
        appIconFlag = (int) SPUtils.get(getActivity(), "app_icon_flag", 0);
        // The guard keeps a repeated initView on the same instance from registering twice, which
        // EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        //初始化未登录布局
        unloginLayout = view.findViewById(R.id.unloginLayout);
        loginButton = view.findViewById(R.id.loginOnceBtn);
        // The login button shares the tab listener; its id is handled by the third case of the
        // switch.
        loginButton.setOnClickListener(tabClickListener);
        loginButton.setEnabled(true);
        //初始化已登录布局
        viewPager = view.findViewById(R.id.inventory_viewpager);
        loggedInLayout = view.findViewById(R.id.inventory_linearlayout);
        myTabText = view.findViewById(R.id.my_tv);
        // Page 0 is selected first, so its label starts bold.
        myTabText.getPaint().setFakeBoldText(true);
        recTabText = view.findViewById(R.id.rec_tv);
        myTabLayout = view.findViewById(R.id.linear_my);
        recTabLayout = view.findViewById(R.id.linear_rec);
        myTabLayout.setOnClickListener(tabClickListener);
        recTabLayout.setOnClickListener(tabClickListener);
        titleLayout = view.findViewById(R.id.ll_title);
        headerImage = view.findViewById(R.id.img);
        viewPager.setCurrentItem(0);
        // Keeps the tab labels in step with swipes; tab clicks apply the same styles themselves,
        // so both paths must be changed together.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Every position other than 0 is styled as the second tab; with two pages that is
                // position 1.
                if (position == 0) {
                    if (appIconFlag == 1) {
                        myTabText.setTextColor(getResources().getColor(R.color.white));
                        recTabText.setTextColor(getResources().getColor(R.color.tv_community_christmas_normal));
                    } else {
                        myTabText.setTextColor(getResources().getColor(R.color.text_select));
                        recTabText.setTextColor(getResources().getColor(R.color.text_unselect));
                    }
                    myTabText.getPaint().setFakeBoldText(true);
                    recTabText.getPaint().setFakeBoldText(false);
                } else {
                    if (appIconFlag == 1) {
                        myTabText.setTextColor(getResources().getColor(R.color.tv_community_christmas_normal));
                        recTabText.setTextColor(getResources().getColor(R.color.white));
                    } else {
                        myTabText.setTextColor(getResources().getColor(R.color.text_unselect));
                        recTabText.setTextColor(getResources().getColor(R.color.text_select));
                    }
                    myTabText.getPaint().setFakeBoldText(false);
                    recTabText.getPaint().setFakeBoldText(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // When not logged in, no adapter is attached here; onEventLoginSuccess repeats these same
        // steps once a login succeeds.
        if (CacheManagerUtil.getinstance().isLogin()) {
            fragments.clear();
            unloginLayout.setVisibility(View.GONE);
            loggedInLayout.setVisibility(View.VISIBLE);
            fragments.add(MyInventoryFragment.newInstance());
            fragments.add(RecommendInventoryFragment.newInstance());
            viewPagerAdapter = new ViewPagerAdapter(getFragmentManager(), fragments);
            viewPager.setAdapter(viewPagerAdapter);
        }
        // Runs after the pager setup so the alternate palette replaces the tab colours from the
        // layout; the status bar and the title bar get the same colour.
        if (appIconFlag == 1) {
            StatusBarUtil.setStatusBarColor(getActivity(), getResources().getColor(R.color.status_bar_christmas));
            StatusBarUtil.setStatusBarTranslucent(getActivity(), android.R.color.transparent);
            titleLayout.setBackgroundColor(getResources().getColor(R.color.status_bar_christmas));
            myTabText.setTextColor(getResources().getColor(R.color.white));
            recTabText.setTextColor(getResources().getColor(R.color.tv_community_christmas_normal));
            headerImage.setBackgroundColor(getResources().getColor(R.color.white));
        }
    }

    /**
     * Handles both tab containers and the login button; a tab click restyles both labels and then
     * moves the pager, and onPageSelected applies the same styling again if the page actually
     * changes.
     */
    private View.OnClickListener tabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.linear_my:
                    if (appIconFlag == 1) {
                        myTabText.setTextColor(getResources().getColor(R.color.white));
                        recTabText.setTextColor(getResources().getColor(R.color.tv_community_christmas_normal));
                    } else {
                        myTabText.setTextColor(getResources().getColor(R.color.text_select));
                        recTabText.setTextColor(getResources().getColor(R.color.text_unselect));
                    }
                    myTabText.getPaint().setFakeBoldText(true);
                    recTabText.getPaint().setFakeBoldText(false);
                    viewPager.setCurrentItem(0);
                    break;
                case R.id.linear_rec:
                    if (appIconFlag == 1) {
                        myTabText.setTextColor(getResources().getColor(R.color.tv_community_christmas_normal));
                        recTabText.setTextColor(getResources().getColor(R.color.white));
                    } else {
                        myTabText.setTextColor(getResources().getColor(R.color.text_unselect));
                        recTabText.setTextColor(getResources().getColor(R.color.text_select));
                    }
                    myTabText.getPaint().setFakeBoldText(false);
                    recTabText.getPaint().setFakeBoldText(true);
                    viewPager.setCurrentItem(1);
                    break;
                // Only opens the login screen; the switch to the logged-in layout happens when
                // LoginSuccessEvent arrives, not when this screen returns.
                case R.id.loginOnceBtn:
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), NewLoginActivity.class);
                    startActivity(intent);
                    break;
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistered in onDestroy, so the subscriber stays live for as long as the fragment
        // object exists, including while its view is gone.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread because it touches views; events with isLoginSuccess false are
     * ignored, and each success builds a fresh adapter over two new pages, even when already
     * logged in.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLoginSuccess(LoginSuccessEvent event) {
        if (event.isLoginSuccess()) {
            fragments.clear();
            unloginLayout.setVisibility(View.GONE);
            loggedInLayout.setVisibility(View.VISIBLE);
            fragments.add(MyInventoryFragment.newInstance());
            fragments.add(RecommendInventoryFragment.newInstance());
            viewPagerAdapter = new ViewPagerAdapter(getFragmentManager(), fragments);
            viewPager.setAdapter(viewPagerAdapter);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        UMengUtils.onPageStart(InventoryFragment.class.getSimpleName());
        // A fragment that is hidden rather than removed still gets onResume, so the enter report
        // is skipped while hidden and sent by onHiddenChanged when it is shown.
        if (!isHidden()) {
            SendMessageService.EnterPager(InventoryFragment.class.getSimpleName());
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            SendMessageService.ExitPager();
        } else {
            SendMessageService.EnterPager(InventoryFragment.class.getSimpleName());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        UMengUtils.onPageEnd(InventoryFragment.class.getSimpleName());
        // Mirrors onResume: the exit report is sent only in the state where the enter report was
        // sent.
        if (!isHidden()) {
            SendMessageService.ExitPager();
        }
    }
}
