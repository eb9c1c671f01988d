/*
 * Feeds a RecyclerView with either note entries or topic entries, chosen by which constructor
 * built it. getItemViewType and getItemCount read topicMode and the size flag together. In topic
 * mode with size set, the list shows as one type-0 row whose five image slots come from the first
 * five topics; otherwise each entry gets its own type-1 row. onCreateViewHolder inflates the
 * layout for the type, and onBindViewHolder loads each image through GlideCacheUtil with a blur
 * transformation and sets a caption. Clicks go to an optional AdapterCllick listener, which
 * receives the bean and a 1-based slot number.
 */
package com.velvenia.neets.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvenia.neets.R;
import com.velvenia.neets.model.communitybean.CommunityHomeBean;
import com.velvenia.neets.util.GlideCacheUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class RecommendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Set only by the three-argument constructor; when false, noteList is the data source for
     * counting and binding, otherwise topicList is.
     */
    private boolean topicMode = false;
    /**
     * Null until setAdapterCllick is called; every click handler checks it, so clicks before
     * registration do nothing.
     */
    private AdapterCllick listener;
    private List<CommunityHomeBean.NoteModulesBean.NotesBean> noteList;
    private Activity context;
    private List<CommunityHomeBean.TopicModulesBean.TopicsBean> topicList;
    private String title = "";
    /**
     * The count and view types are read from this flag, so changing it takes effect only when
     * RecyclerView queries them again.
     */
    private boolean size=false;

    /**
     * Note-mode constructor: topicMode keeps its default false and topicList stays null, so only
     * noteList is used.
     */
    public RecommendAdapter(Activity context, List<CommunityHomeBean.NoteModulesBean.NotesBean> recommendList) {
        this.context = context;
        this.noteList = recommendList;
    }

    /**
     * Topic-mode constructor: noteList stays null, so passing false for topicMode makes
     * getItemCount count the null noteList and show 0 rows.
     */
    public RecommendAdapter(Activity context, boolean topicMode, List<CommunityHomeBean.TopicModulesBean.TopicsBean> recommendList) {
        this.context = context;
        this.topicMode = topicMode;
        this.topicList = recommendList;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isSize() {
        return size;
    }

    public void setSize(boolean size) {
        this.size = size;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 0 inflates the five-slot layout held by RecommendLayoutViheHolder; type 1 inflates
        // the single-entry layout held by RecommendItemViewHolder.
        switch (viewType) {
            case 0:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ecommend_layout_item, parent, false);
                RecommendLayoutViheHolder layoutHolder = new RecommendLayoutViheHolder(view);
                return layoutHolder;
            case 1:
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.recommend_item, parent, false);
                RecommendItemViewHolder holder = new RecommendItemViewHolder(itemView);
                return holder;
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The holder class, not position, picks the branch. The five-slot branch reads fixed
        // indexes, so the active list must hold at least four entries (five in topic mode), or get
        // throws IndexOutOfBoundsException.
        if (holder instanceof RecommendLayoutViheHolder) {
            if(!topicMode) {
                String url = noteList.get(0).getModuleImage();
                RecommendLayoutViheHolder holder1 = (RecommendLayoutViheHolder) holder;
                // Each slot's handler reports its own bean with a fixed 1-based slot number, here
                // 1 for index 0.
                holder1.roundedImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.ItemClick(noteList.get(0),1);
                        }
                    }
                });
                TextView tv_elated = holder1.tv_elated;
                GlideCacheUtil.getInstance().loadBlurTransformation(context, url, holder1.roundedImageView,2);
                // Captions are the topic name with a '#' prefix; a topic name of "travel" shows as
                // "#travel".
                tv_elated.setText("#" + noteList.get(0).getTopicName());

                url = noteList.get(1).getModuleImage();
                holder1.roundedImageViewtwo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.ItemClick(noteList.get(1),2);
                        }
                    }
                });
                TextView tv_elated_two = holder1.tv_elated_two;
                GlideCacheUtil.getInstance().loadBlurTransformation(context, url, holder1.roundedImageViewtwo,2);
                tv_elated_two.setText("#" + noteList.get(1).getTopicName());

                url = noteList.get(2).getModuleImage();
                holder1.roundedImageViewthree.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.ItemClick(noteList.get(2),3);
                        }
                    }
                });
                TextView tv_elated_three = holder1.tv_elated_three;
                GlideCacheUtil.getInstance().loadBlurTransformation(context, url, holder1.roundedImageViewthree,2);
                tv_elated_three.setText("#" + noteList.get(2).getTopicName());

                url = noteList.get(3).getModuleImage();
                holder1.roundedImageViewtfour.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.ItemClick(noteList.get(3),4);
                        }
                    }
                });
                TextView tv_elated_four = holder1.tv_elated_four;
                GlideCacheUtil.getInstance().loadBlurTransformation(context, url, holder1.roundedImageViewtfour,2);
                tv_elated_four.setText("#" + noteList.get(3).getTopicName());

                // In note mode the fifth slot shows a fixed drawable instead of a loaded image,
                // and its caption tv_elated_five is not set here.
                holder1.roundedImageViewfive.setImageDrawable((context.getResources().getDrawable(R.mipmap.a)));
                holder1.roundedImageViewfive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // no action for the fifth slot in note mode
                    }
                });
            }else {
                // Mirrors the note branch slot for slot but also wires the fifth slot to index 4.
                // getItemCount yields a row here only when topicList has at least five entries,
                // which keeps get(4) in range.
                String url = topicList.get(0).getModuleImage();
                RecommendLayoutViheHolder holder1 = (RecommendLayoutViheHolder) holder;
                holder1.roundedImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.ItemClick(topicList.get(0),1);
                        }
                    }
                });
                TextView tv_elated = holder1.tv_elated;
                GlideCacheUtil.getInstance().loadBlurTransformation(context, url, holder1.roundedImageView,2);
                tv_elated.setText("#" + topicList.get(0).getTopicName());

                url = topicList.get(1).getModuleImage();
                holder1.roundedImageViewtwo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.ItemClick(topicList.get(1),2);
                        }
                    }
                });
                TextView tv_elated_two = holder1.tv_elated_two;
                GlideCacheUtil.getInstance().loadBlurTransformation(context, url, holder1.roundedImageViewtwo,2);
                tv_elated_two.setText("#" + topicList.get(1).getTopicName());

                url = topicList.get(2).getModuleImage();
                holder1.roundedImageViewthree.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.ItemClick(topicList.get(2),3);
                        }
                    }
                });
                TextView tv_elated_three = holder1.tv_elated_three;
                GlideCacheUtil.getInstance().loadBlurTransformation(context, url, holder1.roundedImageViewthree,2);
                tv_elated_three.setText("#" + topicList.get(2).getTopicName());

                url = topicList.get(3).getModuleImage();
                holder1.roundedImageViewtfour.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.ItemClick(topicList.get(3),4);
                        }
                    }
                });
                TextView tv_elated_four = holder1.tv_elated_four;
                GlideCacheUtil.getInstance().loadBlurTransformation(context, url, holder1.roundedImageViewtfour,2);
                tv_elated_four.setText("#" + topicList.get(3).getTopicName());

                // The fifth slot's image is a fixed drawable, while its caption and click still
                // come from topicList.get(4).
                holder1.roundedImageViewfive.setImageDrawable((context.getResources().getDrawable(R.mipmap.a)));
                holder1.roundedImageViewfive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.ItemClick(topicList.get(4),5);
                        }
                    }
                });
                holder1.tv_elated_five.setText("#" + topicList.get(4).getTopicName());
            }
        } else if (holder instanceof RecommendItemViewHolder) {
            RecommendItemViewHolder itemHolder = (RecommendItemViewHolder) holder;
            // Single-entry rows index the active list directly by adapter position, so row 0 binds
            // entry 0.
            RoundedImageView myElated = itemHolder.image;
            TextView tv_elated = itemHolder.titleView;
            if (!topicMode) {
                CommunityHomeBean.NoteModulesBean.NotesBean topic = noteList.get(position);
                String url = noteList.get(position).getModuleImage();
                GlideCacheUtil.getInstance().loadBlurTransformation(context, url, myElated,2);
                // Note rows show the note title without a '#' prefix and get no click handler, so
                // tapping them never reaches the listener.
                tv_elated.setText(noteList.get(position).getTitle());
            } else {
                CommunityHomeBean.TopicModulesBean.TopicsBean topic = topicList.get(position);
                String url = topicList.get(position).getModuleImage();
                GlideCacheUtil.getInstance().loadBlurTransformation(context, url, myElated,2);
                tv_elated.setText("#" + topicList.get(position).getTopicName());
                // Topic rows report position + 1, so the row at position 0 arrives as 1, matching
                // the 1-based numbering of the five-slot layout. The position and bean are
                // captured at bind time.
                myElated.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.ItemClick(topic,position + 1);
                        }
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // With size on in topic mode the whole list collapses into one five-slot row, so the count
        // is 1 only when topicList holds at least five entries. A null list yields 0 rows in
        // every mode.
        if(size) {
            if (topicMode) {
                return topicList!=null&&topicList.size()>=5?1:0;
            } else {
                // In note mode the size flag does not change the count; it is the full list size
                // either way.
                return noteList!=null?noteList.size():0;
            }
        }else {
            if (topicMode) {
                return topicList!=null?topicList.size():0;
            } else {
                return noteList!=null?noteList.size():0;
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (topicMode) {
            if(size){
                return 0;
            }else {
                return 1;
            }
        } else {
            return 1;
        }
    }

    /**
     * Caches the image and caption of a single-entry row once at creation, so binding needs no
     * view lookups.
     */
    static class RecommendItemViewHolder extends RecyclerView.ViewHolder {
        public RoundedImageView image;
        public TextView titleView;

        public RecommendItemViewHolder(View itemView) {
            super(itemView);
            image = (RoundedImageView) itemView.findViewById(R.id.my_elated);
            titleView = (TextView) itemView.findViewById(R.id.tv_elated);
        }
    }

    /**
     * Caches the five-slot layout's views; my_elated through my_elated_five pair with tv_elated
     * through tv_elated_five in slot order.
     */
    public static class RecommendLayoutViheHolder extends RecyclerView.ViewHolder {
        public TextView tv_groom;
        public RoundedImageView roundedImageView;
        public TextView tv_elated;
        public RoundedImageView roundedImageViewtwo;
        public TextView tv_elated_two;
        public RoundedImageView roundedImageViewthree;
        public TextView tv_elated_three;
        public RoundedImageView roundedImageViewtfour;
        public TextView tv_elated_four;
        public RoundedImageView roundedImageViewfive;
        public TextView tv_elated_five;
        public LinearLayout linearLayout;

        public RecommendLayoutViheHolder(View view) {
            super(view);
            // findViewById returns null for an id absent from the inflated layout, and a null cast
            // succeeds, so a missing id fails only when binding uses that field.
            tv_groom = (TextView) bindView(view, R.id.tv_groom);
            roundedImageView = (RoundedImageView) bindView(view, R.id.my_elated);
            tv_elated = (TextView) bindView(view, R.id.tv_elated);
            roundedImageViewtwo = (RoundedImageView) bindView(view, R.id.my_elated_two);
            tv_elated_two = (TextView) bindView(view, R.id.tv_elated_two);
            roundedImageViewthree = (RoundedImageView) bindView(view, R.id.my_elated_three);
            tv_elated_three = (TextView) bindView(view, R.id.tv_elated_three);
            roundedImageViewtfour = (RoundedImageView) bindView(view, R.id.my_elated_four);
            tv_elated_four = (TextView) bindView(view, R.id.tv_elated_four);
            roundedImageViewfive = (RoundedImageView) bindView(view, R.id.my_elated_five);
            tv_elated_five = (TextView) bindView(view, R.id.tv_elated_five);
            linearLayout = (LinearLayout) bindView(view, R.id.linear_layout);

        }
    }

    /**
     * Searches the given view and its descendants for the id; callers cast the result to the
     * expected widget type.
     */
    public static View bindView(View view, int id) {
        return view.findViewById(id);
    }

    /**
     * Receives every click. object is a NotesBean or a TopicsBean depending on the adapter's mode,
     * so implementations must cast by the mode they built the adapter with. position is the
     * 1-based slot or row number, not the adapter position.
     */
    public interface AdapterCllick {
        void ItemClick(Object object, int position);
    }

    /**
     * The handlers read this field when a click happens, not when the view was bound, so setting
     * it after binding takes effect without a rebind.
     */
    public void setAdapterCllick(AdapterCllick listener) {
        this.listener = listener;
    }
}
