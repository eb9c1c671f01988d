/*
 * Shows one of two paged lists of subscribed items, chosen by the "FLG" intent extra: "Watched"
 * loads through getWatchedList and any other value through getItemByWatched. The page field is
 * shared state: refresh and list-changing results reset it to 1, load-more increments it, and both
 * list callbacks read it to replace the rows on page 1 or append them otherwise. Row actions come
 * from a popup per item; their results either remove that row in place or reload page 1, and post
 * EventBus events for other screens. A result from the detail screen (request code 40) can also
 * remove the opened row.
 */
package com.velvenia.neets.module.inventory;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.velvenia.neets.R;
import com.velvenia.neets.adapter.AllWatchedAdapter;
import com.velvenia.neets.model.event.MarkWatchedEvent;
import com.velvenia.neets.model.event.SubscribeEvent;
import com.velvenia.neets.module.detail.NewVideoDetailActivity;
import com.velvenia.neets.module.inventory.contract.AllWatchedContract;
import com.velvenia.neets.module.inventory.model.AllWatchedModel;
import com.velvenia.neets.module.inventory.model.SubscribeItemBean;
import com.velvenia.neets.module.inventory.presenter.AllWatchedPresenter;
import com.velvenia.neets.module.login.model.Result;
import com.velvenia.neets.module.mvp.base.BaseMvpActivity;
import com.velvenia.neets.module.mvp.helper.IntentJump;
import com.velvenia.neets.util.GsonUtil;
import com.velvenia.neets.widget.CustomView.CustomToastView;
import com.velvenia.neets.widget.PopWindow.AllSubscribePopView;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class AllWatchedActivity extends BaseMvpActivity<AllWatchedPresenter, AllWatchedModel> implements AllWatchedAdapter.menuClickListener, AllWatchedContract.View, AllSubscribePopView.itemClickListener {
    @BindView(R.id.detail_title)
    TextView detailTitle;
    @BindView(R.id.all_watched_recycler)
    LRecyclerView allWatchedRecycler;
    /**
     * One-based page of the latest request; the list callbacks read it when the answer arrives, so
     * it decides replace versus append.
     */
    private int page = 1;
    private int pageSize = 10;
    private AllWatchedAdapter adapter;
    private LRecyclerViewAdapter recyclerAdapter;
    private AllSubscribePopView popView;
    /**
     * Read from the FLG extra; listType.equals is called directly throughout, so without that
     * extra these calls throw NullPointerException.
     */
    private String listType;
    /**
     * Row whose popup menu was opened; returnWatched and returnCancleSubscribe remove this row
     * when the server answers.
     */
    private int position = 0;
    @BindView(R.id.image_back)
    LinearLayout imageBack;
    /**
     * Row opened in the detail screen; onActivityResult removes this index when the detail reports
     * a change.
     */
    private int clickedPosition = 0;
    @Override
    protected int getContentView() {
        return R.layout.activity_all_watched;
    }

    @Override
    protected void initComponent() {
        listType = getIntent().getStringExtra("FLG");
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
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        allWatchedRecycler.setLayoutManager(manager);
        adapter = new AllWatchedAdapter(this, listType);
        adapter.setMenuClickListener(this);
        recyclerAdapter = new LRecyclerViewAdapter(adapter);
        allWatchedRecycler.setAdapter(recyclerAdapter);
        //刷新
        allWatchedRecycler.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes the callback replace the rows instead of appending to them.
                page = 1;
                if (listType.equals("Watched")){
                    mPresenter.getWatchedList(page, pageSize);
                }else{
                    mPresenter.getItemByWatched(page, pageSize);
                }
            }
        });
        allWatchedRecycler.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Incremented before the request, e.g. after the first load page is 1, so
                // load-more asks for page 2 and its answer is appended.
                page++;
                if (listType.equals("Watched")){
                    mPresenter.getWatchedList(page, pageSize);
                }else{
                    mPresenter.getItemByWatched(page, pageSize);
                }
            }
        });
        allWatchedRecycler.setHeaderViewColor(R.color.color_gray, R.color.umeng_text_color, R.color.color_gray);
        allWatchedRecycler.setFooterViewColor(
                R.color.category_select_color, R.color.category_select_color, R.color.umeng_white);
        // Footer texts for the loading, end-of-list and network-error states.
        allWatchedRecycler.setFooterViewHint("正在为您加载中...", "我也是有底线的(—v—)", "对不起，网络不给力...");
        recyclerAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Saved before leaving so onActivityResult can remove this row; request code 40
                // ties the result back to this call.
                clickedPosition = position;
                SubscribeItemBean.ListBean list = adapter.getList().get(position);
                IntentJump.goToVideoDetailActivityForResult((Activity) mContext, list.getId(), list.getTitle(), 40);
            }
        });
    }

    @Override
    public void initData() {
        // Sets the title to match the list and loads its first page.
        if (listType.equals("Watched")){
            detailTitle.setText("已看完");
            mPresenter.getWatchedList(page, pageSize);
        }else {
            detailTitle.setText("最近观看");
            mPresenter.getItemByWatched(page, pageSize);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode==40){
            if (resultCode==NewVideoDetailActivity.RESULT_DETAIL_CHANGED){
                // A result without data or without opState is ignored.
                if (data!=null&&data.hasExtra("opState")){
                    String state = data.getStringExtra("opState");
                    /**
                     * 0：标记OK ,把当前item从watch移除
                     * 1：追剧：从订阅移除
                     * 2：取消追剧：从所有从移除
                     */
                    if (state.equals("0")){
                        // State 0 removes the row only on the Watched list, state 1 only when
                        // listType is "Subscribe", and state 2 whatever the list.
                        if (listType.equals("Watched")){
                            adapter.getList().remove(clickedPosition);
                            adapter.notifyItemRemoved(clickedPosition);
                            // Rebinds rows from the removed index to the end so their positions
                            // stay current, e.g. with 8 rows left after removing index 3, rows 3
                            // to 7 (count 5) are rebound.
                            adapter.notifyItemRangeChanged(clickedPosition, adapter.getItemCount() - clickedPosition);
                        }
                    }else if (state.equals("1")){
                        if (listType.equals("Subscribe")){
                            adapter.getList().remove(clickedPosition);
                            adapter.notifyItemRemoved(clickedPosition);
                            adapter.notifyItemRangeChanged(clickedPosition, adapter.getItemCount() - clickedPosition);
                        }
                    }else if (state.equals("2")){
                        adapter.getList().remove(clickedPosition);
                        adapter.notifyItemRemoved(clickedPosition);
                        adapter.notifyItemRangeChanged(clickedPosition, adapter.getItemCount() - clickedPosition);
                    }
                }
            }
        }
    }

    @Override
    public void ClickListener(String videoId, int position, long topTime) {
//      popWindow弹出
        this.position = position;
        // A new popup is built on every menu click and shown at the bottom of mainView; its item
        // taps come back through itemClickListener.
        popView = new AllSubscribePopView(this, videoId, topTime);
        popView.showAtLocation((View) findViewById(R.id.mainView), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        popView.setItemClickListener(this);
    }
    @Override
    public void itemClickListener(String clickItem, String itemId) {
        // The action is chosen by the clickItem text passed in. A clickItem matching none of these
        // four does nothing.
        if (clickItem.equals("已看完")) {
            Map<String, Object> params = new HashMap<>();
            // Sent as a JSON body, here {"reachAllSeries":0}.
            params.put("reachAllSeries", 0);
            mPresenter.setWatched(itemId, GsonUtil.getInstance().toJson(params));
        } else if (clickItem.equals("取消追剧")) {
            mPresenter.cancleSubscribe(itemId);
        } else if (clickItem.equals("置顶")) {
            mPresenter.itemToTop(itemId);
        } else if (clickItem.equals("取消置顶")) {
            mPresenter.cancleToTop(itemId);
        }
    }

    @Override
    public void returnFail(String result) {
        showToast(result);
    }

    @Override
    public void returnWatchedList(SubscribeItemBean result) {
        // Ends the refresh or load-more state first, whatever the result holds.
        allWatchedRecycler.refreshComplete(pageSize);
        // A null or empty answer only marks the end of data, so on page 1 the old rows stay on
        // screen.
        if (result != null && result.getList() != null && result.getList().size() != 0) {
            if (page == 1) {
                adapter.refresh(result.getList());
            } else {
                adapter.add(result.getList());
            }
        } else {
            allWatchedRecycler.setNoMore(true);
        }
    }

    @Override
    public void returnByWatchedList(SubscribeItemBean result) {
        allWatchedRecycler.refreshComplete(pageSize);
        if (result != null && result.getList() != null && result.getList().size() != 0) {
            if (page == 1) {
                adapter.refresh(result.getList());
            } else {
                adapter.add(result.getList());
            }
        } else {
            allWatchedRecycler.setNoMore(true);
        }
    }

    @Override
    public void returnItemTop(Result result) {
        // Pinning reorders the list, so it is reloaded from page 1 rather than edited in place.
        // The list reloaded is the one chosen by listType.
        CustomToastView.showToast(mContext, result.getMessage());
        // Tells other screens the subscription list changed before this one reloads.
        EventBus.getDefault().post(new SubscribeEvent("", "0"));
        page = 1;
        if (listType.equals("Watched")) {
            mPresenter.getWatchedList(page, pageSize);
        } else {
            mPresenter.getItemByWatched(page, pageSize);
        }
    }

    @Override
    public void returnCancleToTop(Result result) {
        CustomToastView.showToast(mContext, result.getMessage());
        EventBus.getDefault().post(new SubscribeEvent("", "0"));
        page = 1;
        if (listType.equals("Watched")) {
            mPresenter.getWatchedList(page, pageSize);
        } else {
            mPresenter.getItemByWatched(page, pageSize);
        }
    }

    @Override
    public void returnWatched(Result result) {
        CustomToastView.showToast(mContext, result.getMessage());
        EventBus.getDefault().post(new MarkWatchedEvent(true));
        EventBus.getDefault().post(new SubscribeEvent("", "1"));
        // Removes the row chosen in the popup, using the index saved in ClickListener.
        adapter.getList().remove(position);
        adapter.notifyItemRemoved(position);
        adapter.notifyItemRangeChanged(position, adapter.getItemCount() - position);
        // Refills from page 1 when few rows are left, e.g. 6 rows become 5 and trigger a reload,
        // while 7 become 6 and do not.
        if (adapter.getList().size() <= 5) {
            page = 1;
            if (listType.equals("Watched")) {
                mPresenter.getWatchedList(page, pageSize);
            } else {
                mPresenter.getItemByWatched(page, pageSize);
            }
        }
    }

    @Override
    public void returnCancleSubscribe(Result result) {
        CustomToastView.showToast(mContext, result.getMessage());
        EventBus.getDefault().post(new SubscribeEvent("", ""));
        adapter.getList().remove(position);
        adapter.notifyItemRemoved(position);
        adapter.notifyItemRangeChanged(position, adapter.getItemCount() - position);
        if (adapter.getList().size() <= 5) {
            page = 1;
            if (listType.equals("Watched")) {
                mPresenter.getWatchedList(page, pageSize);
            } else {
                mPresenter.getItemByWatched(page, pageSize);
            }
        }
    }
    @OnClick(R.id.image_back)
    public void onViewClicked() {
        finish();
    }
}
