/*
 * Shows the first few video search results as horizontal cards, followed by either a no-more
 * footer or a draggable end view. getItemCount turns the video count into a row count, and
 * getItemViewType maps each row to a view type. onCreateViewHolder turns each type into a holder,
 * and onBindViewHolder fills the holder according to its class. The drag view's width comes from
 * the static drag_weight, which setDragViewWeight sets directly and resetEmptyView shrinks back to
 * zero over an animation. Card taps open the video detail page and send a search analytics event
 * carrying the keyword and the 1-based rank.
 */
package com.velvenia.neets.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.velvenia.neets.BurialPointStatistics.BuriedPointEventUtils;
import com.velvenia.neets.R;
import com.velvenia.neets.model.Video;
import com.velvenia.neets.module.detail.adapter.SeriesListAdapter;
import com.velvenia.neets.module.mvp.helper.IntentJump;
import com.velvenia.neets.util.DisplayUtils;
import com.velvenia.neets.util.GlideCacheUtil;
import com.velvenia.neets.util.Logger;
import com.velvenia.neets.util.SearchHolder;
import com.velvenia.neets.util.StringUtil;
import com.velvenia.neets.util.TopicHomeHolder;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import q.rorbin.badgeview.DisplayUtil;

public class SearchEntryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    ItemClickListener itemClickListener;
    /**
     * Starts empty; addData replaces it with the caller's list, and a null list gives zero rows.
     */
    private List<Video> videos = new ArrayList<>();
    private Context context;
    private String keyWord;

    public interface ItemClickListener {
        void dragIntent();
    }

    public void goToIntent() {
    }

    public SearchEntryAdapter(Context context) {
        this.context = context;
    }

    public void addData(List<Video> videos) {
        this.videos = videos;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // View types come from getItemViewType: 1 is a card, 2 the drag view, 3 the no-more footer
        // and 99 an empty row. Any other value leaves holder null.
        switch (viewType) {
            case 1:
                View inflate = LayoutInflater.from(context).inflate(R.layout.item_search_entry_sub, parent, false);

                holder = new SearchHolder.EntrySubViewHolder(inflate);
                break;
            case 2:
                holder = new SeriesListAdapter.DragViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_drag_view_entry, parent, false));
                break;
            case 3:
                holder = new SearchHolder.NoMoreViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_entry_no_more, parent, false));
                break;
            case 99:
                View view = LayoutInflater.from(context).inflate(R.layout.item_no, parent, false);
                holder = new TopicHomeHolder.NoViewHolder(view);
                break;
            default:
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SearchHolder.EntrySubViewHolder) {
            SearchHolder.EntrySubViewHolder myholder = (SearchHolder.EntrySubViewHolder) holder;

            // Only the first card gets a 12dp left margin, which sets the list's leading inset;
            // the else branch resets the margin to zero because a recycled holder may still carry
            // it.
            if (position == 0) {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(DisplayUtil.dp2px(context, 12), 0, 0, 0);
                myholder.itemView.setLayoutParams(layoutParams);
            } else {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(0, 0, 0, 0);
                myholder.itemView.setLayoutParams(layoutParams);
            }
            // Card positions are always below videos.size(), because the footer and the drag view
            // only ever sit after the cards, so this index stays in range.
            final Video video = videos.get(position);
            if (!TextUtils.isEmpty(video.getPhoto())) {
                // An empty photo URL is passed as null, so the loader is called for every card and
                // not only for cards that have a photo.
                GlideCacheUtil.getInstance().loadImageNoCorner(context, video.getPhoto() + "", myholder.videoimage);
            } else {
                GlideCacheUtil.getInstance().loadImageNoCorner(context, null, myholder.videoimage);
            }

            myholder.videoname.setText(video.getTitle());
            myholder.videopubinfo.setText(video.getCountries() + "/" + video.getPubYear());
            // The hot row shows only for a non-empty value other than "0"; otherwise it is hidden
            // and its count text is reset to "0".
            if (StringUtil.isNotEmpty(video.getHot()) && !TextUtils.equals(video.getHot(), "0")) {
                myholder.ll_hot.setVisibility(View.VISIBLE);
                myholder.videosubscribeNum.setText("" + video.getHot());
            } else {
                myholder.ll_hot.setVisibility(View.GONE);
                myholder.videosubscribeNum.setText("0");
            }

            myholder.tv_type.setText(video.getSubTypeTxt());
            myholder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntentJump.goVideoDetailActivity(context, video.getId(), video.getTitle());
                    // The rank is sent 1-based as a string, so the first card reports "1".
                    BuriedPointEventUtils.sendEventSearchCompreEntry(keyWord, video.getId(), video.getTitle(), (position + 1) + "");
                }
            });
        } else if (holder instanceof SearchHolder.NoMoreViewHolder) {
            SearchHolder.NoMoreViewHolder noMoreViewHolder = (SearchHolder.NoMoreViewHolder) holder;
            noMoreViewHolder.tv_nodata.setText("没有更多条目~");
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // The footer is given a fixed height of 212dp.
            layoutParams.height = DisplayUtils.dp2px(context, 212);
            noMoreViewHolder.rl_nodata.setLayoutParams(layoutParams);
        } else if (holder instanceof SeriesListAdapter.DragViewHolder) {
            SeriesListAdapter.DragViewHolder myholder = (SeriesListAdapter.DragViewHolder) holder;

            // The drag view is sized only when the row count is 7, the only count at which it
            // appears; its width comes from the static drag_weight and its height is fixed at
            // 100dp.
            if (getItemCount() == 7) {
                ViewGroup.LayoutParams layoutParams = myholder.customview.getLayoutParams();
                layoutParams.width = drag_weight;
                layoutParams.height = DisplayUtils.dp2px(context, 100);
                myholder.customview.setLayoutParams(layoutParams);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Row counts: null or empty gives 0; 1 or 2 videos add one footer row, so 1 gives 2 and 2
        // gives 3; 3 to 6 videos give one row each with no footer; 7 or more are capped at 7.
        if (videos == null) {
            return 0;
        } else if (videos.size() == 0) {
            return 0;
        } else if (videos.size() > 0 && videos.size() <= 2) {
            return videos.size() + 1;
        } else if (videos.size() > 6) {
            return 7;
        } else {
            return videos.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // One video gives two rows: a card and then the footer. Two videos give card, card,
        // footer. Three videos give three cards. With the cap of 7, position 6 is the drag view
        // and the rest are cards. Any position not matched falls through to 99.
        int itemCount = getItemCount();
        if (videos == null) {
            return 99;
        } else if (itemCount == 0) {
            return 99;
        } else if (itemCount == 2) {
            switch (position) {
                case 0:
                    return 1;
                case 1:
                    return 3;//无数据的itemview，会显示到底了
                default:
                    break;
            }
        } else if (itemCount == 3) {
            // A count of 3 comes either from three videos or from two videos plus a footer, so the
            // list size tells the two cases apart.
            if (videos.size() == 3) {
                if (position == 6) {
                    return 99;
                } else {
                    return 1;
                }
            } else {
                switch (position) {
                    case 0:
                        return 1;
                    case 1:
                        return 1;
                    case 2:
                        return 3;
                    default:
                        break;
                }
            }
        } else if (position == 6) {
            return 2;
        } else {
            return 1;
        }
        // Reached only when the count-2 or count-3 switch gets a position outside its cases.
        return 99;
    }

    /**
     * Rebinds only the last row, which is the drag view when the count is 7; because drag_weight
     * is static, every instance sees the new width.
     */
    public void setDragViewWeight(int weight) {
        drag_weight = weight;
        notifyItemChanged(getItemCount() - 1);
        Logger.d("drag_weight", "drag_weight" + weight);
    }

    public void setItemCLickListener(ItemClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * Token for the latest resetEmptyView run: each run stores its own start time here, so an
     * older run's loop sees a different value and stops.
     */
    private long lastUpdateTime;
    /**
     * Static, so its value is shared by all instances; it is written by setDragViewWeight and by
     * the runnables that resetEmptyView posts to the RecyclerView.
     */
    public static int drag_weight = 0;

    public void resetEmptyView(final RecyclerView recyclerView) {
        // The starting width is captured once, so every tick scales from that value instead of
        // from the already shrunk one.
        final int weight = drag_weight;
        new Thread(new Runnable() {
            @Override
            public void run() {

                long currentTimeMillis = new Date().getTime();
                lastUpdateTime = currentTimeMillis;

                long endTimeMillis = currentTimeMillis + 500;

                // shrink the drag view over 500 ms unless a newer reset has started
                while (endTimeMillis > new Date().getTime() && lastUpdateTime == currentTimeMillis) {
                    long time = new Date().getTime();
                    // Milliseconds elapsed since this run started; ticks are spaced by the 10 ms
                    // sleep plus the time the loop itself takes.
                    final int time1 = (int) (time - currentTimeMillis);

                    recyclerView.post(new Runnable() {
                        @Override
                        public void run() {

                            // Each tick scales the starting width, so it shrinks linearly, with
                            // integer truncation. For example, 200 at 100 ms becomes 160, and
                            // then at 110 ms becomes 156.
                            drag_weight = weight * (500 - time1) / 500;
                            // Every tick rebinds all rows, not just the drag view.
                            notifyDataSetChanged();
                        }
                    });
                    try {
                        Thread.sleep(10);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                // After the loop, whether it timed out or was superseded, the width is set to
                // exactly 0, since the last tick is taken before 500 ms and can leave a small
                // positive width.
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        drag_weight = 0;
                        notifyDataSetChanged();
                    }
                });

            }
        }).start();

    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }
}
