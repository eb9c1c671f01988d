/*
 * Shows up to five search-result list entries, each with a title, item count, creator and cover,
 * and sends a tap to a detail screen and an analytics event. addData swaps in the list, and
 * getItemCount caps the row count at five. getItemViewType maps position 4 to TYPE_NO and every
 * other position to TYPE_LIST_SUB, and onCreateViewHolder and onBindViewHolder inflate and fill a
 * holder by that type. A drag view's width comes from the static drag_weight. setDragViewWeight
 * sets it directly, and resetEmptyView animates it back to zero from a background thread that
 * posts each step to the RecyclerView's UI thread.
 */
package com.velvenia.neets.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.velvenia.neets.BurialPointStatistics.BuriedPointEventUtils;
import com.velvenia.neets.R;
import com.velvenia.neets.model.result.HotListBean;
import com.velvenia.neets.module.detail.adapter.SeriesListAdapter;
import com.velvenia.neets.module.mvp.helper.IntentJump;
import com.velvenia.neets.util.DisplayUtils;
import com.velvenia.neets.util.Logger;
import com.velvenia.neets.util.SearchHolder;
import com.velvenia.neets.util.SpannedUtil;
import com.velvenia.neets.util.StringUtil;
import com.velvenia.neets.util.TopicHomeHolder;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import q.rorbin.badgeview.DisplayUtil;

public class SearchListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<HotListBean> items = new ArrayList<>();
    private Context context;
    ItemClickListener itemClickListener;
    /**
     * Static, so one width is shared by every instance of this adapter. It is read when a drag
     * holder is bound and written by setDragViewWeight and resetEmptyView.
     */
    public static int drag_weight =0;


    public SearchListAdapter(Context context) {
        this.context = context;
    }
    public void addData(List<HotListBean> listData)
    {
        // Keeps the caller's list itself rather than a copy, so later changes the caller makes to
        // it affect what this adapter binds.
        this.items=listData;

        notifyDataSetChanged();
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Stays null for any view type outside the four cases below, and that null is returned as
        // is.
        RecyclerView.ViewHolder holder=null;
        switch (viewType) {
            case TYPE_LIST_SUB://影单
                View view = LayoutInflater.from(context).inflate(R.layout.item_search_list_sub, parent, false);
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
                holder = new SearchHolder.ListSubViewHolder(view);
                break;

            case TYPE_NO_MORE:
                View view2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_entry_no_more, parent, false);
               holder = new SearchHolder.NoMoreViewHolder(view2);
                break;
            case TYPE_DRAG://拖Item
                View view3= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_drag_view, parent, false);
                holder = new SeriesListAdapter.DragViewHolder(view3);
                break;
            case TYPE_NO:
                View view4 = LayoutInflater.from(context).inflate(R.layout.item_no, parent, false);
                holder = new TopicHomeHolder.NoViewHolder(view4);

                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int pos) {


        if (viewHolder instanceof SearchHolder.ListSubViewHolder){
            SearchHolder.ListSubViewHolder holder = (SearchHolder.ListSubViewHolder)viewHolder;
            // Layout params are rebuilt on every bind, so a recycled view that once sat at
            // position 0 loses its 12-dp left margin at other positions. Only the first entry is
            // indented.
            if (pos==0) {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(DisplayUtil.dp2px(context,12),0,0,0);
                holder.itemView.setLayoutParams(layoutParams);
            }else{
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(0, 0, 0, 0);
                holder.itemView.setLayoutParams(layoutParams);
            }
            HotListBean item= items.get(pos);
            // An empty title clears the text explicitly, because a recycled holder would otherwise
            // keep the previous entry's title.
            if (StringUtil.isNotEmpty(item.getTitle())) {
                holder.title.setText(SpannedUtil.getTitle(item.getTitle(), keyWord, "#D91515"));
            }else{
                holder.title.setText("");
            }
            // An item count of 8, for example, shows "8条内容".
            holder.tvTotal.setText(item.getItemCount()+"条内容");
            holder.tvcreate.setText("@"+item.getInsertUserName());

            // The default image serves as the placeholder while loading, on load error, and as
            // Glide's fallback when the URL is null. Both the source and the transformed image are
            // cached on disk.
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.mipmap.bg_default)
                    .error(R.mipmap.bg_default)
                    .fallback(R.mipmap.bg_default)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(context)
                    .load(item.getImageUrl())
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .apply(options)
                    .into(holder.drama_pic);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    IntentJump.goInventoryDetail(context,item.getId(),"1");
                    // The position string sent with the event is 1-based: pos 2 is sent as "3".
                    BuriedPointEventUtils.sendEventSearchCompreList(keyWord,item.getId(),item.getTitle(),pos+1+"");
                }
            });
        } else if(viewHolder instanceof SearchHolder.NoMoreViewHolder){
            SearchHolder.NoMoreViewHolder holder = (SearchHolder.NoMoreViewHolder)viewHolder;
            holder.tv_nodata.setText("没有更多清单~");
            holder.tv_nodata.setTextColor(context.getResources().getColor(R.color.umeng_black));
            RelativeLayout.LayoutParams layoutParams=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            // Fixed 100-dp height for the end-of-list message area.
            layoutParams.height= DisplayUtils.dp2px(context,100);
            holder.rl_nodata.setLayoutParams(layoutParams);

        }else if(viewHolder instanceof SeriesListAdapter.DragViewHolder){
            SeriesListAdapter.DragViewHolder  holder = (SeriesListAdapter.DragViewHolder) viewHolder;

            // Sizes the drag view only when five rows are shown. Its custom view takes its width
            // from drag_weight, and its height is pinned to 100 dp.
            if (getItemCount()==5) {
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(0, DisplayUtil.dp2px(context, 0), 0, 0);
                holder.frame_layout.setLayoutParams(layoutParams);


                ViewGroup.LayoutParams layoutParams1=holder.customview.getLayoutParams();
                layoutParams1.width=drag_weight;
                layoutParams1.height= DisplayUtils.dp2px(context,100);
                holder.customview.setLayoutParams(layoutParams1);
            }

        }

    }

    @Override
    public int getItemCount() {
        // Caps the row count at five: a 12-entry list gives 5, a 3-entry list gives 3.
        return items.size()>4?5:items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null list maps every position to TYPE_NO.
        if (items ==null){
            return TYPE_NO;
        }

            // Index 4 is always TYPE_NO, so with five or more entries at most four list entries
            // are shown.
            if (position==4){
                return TYPE_NO;
            }else{
                return TYPE_LIST_SUB;
            }
    }

    /**
     * View-type ids returned by getItemViewType and switched on in onCreateViewHolder.
     */
    private static final int TYPE_LIST_SUB = 1;
    private static final int TYPE_DRAG = 2;
    private static final int TYPE_NO_MORE = 3;
    private static final int TYPE_NO = 99;

    public interface ItemClickListener {
        void dragIntent();
    }

    /**
     * 改变指定view的宽度，达到滚动效果
     * @param weight
     */
    public void setDragViewWeight(int weight) {

        drag_weight = weight;
        // Rebinds only the last row (index 4 when five rows are shown) so it picks up the new
        // width.
        notifyItemChanged(getItemCount()-1);
        Logger.d("drag_weight","drag_weight"+weight);

    }

    public void goToIntent() {

    }



    public void setItemCLickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }



    /**
     * 在500毫秒内逐渐把拖动view的宽度缩回0
     * @param recyclerView
     */
    public void resetEmptyView(final RecyclerView recyclerView) {
        // Animation length in milliseconds. The starting width is captured now, so each step
        // scales from the width at call time.
        int time = 500;
        int weight = drag_weight;

        new Thread(new Runnable() {
            @Override
            public void run() {
                long startTime = new Date().getTime();
                // Acts as a generation stamp. A later call overwrites dragStartTime, which makes
                // the older thread's loop condition fail so it stops posting steps.
                dragStartTime = startTime;
                long currentTime = new Date().getTime();
                // Runs until 500 ms have passed or a newer reset has replaced this one.
                while (startTime + time>currentTime&&dragStartTime==startTime) {

                    currentTime = new Date().getTime();
                    final int l = (int) (currentTime - startTime);
                    recyclerView.post(new Runnable() {
                        @Override
                        public void run() {

                                // Linear shrink: with a start width of 300 and l = 250 ms,
                                // 300*(500-250)/500 = 150. Multiplying before dividing keeps
                                // integer precision.
                                drag_weight = weight*(time-l)/time;
                                notifyDataSetChanged();
                            }
                    });
                    try {
                        // About 10 ms between steps, so one reset makes roughly 50 UI updates.
                        Thread.sleep(10);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        // The final step sets the width to exactly 0, whatever rounding left in
                        // the last loop step.
                        drag_weight = 0;
                        notifyDataSetChanged();

                    }
                });
            }
        }).start();
    }


    /**
     * Start time of the most recent resetEmptyView run, compared in its loop condition.
     */
    private long dragStartTime;

    public void setKeyWord(String keyWord) {
        this.keyWord=keyWord;
    }

    /**
     * Search keyword passed to SpannedUtil for titles and sent with the analytics event. It is
     * null until setKeyWord is called.
     */
    private String keyWord;
}
