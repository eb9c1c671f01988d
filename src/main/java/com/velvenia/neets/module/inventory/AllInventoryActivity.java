/*
 * Shows one paged list of inventory sheets: either those the user created or those the user
 * collected, chosen by the "FLG" intent extra that initComponent stores in sheetType. initView
 * wires an LRecyclerView with load-more but no pull refresh, then asks the presenter for page 1.
 * The presenter answers through returnCreateInventory or returnCollectInventory, which replace the
 * rows on page 1 and append them on later pages. The page, loadingMore and total fields are shared
 * by the load-more listener, the reply callbacks and the delete replies, which lower total and may
 * reload page 1. Returning from any screen started for a result also reloads page 1.
 */
package com.velvenia.neets.module.inventory;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.velvenia.neets.R;
import com.velvenia.neets.adapter.AllDramaSheetAdapter;
import com.velvenia.neets.model.event.CollectionDramaEvent;
import com.velvenia.neets.model.event.DeleteEvent;
import com.velvenia.neets.module.detail.bean.InventoryListBean;
import com.velvenia.neets.module.inventory.contract.AllInventoryContract;
import com.velvenia.neets.module.inventory.model.AllInventoryModel;
import com.velvenia.neets.module.inventory.model.ResultBean;
import com.velvenia.neets.module.inventory.presenter.AllInventoryPresenter;
import com.velvenia.neets.module.mvp.base.BaseMvpActivity;
import com.velvenia.neets.module.mvp.helper.IntentJump;
import com.velvenia.neets.widget.CustomView.CustomToastView;

import org.greenrobot.eventbus.EventBus;

public class AllInventoryActivity extends BaseMvpActivity<AllInventoryPresenter, AllInventoryModel> implements AllDramaSheetAdapter.ItemClickListener, AllInventoryContract.View {

    @BindView(R.id.public_heder_left)
    LinearLayout publicHederLeft;
    @BindView(R.id.public_header_title)
    TextView publicHeaderTitle;
    @BindView(R.id.public_header_right)
    Button publicHeaderRight;
    @BindView(R.id.item_total)
    TextView itemTotal;
    @BindView(R.id.tv_create_sheet)
    TextView tvCreateSheet;
    @BindView(R.id.list_drama_sheet_view)
    LRecyclerView listDramaSheetView;
    /**
     * Wraps sheetAdapter for the LRecyclerView; when page 1 comes back empty, the cleared list is
     * announced through this wrapper rather than through sheetAdapter.
     */
    private LRecyclerViewAdapter lRecyclerAdapter;
    private AllDramaSheetAdapter sheetAdapter;
    /**
     * 1-based page last requested: load-more raises it before asking, a failed load-more rolls it
     * back, and every reload sets it to 1.
     */
    private int page = 1;
    /**
     * Rows asked for per request; the same number is passed to refreshComplete after each reply.
     */
    private int pageSize = 10;
    /**
     * Only the exact value "Create" selects the created list in the load, reload and delete paths;
     * any other value falls to the collected-list branches, while itemClickListener also needs
     * "Collect" to open anything.
     */
    private String sheetType = null;//判断为我创建的清单还是我收藏的清单的标记
    /**
     * Set from the server total on each non-empty reply and lowered by one on each delete reply
     * without a refetch, e.g. a total of 12 shows 11 after one delete.
     */
    private int total = 0;//item总条目数
    /**
     * True only from onLoadMore until the next reply, so returnFail can tell a failed load-more,
     * whose page must be rolled back, from a failed first load or reload.
     */
    private boolean loadingMore = false;

    @Override
    protected int getContentView() {
        return R.layout.activity_all_drama_sheet;
    }

    @Override
    protected void initComponent() {
        // The value read here decides which presenter call every later load, reload, click and
        // delete uses.
        sheetType = getIntent().getStringExtra("FLG");


    }

    @Override
    public void initPresenter() {
        // Gives the presenter this activity as its view and the injected mModel; results come back
        // only through the return* callbacks below.
        mPresenter.setVM(this, mModel);

    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        publicHeaderRight.setVisibility(View.GONE);
        sheetAdapter = new AllDramaSheetAdapter(this);
        sheetAdapter.setItemCLickListener(this);
        //给RecyclerView绑定Adapter
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        //设置布局管理器
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        listDramaSheetView.setLayoutManager(linearLayoutManager);
        //设置适配器
        lRecyclerAdapter = new LRecyclerViewAdapter(sheetAdapter);
        listDramaSheetView.setAdapter(lRecyclerAdapter);
        //禁用下拉刷新
        listDramaSheetView.setPullRefreshEnabled(false);
        //上拉加载更多
        listDramaSheetView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Mark the request as load-more and advance the page first, e.g. with page 1
                // shown, page becomes 2 and the reply is appended.
                loadingMore = true;
                page++;
                //判断加载更多时，加载的是哪个请求的数据
                if (sheetType.equals("Create")) {
                    mPresenter.getCreateInventory(page, pageSize);
                } else {
                    mPresenter.getCollectInventoryList(page, pageSize);
                }
            }
        });
        //设置底部加载颜色
        listDramaSheetView.setFooterViewColor(R.color.category_select_color, R.color.category_select_color, android.R.color.white);
        //设置底部加载文字提示
        listDramaSheetView.setFooterViewHint("正在为您加载中...", "对不起，没有更多了...", "对不起，网络不给力...");
        listDramaSheetView.setLoadingMoreProgressStyle(22);
        // The first request always asks for page 1; the collected list also hides the create
        // button.
        if (sheetType.equals("Create")){
            publicHeaderTitle.setText("我的清单");
            mPresenter.getCreateInventory(page, pageSize);

        }else {
            publicHeaderTitle.setText("收藏清单");
            //隐藏创建清单按钮
            tvCreateSheet.setVisibility(View.GONE);
            mPresenter.getCollectInventoryList(page, pageSize);
        }
    }

    @OnClick({R.id.public_heder_left, R.id.tv_create_sheet})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.public_heder_left:
                finish();
                setResult(RESULT_CANCELED);
                break;
            case R.id.tv_create_sheet:
                // Opened for a result, so coming back runs onActivityResult and reloads page 1.
                IntentJump.goCreateInventory(this,0);
                break;
        }
    }
    //重新加载数据
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads for every request and result code alike. setNoMore(false) re-enables load-more
        // after an earlier empty page, and resetting page to 1 makes the reply replace the rows
        // instead of appending them.
        super.onActivityResult(requestCode, resultCode, data);
        listDramaSheetView.setNoMore(false);
        page = 1;
        if (sheetType.equals("Create")) {
            mPresenter.getCreateInventory(page, pageSize);
        } else {
            mPresenter.getCollectInventoryList(page, pageSize);
        }
    }

    @Override
    public void itemClickListener(String inventoryId) {
        // Opens the sheet detail for a result with "0" for created and "1" for collected sheets;
        // any other sheetType opens nothing. Coming back reloads page 1 through onActivityResult.
        if (sheetType.equals("Create")) {
            IntentJump.goInventoryDetailForResulr(this, inventoryId,"0",1);

        } else if (sheetType.equals("Collect")) {
            IntentJump.goInventoryDetailForResulr(this, inventoryId, "1", 1);
        }

    }

    @Override
    public void itemDeleteListener(String id) {
        // Created sheets and collected sheets use different presenter delete calls.
        if (sheetType.equals("Create")) {
            mPresenter.deleteMyInventory(id);
        } else {
            mPresenter.deleteInventory(id);
        }
    }

    @Override
    public void returnFail(String result) {
        // Stop the footer spinner first so a failure does not leave it loading.
        listDramaSheetView.refreshComplete(pageSize);
        // Roll back only a failed load-more: if page 3 fails, page returns to 2 so the next scroll
        // asks for page 3 again. The page > 1 check keeps it from dropping below 1.
        if (loadingMore && page > 1) {
            page--;
        }
        loadingMore = false;
        CustomToastView.showToast(mContext, result);
    }
    //请求到创建的清单之后
    @Override
    public void returnCreateInventory(InventoryListBean bean) {
        listDramaSheetView.refreshComplete(pageSize);
        // Cleared on success too, so a later failure is not mistaken for a failed load-more.
        loadingMore = false;
        // A null or empty page is treated as the end of the data. The footer switches to no-more,
        // and the adapter is cleared only when page 1 comes back empty.
        if (bean == null || bean.getList() == null || bean.getList().size() == 0) {
            if (page == 1) {
                sheetAdapter.getList().clear();
                lRecyclerAdapter.notifyDataSetChanged();
            }
            listDramaSheetView.setNoMore(true);
            return;
        }
        // The header count comes from the server total, not the rows loaded, e.g. 37 while only 10
        // rows are shown.
        itemTotal.setText(String.valueOf(bean.getTotal()+"个清单"));
        total =bean.getTotal();
        // Page 1 replaces the rows, so a reload drops what was appended before; later pages append
        // after what is shown.
        if (page == 1) {
            sheetAdapter.refresh(bean.getList());
        } else {
            sheetAdapter.add(bean.getList());
        }

    }
    //收藏的清单
    @Override
    public void returnCollectInventory(InventoryListBean result) {
        // Handles the collected list the same way returnCreateInventory handles the created one,
        // including the empty-page rule and the page-1 replace.
        listDramaSheetView.refreshComplete(pageSize);
        loadingMore = false;
        if (result == null || result.getList() == null || result.getList().size() == 0) {
            if (page == 1) {
                sheetAdapter.getList().clear();
                lRecyclerAdapter.notifyDataSetChanged();
            }
            listDramaSheetView.setNoMore(true);
            return;
        }
        itemTotal.setText(String.valueOf(result.getTotal()+"个清单"));
        total =result.getTotal();
        if (page == 1) {
            sheetAdapter.refresh(result.getList());
        } else {
            sheetAdapter.add(result.getList());
        }


    }
    //删除收藏的清单
    @Override
    public void returnDeleteResult(ResultBean result) {
        // Shows the server message, posts CollectionDramaEvent(true) on the default EventBus for
        // other subscribers, and lowers the local count.
        CustomToastView.showToast(mContext, result.getMessage());
        EventBus.getDefault().post(new CollectionDramaEvent(true));
        --total;
        //更新item总条目数
        itemTotal.setText(String.valueOf(total+"个清单"));
        // With 5 or fewer rows in the adapter, page 1 is fetched again, e.g. 4 rows left triggers
        // a fresh first page while 8 rows only update the count.
        if (sheetAdapter.getList().size()<=5){
            page =1;
            if (sheetType.equals("Create")) {
                mPresenter.getCreateInventory(page, pageSize);
            } else {
                mPresenter.getCollectInventoryList(page, pageSize);
            }
        }
    }
//删除创建的清单
    @Override
    public void returnDeleteMyResout(ResultBean result) {
        // Same steps as returnDeleteResult for a created sheet, but posts DeleteEvent(true)
        // instead.
        CustomToastView.showToast(mContext, result.getMessage());
        EventBus.getDefault().post(new DeleteEvent(true));
        --total;
        itemTotal.setText(String.valueOf(total+"个清单"));
        if (sheetAdapter.getList().size()<=5){
            page =1;
            if (sheetType.equals("Create")) {
                mPresenter.getCreateInventory(page, pageSize);
            } else {
                mPresenter.getCollectInventoryList(page, pageSize);
            }
        }

    }

}
