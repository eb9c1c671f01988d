/*
 * Lists inventory entries in one of two layouts chosen by listType, and appends a single footer
 * row after the data once setMore(false) has been called. getItemCount and getItemViewType work as
 * a pair: the footer exists only as the extra count, and its position gets view type 2, so binding
 * never reads mList for it. Each data row shows a cover, title, description line, series status,
 * five-icon star rating, optional reason text and subscribe state. Subscribe taps reach the
 * itemSubscribeListener and card taps open the video detail. In listType "0", a swipe action
 * deletes the row and reports it to the itemDeleteListener.
 */
package com.velvenia.neets.module.inventory.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.daimajia.swipe.SwipeLayout;
import com.velvenia.neets.R;
import com.velvenia.neets.module.inventory.model.InventoryList;
import com.velvenia.neets.module.mvp.base.BaseRvAdapter;
import com.velvenia.neets.module.mvp.base.BaseRvHolder;
import com.velvenia.neets.module.mvp.helper.IntentJump;
import com.velvenia.neets.util.CacheManagerUtil;
import com.velvenia.neets.util.StringUtil;
import com.velvenia.neets.widget.CustomView.ExpandTextView;

import java.util.List;

public class InventoryAdapter extends BaseRvAdapter<BaseRvHolder, InventoryList.PageResultBean.ListBean> {

    /**
     * Starts as true, so no footer row is counted until setMore(false) is called.
     */
    private boolean hasMore = true;
    private itemSubscribeListener subscribeListener;
    private itemDeleteListener deleteListener;
    /**
     * The constructor casts the context, so the adapter must be built with an Activity. That
     * Activity starts the detail screen for a result.
     */
    private Activity activity;
    /**
     * "0" selects the layout with the swipe-to-delete action. Any other value selects the other
     * layout, and no delete handler is attached.
     */
    private String listType;

    public InventoryAdapter(Context context, String listType) {
        super(context);
        this.activity = (Activity) context;
        this.listType = listType;
    }

    /**
     * Changes what getItemCount and getItemViewType return but sends no notification. The caller
     * must refresh the list for the footer to appear or disappear.
     */
    public void setMore(boolean more) {
        hasMore = more;
    }

    /**
     * Returns the adapter's own list, so changes made through it show up after the next notify.
     */
    public List<InventoryList.PageResultBean.ListBean> getDataList() {
        return mList;
    }

    /**
     * The range change after the insert rebinds the shifted rows, so their click listeners pick up
     * the new positions; an insert at 0 refreshes everything instead. position must be between 0
     * and the list size.
     */
    public void addData(InventoryList.PageResultBean.ListBean date, int position) {
        mList.add(position, date);
        notifyItemInserted(position);
        if (position == 0) {
            notifyDataSetChanged();
        } else {
            notifyItemRangeChanged(position, mList.size() - position);
        }
    }

    /**
     * Types 0 and 1 are data rows, using the listType "0" layout and the other layout
     * respectively; type 2 is the footer. While hasMore is true, every position is a data row.
     * Otherwise the extra last position is the footer: with three items and hasMore false, the
     * count is 4 and position 3 returns 2.
     */
    @Override
    public int getItemViewType(int position) {
        if (hasMore) {
            if (listType.equals("0")) {
                return 0;
            } else {
                return 1;
            }
        } else if (listType.equals("0")) {
            if (position + 1 == getItemCount()) {
                return 2;
            } else {
                return 0;
            }
        } else {
            if (position + 1 == getItemCount()) {
                return 2;
            } else {
                return 1;
            }
        }
    }

    @Override
    public int getItemCount() {
        // When there is nothing more to load, one extra slot holds the footer.
        if (hasMore) {
            return mList.size();
        } else {
            return mList.size() + 1;
        }
    }

    @NonNull
    @Override
    public BaseRvHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Returns null for any other type, but getItemViewType only ever yields 0, 1 or 2.
        switch (viewType) {
            case 0:
                return new BaseRvHolder(mInflater.inflate(R.layout.my_inventory_item_view, parent, false));
            case 1:
                return new BaseRvHolder(mInflater.inflate(R.layout.other_inventory_item_view, parent, false));
            case 2:
                return new BaseRvHolder(mInflater.inflate(R.layout.category_foot_view, parent, false));
            default:
                return null;
        }
    }


    @Override
    public void onBindViewHolder(@NonNull final BaseRvHolder holder, final int position) {

        // Data rows read mList at position. The footer branch below never touches the list.
        if (getItemViewType(position) == 0 || getItemViewType(position) == 1) {

            final InventoryList.PageResultBean.ListBean item = mList.get(position);
            holder.setGlideResource(mContext,R.id.item_image,item.getPhoto());
            holder.setText(R.id.tv_item_title, item.getTitle());

            // Joins year, subtype text and countries with "/", and adds genres only when that
            // field is not empty.
            if (StringUtil.isNotEmpty(item.getGenres())) {
                holder.setText(R.id.tv_item_deacribe,
                        item.getPubYear() + "/" + item.getSubtypeTxt() + "/" +
                                item.getCountries() + "/" + item.getGenres()
                );
            } else {
                holder.setText(R.id.tv_item_deacribe,
                        item.getPubYear() + "/" + item.getSubtypeTxt() + "/" +
                                item.getCountries()
                );
            }

            // Movies and other subtypes share the label for state 2 but differ for states 0 and 1.
            // For non-movies, state 0 shows the current episode count and state 1 shows the total
            // episode count. Any other state leaves the previous text in place.
            if (item.getSubtype().equals("movie")) {
                if (item.getState() == 0) {
                    holder.setText(R.id.tv_item_series, "已上映");
                } else if (item.getState() == 1) {
                    holder.setText(R.id.tv_item_series, "已上映");
                } else if (item.getState() == 2) {
                    holder.setText(R.id.tv_item_series, String.valueOf("未开播"));
                }
            } else {
                if (item.getState() == 0) {
                    holder.setText(R.id.tv_item_series, "更新至" + item.getCurrentSeries() + "集");
                } else if (item.getState() == 1) {
                    holder.setText(R.id.tv_item_series, item.getEpisodesCount() + "集全");
                } else if (item.getState() == 2) {
                    holder.setText(R.id.tv_item_series, String.valueOf("未开播"));
                }
            }


            // The rating is shown as text and also drives the star icons below.
            double tempMovieRate = item.getRating();
            holder.setText(R.id.tv_rat, String.valueOf(tempMovieRate));
            holder.setText(R.id.tv_hot_point,String.valueOf(item.getHot()));

            // Maps a 0–10 rating onto five star icons at two points per full star. An even value
            // gives whole stars only, and a value strictly between two even numbers adds a half
            // star after them. For example, 7.3 falls in 6 < r < 8, giving three full stars, a
            // half fourth star and an empty fifth. Every branch sets all five icons, so a recycled
            // row shows no stars left over from its previous item.
            if (tempMovieRate == 0) {
                holder.setImageResource(R.id.grade_one, R.mipmap.icon_grade_empty);
                holder.setImageResource(R.id.grade_two, R.mipmap.icon_grade_empty);
                holder.setImageResource(R.id.grade_three, R.mipmap.icon_grade_empty);
                holder.setImageResource(R.id.grade_four, R.mipmap.icon_grade_empty);
                holder.setImageResource(R.id.grade_five, R.mipmap.icon_grade_empty);
            } else if (0 < tempMovieRate && tempMovieRate < 2) {
                //评分结果为0.5星
                holder.setImageResource(R.id.grade_one, R.mipmap.icon_grade_half);
                holder.setImageResource(R.id.grade_two, R.mipmap.icon_grade_empty);
                holder.setImageResource(R.id.grade_three, R.mipmap.icon_grade_empty);
                holder.setImageResource(R.id.grade_four, R.mipmap.icon_grade_empty);
                holder.setImageResource(R.id.grade_five, R.mipmap.icon_grade_empty);
            } else if (tempMovieRate == 2) {
                //评分结果为1星
                holder.setImageResource(R.id.grade_one, R.mipmap.icon_grade_all);
                holder.setImageResource(R.id.grade_two, R.mipmap.icon_grade_empty);
                holder.setImageResource(R.id.grade_three, R.mipmap.icon_grade_empty);
                holder.setImageResource(R.id.grade_four, R.mipmap.icon_grade_empty);
                holder.setImageResource(R.id.grade_five, R.mipmap.icon_grade_empty);
            } else if (2 < tempMovieRate && tempMovieRate < 4) {
                //评分结果为1.5星
                holder.setImageResource(R.id.grade_one, R.mipmap.icon_grade_all);
                holder.setImageResource(R.id.grade_two, R.mipmap.icon_grade_half);
                holder.setImageResource(R.id.grade_three, R.mipmap.icon_grade_empty);
                holder.setImageResource(R.id.grade_four, R.mipmap.icon_grade_empty);
                holder.setImageResource(R.id.grade_five, R.mipmap.icon_grade_empty);
            } else if (tempMovieRate == 4) {
                //评分结果为2星
                holder.setImageResource(R.id.grade_one, R.mipmap.icon_grade_all);
                holder.setImageResource(R.id.grade_two, R.mipmap.icon_grade_all);
                holder.setImageResource(R.id.grade_three, R.mipmap.icon_grade_empty);
                holder.setImageResource(R.id.grade_four, R.mipmap.icon_grade_empty);
                holder.setImageResource(R.id.grade_five, R.mipmap.icon_grade_empty);
            } else if (4 < tempMovieRate && tempMovieRate < 6) {
                //评分结果为2.5星
                holder.setImageResource(R.id.grade_one, R.mipmap.icon_grade_all);
                holder.setImageResource(R.id.grade_two, R.mipmap.icon_grade_all);
                holder.setImageResource(R.id.grade_three, R.mipmap.icon_grade_half);
                holder.setImageResource(R.id.grade_four, R.mipmap.icon_grade_empty);
                holder.setImageResource(R.id.grade_five, R.mipmap.icon_grade_empty);
            } else if (tempMovieRate == 6) {
                //评分结果为3星
                holder.setImageResource(R.id.grade_one, R.mipmap.icon_grade_all);
                holder.setImageResource(R.id.grade_two, R.mipmap.icon_grade_all);
                holder.setImageResource(R.id.grade_three, R.mipmap.icon_grade_all);
                holder.setImageResource(R.id.grade_four, R.mipmap.icon_grade_empty);
                holder.setImageResource(R.id.grade_five, R.mipmap.icon_grade_empty);
            } else if (6 < tempMovieRate && tempMovieRate < 8) {
                //评分结果为3.5星
                holder.setImageResource(R.id.grade_one, R.mipmap.icon_grade_all);
                holder.setImageResource(R.id.grade_two, R.mipmap.icon_grade_all);
                holder.setImageResource(R.id.grade_three, R.mipmap.icon_grade_all);
                holder.setImageResource(R.id.grade_four, R.mipmap.icon_grade_half);
                holder.setImageResource(R.id.grade_five, R.mipmap.icon_grade_empty);
            } else if (tempMovieRate == 8) {
                //评分结果为4星
                holder.setImageResource(R.id.grade_one, R.mipmap.icon_grade_all);
                holder.setImageResource(R.id.grade_two, R.mipmap.icon_grade_all);
                holder.setImageResource(R.id.grade_three, R.mipmap.icon_grade_all);
                holder.setImageResource(R.id.grade_four, R.mipmap.icon_grade_all);
                holder.setImageResource(R.id.grade_five, R.mipmap.icon_grade_empty);
            } else if (8 < tempMovieRate && tempMovieRate < 10) {
                //评分结果为4.5星
                holder.setImageResource(R.id.grade_one, R.mipmap.icon_grade_all);
                holder.setImageResource(R.id.grade_two, R.mipmap.icon_grade_all);
                holder.setImageResource(R.id.grade_three, R.mipmap.icon_grade_all);
                holder.setImageResource(R.id.grade_four, R.mipmap.icon_grade_all);
                holder.setImageResource(R.id.grade_five, R.mipmap.icon_grade_half);
            } else if (tempMovieRate == 10) {
                //评分结果为5星
                holder.setImageResource(R.id.grade_one, R.mipmap.icon_grade_all);
                holder.setImageResource(R.id.grade_two, R.mipmap.icon_grade_all);
                holder.setImageResource(R.id.grade_three, R.mipmap.icon_grade_all);
                holder.setImageResource(R.id.grade_four, R.mipmap.icon_grade_all);
                holder.setImageResource(R.id.grade_five, R.mipmap.icon_grade_all);
            }

            // Hiding the view when the reason is empty keeps recycled rows from showing a previous
            // item's reason.
            if (StringUtil.isNotEmpty(item.getRecommendReason())) {
                holder.setVisible(R.id.tv_reason, true);
                holder.setText(R.id.tv_reason, item.getRecommendReason());
                ((ExpandTextView) holder.getTextViewById(R.id.tv_reason)).setExpand(1);
            } else {
                holder.setVisible(R.id.tv_reason, false);
            }

            // opState null and opState 1 both show the unsubscribe icon, but only 1 also shows the
            // tag with the watched icon. opState 0 shows the subscribe icon and hides the tag.
            // Other values change nothing.
            Integer opState = item.getOpState();
            if (opState == null) {
                holder.setVisible(R.id.image_tag, false);
                holder.setImageResource(R.id.image_subscribe, R.mipmap.icon_inventory_unsubscribe);
            } else if (opState == 0) {
                holder.setVisible(R.id.image_tag, false);
                holder.setImageResource(R.id.image_subscribe, R.mipmap.icon_inventory_subscribe);
            } else if (opState == 1) {
                holder.setVisible(R.id.image_tag, true);
                holder.setImageResource(R.id.image_tag, R.mipmap.icon_category_watched);
                holder.setImageResource(R.id.image_subscribe, R.mipmap.icon_inventory_unsubscribe);
            }

            // Without a login, the tap opens the login screen instead of reaching the listener.
            // The listener receives the item and the position as they were at bind time.
            holder.setOnClickListener(R.id.image_subscribe, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (CacheManagerUtil.getinstance().isLogin()) {
                        if (subscribeListener != null) {
                            subscribeListener.itemSubscribe(item, position);
                        }
                    } else {
                        IntentJump.goNewLoginActivity(mContext);
                    }
                }
            });

            // Starts the video detail through the Activity with request code 10.
            holder.setOnClickListener(R.id.card_content, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntentJump.goToVideoDetailActivityForResult(activity, item.getId(), item.getTitle(), 10);
                }
            });

            // Only listType "0" rows get swipe handling. Tapping closes an open swipe, LayDown
            // keeps the bottom view under the sliding surface, and card_delete removes the row.
            if (listType.equals("0")) {
                final SwipeLayout viewById = (SwipeLayout) holder.getViewById(R.id.swipe_layout);
                viewById.setClickToClose(true);
                viewById.setShowMode(SwipeLayout.ShowMode.LayDown);
                holder.setOnClickListener(R.id.card_delete, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removes by the holder's current adapter position. The range change rebinds
                        // the following rows so their listeners capture shifted positions. toggle
                        // closes the swipe. The listener receives the removed item and its former
                        // position.
                        int pos = holder.getAdapterPosition();
                        if (pos < 0 || pos >= mList.size()) {
                            return;
                        }
                        mList.remove(pos);

                        notifyItemRemoved(pos);
                        notifyItemRangeChanged(pos, getItemCount() - pos);
                        viewById.toggle();

                        if (deleteListener != null) {
                            deleteListener.itemDelete(item, pos);
                        }
                    }
                });
            }


        } else if (getItemViewType(position) == 2) {
            // The footer shows fixed text in white.
            holder.setText(R.id.tv, "没有更多内容了，喵~~");
            holder.setTextColor(R.id.tv,mContext.getResources().getColor(R.color.white));
        }
    }

    /**
     * Returns the same list as getDataList.
     */
    @Override
    public List<InventoryList.PageResultBean.ListBean> getList() {
        return mList;
    }

    /**
     * Callback for subscribe taps from logged-in users. The adapter itself does not change
     * opState.
     */
    public interface itemSubscribeListener {
        public void itemSubscribe(InventoryList.PageResultBean.ListBean date, int position);
    }

    public void setItemSubscribeListener(itemSubscribeListener listener) {
        subscribeListener = listener;
    }

    /**
     * Called after the row has already been removed from mList and the removal notified.
     */
    public interface itemDeleteListener {
        public void itemDelete(InventoryList.PageResultBean.ListBean date, int position);
    }

    public void setItemDeleteListener(itemDeleteListener listener) {
        deleteListener = listener;
    }
}
