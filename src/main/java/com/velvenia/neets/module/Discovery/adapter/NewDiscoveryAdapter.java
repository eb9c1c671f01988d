/*
 * Drives the discovery feed list. Up to three optional header rows come first (recently watched,
 * subscriptions, recommendations), each built from its own list. The feed entries in items follow,
 * and a footer row is added when noMore is set. getItemCount counts the non-empty header lists and
 * stores that count in headerCount. getItemViewType turns each position into a numeric type,
 * onCreateViewHolder inflates the layout for that type, and onBindViewHolder fills the holder,
 * subtracting headerCount from the position to index items. Header and module rows host their own
 * nested RecyclerView, whose adapter is rebuilt on each bind. Close, change-batch and subscribe
 * actions leave the adapter through three listener interfaces.
 */
package com.velvenia.neets.module.Discovery.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvenia.neets.BurialPointStatistics.BuriedPointEventUtils;
import com.velvenia.neets.R;
import com.velvenia.neets.module.Discovery.model.ArticleBean;
import com.velvenia.neets.module.Discovery.model.RecentlyWatchedBean;
import com.velvenia.neets.module.Discovery.model.SubScribeBean;
import com.velvenia.neets.module.Discovery.widget.HorizontalRecyclerView;
import com.velvenia.neets.module.detail.adapter.GridAdapter;
import com.velvenia.neets.module.detail.bean.RecommendItem;
import com.velvenia.neets.module.inventory.AllSubscribeActivity;
import com.velvenia.neets.module.inventory.model.InformationFlowBean;
import com.velvenia.neets.module.mvp.helper.IntentJump;
import com.velvenia.neets.util.CacheManagerUtil;
import com.velvenia.neets.util.GlideCacheUtil;
import com.velvenia.neets.util.StringUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 新发现adapter
 */
public class NewDiscoveryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Source of the recently watched header. Its emptiness decides whether that row exists, and
     * binding reads at most the first two entries.
     */
    private List<RecentlyWatchedBean.ListBean> recentlyList = new ArrayList<>();
    /**
     * Source of the subscription header. The row is present only while this list is non-empty, and
     * the whole list is handed to a fresh SubscribeAdapter on each bind.
     */
    private List<SubScribeBean.ListBean> subList = new ArrayList<>();
    /**
     * Source of the recommendation header. Closing that row while logged in clears this list in
     * place, so the header disappears on the refresh that follows.
     */
    private List<RecommendItem.ListBean> guessList = new ArrayList<>();

    /**
     * Count written into the subscription label when it is above zero. Zero or a negative value
     * switches the label to the see-more text.
     */
    private int updateCount;
    /**
     * Passed unchanged to each SubscribeAdapter created during binding.
     */
    private int subStyle;
    /**
     * Feed entries that follow the headers. InformationFlowBean.ItemsBean entries become module
     * cards (type 5). Every other entry gets type 6 and is cast to InformationFlowBean.ColsBean
     * when bound, so only those two kinds may be added.
     */
    private List<Object> items=new ArrayList<>();
    private Context context;
    /**
     * When true, one footer row (type 7) is appended after the last feed entry, and getItemCount
     * grows by one.
     */
    private boolean noMore = false;
    /**
     * Number of header rows in front of items. Every getItemCount call sets it to 0 through 3 as a
     * side effect. onBindViewHolder and both close handlers subtract it from the adapter position,
     * so it is only correct after getItemCount has run against the current lists.
     */
    private int headerCount = 0;
    /**
     * Batch counter for the recommendation row. It starts at 1 and is incremented before each
     * change request, so the first tap asks for 2, the next for 3, and this class never resets it.
     */
    private int changeIndex = 1;
    private NewDiscoveryAdapter.itemSubscribeListener subscribeListener;
    private NewDiscoveryAdapter.feedBackListener feedBackListener;
    private NewDiscoveryAdapter.changeItemListener  changeListener;

    /**
     * Keeps the caller's list object rather than a copy. The list must not be null, because
     * getItemCount and getItemViewType call size() on it.
     */
    public void setRecentlyList(List<RecentlyWatchedBean.ListBean> recentlyList) {
        this.recentlyList = recentlyList;
        notifyDataSetChanged();
    }

    /**
     * Sets the subscription entries, label count and style together, so the single refresh that
     * follows sees all three.
     */
    public void setSubData(List<SubScribeBean.ListBean> subList,int updateCount,int subStyle) {
        this.subList = subList;
        this.updateCount = updateCount;
        this.subStyle = subStyle;
        notifyDataSetChanged();
    }

    /**
     * Keeps the caller's list as the recommendation source. getGuessList returns this same object,
     * and the close handler clears it.
     */
    public void setRecommendList(List<RecommendItem.ListBean> guessList) {
        this.guessList = guessList;
        notifyDataSetChanged();
    }

    /**
     * Appends one page of feed entries after the current ones and redraws everything. Each entry
     * must be an ItemsBean or a ColsBean for binding to cast it.
     */
    public void addData(List<Object> list) {
        items.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Replaces all feed entries. The header rows stay, because they come from their own lists
     * rather than from items.
     */
    public void referData(List<Object> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Turning the flag on or off changes the row count by one, so a full refresh is issued.
     */
    public void setNoMore(boolean b) {
        noMore = b;
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, not a copy. Changes made through it show up after the next refresh.
     */
    public List<RecommendItem.ListBean> getGuessList() {
        return guessList;
    }

    /**
     * The context is used for image loading, the nested adapters and every navigation call made
     * from the click handlers.
     */
    public NewDiscoveryAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
            int viewType) {
        // View types come from getItemViewType: 1 recently watched, 2 subscriptions, 3
        // recommendations, 5 module card, 6 list card, 7 footer.
        switch (viewType) {
            case 1:
                return new NewDiscoveryAdapter.RecentlyViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.recently_watched_item, parent, false));
            case 2:
                return new NewDiscoveryAdapter.SubscribeViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.discovery_subscribe_item, parent, false));
            case 3:
                return new NewDiscoveryAdapter.GussItemViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.new_guess_view_item, parent, false));
            case 5:
                return new NewDiscoveryAdapter.CustomViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.discovery_costum_paihang_item, parent, false));
            case 6:
                return new NewDiscoveryAdapter.InventoryViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.common_horizontal_item, parent, false));
            case 7:
                return new NewDiscoveryAdapter.FooterViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.category_foot_view, parent, false));
        }

        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Slot 1 always comes from the first entry. Slot 2 is filled only when there is a second
        // entry; otherwise its views are hidden and the no-more label is shown in their place.
        if (holder instanceof NewDiscoveryAdapter.RecentlyViewHolder) {
            // Index 0 exists here, because type 1 is assigned only while recentlyList is
            // non-empty.
            final RecentlyWatchedBean.ListBean bean = recentlyList.get(0);
            GlideCacheUtil.getInstance().loadImage4Corner(context, bean.getPhoto(),
                    ((NewDiscoveryAdapter.RecentlyViewHolder) holder).image1);
            ((NewDiscoveryAdapter.RecentlyViewHolder) holder).tv1Title.setText(bean.getTitle());
            ((NewDiscoveryAdapter.RecentlyViewHolder) holder).tv1Title.getPaint().setFakeBoldText(true);
            ((NewDiscoveryAdapter.RecentlyViewHolder) holder).tv1Series.setText(bean.getWatchHistory());
            // The two branches switch the same eight views between VISIBLE and INVISIBLE.
            // INVISIBLE keeps their layout space, so slot 1 stays the same width whether or not
            // slot 2 is shown.
            if (recentlyList.size() > 1) {
                ((NewDiscoveryAdapter.RecentlyViewHolder) holder).imageTag2.setVisibility(View.VISIBLE);
                ((NewDiscoveryAdapter.RecentlyViewHolder) holder).image2.setVisibility(View.VISIBLE);
                ((NewDiscoveryAdapter.RecentlyViewHolder) holder).tv2Title.setVisibility(View.VISIBLE);
                ((NewDiscoveryAdapter.RecentlyViewHolder) holder).tv2Series.setVisibility(View.VISIBLE);
                ((NewDiscoveryAdapter.RecentlyViewHolder) holder).imageBlur2.setVisibility(View.VISIBLE);
                ((NewDiscoveryAdapter.RecentlyViewHolder) holder).line2Continue.setVisibility(View.VISIBLE);
                ((NewDiscoveryAdapter.RecentlyViewHolder) holder).line2Episode.setVisibility(View.VISIBLE);
                ((NewDiscoveryAdapter.RecentlyViewHolder) holder).tvNoMore.setVisibility(View.INVISIBLE);
                // Declared final so the two slot-2 click listeners below can capture it.
                final RecentlyWatchedBean.ListBean bean2 = recentlyList.get(1);
                GlideCacheUtil.getInstance().loadImage4Corner(context, bean2.getPhoto(),
                        ((RecentlyViewHolder) holder).image2);
                ((RecentlyViewHolder) holder).tv2Title.setText(bean2.getTitle());
                ((RecentlyViewHolder) holder).tv2Title.getPaint().setFakeBoldText(true);
                ((RecentlyViewHolder) holder).tv2Series.setText(bean2.getWatchHistory());
                ((RecentlyViewHolder) holder).line2Continue.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Continue starts playback using the entry's url, id, current-episode text
                        // and title, then logs the tap.
                        IntentJump.goVideoPlay(context, bean2.getUrl(), bean2.getId(),
                                bean2.getCurrentSeriesTxt(), bean2.getTitle());
                        // The last argument identifies the slot: "2" here and "1" for the first
                        // slot below.
                        BuriedPointEventUtils.recentlyWatchClick(bean2.getId(), bean2.getTitle(), "continue", "2");
                    }
                });
                ((RecentlyViewHolder) holder).line2Episode.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The episode link opens the detail screen rather than starting playback.
                        IntentJump.goVideoDetailActivity(context, bean2.getId(), bean2.getTitle());
                    }
                });
            } else {
                ((NewDiscoveryAdapter.RecentlyViewHolder) holder).imageTag2.setVisibility(View.INVISIBLE);
                ((NewDiscoveryAdapter.RecentlyViewHolder) holder).image2.setVisibility(View.INVISIBLE);
                ((NewDiscoveryAdapter.RecentlyViewHolder) holder).tv2Title.setVisibility(View.INVISIBLE);
                ((NewDiscoveryAdapter.RecentlyViewHolder) holder).tv2Series.setVisibility(View.INVISIBLE);
                ((NewDiscoveryAdapter.RecentlyViewHolder) holder).imageBlur2.setVisibility(View.INVISIBLE);
                ((NewDiscoveryAdapter.RecentlyViewHolder) holder).line2Continue.setVisibility(View.INVISIBLE);
                ((RecentlyViewHolder) holder).line2Episode.setVisibility(View.INVISIBLE);
                ((NewDiscoveryAdapter.RecentlyViewHolder) holder).tvNoMore.setVisibility(View.VISIBLE);
            }

            ((RecentlyViewHolder) holder).line1Continue.setOnClickListener(new OnClickListener() {
                // Listeners are reattached on every bind and replace the previous ones, so a
                // recycled holder always acts on the entries bound most recently.
                @Override
                public void onClick(View v) {
                    IntentJump.goVideoPlay(context, bean.getUrl(), bean.getId(),
                            bean.getCurrentSeriesTxt(), bean.getTitle());
                    BuriedPointEventUtils.recentlyWatchClick(bean.getId(), bean.getTitle(), "continue", "1");
                }
            });
            ((RecentlyViewHolder) holder).line1Episode.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntentJump.goVideoDetailActivity(context, bean.getId(), bean.getTitle());
                }
            });

        } else if (holder instanceof NewDiscoveryAdapter.SubscribeViewHolder) {
            // With updateCount 3, for example, the label reads as a message that 3 entries were
            // updated. With 0 it shows the see-more label.
            if (updateCount > 0) {
                ((NewDiscoveryAdapter.SubscribeViewHolder) holder).referTag.setText("又有" + updateCount + "个条目更新了");
            } else {
                ((NewDiscoveryAdapter.SubscribeViewHolder) holder).referTag.setText("查看更多");
            }
            // A new horizontal manager and a new child adapter are created on every bind, so the
            // nested list always reflects the current subList and subStyle.
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            SubscribeAdapter subscribeAdapter = new SubscribeAdapter(context,subStyle);
            subscribeAdapter.refresh(subList);

            ((NewDiscoveryAdapter.SubscribeViewHolder) holder).recyclerView.setLayoutManager(layoutManager);
            ((NewDiscoveryAdapter.SubscribeViewHolder) holder).recyclerView.setAdapter(subscribeAdapter);
            ((NewDiscoveryAdapter.SubscribeViewHolder) holder).recyclerView.setItemAnimator(new DefaultItemAnimator());
            ((NewDiscoveryAdapter.SubscribeViewHolder) holder).recyclerView.setHasFixedSize(true);
            ((NewDiscoveryAdapter.SubscribeViewHolder) holder).recyclerView.setNestedScrollingEnabled(false);
            ((NewDiscoveryAdapter.SubscribeViewHolder) holder).intentLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Logs the tap on the header area before opening the full subscription list.
                    BuriedPointEventUtils.myRssModuleClickEvent("rightOfTitle");
                    context.startActivity(new Intent(context,
                            AllSubscribeActivity.class));
                }
            });
        } else if (holder instanceof NewDiscoveryAdapter.GussItemViewHolder) {

            // Same pattern as the subscription row: a fresh horizontal list and
            // NewGuessVideoAdapter on each bind, filled with guessList.
            LinearLayoutManager manager = new LinearLayoutManager(context);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            NewGuessVideoAdapter guessVideoAdapter = new NewGuessVideoAdapter(context);
            guessVideoAdapter.refresh(guessList);
            ((GussItemViewHolder) holder).recyclerView.setAdapter(guessVideoAdapter);
            ((GussItemViewHolder) holder).recyclerView.setLayoutManager(manager);
            ((GussItemViewHolder) holder).recyclerView.setItemAnimator(new DefaultItemAnimator());
            ((GussItemViewHolder) holder).recyclerView.setHasFixedSize(true);
            ((GussItemViewHolder) holder).recyclerView.setNestedScrollingEnabled(false);//滑动禁止
            // The close icon is visible only to logged-in users. The click handler checks login
            // again when tapped and opens the login screen otherwise.
            if (CacheManagerUtil.getinstance().isLogin()) {
                ((GussItemViewHolder) holder).iamgeClose.setVisibility(View.VISIBLE);
            } else {
                ((GussItemViewHolder) holder).iamgeClose.setVisibility(View.GONE);
            }
            ((GussItemViewHolder) holder).iamgeClose.setOnClickListener(
                    new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Logged before the login check, so taps by logged-out users are
                            // counted as well.
                            BuriedPointEventUtils.sendEventHomeGuessFavModule("close");
                            if (CacheManagerUtil.getinstance().isLogin()) {
                                // Clearing guessList makes the next getItemCount drop this header
                                // and lower headerCount by one, so the full refresh removes the
                                // row and shifts the feed entries up. The listener receives an
                                // empty id with type 1.
                                guessList.clear();
                                notifyDataSetChanged();
                                if (feedBackListener != null) {
                                    feedBackListener.feedBack("", 1);
                                }
                            } else {
                                IntentJump.goLoginActivity(context);
                            }
                        }
                    }
            );
            ((GussItemViewHolder) holder).tvChange.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The counter is raised before the listener call, so the listener gets the new
                    // page number. It changes even when no listener is set.
                    changeIndex++;
                    BuriedPointEventUtils.sendEventHomeGuessFavModule("change");
                    if (changeListener != null){
                        changeListener.changeItem(changeIndex);
                    }

                }
            });
            // Forwards subscribe taps from the nested adapter to the outer listener unchanged,
            // with the position as reported by the nested adapter.
            guessVideoAdapter.setItemSubscribe(new NewGuessVideoAdapter.itemSubscribeListener() {
                @Override
                public void itemSubscribe(RecommendItem.ListBean bean, int position) {
                    if (subscribeListener != null){
                        subscribeListener.itemSubscribe(bean,position);
                    }

                }
            });

        } else if (holder instanceof NewDiscoveryAdapter.ArticleViewHolder) {
            // Feed entries are indexed as position minus headerCount; for example, with two
            // headers, position 5 reads items[3]. This branch expects an ArticleBean at that
            // index.
            ArticleBean articleBean = (ArticleBean) items.get(position - headerCount);
            LinearLayoutManager manager = new LinearLayoutManager(context);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            ArticleAdapter articleAdapter = new ArticleAdapter(context);
            articleAdapter.refresh(articleBean.getList());
            ((NewDiscoveryAdapter.ArticleViewHolder) holder).articleList.setAdapter(articleAdapter);
            ((NewDiscoveryAdapter.ArticleViewHolder) holder).articleList.setLayoutManager(manager);
            ((NewDiscoveryAdapter.ArticleViewHolder) holder).articleList.setItemAnimator(new DefaultItemAnimator());
            ((NewDiscoveryAdapter.ArticleViewHolder) holder).articleList.setHasFixedSize(true);
            ((NewDiscoveryAdapter.ArticleViewHolder) holder).articleList.setNestedScrollingEnabled(false);//滑动禁止
        } else if (holder instanceof NewDiscoveryAdapter.CustomViewHolder) {
            // Same index rule as above. Type 5 is assigned only to InformationFlowBean.ItemsBean,
            // so the instanceof check matches every entry routed here.
            Object object = items.get(position - headerCount);
            if (object instanceof InformationFlowBean.ItemsBean){
                final  InformationFlowBean.ItemsBean  bean= (InformationFlowBean.ItemsBean) object;
                // The module's entries are laid out as a three-column vertical grid, with nested
                // scrolling turned off so the outer list handles scrolling.
                GridLayoutManager manager = new GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false);
                ((CustomViewHolder) holder).recomentList.setLayoutManager(manager);
                ((CustomViewHolder) holder).recomentList.setNestedScrollingEnabled(false);//滑动禁止
                ((CustomViewHolder) holder).tvTitle.setText(bean.getModuleTitle());
                ((CustomViewHolder) holder).tvDescribe.setText(bean.getSubTitle());

                // position + 1 gives GridAdapter this card's 1-based adapter position, together
                // with the module's id, type, description and title.
                GridAdapter adapter = new GridAdapter(context, bean.getList(),bean.getModuleId(),bean.getModuleType(),bean.getModuleDesc(),bean.getModuleTitle(),position+1);
                ((CustomViewHolder) holder).recomentList.setAdapter(adapter);
                ((CustomViewHolder) holder).iamgeClose.setOnClickListener(
                        new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (CacheManagerUtil.getinstance().isLogin()) {
                                    // Removes the entry by the position captured when this
                                    // listener was bound. notifyItemRangeChanged then rebinds
                                    // every row from that position onward, so their listeners
                                    // capture the shifted positions. For example, removing at
                                    // position 4 out of 10 rows leaves 9, and rows 4 to 8 (five
                                    // rows) rebind.
                                    items.remove(position - headerCount);
                                    notifyItemRemoved(position);
                                    notifyItemRangeChanged(position, getItemCount() - position);
                                    // Once the last feed entry is gone, a full refresh also
                                    // redraws the header and footer rows.
                                    if (items.size() == 0) {
                                        notifyDataSetChanged();
                                    }
                                    if (feedBackListener != null) {
                                        // Reports the module id as a string together with its
                                        // module type, then logs the close with the module's
                                        // details.
                                        feedBackListener.feedBack(String.valueOf(bean.getModuleId()), bean.getModuleType());
                                    }
                                    BuriedPointEventUtils.sendEventHomeModuleFeed(String.valueOf(bean.getModuleId()),
                                            String.valueOf(bean.getModuleType()),bean.getModuleDesc(),bean.getModuleTitle(),"close","");
                                } else {
                                    // Logged-out users are sent to the login screen, and the card
                                    // stays in place.
                                    IntentJump.goLoginActivity(context);
                                }
                            }
                        }
                );

                if (CacheManagerUtil.getinstance().isLogin()) {
                    ((CustomViewHolder) holder).iamgeClose.setVisibility(View.VISIBLE);
                } else {
                    ((CustomViewHolder) holder).iamgeClose.setVisibility(View.GONE);
                }
            }

        }

        else if (holder instanceof NewDiscoveryAdapter.InventoryViewHolder) {
            // Every entry that is not an ItemsBean receives type 6, so it is cast to ColsBean
            // here.
            final InformationFlowBean.ColsBean colsBean = (InformationFlowBean.ColsBean) items.get(position - headerCount);
            ((NewDiscoveryAdapter.InventoryViewHolder) holder).tvTitle.setText(colsBean.getTitle());
            // The total line shows the item count with a fixed label and appends the creator's
            // name only when that name is non-empty.
            if (StringUtil.isNotEmpty(colsBean.getInsertUserName())){
                ((NewDiscoveryAdapter.InventoryViewHolder) holder).tvConentTotal.setText(colsBean.getItemCount() + "条内容  |  来自「"+colsBean.getInsertUserName()+"」创建的清单" );
            }else {
                ((NewDiscoveryAdapter.InventoryViewHolder) holder).tvConentTotal.setText(colsBean.getItemCount() + "条内容");
            }
            // The nested adapter receives the series entries, the total count, the list's id,
            // title and remark, and this card's 1-based position.
            DiscoveryColsAdapter adapter = new DiscoveryColsAdapter(context,
                    colsBean.getSeries().getList(), colsBean.getItemCount(), colsBean.getId(),colsBean.getTitle(),colsBean.getRemark(),position+1);
            LinearLayoutManager manager = new LinearLayoutManager(context);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            ((NewDiscoveryAdapter.InventoryViewHolder) holder).recyclerView.setLayoutManager(manager);
            ((NewDiscoveryAdapter.InventoryViewHolder) holder).recyclerView.setItemAnimator(new DefaultItemAnimator());
            ((NewDiscoveryAdapter.InventoryViewHolder) holder).recyclerView.setAdapter(adapter);
            ((NewDiscoveryAdapter.InventoryViewHolder) holder).recyclerView.setHasFixedSize(true);
            ((NewDiscoveryAdapter.InventoryViewHolder) holder).recyclerView.setNestedScrollingEnabled(false);//滑动禁止
            if (CacheManagerUtil.getinstance().isLogin()) {
                ((NewDiscoveryAdapter.InventoryViewHolder) holder).iamgeClose.setVisibility(View.VISIBLE);
            } else {
                ((NewDiscoveryAdapter.InventoryViewHolder) holder).iamgeClose.setVisibility(View.GONE);
            }
            if (colsBean.isHasFeedBack()){
                ((NewDiscoveryAdapter.InventoryViewHolder) holder).iamgeClose.setVisibility(View.INVISIBLE);
            }else {
                ((NewDiscoveryAdapter.InventoryViewHolder) holder).iamgeClose.setVisibility(View.INVISIBLE);
            }

            ((NewDiscoveryAdapter.InventoryViewHolder) holder).iamgeClose.setOnClickListener(
                    new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Same removal and rebind sequence as the module card. Feedback is
                            // always sent with type 4 and logged as "4" with a fixed label.
                            if (CacheManagerUtil.getinstance().isLogin()) {
                                items.remove(position - headerCount);
                                notifyItemRemoved(position);
                                notifyItemRangeChanged(position, getItemCount() - position);
                                if (items.size() == 0) {
                                    notifyDataSetChanged();
                                }
                                if (feedBackListener != null) {
                                    feedBackListener.feedBack(colsBean.getId(), 4);
                                }
                                BuriedPointEventUtils.sendEventHomeModuleFeed(String.valueOf(colsBean.getId()),
                                        "4","清单",colsBean.getTitle(),"close","");
                            } else {
                                IntentJump.goLoginActivity(context);
                            }
                        }
                    }
            );
            ((InventoryViewHolder) holder).moreItem.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the detail screen for this list by its id, passing "1" as the second
                    // argument.
                    IntentJump.goInventoryDetail(context, colsBean.getId(), "1");
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // Each branch sets headerCount to the number of non-empty lists among recentlyList,
        // subList and guessList, then returns items.size() + headerCount, plus 1 when noMore is
        // true. For example, 2 recent, 0 subscriptions, 6 recommendations, 4 items and noMore true
        // give headerCount 2 and a return value of 7.
        if (recentlyList.size() > 0) {
            if (subList.size() > 0) {
                if (guessList.size() > 0) {
                    headerCount = 3;
                    if (noMore) {
                        return items.size() + 3 + 1;
                    } else {
                        return items.size() + 3;
                    }
                } else {
                    headerCount = 2;
                    if (noMore) {
                        return items.size() + 2 + 1;
                    } else {
                        return items.size() + 2;
                    }
                }

            } else {
                if (guessList.size() > 0) {
                    headerCount = 2;
                    if (noMore) {
                        return items.size() + 2 + 1;
                    } else {
                        return items.size() + 2;
                    }

                } else {
                    headerCount = 1;
                    if (noMore) {
                        return items.size() + 1 + 1;
                    } else {
                        return items.size() + 1;
                    }
                }
            }
        } else {
            if (subList.size() > 0) {
                if (guessList.size() > 0) {
                    headerCount = 2;
                    if (noMore) {
                        return items.size() + 2 + 1;
                    } else {
                        return items.size() + 2;
                    }
                } else {
                    headerCount = 1;
                    if (noMore) {
                        return items.size() + 1 + 1;
                    } else {
                        return items.size() + 1;
                    }

                }
            } else {
                if (guessList.size() > 0) {
                    headerCount = 1;
                    if (noMore) {
                        return items.size() + 1 + 1;
                    } else {
                        return items.size() + 1;
                    }
                } else {
                    // With no header rows, headerCount is 0 and feed positions map straight onto
                    // items.
                    headerCount = 0;
                    if (noMore) {
                        return items.size() + 1;
                    } else {
                        return items.size();
                    }
                }
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Header types go in fixed order to the leading positions: 1 recently watched, 2
        // subscriptions, 3 recommendations, skipping any list that is empty. When noMore is set,
        // the last position is 7. Any other position p maps to items[p minus the header count],
        // giving 5 for an ItemsBean and 6 otherwise, and 0 is returned when items is empty.
        if (recentlyList.size() > 0) {
            if (subList.size() > 0) {
                // All three headers are present, so feed entries start at position 3.
                if (guessList.size() > 0) {
                    if (position == 0) {
                        return 1;
                    } else if (position == 1) {
                        return 2;
                    } else if (position == 2) {
                        return 3;
                    } else {
                        if (noMore) {
                            // getItemCount is called here, which also sets headerCount. The footer
                            // is always the final row.
                            if (position == getItemCount() - 1) {
                                return 7;
                            } else {
                                if (items.size() > 0 && position - 3 >= 0) {
                                    int type = 0;
                                    Object object = items.get(position - 3);
                                    if (object instanceof InformationFlowBean.ItemsBean){
                                        type=5;
                                    }else {
                                        type=6;
                                    }
                                    return type;
                                } else {
                                    return 0;
                                }
                            }
                        } else {
                            if (items.size() > 0 && position - 3 >= 0) {
                                int type = 0;
                                Object object = items.get(position - 3);
                                if (object instanceof InformationFlowBean.ItemsBean){
                                    type=5;
                                }else {
                                    type=6;
                                }
                                return type;
                            } else {
                                return 0;
                            }
                        }
                    }
                } else {
                    // Recently watched and subscriptions only, so feed entries start at position
                    // 2.
                    if (position == 0) {
                        return 1;
                    } else if (position == 1) {
                        return 2;
                    } else {
                        if (noMore) {
                            if (position == getItemCount() - 1) {
                                return 7;
                            } else {
                                if (items.size() > 0 && position - 2 >= 0) {
                                    int type = 0;
                                    Object object = items.get(position - 2);
                                    if (object instanceof InformationFlowBean.ItemsBean){
                                        type=5;
                                    }else {
                                        type=6;
                                    }
                                    return type;
                                } else {
                                    return 0;
                                }
                            }
                        } else {
                            if (items.size() > 0 && position - 2 >= 0) {
                                int type = 0;
                                Object object = items.get(position - 2);
                                if (object instanceof InformationFlowBean.ItemsBean){
                                    type=5;
                                }else {
                                    type=6;
                                }
                                return type;
                            } else {
                               return 0;
                            }
                        }
                    }
                }
            } else {
                // Subscriptions are empty, so recommendations move up to position 1. For example,
                // with 4 items and noMore set, positions 2 to 5 read items[0..3] and position 6 is
                // the footer.
                if (guessList.size() > 0) {
                    if (position == 0) {
                        return 1;
                    } else if (position == 1) {
                        return 3;
                    } else {
                        if (noMore) {
                            if (position == getItemCount() - 1) {
                                return 7;
                            } else {
                                if (items.get(position - 2) instanceof  InformationFlowBean.ItemsBean){
                                    return 5;
                                }else {
                                    return 6;
                                }
                            }
                        } else {
                            if (items.get(position - 2) instanceof  InformationFlowBean.ItemsBean){
                                return 5;
                            }else {
                                return 6;
                            }
                        }
                    }
                } else {
                    // Only recently watched is present, so feed entries start at position 1.
                    if (position == 0) {
                        return 1;
                    } else {
                        if (noMore) {
                            if (position == getItemCount() - 1) {
                                return 7;
                            } else {
                                if (items.size() > 0 && position - 1 >= 0) {
                                    int type = 0;
                                    Object object = items.get(position - 1);
                                    if (object instanceof InformationFlowBean.ItemsBean){
                                        type=5;
                                    }else {
                                        type=6;
                                    }
                                    return type;
                                } else {
                                    return 0;
                                }
                            }
                        } else {
                            if (items.size() > 0 && position - 1 >= 0) {
                                int type = 0;
                                Object object = items.get(position - 1);
                                if (object instanceof InformationFlowBean.ItemsBean){
                                    type=5;
                                }else {
                                    type=6;
                                }
                                return type;
                            } else {
                                return 0;
                            }
                        }
                    }
                }
            }
        } else {
            if (subList.size() > 0) {
                if (guessList.size() > 0) {
                    // No recently watched row, so subscriptions take position 0 and
                    // recommendations take position 1.
                    if (position == 0) {
                        return 2;
                    } else if (position == 1) {
                        return 3;
                    } else {
                        if (noMore) {
                            if (position == getItemCount() - 1) {
                                return 7;
                            } else {
                                if (items.size() > 0 && position - 2 >= 0) {
                                    int type = 0;
                                    Object object = items.get(position - 2);
                                    if (object instanceof InformationFlowBean.ItemsBean){
                                        type=5;
                                    }else {
                                        type=6;
                                    }
                                    return type;
                                } else {
                                    return 0;
                                }
                            }
                        } else {
                            if (items.size() > 0 && position - 2 >= 0) {
                                int type = 0;
                                Object object = items.get(position - 2);
                                if (object instanceof InformationFlowBean.ItemsBean){
                                    type=5;
                                }else {
                                    type=6;
                                }
                                return type;
                            } else {
                                return 0;
                            }
                        }
                    }
                } else {
                    // Only subscriptions are present, at position 0.
                    if (position == 0) {
                        return 2;
                    } else {
                        if (noMore) {
                            if (position == getItemCount() - 1) {
                                return 7;
                            } else {
                                if (items.size() > 0 && position - 1 >= 0) {
                                    int type = 0;
                                    Object object = items.get(position - 1);
                                    if (object instanceof InformationFlowBean.ItemsBean){
                                        type=5;
                                    }else {
                                        type=6;
                                    }
                                    return type;
                                } else {
                                    return 0;
                                }
                            }
                        } else {
                            if (items.size() > 0 && position - 1 >= 0) {
                                int type = 0;
                                Object object = items.get(position - 1);
                                if (object instanceof InformationFlowBean.ItemsBean){
                                    type=5;
                                }else {
                                    type=6;
                                }
                                return type;
                            } else {
                                return 0;
                            }
                        }
                    }
                }
            } else {
                if (guessList.size() > 0) {
                    // Only recommendations are present, at position 0.
                    if (position == 0) {
                        return 3;
                    } else {
                        if (noMore) {
                            if (position == getItemCount() - 1) {
                                return 7;
                            } else {
                                if (items.size() > 0 && position - 1 >= 0) {
                                    int type = 0;
                                    Object object = items.get(position - 1);
                                    if (object instanceof InformationFlowBean.ItemsBean){
                                        type=5;
                                    }else {
                                        type=6;
                                    }
                                    return type;
                                } else {
                                    return 0;
                                }
                            }
                        } else {
                            if (items.size() > 0 && position - 1 >= 0) {
                                int type = 0;
                                Object object = items.get(position - 1);
                                if (object instanceof InformationFlowBean.ItemsBean){
                                    type=5;
                                }else {
                                    type=6;
                                }
                                return type;
                            } else {
                                return 0;
                            }
                        }
                    }
                } else {
                    // No header rows at all, so the position indexes items directly.
                    if (noMore) {
                        if (position == getItemCount() - 1) {
                            return 7;
                        } else {
                            if (items.size() > 0){
                                int  type=0;
                                Object object = items.get(position);
                                if (object instanceof InformationFlowBean.ItemsBean){
                                    type=5;
                                }else {
                                    type=6;
                                }
                                return type;
                            }else {
                                return 0;
                            }
                        }
                    } else {
                        if (items.size() > 0){
                            Object object = items.get(position);
                            int type=0;
                            if (object instanceof InformationFlowBean.ItemsBean){
                                type=5;
                            }else {
                                type=6;
                            }
                            return type;
                        }else {
                            return 0;
                        }

                    }
                }
            }
        }
    }


    /**
     * Footer row. It holds no fields, and onBindViewHolder has no branch for it, so its layout is
     * shown as inflated.
     */
    public static class FooterViewHolder extends RecyclerView.ViewHolder {

        public FooterViewHolder(View view) {
            super(view);

        }
    }

    class RecentlyViewHolder extends RecyclerView.ViewHolder {

        /**
         * These fields stay null until ButterKnife.bind in the constructor fills them by id, so
         * they must not be read before the holder is constructed.
         */
        @BindView(R.id.tv1_title)
        TextView tv1Title;
        @BindView(R.id.tv1_series)
        TextView tv1Series;
        @BindView(R.id.tv2_title)
        TextView tv2Title;
        @BindView(R.id.tv2_series)
        TextView tv2Series;
        @BindView(R.id.image1)
        RoundedImageView image1;
        @BindView(R.id.image2)
        RoundedImageView image2;
        @BindView(R.id.imageTag1)
        ImageView imageTag1;
        @BindView(R.id.imageTag2)
        ImageView imageTag2;
        @BindView(R.id.image2_blur)
        ImageView imageBlur2;
        @BindView(R.id.tv_no_more)
        TextView tvNoMore;
        @BindView(R.id.line1_continue)
        LinearLayout line1Continue;
        @BindView(R.id.line1_episode)
        LinearLayout line1Episode;
        @BindView(R.id.line2_continue)
        LinearLayout line2Continue;
        @BindView(R.id.line2_episode)
        LinearLayout line2Episode;

        public RecentlyViewHolder(View view) {
            super(view);
            // ButterKnife.bind fills the annotated fields from the given view by resource id. Any
            // field used in onBindViewHolder needs a matching @BindView here and an id in the
            // layout.
            ButterKnife.bind(this, view);
        }
    }

    class SubscribeViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.refer_tag)
        TextView referTag;
        @BindView(R.id.intent_layout)
        LinearLayout intentLayout;
        @BindView(R.id.recyclerView)
        RecyclerView recyclerView;

        public SubscribeViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    //猜你喜欢
    class GussItemViewHolder extends RecyclerView.ViewHolder {
        /**
         * The nested list for the recommendation entries; its adapter is replaced on every bind.
         */
        @BindView(R.id.recyclerView)
        RecyclerView recyclerView;
        @BindView(R.id.iamge_close)
        ImageView iamgeClose;
        @BindView(R.id.tv_change)
        TextView tvChange;

        GussItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    //热门文章
    class ArticleViewHolder extends RecyclerView.ViewHolder {
        HorizontalRecyclerView articleList;

        protected ArticleViewHolder() {
            super(null);
        }
    }

    class CustomViewHolder extends RecyclerView.ViewHolder {
        /**
         * Module card: title, subtitle, a three-column grid of the module's entries and a close
         * icon shown only to logged-in users.
         */
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_describe)
        TextView tvDescribe;
        @BindView(R.id.recoment_list)
        RecyclerView recomentList;
        @BindView(R.id.iamge_close)
        ImageView iamgeClose;

        public CustomViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    //item清单
    class InventoryViewHolder extends RecyclerView.ViewHolder {
        /**
         * List card: title, total line, horizontal series list, a more link that opens the list
         * detail and a close icon.
         */
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_conent_total)
        TextView tvConentTotal;
        @BindView(R.id.recyclerView)
        RecyclerView recyclerView;
        @BindView(R.id.more_item)
        LinearLayout moreItem;
        @BindView(R.id.iamge_close)
        ImageView iamgeClose;

        public InventoryViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }



    /**
     * Only one listener is kept; setting another replaces it. Every call site checks for null, so
     * passing null stops forwarding.
     */
    public void setItemSubscribeListener(itemSubscribeListener listener) {
        this.subscribeListener = listener;
    }

    /**
     * Receives close actions from the recommendation row, the module cards and the list cards.
     */
    public void setFeedBackListener(NewDiscoveryAdapter.feedBackListener listener) {
        this.feedBackListener = listener;
    }

    /**
     * Receives the page number each time the change button in the recommendation row is tapped.
     */
    public void setChangeItemLsitener(NewDiscoveryAdapter.changeItemListener listener){
        this.changeListener = listener;
    }

    /**
     * Invoked with the recommendation and position that NewGuessVideoAdapter reports for a
     * subscribe tap.
     */
    public interface itemSubscribeListener {
        void itemSubscribe(RecommendItem.ListBean bean, int position);
    }



    public interface feedBackListener {
        /**
         * The id and type depend on the source: a module id as a string with its module type, a
         * list id with 4, or an empty id with 1 when the recommendation row is closed.
         */
        void feedBack(String id, int type);
    }


    public interface changeItemListener{
        /**
         * page is the incremented changeIndex, so the calls receive 2, 3, 4 and so on.
         */
        void changeItem( int page);
    }
}
