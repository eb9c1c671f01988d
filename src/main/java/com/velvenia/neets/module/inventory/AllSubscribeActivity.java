/*
 * Shows the user's subscriptions in an LRecyclerView. Its header holds a horizontal
 * recently-watched strip and a total link, followed by a vertical paged list. initData, pull to
 * refresh and onActivityResult request page 1 of both lists, while load-more requests only the
 * next page of the getItemByTime list. Tapping an item's menu stores its position and opens a
 * popup whose choices call the presenter to mark watched, unsubscribe, pin or unpin. Their replies
 * show the server message and post EventBus events; pin changes reload page 1 of both lists, while
 * mark-watched and unsubscribe remove the stored row locally and reload only the recent strip.
 */
package com.velvenia.neets.module.inventory;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.velvenia.neets.R;
import com.velvenia.neets.adapter.AllSubscribeAdapter;
import com.velvenia.neets.model.event.MarkWatchedEvent;
import com.velvenia.neets.model.event.SubscribeEvent;
import com.velvenia.neets.module.inventory.adapter.SubItemRecentlyWatchedAdapter;
import com.velvenia.neets.module.inventory.contract.AllSubscribeContract;
import com.velvenia.neets.module.inventory.model.AllSubscribeModel;
import com.velvenia.neets.module.inventory.model.SubscribeItemBean;
import com.velvenia.neets.module.inventory.presenter.AllSubscribePresenter;
import com.velvenia.neets.module.login.model.Result;
import com.velvenia.neets.module.mvp.base.BaseMvpActivity;
import com.velvenia.neets.module.mvp.helper.IntentJump;
import com.velvenia.neets.util.GsonUtil;
import com.velvenia.neets.widget.CustomView.CustomToastView;
import com.velvenia.neets.widget.PopWindow.AllSubscribePopView;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class AllSubscribeActivity extends BaseMvpActivity<AllSubscribePresenter, AllSubscribeModel> implements AllSubscribeAdapter.menuClickListener, AllSubscribeContract.View, AllSubscribePopView.itemClickListener {

    @BindView(R.id.image_back)
    LinearLayout imageBack;
    @BindView(R.id.detail_title)
    TextView detailTitle;
    @BindView(R.id.all_subscribe_recycler)
    LRecyclerView allSubscribeRecycler;
    @BindView(R.id.btn_to_top)
    ImageView btnToTop;
    /**
     * Lives in the inflated header, not the bound layout, so it is found by hand; it shows the
     * recent total and opens the full watched list.
     */
    private TextView totalText;
    private RecyclerView recentRecyclerView;
    /**
     * Page of the getItemByTime list; load-more advances it and every reload sets it back to 1.
     */
    private int page = 1;
    private int pageSize = 10;
    private AllSubscribeAdapter subscribeAdapter;
    private SubItemRecentlyWatchedAdapter recentAdapter;
    private LRecyclerViewAdapter lRecyclerAdapter;
    /**
     * A new popup is built for each menu tap; this keeps only the latest.
     */
    private AllSubscribePopView popView;
    /**
     * Adapter position from the last menu tap. returnWatched and returnCancleSubscribe remove the
     * row at this index, so it must still point at the same row when their reply arrives.
     */
    private int clickedPosition = 0;

    @Override
    protected int getContentView() {
        return R.layout.activity_all_subscribe;
    }

    @Override
    protected void initComponent() {

    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);

    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        detailTitle.setText("追剧清单");
        // Inflated without a parent and added later through addHeaderView, so its views are looked
        // up here rather than bound.
        View header = LayoutInflater.from(this).inflate(R.layout.all_subscribe_header, null, false);
        totalText = header.findViewById(R.id.total);
        recentRecyclerView = header.findViewById(R.id.recyclerView);
        //初始化最近观看RecyclerView
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        //设置布局管理器
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recentRecyclerView.setLayoutManager(linearLayoutManager);
        recentRecyclerView.setItemAnimator(new DefaultItemAnimator());
        recentAdapter = new SubItemRecentlyWatchedAdapter(this);
        recentRecyclerView.setAdapter(recentAdapter);
        //初始化全部订阅中的每一项
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        };
        //设置布局管理器
        linearLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        allSubscribeRecycler.setLayoutManager(linearLayoutManager2);
        allSubscribeRecycler.setItemAnimator(new DefaultItemAnimator());
        subscribeAdapter = new AllSubscribeAdapter(this);
        subscribeAdapter.setMenuClickListener(this);
        lRecyclerAdapter = new LRecyclerViewAdapter(subscribeAdapter);
        // The header goes into the wrapper before the wrapper is set on the recycler.
        lRecyclerAdapter.addHeaderView(header);
        allSubscribeRecycler.setAdapter(lRecyclerAdapter);
        //设置头部加载颜色
        allSubscribeRecycler.setHeaderViewColor(R.color.color_gray, R.color.umeng_text_color, R.color.color_gray);
        //设置底部加载颜色
        allSubscribeRecycler.setFooterViewColor(R.color.category_select_color, R.color.category_select_color, R.color.umeng_white);
        //设置底部加载文字提示
        allSubscribeRecycler.setFooterViewHint("正在为您加载中...", "我也是有底线的(—v—)", "对不起，网络不给力...");
        allSubscribeRecycler.setLoadingMoreProgressStyle(23);
        allSubscribeRecycler.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more pages only the time-ordered list, e.g. after page 1, page 2 is
                // requested and returnBytime appends it.
                page++;
                mPresenter.getItemByTime(page, pageSize);
            }
        });
        allSubscribeRecycler.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull to refresh restarts at page 1 and fires both requests; each reply calls
                // refreshComplete.
                page = 1;
                mPresenter.getItemByWatched(page, pageSize);
                mPresenter.getItemByTime(page, pageSize);
            }
        });
        allSubscribeRecycler.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

                //最后一个可见项为列表末尾时显示回到顶部按钮，否则隐藏
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                // The button shows only when the list is non-empty and its last visible wrapper
                // position equals the row count plus 2, e.g. position 12 with 10 rows; otherwise
                // it hides.
                if (lastVisibleItem == subscribeAdapter.getList().size() + 2 && subscribeAdapter.getList().size() > 0) {
                    btnToTop.setVisibility(View.VISIBLE);
                } else {
                    btnToTop.setVisibility(View.GONE);
                }
            }

        });
        totalText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opened for a result, so returning reloads both lists through onActivityResult.
                IntentJump.goAllWatchedForResult(AllSubscribeActivity.this, "Subscribe", 40);
            }
        });
    }

    @Override
    public void initData() {
        // First load: page 1 of the recent strip and of the subscription list.
        mPresenter.getItemByWatched(page, pageSize);
        mPresenter.getItemByTime(page, pageSize);
    }

    @OnClick({R.id.image_back, R.id.btn_to_top})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_back:
                finish();
                break;
            case R.id.btn_to_top:
                allSubscribeRecycler.scrollToPosition(0);
                break;
        }
    }

    @Override
    public void ClickListener(String videoId, int position, long topTime) {
        // Remember which row the menu belongs to, then build the popup for this video and its
        // topTime and show it at the bottom centre of the main layout. The listener routes the
        // chosen label back to itemClickListener.
        clickedPosition = position;
        popView = new AllSubscribePopView(this, videoId, topTime);
        popView.showAtLocation((View) findViewById(R.id.layout_all_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);//设置layout在PopupWindow中显示的位置
        popView.setItemClickListener(this);
    }

    @Override
    public void itemClickListener(String clickItem, String dramaId) {
        // clickItem must exactly match one of the menu labels. Any other string does nothing.
        if (clickItem.equals("已看完")) {
            // The map is sent as JSON, e.g. {"reachAllSeries":0}.
            Map<String, Integer> map = new HashMap<>();
            map.put("reachAllSeries", 0);
            mPresenter.setWatched(dramaId, GsonUtil.getInstance().toJson(map));
        } else if (clickItem.equals("取消追剧")) {//订阅状态
            mPresenter.cancleSubscribe(dramaId);
        } else if (clickItem.equals("置顶")) {
            mPresenter.itemToTop(dramaId);
        } else if (clickItem.equals("取消置顶")) {
            mPresenter.cancleToTop(dramaId);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reload both lists from page 1 whatever the request or result code, re-enabling load-more
        // first in case an earlier empty page switched it off.
        page = 1;
        allSubscribeRecycler.setNoMore(false);
        mPresenter.getItemByWatched(page, pageSize);
        mPresenter.getItemByTime(page, pageSize);
    }

    @Override
    public void returnFail(String result) {
        CustomToastView.showToast(mContext, result);
    }

    @Override
    public void returnByWatchedList(SubscribeItemBean recentWatched) {
        // Both callbacks end the shared loading state, since a refresh fires two requests. Only
        // the subscription list pages, so an empty recently-watched result leaves its paging alone.
        allSubscribeRecycler.refreshComplete(pageSize);
        if (recentWatched == null || recentWatched.getList() == null || recentWatched.getList().size() == 0) {
            return;
        }
        // The header total comes from this reply, e.g. a total of 8 shows 全部(8).
        totalText.setText(String.valueOf("全部(" + recentWatched.getTotal() + ")"));
        recentAdapter.refresh(recentWatched.getList());

    }

    @Override
    public void returnBytime(SubscribeItemBean beanReuslt) {
        allSubscribeRecycler.refreshComplete(pageSize);
        if (beanReuslt == null || beanReuslt.getList() == null || beanReuslt.getList().size() == 0) {
            // An empty or missing page marks the list as having no more pages.
            allSubscribeRecycler.setNoMore(true);
            return;
        }
        // Page 1 replaces the rows; later pages append after them.
        if (page == 1) {
            subscribeAdapter.refresh(beanReuslt.getList());
        } else {
            subscribeAdapter.add(beanReuslt.getList());
        }
    }

    @Override
    public void returnItemTop(Result result) {
        // After posting SubscribeEvent("", "0"), both lists are fetched again from page 1 instead
        // of rows being edited locally.
        CustomToastView.showToast(mContext, result.getMessage());
        EventBus.getDefault().post(new SubscribeEvent("", "0"));
        page = 1;
        mPresenter.getItemByWatched(page, pageSize);
        mPresenter.getItemByTime(page, pageSize);
    }

    @Override
    public void returnCancleToTop(Result result) {
        // Unpinning takes the same path as returnItemTop.
        CustomToastView.showToast(mContext, result.getMessage());
        EventBus.getDefault().post(new SubscribeEvent("", "0"));
        page = 1;
        mPresenter.getItemByWatched(page, pageSize);
        mPresenter.getItemByTime(page, pageSize);
    }

    @Override
    public void returnWatched(Result result) {
        // Posts MarkWatchedEvent(true) and SubscribeEvent("", "1"), then drops the stored row
        // locally instead of refetching the subscription list.
        CustomToastView.showToast(mContext, result.getMessage());
        EventBus.getDefault().post(new MarkWatchedEvent(true));
        EventBus.getDefault().post(new SubscribeEvent("", "1"));
        subscribeAdapter.getList().remove(clickedPosition);
        subscribeAdapter.notifyItemRemoved(clickedPosition);
        // Rows after the removed one shift down, so they are rebound too: removing position 2 when
        // 5 items remain afterwards rebinds 3 rows from position 2.
        subscribeAdapter.notifyItemRangeChanged(clickedPosition, subscribeAdapter.getItemCount() - clickedPosition);
        //重新加载他标记为已看完的数据
        mPresenter.getItemByWatched(1, pageSize);
    }

    @Override
    public void returnCancleSubscribe(Result result) {
        // Same local removal as returnWatched, but posts SubscribeEvent with two empty strings
        // instead.
        CustomToastView.showToast(mContext, result.getMessage());
        EventBus.getDefault().post(new SubscribeEvent("", ""));
        subscribeAdapter.getList().remove(clickedPosition);
        subscribeAdapter.notifyItemRemoved(clickedPosition);
        subscribeAdapter.notifyItemRangeChanged(clickedPosition, subscribeAdapter.getItemCount() - clickedPosition);
        //重新加载他标记为已看完的数据
        mPresenter.getItemByWatched(1, pageSize);
    }
}
