/*
 * Feeds a horizontal list of community entries from either a notes list or a topics list, chosen
 * by the constructor used: the topics constructor sets topicMode, while the notes constructor
 * leaves it false. getItemCount and getItemViewType together decide between a five-slot layout,
 * filled from entries 0 to 4 whatever its position, and a single card per entry with a blurred
 * image, a title and a click callback. The size flag, set after construction, caps topic mode to
 * at most one row. Clicks go through an optional AdapterClickListener, which receives the bound
 * entry.
 */
package com.velvenia.neets.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvenia.neets.R;
import com.velvenia.neets.model.communitybean.CommunityHomeBean;
import com.velvenia.neets.util.GlideCacheUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class RHorizontalAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Only one of notes and topics is assigned, depending on the constructor; the other stays
     * null, which is why getItemCount checks both for null.
     */
    private List<CommunityHomeBean.NoteModulesBean.NotesBean> notes;
    private List<CommunityHomeBean.TopicModulesBean.TopicsBean> topics;
    private Activity activity;
    /**
     * Stays false unless the topics constructor passes true; binding, counting and view type
     * selection all branch on it.
     */
    private boolean topicMode = false;
    /**
     * Read only by getItemCount; when true in topic mode it limits the list to one row.
     */
    private boolean size = false;

    /**
     * The mode flag comes from the caller, and binding reads the topics list only when that flag
     * is true.
     */
    public RHorizontalAdapter(Activity activity, boolean topicMode, List<CommunityHomeBean.TopicModulesBean.TopicsBean> topics) {
        this.activity = activity;
        this.topicMode = topicMode;
        this.topics = topics;
    }

    /**
     * topicMode keeps its false default, so every row is read from notes.
     */
    public RHorizontalAdapter(Activity activity,
                              List<CommunityHomeBean.NoteModulesBean.NotesBean> notes) {
        this.activity = activity;
        this.notes = notes;
    }

    public boolean isSize() {
        return size;
    }

    public void setSize(boolean size) {
        this.size = size;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                      int viewType) {

        // Type 0 inflates the five-slot layout and type 1 the single-entry card; these values must
        // match what getItemViewType returns.
        switch (viewType) {
            case 0:
                return new RecommendLayoutViheHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ecommend_layout_item, parent, false)); // 推荐
            case 1:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.r_hecommend_item, parent, false);
                return new TopicViewHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder,
                                 final int position) {
        // 推荐话题人气
        if (holder instanceof RecommendLayoutViheHolder) {
            // Both branches fill the five slots from entries 0 through 4 of their list and ignore
            // position, so the list needs at least five entries or get throws
            // IndexOutOfBoundsException.
            if (!topicMode) {
                // 第一个
                String moduleImage1 = notes.get(0).getModuleImage();
                RoundedImageView roundedImageView = ((RecommendLayoutViheHolder) holder).roundedImageView;
                TextView tv_elated = ((RecommendLayoutViheHolder) holder).tv_elated;
                GlideCacheUtil.getInstance().loadImageNoPic(activity, moduleImage1, roundedImageView);
                tv_elated.setText(notes.get(0).getTopicName());
                // 第二个
                String moduleImage2 = notes.get(1).getModuleImage();
                RoundedImageView roundedImageViewtwo = ((RecommendLayoutViheHolder) holder).roundedImageViewtwo;
                TextView tv_elated_two = ((RecommendLayoutViheHolder) holder).tv_elated_two;
                GlideCacheUtil.getInstance().loadImageNoPic(activity, moduleImage2, roundedImageViewtwo);
                tv_elated_two.setText(notes.get(1).getTopicName());
                // 第三个
                String moduleImage3 = notes.get(2).getModuleImage();
                RoundedImageView roundedImageViewthree = ((RecommendLayoutViheHolder) holder).roundedImageViewthree;
                TextView tv_elated_three = ((RecommendLayoutViheHolder) holder).tv_elated_three;
                GlideCacheUtil.getInstance().loadImageNoPic(activity, moduleImage3, roundedImageViewthree);
                tv_elated_three.setText(notes.get(2).getTopicName());
                // 第四个
                String moduleImage4 = notes.get(3).getModuleImage();
                RoundedImageView roundedImageViewtfour = ((RecommendLayoutViheHolder) holder).roundedImageViewtfour;
                TextView tv_elated_four = ((RecommendLayoutViheHolder) holder).tv_elated_four;
                GlideCacheUtil.getInstance().loadImageNoPic(activity, moduleImage4, roundedImageViewtfour);
                tv_elated_four.setText(notes.get(3).getTopicName());
                // 第五个
                String moduleImage5 = notes.get(4).getModuleImage();
                RoundedImageView roundedImageViewfive = ((RecommendLayoutViheHolder) holder).roundedImageViewfive;
                TextView tv_elated_five = ((RecommendLayoutViheHolder) holder).tv_elated_five;
                GlideCacheUtil.getInstance().loadImageNoPic(activity, moduleImage5, roundedImageViewfive);
                tv_elated_five.setText(notes.get(4).getTopicName());

            } else {
                // 第一个
                String moduleImage1 = topics.get(0).getModuleImage();
                RoundedImageView roundedImageView = ((RecommendLayoutViheHolder) holder).roundedImageView;
                TextView tv_elated = ((RecommendLayoutViheHolder) holder).tv_elated;
                GlideCacheUtil.getInstance().loadImageNoPic(activity, moduleImage1, roundedImageView);
                tv_elated.setText(topics.get(0).getTopicName());
                // 第二个
                String moduleImage2 = topics.get(1).getModuleImage();
                RoundedImageView roundedImageViewtwo = ((RecommendLayoutViheHolder) holder).roundedImageViewtwo;
                TextView tv_elated_two = ((RecommendLayoutViheHolder) holder).tv_elated_two;
                GlideCacheUtil.getInstance().loadImageNoPic(activity, moduleImage2, roundedImageViewtwo);
                tv_elated_two.setText(topics.get(1).getTopicName());
                // 第三个
                String moduleImage3 = topics.get(2).getModuleImage();
                RoundedImageView roundedImageViewthree = ((RecommendLayoutViheHolder) holder).roundedImageViewthree;
                TextView tv_elated_three = ((RecommendLayoutViheHolder) holder).tv_elated_three;
                GlideCacheUtil.getInstance().loadImageNoPic(activity, moduleImage3, roundedImageViewthree);
                tv_elated_three.setText(topics.get(2).getTopicName());
                // 第四个
                String moduleImage4 = topics.get(3).getModuleImage();
                RoundedImageView roundedImageViewtfour = ((RecommendLayoutViheHolder) holder).roundedImageViewtfour;
                TextView tv_elated_four = ((RecommendLayoutViheHolder) holder).tv_elated_four;
                GlideCacheUtil.getInstance().loadImageNoPic(activity, moduleImage4, roundedImageViewtfour);
                tv_elated_four.setText(topics.get(3).getTopicName());
                // 第五个
                String moduleImage5 = topics.get(4).getModuleImage();
                RoundedImageView roundedImageViewfive = ((RecommendLayoutViheHolder) holder).roundedImageViewfive;
                TextView tv_elated_five = ((RecommendLayoutViheHolder) holder).tv_elated_five;
                GlideCacheUtil.getInstance().loadImageNoPic(activity, moduleImage5, roundedImageViewfive);
                tv_elated_five.setText(topics.get(4).getTopicName());

            }

        } else if (holder instanceof TopicViewHolder) {
            // A card shows the entry at the same index as its row position.
            final TopicViewHolder topicHolder = (TopicViewHolder) holder;
            RoundedImageView image = topicHolder.image;
            TextView title = topicHolder.title;

            if (!topicMode) {
                String moduleImage = notes.get(position).getModuleImage();
                GlideCacheUtil.getInstance().loadBlurTransformation(activity, moduleImage, image, 2);
                title.setText(notes.get(position).getTitle());

                // Only the image, not the whole row, receives the click listener.
                topicHolder.image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != clickListener) {
                            // Looks up the entry when clicked, using the position captured at bind
                            // time, and hands that note to the listener.
                            clickListener.ClickItem(v, notes.get(position));
                        }
                    }
                });

            } else {
                String moduleImage = topics.get(position).getModuleImage();
                GlideCacheUtil.getInstance().loadBlurTransformation(activity, moduleImage, image, 2);
                // Topic titles get a "#" prefix, for example a topic named "travel" shows
                // "#travel", while note cards show the note title as it is.
                title.setText("#" + topics.get(position).getTopicName());

                topicHolder.image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != clickListener) {
                            {
                                if (null != clickListener) {
                                    clickListener.ClickItem(v, topics.get(position));
                                }
                            }
                        }

                    }
                });
            }
        }
    }

    /**
     * Optional and read at click time, so it can be set after rows are bound.
     */
    private AdapterClickListener clickListener;

    public void setAdapterClickListener(AdapterClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        // With size set in topic mode, the count is 1 for any non-empty topics list, e.g. 5 topics
        // still give 1 row. Without size, or in notes mode, the full list size is used.
        if (size) {
            //  控制只返回一个数据
            if (topicMode) {
                // A null or empty topics list gives 0, so no row appears at all.
                return topics != null && !topics.isEmpty() ? 1 : 0;
            } else {
                // The size flag has no effect in notes mode; this returns the same count as the
                // branch without size.
                return notes != null ? notes.size() : 0;
            }

        } else {
            if (topicMode) {
                return topics != null ? topics.size() : 0;
            } else {
                return notes != null ? notes.size() : 0;
            }
        }

    }

    @Override
    public int getItemViewType(int position) {
        // The type depends on the current count: in topic mode exactly 5 rows give type 0 for
        // every row, and any other count gives type 1. For example, with size set and 5 topics,
        // getItemCount returns 1, so the single row is type 1 and shows a blurred card for
        // topics.get(0). Notes mode always gives type 1.
        if (topicMode) {
            if (getItemCount() == 5) {
                return 0;
            } else {
                return 1;
            }
        } else {
            return 1;
        }
    }

    /**
     * Holds the image and title of a single-entry card; the image is cast to RoundedImageView, so
     * the layout must use that widget under my_elated.
     */
    static class TopicViewHolder extends RecyclerView.ViewHolder {
        public RoundedImageView image;
        public TextView title;

        public TopicViewHolder(View view) {
            super(view);
            image = (RoundedImageView) view.findViewById(R.id.my_elated);
            title = (TextView) view.findViewById(R.id.tv_elated);
        }
    }

    /**
     * Holds five image and title pairs, filled in order from entries 0 to 4, plus a tv_groom text
     * view.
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

        public RecommendLayoutViheHolder(View view) {
            super(view);
            // bindView returns a plain View, so each field is cast to its widget type; a type that
            // does not match the layout throws ClassCastException when the holder is created.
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

        }
    }


    /**
     * Static wrapper around findViewById used by the five-slot holder; it returns null when the id
     * is not in the view.
     */
    public static View bindView(View view, int resId) {
        return view.findViewById(resId);
    }
}
