/*
 * Builds one list for the series section of a detail screen that mixes a title row, one row per
 * video source, a go-to-source row, a nested grid of recommendations and a drag-space row at the
 * bottom. getItemCount and getItemViewType derive the layout from the same inputs: whether sources
 * exist, dragEnabled from setDataList, whether recommendList is non-empty, and dataState from
 * setData. A change to one of these two methods has to be matched in the other, or positions map
 * to the wrong row type. The drag-space row takes its height from the static drag_weight, which
 * setDragViewWeight sets during a drag and resetEmptyView animates back to zero.
 */
package com.velvenia.neets.module.detail.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvenia.neets.R;
import com.velvenia.neets.model.VideoSourceBean;
import com.velvenia.neets.module.detail.bean.RecommendItem;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SeriesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<VideoSourceBean> sourceList = new ArrayList<VideoSourceBean>();
    /**
     * View type ids returned by getItemViewType and switched on in onCreateViewHolder.
     */
    private final int titleType = 0;
    private final int seriesType = 1;
    private final int recommendType = 2;
    private final int dragSpaceType = 3;
    private final int gotoSourceType = 4;
    private boolean dragEnabled = false;
    private List<RecommendItem.ListBean> recommendList = new ArrayList<>();

    private Context context;

    /**
     * Any value above zero adds the go-to-source row. setData changes it and rebinds the whole
     * list.
     */
    private int dataState = 0;

    public void setData(int state) {
        this.dataState = state;
        notifyDataSetChanged();
    }

    public SeriesAdapter(Context context) {
        this.context = context;
    }

    public void setDataList(ArrayList<VideoSourceBean> list, boolean hasNextPage) {
        // When hasNextPage is true the list is only title plus sources. The recommend,
        // go-to-source and drag rows are then not counted.
        this.dragEnabled = !hasNextPage;
         // Appends rather than replaces, so repeated calls add up. referData is the variant that
         // replaces the list.
         sourceList.addAll(list);
        notifyDataSetChanged();
    }

    public void setRecommendList(List<RecommendItem.ListBean> recommendList) {
        // Keeps the caller's list reference, so the recommend row reads whatever that list holds
        // at its next bind.
        this.recommendList = recommendList;
        notifyDataSetChanged();
    }


    public void referData(ArrayList<VideoSourceBean> list) {
        sourceList.clear();
        sourceList.addAll(list);
        notifyDataSetChanged();
    }

    public void clearList() {
        sourceList.clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The default branch returns null, so a new view type needs a case here as well as in
        // getItemViewType.
        switch (viewType) {
            case seriesType:
                return new mViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.new_all_series_item, parent, false));
            case titleType:
                return new TitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.all_series_list_title, parent, false));
            case recommendType:
                return new RecommendViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.detail_recement_item_view, parent, false));
            case dragSpaceType:
                return new DragSpaceViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_detail_drag_view, parent, false));
            case gotoSourceType:
                return new GotoSourceViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goto_websource, parent, false));
            default:
                return null;
        }

    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof mViewHolder) {
            // Source rows start at position 1 because position 0 is the title row, so position 3
            // binds sourceList.get(2). The click listener receives the same shifted index.
            final VideoSourceBean dataBean = sourceList.get(position - 1);
            ((mViewHolder) holder).tvDomainName.setText(dataBean.getVideoSource());
            // A count of zero shows empty text instead of "0".
            if (dataBean.getColUrls() != 0) {
                ((mViewHolder) holder).tvNum.setText(String.valueOf(dataBean.getColUrls()));
            } else
                ((mViewHolder) holder).tvNum.setText(String.valueOf(""));

            ((mViewHolder) holder).tvTag.setText(dataBean.getTags());
            ((mViewHolder) holder).rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null)
                        itemClickListener.itemClick(dataBean, position - 1);
                }
            });

            // Only watch state 1 shows the tag; within that state the selected icon marks the
            // recently watched source.
            if (dataBean.getWatchState() == 1) {//最近浏览
                ((mViewHolder) holder).imageTag.setVisibility(View.VISIBLE);
                if (dataBean.isRecentlyWatch()) {
                    ((mViewHolder) holder).imageTag.setImageResource(R.mipmap.icon_source_select);
                } else
                    ((mViewHolder) holder).imageTag.setImageResource(R.mipmap.icon_source_normal);

            } else {
                ((mViewHolder) holder).imageTag.setVisibility(View.GONE);
            }

        } else if (holder instanceof RecommendViewHolder) {
            // A new layout manager and RecementItemAdapter are created on every bind of the
            // recommend row, so each notifyDataSetChanged after setRecommendList rebuilds the grid
            // from the current list. Nested scrolling is off, so the inner grid does not take part
            // in the outer list's scrolling.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false);
            ((RecommendViewHolder) holder).recommendList.setLayoutManager(gridLayoutManager);
            ((RecommendViewHolder) holder).recommendList.setNestedScrollingEnabled(false);
            RecementItemAdapter itemAdapter = new RecementItemAdapter(context, recommendList);
            ((RecommendViewHolder) holder).recommendList.setAdapter(itemAdapter);

        } else if (holder instanceof DragSpaceViewHolder) {
            // Height, not width, follows drag_weight, so the bottom space grows vertically.
            ViewGroup.LayoutParams layoutParams = ((DragSpaceViewHolder) holder).dragView.getLayoutParams();
            layoutParams.height = drag_weight;
            ((DragSpaceViewHolder) holder).dragView.setLayoutParams(layoutParams);

        }

    }

    /**
     * Static, so every SeriesAdapter instance shares it. It is used directly as a layout height in
     * pixels.
     */
    public static int drag_weight = 0;

    public void setDragViewWeight(int weight) {
        drag_weight = weight;
        // Only the last row is rebound. That row is the drag space in every layout except sources
        // with dragEnabled false, where it is the last source row.
        notifyItemChanged(getItemCount() - 1);

    }

    @Override
    public int getItemViewType(int position) {
        // With 5 sources, dragEnabled true, recommendations present and dataState 1, getItemCount
        // is 9: position 0 is the title, 1 to 5 are sources, 6 is go-to-source, 7 is recommend and
        // 8 is drag space.
        if (sourceList.size() > 0) {
            if (position == 0) {//最上方选集➕订阅
                return titleType;
            } else {
                if (dragEnabled) {
                    if (recommendList.size() > 0) {
                        if (dataState > 0) {
                            if (position == getItemCount() - 1) {
                                return dragSpaceType;
                            } else if (position == getItemCount() - 2) {//推荐
                                return recommendType;
                            } else if (position == getItemCount() - 3) {//去搜索
                                return gotoSourceType;
                            } else
                                return seriesType;
                        } else {
                            if (position == getItemCount() - 1) {
                                return dragSpaceType;
                            } else if (position == getItemCount() - 2) {//推荐
                                return recommendType;
                            } else
                                return seriesType;
                        }
                    } else {
                        if (dataState > 0) {
                            if (position == getItemCount() - 1) {
                                return dragSpaceType;
                            } else if (position == getItemCount() - 2) {//去搜索
                                return gotoSourceType;
                            } else
                                return seriesType;
                        } else {
                            if (position == getItemCount() - 1) {
                                return dragSpaceType;
                            } else
                                return seriesType;
                        }
                    }

                } else
                    return seriesType;

            }
        } else {
            // Without sources there is no title row. With recommendations and dataState above zero
            // the three rows are go-to-source, recommend and drag space; with dataState 0 only
            // recommend and drag space remain.
            if (recommendList.size() > 0) {
                if (dataState > 0) {
                    if (position == getItemCount() - 1) {
                        return dragSpaceType;
                    } else if (position == 0) {//去搜索
                        return gotoSourceType;
                    } else
                        return recommendType;
                } else {
                    if (position == getItemCount() - 1) {
                        return dragSpaceType;
                    } else
                        return recommendType;
                }
            } else {
                // With neither sources nor recommendations, the single row is the drag space.
                return dragSpaceType;
            }

        }
    }

    @Override
    public int getItemCount() {
        // The extra rows match getItemViewType: 1 for the title, 1 for the drag space, 1 for
        // recommend when the list is non-empty, and 1 for go-to-source when dataState is above
        // zero. For example, 5 sources with no recommendations and dataState 0 give 7.
        if (sourceList.size() > 0) {
            if (dragEnabled) {
                if (recommendList.size() > 0) {
                    if (dataState > 0)
                        return sourceList.size() + 3 + 1;
                    else   //加1是为了最上方选集➕订阅
                        return sourceList.size() + 3;
                } else {
                    if (dataState > 0)
                        return sourceList.size() + 2 + 1;
                    else   //加1是为了最上方选集➕订阅
                        return sourceList.size() + 2;

                }

            } else
                return sourceList.size() + 1;//加1是为了最上方选集➕订阅
        } else {
            if (recommendList.size() > 0) {
                if (dataState > 0)
                    return 3;
                else
                    return 2;
            } else {
                return 1;
            }
        }
    }

    private itemClickListener itemClickListener;

    public void setItemClickListener(itemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface itemClickListener {
        void itemClick(VideoSourceBean bean, int position);
    }

    /**
     * Invoked only from goToIntent.
     */
    private pageChangeListener pageChangeListener;

    public void setPageChangeListener(pageChangeListener pageChangeListener) {
        this.pageChangeListener = pageChangeListener;
    }

    class mViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_domain_name)
        TextView tvDomainName;
        @BindView(R.id.tv_tag)
        TextView tvTag;
        @BindView(R.id.iamge_forward)
        ImageView iamgeForward;
        @BindView(R.id.tv_num)
        TextView tvNum;
        @BindView(R.id.image_tag)
        ImageView imageTag;
        View rootView;

        public mViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            rootView = itemView;
        }
    }

    class TitleViewHolder extends RecyclerView.ViewHolder {

        public TitleViewHolder(View itemView) {
            super(itemView);
        }
    }

    class DragSpaceViewHolder extends RecyclerView.ViewHolder {
        View dragView;

        public DragSpaceViewHolder(View itemView) {
            super(itemView);
            dragView = itemView.findViewById(R.id.drag_view);
        }
    }

    class RecommendViewHolder extends RecyclerView.ViewHolder {
        RecyclerView recommendList;

        public RecommendViewHolder(View itemView) {
            super(itemView);
            recommendList = itemView.findViewById(R.id.recoment_list);
        }
    }

    class GotoSourceViewHolder extends RecyclerView.ViewHolder {


        public GotoSourceViewHolder(View itemView) {
            super(itemView);

        }
    }


    public interface pageChangeListener {
        void pageChange();
    }

    public void goToIntent() {
        // Does nothing when no listener is set.
        if (pageChangeListener != null)
            pageChangeListener.pageChange();
    }

    /**
     * Start time of the newest resetEmptyView run. An older run's loop sees a different value and
     * stops posting steps, so only the newest run keeps animating.
     */
    private long resetTime;

    /**
     * Shrinks the drag space to zero over about 500ms on a background thread, posting a step to
     * the RecyclerView's UI thread roughly every 10ms and then a final zero. The starting height
     * is captured before the thread starts.
     */
    public void resetEmptyView(final RecyclerView recyclerView) {
        final int weight = drag_weight;
        new Thread(new Runnable() {
            @Override
            public void run() {
                long time = new Date().getTime();
                resetTime = time;
                long cutTime = new Date().getTime();
                while (time + 500 > cutTime && resetTime == time) {
                    cutTime = new Date().getTime();
                    // elapsed is fixed when the step is queued, so each posted step uses the time
                    // it was scheduled, not the time it runs.
                    final int elapsed = (int) (cutTime - time);
                    recyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            // Each step scales the starting width, so it shrinks evenly, and integer
                            // division truncates. For example, 200 at 100ms elapsed gives
                            // 200 * 400 / 500 = 160.
                            drag_weight = weight * (500 - elapsed) / 500;

                            notifyItemChanged(getItemCount() - 1);
                        }
                    });

                    try {
                        Thread.sleep(10);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                // Posted after the loop so the space ends at exactly zero, including when a newer
                // run cut this loop short.
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        drag_weight = 0;
                        notifyItemChanged(getItemCount() - 1);
                    }
                });

            }
        }).start();
    }
}
