/*
 * Shows a fixed set of rows on an inventory screen. Row 0 holds subscriptions and recent items, or
 * a login prompt. Row 1 holds created lists, row 2 collected lists, and row 3 watched items.
 * Callers push data through the setters, and each setter stores a list plus a total and notifies
 * just the row it feeds. onBindViewHolder then rebuilds that row's nested horizontal RecyclerView
 * with a fresh child adapter. Position and view type are the same number, and row 3 exists only
 * while the watched total is above zero.
 */
package com.velvenia.neets.adapter;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvenia.neets.R;
import com.velvenia.neets.module.Discovery.adapter.SubscribeListAdapter;
import com.velvenia.neets.module.Discovery.model.SubScribeBean;
import com.velvenia.neets.module.MainFrameActivity;
import com.velvenia.neets.module.detail.bean.InventoryListBean;
import com.velvenia.neets.module.inventory.adapter.CustomInventoryAdapter;
import com.velvenia.neets.module.inventory.adapter.WatchedListAdapter;
import com.velvenia.neets.module.inventory.model.SubscribeItemBean;
import com.velvenia.neets.module.mvp.helper.IntentJump;
import com.velvenia.neets.util.SPUtils;
import com.velvenia.neets.widget.index.LoginView;

import java.util.ArrayList;
import java.util.List;

public class MyInventoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * All lists start empty rather than null, so the size checks in onBindViewHolder work before
     * any setter has run.
     */
    private List<SubScribeBean.ListBean> subscribeList = new ArrayList<>();
    private List<SubScribeBean.ListBean> recentlyList = new ArrayList<>();
    private List<InventoryListBean.ListBean> createList = new ArrayList<>();
    private List<InventoryListBean.ListBean> collectList = new ArrayList<>();
    private List<SubscribeItemBean.ListBean> watchedList = new ArrayList<>();
    /**
     * Totals come from the callers and are kept apart from the list sizes. Each row's visibility
     * and its "(n)" label go by the total, not by how many items the list holds.
     */
    private int subscribeCount = 0;
    private int createCount = 0;
    private int collectCount = 0;
    private int watchedCount = 0;
    /**
     * Used for layout managers, child adapters and SPUtils. Row 0's login listener casts it to
     * MainFrameActivity, so it must be that activity once that listener fires.
     */
    private Context context;

    public MyInventoryAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces only the recent list and keeps subscribeCount. Row 0 is redrawn because it shows
     * both the recent and the subscribed lists.
     */
    public void setRecentlylist(List<SubScribeBean.ListBean> recentlylist) {
        this.recentlyList = recentlylist;
        notifyItemChanged(0);
    }

    /**
     * Both row 0 setters notify the same position, so calling them back to back rebinds row 0 with
     * whatever both lists hold by then.
     */
    public void setSubsceibelist(List<SubScribeBean.ListBean> subsceibelist, int count) {
        this.subscribeList = subsceibelist;
        this.subscribeCount = count;
        notifyItemChanged(0);
    }

    /**
     * Feeds row 1. The list reference is stored as given, not copied.
     */
    public void setCratelist(List<InventoryListBean.ListBean> cratelist, int count) {
        this.createList = cratelist;
        this.createCount = count;
        notifyItemChanged(1);
    }

    /**
     * Feeds row 2. The count alone decides whether the list or the empty description is shown.
     */
    public void setCollectList(List<InventoryListBean.ListBean> collectList, int count) {
        this.collectList = collectList;
        this.collectCount = count;
        notifyItemChanged(2);
    }

    /**
     * The total also sets the row count. Row 3 exists only while it is above 0, so it is added or
     * removed when the total crosses 0.
     */
    public void setWatched(List<SubscribeItemBean.ListBean> watchedList, int total) {
        // Read before watchedCount changes, because getItemCount reads that field and the
        // notification must describe the move from the old row count to the new one.
        boolean hadRow = watchedCount > 0;
        this.watchedList = watchedList;
        this.watchedCount = total;
        // If the total stays on the same side of zero, the row count is unchanged and the row is
        // only rebound. For example, 5 then 0 gives hadRow true and total > 0 false, so the row is
        // removed. 0 then 2 gives an insert.
        if (hadRow == total > 0) {
            notifyItemChanged(3);
        } else if (hadRow) {
            notifyItemRemoved(3);
        } else {
            notifyItemInserted(3);
        }
    }

    /**
     * viewType comes from getItemViewType and equals the position, so each row always gets its own
     * layout and holder class. Inflation uses the parent's context, not the stored one.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0: {
                return new LoginViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.login_item, parent, false));
            }
            case 1:
                return new CreateViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.create_inventory_view_item, parent, false));
            case 2:
                return new CollectViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.collect_inventory_view_item, parent, false));
            case 3:
                return new WatchedViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.watched_view_item, parent, false));
        }

        return null;

    }


    /**
     * Branches on position rather than on the holder's class. The casts hold only because
     * getItemViewType gives each position its matching type. Every bind makes a new layout manager
     * and child adapter, so a rebind after a setter replaces the nested list completely.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position == 0) {
            // Row 0 shows the horizontal list if either list has items. Otherwise it falls back to
            // the login view below.
            if ((this.subscribeList.size() > 0) || (this.recentlyList.size() > 0)) {
                ((LoginViewHolder) holder).loginView.setVisibility(View.GONE);
                ((LoginViewHolder) holder).subscribeList.setVisibility(View.VISIBLE);
                LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                // The child adapter receives the recent list first, then the subscribed list and
                // its total.
                SubscribeListAdapter adapter = new SubscribeListAdapter(context, recentlyList, subscribeList, subscribeCount, 1);
                ((LoginViewHolder) holder).subscribeList.setLayoutManager(layoutManager);
                ((LoginViewHolder) holder).subscribeList.setAdapter(adapter);
                ((LoginViewHolder) holder).subscribeList.setItemAnimator(new DefaultItemAnimator());
                ((LoginViewHolder) holder).subscribeList.setHasFixedSize(true);
                ((LoginViewHolder) holder).subscribeList.setNestedScrollingEnabled(false);
                ((LoginViewHolder) holder).subscribeList.setOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);

                        // The cast holds because the manager set on this nested list just above is
                        // a LinearLayoutManager.
                        int firstVisiblePosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                        // The hint stays hidden while the first visible position is within the
                        // recent entries plus one more. With 1 recent item that means positions 0
                        // to 1, with 2 items positions 0 to 2, and with none only position 0. For
                        // example, with 2 recent items, scrolling until position 3 is first shows
                        // the hint and sets both icons. With 3 or more recent items this listener
                        // never changes the hint.
                        if (recentlyList.size() > 0) {

                            if (recentlyList.size() == 1) {
                                if (firstVisiblePosition == 0 || firstVisiblePosition == 1) {
                                    ((LoginViewHolder) holder).hintView.setVisibility(View.GONE);

                                } else {

                                    ((LoginViewHolder) holder).hintView.setVisibility(View.VISIBLE);
                                    ((LoginViewHolder) holder).imageType.setImageResource(R.mipmap.icon_zhui);
                                    ((LoginViewHolder) holder).imageTag.setImageResource(R.mipmap.icon_zj);
                                }


                            } else if (recentlyList.size() == 2) {
                                if (firstVisiblePosition == 0 || firstVisiblePosition == 1 || firstVisiblePosition == 2) {
                                    ((LoginViewHolder) holder).hintView.setVisibility(View.GONE);
                                } else {
                                    ((LoginViewHolder) holder).hintView.setVisibility(View.VISIBLE);
                                    ((LoginViewHolder) holder).imageType.setImageResource(R.mipmap.icon_zhui);
                                    ((LoginViewHolder) holder).imageTag.setImageResource(R.mipmap.icon_zj);
                                }

                            }

                        } else {
                            // No recent items: any scroll past the first entry shows the hint.
                            if (firstVisiblePosition == 0) {
                                ((LoginViewHolder) holder).hintView.setVisibility(View.GONE);
                            } else {

                                ((LoginViewHolder) holder).hintView.setVisibility(View.VISIBLE);
                                ((LoginViewHolder) holder).imageType.setImageResource(R.mipmap.icon_zhui);
                                ((LoginViewHolder) holder).imageTag.setImageResource(R.mipmap.icon_zj);
                            }
                        }

                    }
                });

            } else {

                // With both lists empty, the stored flag forces the login view to show. Without
                // the flag, the view shows only if the server reported subscriptions
                // (subscribeCount > 0) even though the list itself is empty.
                if (SPUtils.readBoolean(context, "isCategoryTabShow")) {
                    ((LoginViewHolder) holder).loginView.setVisibility(View.VISIBLE);
                } else {
                    if (subscribeCount > 0) {
                        ((LoginViewHolder) holder).loginView.setVisibility(View.VISIBLE);
                    } else {
                        ((LoginViewHolder) holder).loginView.setVisibility(View.GONE);
                    }

                }
                ((LoginViewHolder) holder).loginView.setImage(R.mipmap.icon_gengxin);
                ((LoginViewHolder) holder).subscribeList.setVisibility(View.GONE);
                ((LoginViewHolder) holder).loginView.setLoginListener(() -> ((MainFrameActivity) context).swichfragemnt());


            }
        } else if (position == 1) {
            // Row 1: the created lists. The second constructor argument is 0 here and 1 for
            // collected lists, which lets one adapter class serve both rows.
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            CustomInventoryAdapter adapter = new CustomInventoryAdapter(context, 0);
            // The child adapter is filled before it is attached, so its first layout already holds
            // createList.
            adapter.refresh(createList);
            ((CreateViewHolder) holder).recyclerView.setAdapter(adapter);
            ((CreateViewHolder) holder).recyclerView.setLayoutManager(layoutManager);
            ((CreateViewHolder) holder).recyclerView.setItemAnimator(new DefaultItemAnimator());
            ((CreateViewHolder) holder).recyclerView.setHasFixedSize(true);
            ((CreateViewHolder) holder).recyclerView.setNestedScrollingEnabled(false);

            // A positive total shows the list, and the total label opens the full created list. A
            // zero total shows the empty description instead, and the same label opens the screen
            // for creating a new list.
            if (createCount > 0) {
                ((CreateViewHolder) holder).recyclerView.setVisibility(View.VISIBLE);
                ((CreateViewHolder) holder).tvDescribe.setVisibility(View.GONE);
                ((CreateViewHolder) holder).total.setText(String.valueOf("全部" + "(" + createCount + ")"));
                ((CreateViewHolder) holder).total.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        IntentJump.goAllInventory(context, "Create");

                    }
                });

            } else {
                ((CreateViewHolder) holder).recyclerView.setVisibility(View.GONE);
                ((CreateViewHolder) holder).tvDescribe.setVisibility(View.VISIBLE);
                ((CreateViewHolder) holder).total.setText("+新建");
                ((CreateViewHolder) holder).total.setOnClickListener(v -> IntentJump.goCreateInventory(context));

            }


        } else if (position == 2) {
            // Row 2: the collected lists, built like row 1 but with mode 1.
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            CustomInventoryAdapter adapter = new CustomInventoryAdapter(context, 1);
            adapter.refresh(collectList);
            ((CollectViewHolder) holder).recyclerView.setAdapter(adapter);
            ((CollectViewHolder) holder).recyclerView.setLayoutManager(layoutManager);
            ((CollectViewHolder) holder).recyclerView.setItemAnimator(new DefaultItemAnimator());
            ((CollectViewHolder) holder).recyclerView.setHasFixedSize(true);
            ((CollectViewHolder) holder).recyclerView.setNestedScrollingEnabled(false);

            // With zero collected lists the label text is blanked. The click listener set below
            // for both cases still opens the full collected list.
            if (this.collectCount > 0) {
                ((CollectViewHolder) holder).total.setText(String.valueOf("全部" + "(" + collectCount + ")"));
                ((CollectViewHolder) holder).recyclerView.setVisibility(View.VISIBLE);
                ((CollectViewHolder) holder).tvDescribe.setVisibility(View.GONE);
            } else {
                ((CollectViewHolder) holder).recyclerView.setVisibility(View.GONE);
                ((CollectViewHolder) holder).tvDescribe.setVisibility(View.VISIBLE);
                ((CollectViewHolder) holder).total.setText("");

            }

            ((CollectViewHolder) holder).total.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    IntentJump.goAllInventory(context, "Collect");

                }
            });

        } else if (position == 3) {
            // Row 3 only exists while watchedCount > 0, because getItemCount leaves it out
            // otherwise.
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

            WatchedListAdapter adapter = new WatchedListAdapter(context);
            // As in the other rows, the list is handed over before setAdapter.
            adapter.refresh(watchedList);
            ((WatchedViewHolder) holder).recyclerView.setAdapter(adapter);
            ((WatchedViewHolder) holder).recyclerView.setLayoutManager(layoutManager);
            ((WatchedViewHolder) holder).recyclerView.setItemAnimator(new DefaultItemAnimator());
            ((WatchedViewHolder) holder).recyclerView.setHasFixedSize(true);
            ((WatchedViewHolder) holder).recyclerView.setNestedScrollingEnabled(false);

            if (this.watchedCount > 0) {

                ((WatchedViewHolder) holder).recyclerView.setVisibility(View.VISIBLE);
                ((WatchedViewHolder) holder).tvDescribe.setVisibility(View.GONE);
                ((WatchedViewHolder) holder).total.setText(String.valueOf("全部" + "(" + watchedCount + ")"));
            } else {
                ((WatchedViewHolder) holder).total.setText("");

                ((WatchedViewHolder) holder).recyclerView.setVisibility(View.GONE);
                ((WatchedViewHolder) holder).tvDescribe.setVisibility(View.GONE);
            }
            ((WatchedViewHolder) holder).total.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The "Watched" key goes to the full watched list.
                    IntentJump.goAllWatched(context, "Watched");

                }
            });
        }

    }

    /**
     * Looks up its views with findViewById rather than ButterKnife, so it has no binding class.
     * Row 0's scroll listener changes the hint view and the two images.
     */
    public static class LoginViewHolder extends RecyclerView.ViewHolder {
        LoginView loginView;
        RecyclerView subscribeList;
        LinearLayout hintView;
        ImageView imageType, imageTag;

        public LoginViewHolder(View view) {
            super(view);
            loginView = view.findViewById(R.id.custom_loginView);
            subscribeList = view.findViewById(R.id.subscribe_list);
            hintView = view.findViewById(R.id.hint_view);
            imageType = view.findViewById(R.id.image_type);
            imageTag = view.findViewById(R.id.image_tag);
        }
    }

    /**
     * Field names, types and ids must match the lookups in
     * MyInventoryAdapter$CreateViewHolder_ViewBinding. ButterKnife.bind finds that class from the
     * holder's class name.
     */
    static class CreateViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.total)
        TextView total;
        @BindView(R.id.recyclerView)
        RecyclerView recyclerView;
        @BindView(R.id.tv_describe_null)
        TextView tvDescribe;

        public CreateViewHolder(View view) {
            super(view);
            // Runs that binding's constructor on the inflated row. It throws if any annotated view
            // is missing.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Same fields and ids as CreateViewHolder. Its binding class is
     * MyInventoryAdapter$CollectViewHolder_ViewBinding.
     */
    static class CollectViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.total)
        TextView total;
        @BindView(R.id.recyclerView)
        RecyclerView recyclerView;
        @BindView(R.id.tv_describe_null)
        TextView tvDescribe;

        public CollectViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Same fields and ids as the other two. Its binding class is
     * MyInventoryAdapter$WatchedViewHolder_ViewBinding.
     */
    static class WatchedViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.total)
        TextView total;
        @BindView(R.id.recyclerView)
        RecyclerView recyclerView;
        @BindView(R.id.tv_describe_null)
        TextView tvDescribe;

        public WatchedViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Each position maps to the type of the same number. Any position of 3 or above maps to type
     * 3.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) return 0;
        if (position == 1) return 1;
        if (position == 2) return 2;
        return 3;
    }


    /**
     * 4 rows while watchedCount > 0, otherwise 3. setWatched must report an insert or a removal
     * whenever this result changes.
     */
    @Override
    public int getItemCount() {
        if (watchedCount > 0) return 4;
        return 3;
    }
}
