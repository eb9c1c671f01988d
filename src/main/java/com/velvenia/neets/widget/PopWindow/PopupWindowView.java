/*
 * Shows a paged list of inventories in a popup, with a total count, a create entry and endless
 * scrolling. The flow runs as follows: scrolling to the bottom calls referListener.refert while
 * the last loaded page reports more data. The caller then loads that page and passes it to
 * setData, which replaces the adapter's list for page 1 and appends for later pages. Tapping an
 * item opens the share-reason screen with the source given to the constructor and closes the
 * popup. Like the other dimming popups, the host activity window goes to 0.7 alpha on construction
 * and back to 1 on dismiss.
 */
package com.velvenia.neets.widget.PopWindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.velvenia.neets.R;
import com.velvenia.neets.adapter.PopAddItemAdapter;
import com.velvenia.neets.module.detail.bean.InventoryListBean;
import com.velvenia.neets.module.mvp.helper.IntentJump;
import com.velvenia.neets.util.CacheManagerUtil;

public class PopupWindowView extends PopupWindow {

    private PopAddItemAdapter adapter;
    private TextView totalView;
    private LRecyclerView recyclerView;
    private referListener referListener;
    /**
     * The last page passed to setData; it stays null until the first call, and the load-more
     * handler reads its isMore flag.
     */
    private InventoryListBean inventoryData;

    public PopupWindowView(final Context context, final String source) {
        // Requires an Activity context; other contexts fail the cast.
        Activity activity = (Activity) context;
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = 0.7f;
        activity.getWindow().setAttributes(params);
        View contentView = LayoutInflater.from(context).inflate(R.layout.popwindow_layout, null);
        totalView = contentView.findViewById(R.id.tv_popowin_total);
        recyclerView = contentView.findViewById(R.id.item_recycler);
        ConstraintLayout constraintLayout = contentView.findViewById(R.id.constraintLayout);
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setFooterViewColor(R.color.recycleview_footer_textcolor, R.color.recycleview_footer_textcolor, android.R.color.white);
        recyclerView.setFooterViewHint("正在为您加载中...", "我也是有底线的(—v—)", "对不起，网络不给力...");
        recyclerView.setLoadingMoreProgressStyle(23);
        recyclerView.setNestedScrollingEnabled(false);
        // Load-more asks for another page only when a listener exists and the last page said more
        // data follows. Otherwise it marks the list as finished, so no further load-more calls
        // come until that flag is cleared.
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (referListener != null) {
                    if (inventoryData != null && inventoryData.isMore()) {
                        referListener.refert();
                    }else{
                        recyclerView.setNoMore(true);
                    }
                }else{
                    recyclerView.setNoMore(true);
                }
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        constraintLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A logged-in user goes to creating a new inventory and anyone else to the login
                // screen. The popup stays open in both cases.
                if (CacheManagerUtil.getinstance().isLogin()) {
                    IntentJump.goCreateInventory(context);
                } else {
                    IntentJump.goLoginActivity(context);
                }
            }
        });
        adapter = new PopAddItemAdapter(context);
        LRecyclerViewAdapter lAdapter = new LRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(lAdapter);
        adapter.setItemClickListener(new PopAddItemAdapter.itemCickListener() {
            @Override
            public void itemClick(int position, String id) {
                // Passes the tapped item's id and the constructor's source on, then closes the
                // popup.
                IntentJump.goInventoryShareReson(context, id, source);
                dismiss();
            }
        });
        setOutsideTouchable(false);
        setContentView(contentView);
        // A fixed height in raw pixels, since setHeight takes pixels, so its on-screen size
        // differs between screen densities.
        setHeight(1050);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        setBackgroundDrawable(dw);
        setAnimationStyle(R.style.take_photo_anim);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = activity.getWindow().getAttributes();
                params.alpha = 1f;
                activity.getWindow().setAttributes(params);
            }
        });

    }

    /**
     * data must be non-null, since getTotal is called on it. refreshComplete ends the list's
     * loading state before new rows arrive. Example: page 1 with 10 items replaces the list; page
     * 2 appends its items; a null or empty list leaves the rows unchanged but still updates the
     * total and inventoryData.
     */
    public void setData(InventoryListBean data, int page) {
        recyclerView.refreshComplete(10);
        inventoryData = data;
        // The label is the total followed by the "内容" suffix, for example 25 gives "25内容".
        totalView.setText(String.valueOf(data.getTotal() + "内容"));
        if (data.getList() != null && data.getList().size() > 0) {
            if (page == 1) {
                adapter.referList(data.getList());
            } else {
                adapter.addList(data.getList());
            }
        }
    }

    public void setReferListener(referListener referListener) {
        this.referListener = referListener;
    }

    /**
     * refert is called on load-more only while inventoryData reports more. An implementation
     * should fetch the next page and pass it to setData with a page number above 1 so the rows are
     * appended.
     */
    public interface referListener {
        void refert();
    }

}
