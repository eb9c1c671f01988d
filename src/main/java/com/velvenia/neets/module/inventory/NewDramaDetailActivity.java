/*
 * Shows one drama list: a collapsing header with title, remark, cover, creator and collect count,
 * above a paged RecyclerView of its dramas. Start-up reads the extras and registers for EventBus,
 * builds the adapter and scroll listeners, then asks for the detail. returnDetail settles owner or
 * visitor mode, fills the header and starts page 1, and returnInventoryList fills or extends the
 * rows. Paging, removal and subscribing share the fields page, loading, total, subscribeItem and
 * deletedItem, which every server answer updates and which returnFail reads to tell which request
 * failed.
 */
package com.velvenia.neets.module.inventory;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.tauth.Tencent;
import com.velvenia.neets.R;
import com.velvenia.neets.model.event.CollectionDramaEvent;
import com.velvenia.neets.model.event.DeleteEvent;
import com.velvenia.neets.model.event.EditDramaSheetEvent;
import com.velvenia.neets.model.event.SubscribeEvent;
import com.velvenia.neets.module.MainFrameActivity;
import com.velvenia.neets.module.inventory.adapter.InventoryAdapter;
import com.velvenia.neets.module.inventory.contract.InventoryContract;
import com.velvenia.neets.module.inventory.model.InventoryBean;
import com.velvenia.neets.module.inventory.model.InventoryList;
import com.velvenia.neets.module.inventory.model.InventoryModel;
import com.velvenia.neets.module.inventory.model.ResultBean;
import com.velvenia.neets.module.inventory.presenter.InventoryDetailPresenter;
import com.velvenia.neets.module.login.model.Result;
import com.velvenia.neets.module.mvp.base.BaseMvpActivity;
import com.velvenia.neets.module.mvp.helper.IntentJump;
import com.velvenia.neets.util.CacheManagerUtil;
import com.velvenia.neets.util.GlideCacheUtil;
import com.velvenia.neets.util.StringUtil;
import com.velvenia.neets.widget.CustomView.CustomToastView;
import com.velvenia.neets.widget.PopWindow.InventorySettingPop;
import com.velvenia.neets.widget.PopWindow.SharePopWindow;
import com.velvenia.neets.widget.dialog.DeleteFootPrintDialog;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 清单详情。Extras: "ID" the list id, "FLG" "0" when the caller believes the list is the user's
 * own and "1" otherwise; the server's operator flag decides once the detail has arrived. The owner
 * can add dramas, remove them by swiping, edit (EditDramaSheetActivity) and delete the list; others
 * can collect it. The result is RESULT_OK when the list changed here (collected, deleted, items
 * removed, subscriptions changed), so callers reload.
 */
public class NewDramaDetailActivity extends BaseMvpActivity<InventoryDetailPresenter, InventoryModel> implements InventoryContract.View {

    /**
     * EditDramaSheetActivity; it answers 1 after a saved edit.
     */
    private static final int REQUEST_EDIT = 1;
    /**
     * NewVideoDetailActivity opened from a row (InventoryAdapter uses 10).
     */
    private static final int REQUEST_VIDEO_DETAIL = 10;
    /**
     * The share link is this prefix followed by the list id.
     */
    private static final String SHARE_URL = "http://share.example/list/";

    @BindView(R.id.pic)
    ImageView pic;
    @BindView(R.id.shadow)
    ImageView shadow;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_describe)
    TextView tvDescribe;
    @BindView(R.id.iamge_line)
    ImageView iamgeLine;
    @BindView(R.id.image_list)
    RelativeLayout imageList;
    @BindView(R.id.user_list)
    LinearLayout userList;
    @BindView(R.id.image_back)
    ImageView imageBack;
    @BindView(R.id.image_setting)
    ImageView imageSetting;
    @BindView(R.id.image_share)
    ImageView imageShare;
    @BindView(R.id.iamge_add)
    ImageView iamgeAdd;
    @BindView(R.id.image_collect)
    ImageView imageCollect;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_layout)
    CollapsingToolbarLayout toolbarLayout;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.collect_num)
    TextView tvCollectNum;
    @BindView(R.id.btn_collect)
    Button btnCollect;
    @BindView(R.id.btn_add)
    Button btnAdd;
    @BindView(R.id.user_add_image)
    RoundedImageView userAddImage;
    @BindView(R.id.user_add_name)
    TextView userAddName;
    @BindView(R.id.user_info_layout)
    LinearLayout userInfoLayout;
    @BindView(R.id.hint_view)
    Toolbar hintView;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.empty_layout)
    LinearLayout linearEmpty;
    @BindView(R.id.tv_empty_hint)
    TextView tvEmptyHint;

    /**
     * The list id from the "ID" extra; every request on this screen is keyed by it.
     */
    private String inventoryId;
    /**
     * "0" own list (rows can be swiped away), "1" someone else's.
     */
    private String listType;
    /**
     * Null until the first returnDetail; methods that read it return early while it is null.
     */
    private InventoryBean detail;
    private InventoryAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * 1-based; raised before a next-page request and stepped back by returnFail when that request
     * fails.
     */
    private int page = 1;
    private int pageSize = 10;
    /**
     * Item count from the server, taken first from the detail and then from each page, and lowered
     * by one after a confirmed removal; it drives paging and the empty view.
     */
    private int total = 0;
    /**
     * True while a page request is out, so scrolling does not send a second one; returnFail also
     * reads it to spot a failed page.
     */
    private boolean loading = false;
    /**
     * Row whose subscribe icon was tapped, until the answer arrives.
     */
    private InventoryList.PageResultBean.ListBean subscribeItem;
    /**
     * Row removed by a swipe, kept until the server confirms so a failure can put it back.
     */
    private InventoryList.PageResultBean.ListBean deletedItem;
    /**
     * -1 when no removal is waiting for the server.
     */
    private int deletedPosition = -1;
    /**
     * Kept after share() so onActivityResult and onNewIntent can hand results to it.
     */
    private SharePopWindow sharePopWindow;

    @Override
    protected int getContentView() {
        return R.layout.activity_new_drama_detail;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initComponent() {
        inventoryId = getIntent().getStringExtra("ID");
        // Only an exact "0" selects owner mode; a missing extra or any other value becomes "1".
        listType = "0".equals(getIntent().getStringExtra("FLG")) ? "0" : "1";
        // EventBus throws when the same subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        toolbarTitle.setVisibility(View.INVISIBLE);
        linearEmpty.setVisibility(View.GONE);
        // The first mode comes from the extra; returnDetail corrects it from the server's operator
        // flag.
        showOwnerViews("0".equals(listType));

        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        createAdapter();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                super.onScrolled(rv, dx, dy);
                // The next page is asked for when the last row shows and the list is not complete.
                if (dy > 0 && !loading && adapter.getList().size() < total
                        && layoutManager.findLastVisibleItemPosition() >= adapter.getItemCount() - 1) {
                    // page is raised before the request so returnInventoryList sees page > 1 and
                    // appends. Example: total 23 with ten per page leaves 20 rows < 23 after two
                    // pages, so reaching the last row asks for page 3. dy > 0 limits this to
                    // scrolling down.
                    page++;
                    loading = true;
                    mPresenter.getInventoryList(inventoryId, page, pageSize);
                }
            }
        });

        // The title moves into the toolbar once the header has collapsed.
        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is 0 when the header is open and grows negative as it collapses;
                // with a scroll range of 600 and a 150-high toolbar, the title shows from an
                // offset of -450 on.
                boolean collapsed = Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange() - toolbar.getHeight();
                toolbarTitle.setVisibility(collapsed ? View.VISIBLE : View.INVISIBLE);
            }
        });

        userInfoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openOwnerPage();
            }
        });
    }

    @Override
    public void initData() {
        mPresenter.getInventoryDetail(inventoryId);
    }

    /**
     * A new adapter is made when the list type changes, because InventoryAdapter picks its row
     * layouts by the type given at construction.
     */
    private void createAdapter() {
        // The new adapter starts empty and replaces the old one, so rows loaded before are
        // dropped; returnDetail therefore rebuilds before loadFirstPage asks for rows.
        adapter = new InventoryAdapter(this, listType);
        adapter.setItemSubscribeListener(new InventoryAdapter.itemSubscribeListener() {
            @Override
            public void itemSubscribe(InventoryList.PageResultBean.ListBean date, int position) {
                // Only one row is tracked, so a second tap before the first answer replaces the
                // pending row.
                subscribeItem = date;
                Integer opState = date.getOpState();
                // opState 0 marks a subscribed row (returnSubscribeResult sets 0, and cancelling
                // sets null), so 0 cancels and null or any other value subscribes.
                if (opState != null && opState == 0) {
                    mPresenter.cancleSubscribe(date.getId());
                } else {
                    mPresenter.subscribe(date.getId());
                }
            }
        });
        adapter.setItemDeleteListener(new InventoryAdapter.itemDeleteListener() {
            @Override
            public void itemDelete(InventoryList.PageResultBean.ListBean date, int position) {
                // Row and position are held until returnDeleteItem clears them or returnFail
                // reinserts the row.
                deletedItem = date;
                deletedPosition = position;
                HashMap<String, String> map = new HashMap<>();
                // The removal request names the list as colId and the drama as itemId.
                map.put("colId", inventoryId);
                map.put("itemId", date.getId());
                mPresenter.deleteInventotyItem(map);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    private void loadFirstPage() {
        // Resetting page to 1 makes returnInventoryList replace the rows instead of appending.
        page = 1;
        loading = true;
        mPresenter.getInventoryList(inventoryId, page, pageSize);
    }

    private boolean isOwner() {
        // Owner means listType "0", whether it came from the extra or from the server's operator
        // flag.
        return "0".equals(listType);
    }

    /**
     * The owner edits, deletes and adds; everyone else collects.
     */
    private void showOwnerViews(boolean owner) {
        imageSetting.setVisibility(owner ? View.VISIBLE : View.GONE);
        iamgeAdd.setVisibility(owner ? View.VISIBLE : View.GONE);
        btnAdd.setVisibility(owner ? View.VISIBLE : View.GONE);
        btnCollect.setVisibility(owner ? View.GONE : View.VISIBLE);
        imageCollect.setVisibility(owner ? View.GONE : View.VISIBLE);
    }

    private void showCollectState() {
        if (detail == null) {
            return;
        }
        if (detail.isFavorite()) {
            btnCollect.setText("已收藏");
            btnCollect.setSelected(true);
            imageCollect.setImageResource(R.mipmap.icon_video_collectioned_active);
        } else {
            btnCollect.setText("收藏");
            btnCollect.setSelected(false);
            imageCollect.setImageResource(R.mipmap.icon_video_collect);
        }
        // Example: a favorite count of 12 shows as "12人收藏".
        tvCollectNum.setText(detail.getFavoriteCount() + "人收藏");
    }

    private void showCount() {
        tvHint.setText("共" + total + "部");
        // Example: total 0 hides the list and shows the empty view, with the add prompt only for
        // the owner.
        if (total == 0) {
            linearEmpty.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            tvEmptyHint.setText(isOwner() ? "清单里还没有剧，快去添加吧~" : "清单里还没有剧哦~");
        } else {
            linearEmpty.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    private void openOwnerPage() {
        // Nothing opens until the detail, with its creator id, has arrived.
        if (detail == null || StringUtil.isEmpty(detail.getInsertUserId())) {
            return;
        }
        // Opens the personal page when the creator is the logged-in user, and otherwise the
        // other-user page with id, avatar and name.
        if (StringUtil.isEquals(detail.getInsertUserId(), CacheManagerUtil.getinstance().getUserId())) {
            IntentJump.goPersonalActivity(this);
        } else {
            IntentJump.goOthersInfoAcitviy(this, detail.getInsertUserId(), detail.getInsertUserAvatar(), detail.getInsertUserName());
        }
    }

    /**
     * Dramas are added from the category tab (their detail page's "add to list"), so this returns
     * to the main screen on that tab.
     */
    private void goAddDrama() {
        Intent intent = new Intent(this, MainFrameActivity.class);
        intent.putExtra("FLG", "add_video");
        // CLEAR_TOP with SINGLE_TOP finishes the screens above an existing MainFrameActivity and
        // hands it this intent through onNewIntent instead of creating a new instance.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    private void toggleCollect() {
        if (detail == null) {
            return;
        }
        // A visitor who is not logged in goes to login, and no request is sent.
        if (!CacheManagerUtil.getinstance().isLogin()) {
            IntentJump.goNewLoginActivity(this);
            return;
        }
        // The current favorite state picks the call; the answer comes back through
        // returnDeleteResult or returnAddResult.
        if (detail.isFavorite()) {
            mPresenter.deleteInventory(inventoryId);
        } else {
            mPresenter.addInventory(inventoryId);
        }
    }

    private void showSettingPop() {
        InventorySettingPop settingPop = new InventorySettingPop(this);
        settingPop.setViewClickListener(new InventorySettingPop.viewClickListener() {
            @Override
            public void editClick() {
                if (detail == null) {
                    return;
                }
                // The editor is given the id and the current title, remark and cover.
                Intent intent = new Intent(NewDramaDetailActivity.this, EditDramaSheetActivity.class);
                intent.putExtra("ID", inventoryId);
                intent.putExtra("Title", detail.getTitle());
                intent.putExtra("Remark", detail.getRemark());
                intent.putExtra("ImageUrl", detail.getImageUrl());
                startActivityForResult(intent, REQUEST_EDIT);
            }

            @Override
            public void deleteClick() {
                showDeleteDialog();
            }
        });
        settingPop.showAtLocation(coordinatorLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private void showDeleteDialog() {
        // The list is deleted only after the confirm button; the cancel button just closes the
        // dialog.
        final DeleteFootPrintDialog dialog = new DeleteFootPrintDialog(this, "确定要删除这个清单吗?", "删除", "取消");
        dialog.setNoOnclickListener(() -> dialog.dismiss());
        dialog.setYesOnclickListener(() -> {
            dialog.dismiss();
            mPresenter.deleteMyInventory(inventoryId);
        });
        dialog.show();
    }

    private void share() {
        if (detail == null) {
            return;
        }
        // The share text is the remark, or "来自" + creator name + "的清单" when the remark is empty.
        String content = StringUtil.isNotEmpty(detail.getRemark()) ? detail.getRemark() : "来自" + detail.getInsertUserName() + "的清单";
        sharePopWindow = new SharePopWindow(this, SHARE_URL + inventoryId, detail.getTitle(), content,
                detail.getImageUrl(), null, "1");
        sharePopWindow.showAtLocation(coordinatorLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @OnClick({R.id.image_back, R.id.image_setting, R.id.image_share, R.id.iamge_add, R.id.image_collect,
            R.id.btn_collect, R.id.btn_add, R.id.hint_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_back:
                finish();
                break;
            case R.id.image_setting:
                showSettingPop();
                break;
            case R.id.image_share:
                share();
                break;
            case R.id.iamge_add:
            case R.id.btn_add:
                goAddDrama();
                break;
            case R.id.image_collect:
            case R.id.btn_collect:
                toggleCollect();
                break;
            case R.id.hint_view:
                // The count bar takes the list back to its start.
                recyclerView.scrollToPosition(0);
                // Expanding the app bar as well brings the header back into view along with the
                // first row.
                appBar.setExpanded(true);
                break;
        }
    }

    @Override
    public void returnDetail(InventoryBean data) {
        if (data == null) {
            return;
        }
        detail = data;
        // The server's operator flag overrides the extra. Example: if the owner opens the list
        // with FLG "1", the flag turns the mode into "0" and the adapter is rebuilt with owner
        // rows.
        String type = data.isOperator() ? "0" : "1";
        if (!type.equals(listType)) {
            listType = type;
            createAdapter();
        }
        // Runs on every detail, so the buttons follow the settled mode even when the adapter is
        // kept.
        showOwnerViews(isOwner());

        tvTitle.setText(data.getTitle());
        toolbarTitle.setText(data.getTitle());
        if (StringUtil.isNotEmpty(data.getRemark())) {
            tvDescribe.setText(data.getRemark());
            tvDescribe.setVisibility(View.VISIBLE);
            iamgeLine.setVisibility(View.VISIBLE);
        } else {
            tvDescribe.setVisibility(View.GONE);
            iamgeLine.setVisibility(View.GONE);
        }
        if (StringUtil.isNotEmpty(data.getImageUrl())) {
            GlideCacheUtil.getInstance().loadDramaView(this, data.getImageUrl(), pic);
        } else {
            pic.setImageResource(R.mipmap.icon_video_default);
        }
        userAddName.setText(data.getInsertUserName());
        GlideCacheUtil.getInstance().loadAvter(this, data.getInsertUserAvatar(), userAddImage);
        showCollectState();
        // Each detail, including the reload after an edit event, resets total and asks for page 1
        // again.
        total = data.getItemCount();
        showCount();
        loadFirstPage();
    }

    @Override
    public void returnInventoryList(InventoryList data) {
        // Cleared first so an empty or null answer does not block later paging.
        loading = false;
        List<InventoryList.PageResultBean.ListBean> list = null;
        if (data != null && data.getPageResult() != null) {
            list = data.getPageResult().getList();
            total = data.getPageResult().getTotal();
        }
        // Counts the rows on screen after this answer; on page 1 the old rows are not counted
        // because refresh replaces them. Example: on page 2, with 10 rows held and 10 received, 20
        // of 23 are shown, so more stays on. Page 3 then returns 3 rows, fewer than 10, so more
        // turns off.
        int shown = (page == 1 ? 0 : adapter.getList().size()) + (list == null ? 0 : list.size());
        // The footer row appears once every item is shown (or a page came back short).
        adapter.setMore(!(list == null || list.size() < pageSize || shown >= total));
        // A null list is passed on as is to refresh or add.
        if (page == 1) {
            adapter.refresh(list);
        } else {
            adapter.add(list);
        }
        showCount();
    }

    @Override
    public void returnAddResult(ResultBean data) {
        onFavoriteChanged(data, true);
    }

    @Override
    public void returnDeleteResult(ResultBean data) {
        onFavoriteChanged(data, false);
    }

    /**
     * The drama was collected (favorite) or no longer: its count goes up by one or down, not below 0.
     */
    private void onFavoriteChanged(ResultBean data, boolean favorite) {
        CustomToastView.showToast(mContext, data.getMessage());
        // detail is non-null here because toggleCollect only sends a request once it exists.
        detail.setFavorite(favorite);
        // Example: a count of 0 after an un-collect stays 0 instead of becoming -1.
        detail.setFavoriteCount(favorite ? detail.getFavoriteCount() + 1 : Math.max(0, detail.getFavoriteCount() - 1));
        showCollectState();
        // Other screens learn of the change through the event, and the caller through RESULT_OK.
        EventBus.getDefault().post(new CollectionDramaEvent(true));
        setResult(RESULT_OK);
    }

    @Override
    public void returnSubscribeResult(Result data) {
        CustomToastView.showToast(mContext, data.getMessage());
        // Subscribing sets opState 0 and posts state "0"; cancelling sets null and posts an empty
        // state.
        updateSubscribedRow(0, "0");
    }

    @Override
    public void returnCancleSubscribeResult(Result data) {
        CustomToastView.showToast(mContext, data.getMessage());
        updateSubscribedRow(null, "");
    }

    private void updateSubscribedRow(Integer opState, String eventState) {
        if (subscribeItem == null) {
            return;
        }
        subscribeItem.setOpState(opState);
        // The row is looked up again by indexOf because its position may have moved. If the rows
        // were reloaded in the meantime, it is not found and no row is redrawn, though the held
        // object still gets the new state.
        int position = adapter.getDataList().indexOf(subscribeItem);
        if (position >= 0) {
            adapter.notifyItemChanged(position);
        }
        EventBus.getDefault().post(new SubscribeEvent(subscribeItem.getId(), eventState));
        // Cleared so the next answer or failure does not apply to this row.
        subscribeItem = null;
        setResult(RESULT_OK);
    }

    @Override
    public void returnDeleteMyResout(ResultBean data) {
        CustomToastView.showToast(mContext, data.getMessage());
        EventBus.getDefault().post(new DeleteEvent(true));
        // RESULT_OK is set before finish() so the caller receives it.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void returnDeleteItem(ResultBean data) {
        CustomToastView.showToast(mContext, data.getMessage());
        // Clearing the pending removal keeps a later returnFail from reinserting the row.
        deletedItem = null;
        deletedPosition = -1;
        // Example: removing the only drama gives total 0, and showCount switches to the empty
        // view.
        total = Math.max(0, total - 1);
        showCount();
        // My lists show item counts; they reload on this event.
        EventBus.getDefault().post(new EditDramaSheetEvent(true));
        setResult(RESULT_OK);
    }

    @Override
    public void returnFail(String message) {
        // One failure callback serves every request, so the pending fields decide what failed.
        // With no removal or subscribe pending, a request in flight is taken as the page load.
        // Example: if page 3 fails, page goes back to 2 and loading clears; a failed page 1 stays
        // at 1.
        if (loading && deletedItem == null && subscribeItem == null) {
            // The page that failed is asked for again on the next scroll.
            if (page > 1) {
                page--;
            }
            loading = false;
        }
        CustomToastView.showToast(mContext, message);
        // A removal the server refused is put back where it was.
        if (deletedItem != null) {
            // The position is capped at the current size. Example: a row removed from position 5
            // when only 4 rows remain goes back at 4, the end.
            adapter.addData(deletedItem, Math.min(deletedPosition, adapter.getDataList().size()));
            deletedItem = null;
            deletedPosition = -1;
        }
        // A failed subscribe leaves the row's opState as it was.
        subscribeItem = null;
    }

    /**
     * Sent by EditDramaSheetActivity after a saved edit, and by this screen after a removal: the
     * head (title, remark, cover, count) is read again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EditDramaSheetEvent(EditDramaSheetEvent event) {
        // Reloading the detail also resets total and reloads page 1 through returnDetail.
        mPresenter.getInventoryDetail(inventoryId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (sharePopWindow != null && sharePopWindow.qqShareListener != null) {
            // The QQ share result reaches its listener only through this Tencent call.
            Tencent.onActivityResultData(requestCode, resultCode, data, sharePopWindow.qqShareListener);
        }
        // Only the editor's result code is passed on here, since the header reload comes from the
        // event. A return from a drama's page reloads page 1 whatever its result code.
        if (requestCode == REQUEST_EDIT && resultCode == 1) {
            setResult(RESULT_OK);
        } else if (requestCode == REQUEST_VIDEO_DETAIL) {
            // Subscriptions may have changed on the drama's page.
            loadFirstPage();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (sharePopWindow != null) {
            // The new intent is handed to the share window's result callback.
            sharePopWindow.setResultCallback(intent);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering pairs with the registration in initComponent, so a destroyed screen
        // receives no more events.
        EventBus.getDefault().unregister(this);
    }
}
