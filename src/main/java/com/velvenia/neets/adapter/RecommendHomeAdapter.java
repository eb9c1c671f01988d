/*
 * Adapts either a note list or a topic list from the community home data to a RecyclerView, chosen
 * by the constructor used. getItemViewType picks the layout, onCreateViewHolder inflates the
 * matching RecommendAdapter holder, and onBindViewHolder fills it with blurred images from
 * GlideCacheUtil and '#'-prefixed topic names. View type 0 is used only for topics in compact
 * mode: it is a single header with five image slots fed from the first five topics. View type 1 is
 * one row per entry. Taps go to a RecommendAdapter.AdapterCllick listener with the tapped bean and
 * a one-based position.
 */
package com.velvenia.neets.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvenia.neets.R;
import com.velvenia.neets.model.communitybean.CommunityHomeBean;
import com.velvenia.neets.util.GlideCacheUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class RecommendHomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Note entries read whenever topicMode is false; only the first constructor sets this, so in
     * topic mode it stays null.
     */
    private List<CommunityHomeBean.NoteModulesBean.NotesBean> notes;
    /**
     * Topic entries read whenever topicMode is true; only the second constructor sets this.
     */
    private List<CommunityHomeBean.TopicModulesBean.TopicsBean> topics;
    /**
     * Decides which list every method reads; only the constructor can set it.
     */
    private boolean topicMode = false;
    private Activity activity;
    /**
     * Header caption; an empty or null value hides the header's tv_groom view instead of showing
     * blank text.
     */
    private String title = "";
    /**
     * Receives taps as the tapped bean plus a one-based position; every call site checks for null,
     * so leaving it unset simply drops taps.
     */
    private RecommendAdapter.AdapterCllick clickListener;
    /**
     * Compact flag; combined with topicMode it selects view type 0 and collapses the whole topic
     * list into one header row.
     */
    private boolean compact = false;

    public boolean isSize() {
        return compact;
    }

    /**
     * Sets the compact flag without notifying the adapter; because it changes getItemCount and
     * getItemViewType, a list already on screen needs a notify call afterwards.
     */
    public void setSize(boolean isSize) {
        compact = isSize;
    }


    /**
     * Note mode: topicMode stays false and topics stays null.
     */
    public RecommendHomeAdapter(Activity activity, List<CommunityHomeBean.NoteModulesBean.NotesBean> notes) {
        this.activity = activity;
        this.notes = notes;
    }

    /**
     * Pass true for topicMode here: with false, every method reads the notes list, which this
     * constructor leaves null.
     */
    public RecommendHomeAdapter(Activity activity, boolean topicMode, List<CommunityHomeBean.TopicModulesBean.TopicsBean> topics) {
        this.activity = activity;
        this.topicMode = topicMode;
        this.topics = topics;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The switch covers the two values getItemViewType returns, 0 and 1; any other type falls
        // through to return null.
        switch (viewType) {
            case 0:
                // Type 0 is the header layout with five image slots and a caption.
                View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ecommend_layout_item_home, parent, false);
                RecommendAdapter.RecommendLayoutViheHolder layoutHolder = new RecommendAdapter.RecommendLayoutViheHolder(layoutView);
                return layoutHolder;
            case 1:
                // Type 1 is a single row; its layout params are replaced so the row fills the
                // parent's width and wraps its height.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recommend_item_home, parent, false);
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                RecommendAdapter.RecommendItemViewHolder recommendItemViewHolder = new RecommendAdapter.RecommendItemViewHolder(view);
                return recommendItemViewHolder;
            default:
                break;
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The holder class, not the position, decides the binding: a header holder fills five
        // slots from fixed indexes, and a row holder binds the entry at position.
        if (holder instanceof RecommendAdapter.RecommendLayoutViheHolder) {
            if (!topicMode) {
                // TextUtils.isEmpty treats null and "" alike, so either one hides the caption.
                if (TextUtils.isEmpty(title)) {
                    ((RecommendAdapter.RecommendLayoutViheHolder) holder).tv_groom.setVisibility(View.GONE);
                } else {
                    ((RecommendAdapter.RecommendLayoutViheHolder) holder).tv_groom.setVisibility(View.VISIBLE);
                    ((RecommendAdapter.RecommendLayoutViheHolder) holder).tv_groom.setText(title);
                }
                // This branch reads notes at indexes 0 to 3, so the notes list needs at least four
                // entries when it runs.
                String moduleImage = notes.get(0).getModuleImage();
                RoundedImageView roundedImageView = ((RecommendAdapter.RecommendLayoutViheHolder) holder).roundedImageView;
                // Each slot's listener reports its own slot number, here 1, rather than the
                // adapter position.
                roundedImageView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (clickListener != null) {
                            clickListener.ItemClick(notes.get(0), 1);
                        }
                    }
                });
                TextView tv_elated = ((RecommendAdapter.RecommendLayoutViheHolder) holder).tv_elated;

                // The slot image is loaded blurred through GlideCacheUtil with argument 2, and the
                // label below it is the note's topic name prefixed with '#'.
                GlideCacheUtil.getInstance().loadBlurTransformation(activity, moduleImage, roundedImageView, 2);
                tv_elated.setText("#" + notes.get(0).getTopicName());

                String moduleImage1 = notes.get(1).getModuleImage();
                RoundedImageView roundedImageViewtwo = ((RecommendAdapter.RecommendLayoutViheHolder) holder).roundedImageViewtwo;
                roundedImageViewtwo.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (clickListener != null) {
                            clickListener.ItemClick(notes.get(1), 2);
                        }
                    }
                });
                TextView tv_elated_two = ((RecommendAdapter.RecommendLayoutViheHolder) holder).tv_elated_two;

                GlideCacheUtil.getInstance().loadBlurTransformation(activity, moduleImage1, roundedImageViewtwo, 2);
                tv_elated_two.setText("#" + notes.get(1).getTopicName());

                String moduleImage2 = notes.get(2).getModuleImage();
                RoundedImageView roundedImageViewthree = ((RecommendAdapter.RecommendLayoutViheHolder) holder).roundedImageViewthree;
                roundedImageViewthree.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (clickListener != null) {
                            clickListener.ItemClick(notes.get(2), 3);
                        }
                    }
                });
                TextView tv_elated_three = ((RecommendAdapter.RecommendLayoutViheHolder) holder).tv_elated_three;

                GlideCacheUtil.getInstance().loadBlurTransformation(activity, moduleImage2, roundedImageViewthree, 2);
                tv_elated_three.setText("#" + notes.get(2).getTopicName());

                String moduleImage3 = notes.get(3).getModuleImage();
                RoundedImageView roundedImageViewtfour = ((RecommendAdapter.RecommendLayoutViheHolder) holder).roundedImageViewtfour;
                roundedImageViewtfour.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (clickListener != null) {
                            clickListener.ItemClick(notes.get(3), 4);
                        }
                    }
                });
                TextView tv_elated_four = ((RecommendAdapter.RecommendLayoutViheHolder) holder).tv_elated_four;

                GlideCacheUtil.getInstance().loadBlurTransformation(activity, moduleImage3, roundedImageViewtfour, 2);
                tv_elated_four.setText("#" + notes.get(3).getTopicName());

                // The fifth slot shows the fixed drawable R.mipmap.a instead of a loaded image.
                RoundedImageView roundedImageViewfive = ((RecommendAdapter.RecommendLayoutViheHolder) holder).roundedImageViewfive;
                roundedImageViewfive.setImageDrawable(activity.getResources().getDrawable(R.mipmap.a));
                roundedImageViewfive.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                    if (clickListener != null) {

                    }

                    }
                });

            } else {
                // The caption rule is the same as in the note branch; the log lines only record
                // the title value.
                if (TextUtils.isEmpty(title)) {
                    Log.i("TAG", "onBindViewHolder: title----" + title);
                    ((RecommendAdapter.RecommendLayoutViheHolder) holder).tv_groom.setVisibility(View.GONE);
                } else {
                    Log.i("TAG", "onBindViewHolder: title" + title);
                    ((RecommendAdapter.RecommendLayoutViheHolder) holder).tv_groom.setVisibility(View.VISIBLE);
                    ((RecommendAdapter.RecommendLayoutViheHolder) holder).tv_groom.setText(title);
                }


                // The topic header reads topics at indexes 0 to 4, which getItemCount guarantees
                // by returning 1 here only when at least five topics exist. For example, with
                // seven topics, slots one to five show topics 0 to 4, and topics 5 and 6 never
                // appear.
                String moduleImage = topics.get(0).getModuleImage();
                RoundedImageView roundedImageView = ((RecommendAdapter.RecommendLayoutViheHolder) holder).roundedImageView;
                roundedImageView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (clickListener != null) {
                            clickListener.ItemClick(topics.get(0), 1);
                        }
                    }
                });
                TextView tv_elated = ((RecommendAdapter.RecommendLayoutViheHolder) holder).tv_elated;

                GlideCacheUtil.getInstance().loadBlurTransformation(activity, moduleImage, roundedImageView, 2);
                tv_elated.setText("#" + topics.get(0).getTopicName());

                String moduleImage1 = topics.get(1).getModuleImage();
                RoundedImageView roundedImageViewtwo = ((RecommendAdapter.RecommendLayoutViheHolder) holder).roundedImageViewtwo;
                roundedImageViewtwo.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (clickListener != null) {
                            clickListener.ItemClick(topics.get(1), 2);
                        }
                    }
                });
                TextView tv_elated_two = ((RecommendAdapter.RecommendLayoutViheHolder) holder).tv_elated_two;

                GlideCacheUtil.getInstance().loadBlurTransformation(activity, moduleImage1, roundedImageViewtwo, 2);
                tv_elated_two.setText("#" + topics.get(1).getTopicName());

                String moduleImage2 = topics.get(2).getModuleImage();
                RoundedImageView roundedImageViewthree = ((RecommendAdapter.RecommendLayoutViheHolder) holder).roundedImageViewthree;
                roundedImageViewthree.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (clickListener != null) {
                            clickListener.ItemClick(topics.get(2), 3);
                        }
                    }
                });
                TextView tv_elated_three = ((RecommendAdapter.RecommendLayoutViheHolder) holder).tv_elated_three;

                GlideCacheUtil.getInstance().loadBlurTransformation(activity, moduleImage2, roundedImageViewthree, 2);
                tv_elated_three.setText("#" + topics.get(2).getTopicName());

                String moduleImage3 = topics.get(3).getModuleImage();
                RoundedImageView roundedImageViewtfour = ((RecommendAdapter.RecommendLayoutViheHolder) holder).roundedImageViewtfour;
                TextView tv_elated_four = ((RecommendAdapter.RecommendLayoutViheHolder) holder).tv_elated_four;

                GlideCacheUtil.getInstance().loadBlurTransformation(activity, moduleImage3, roundedImageViewtfour, 2);
                tv_elated_four.setText("#" + topics.get(3).getTopicName());
                roundedImageViewtfour.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (clickListener != null) {
                            clickListener.ItemClick(topics.get(3), 4);
                        }
                    }
                });

                // The fifth slot keeps the fixed drawable, but here it still takes its '#' label
                // and its click data from topics.get(4).
                RoundedImageView roundedImageViewfive = ((RecommendAdapter.RecommendLayoutViheHolder) holder).roundedImageViewfive;
                roundedImageViewfive.setImageDrawable(activity.getResources().getDrawable(R.mipmap.a));
                roundedImageViewfive.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (clickListener != null) {
                            clickListener.ItemClick(topics.get(4), 5);
                        }
                    }
                });

                ((RecommendAdapter.RecommendLayoutViheHolder) holder).tv_elated_five.setText("#" + topics.get(4).getTopicName());
            }

        } else if (holder instanceof RecommendAdapter.RecommendItemViewHolder) {
            // Rows bind the entry at the adapter position and report position + 1, so the first
            // row reports 1.
            RoundedImageView image = ((RecommendAdapter.RecommendItemViewHolder) holder).image;
            TextView titleView = ((RecommendAdapter.RecommendItemViewHolder) holder).titleView;
            if (!topicMode) {
                // Note rows show the note's title rather than a topic name.
                String moduleImage = notes.get(position).getModuleImage();

                GlideCacheUtil.getInstance().loadBlurTransformation(activity, moduleImage, image, 2);

                titleView.setText(notes.get(position).getTitle());
                image.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (clickListener != null) {
                            // notes.get(position) runs at tap time, so the tap reports whatever
                            // entry the notes list holds at that index when tapped.
                            clickListener.ItemClick(notes.get(position), position + 1);
                        }
                    }
                });
            } else {
                // The topic bean is captured at bind time, so the tap reports the bean that was
                // bound even if the list changes before the tap.
                final CommunityHomeBean.TopicModulesBean.TopicsBean bean = topics.get(position);
                String moduleImage = topics.get(position).getModuleImage();

                GlideCacheUtil.getInstance().loadBlurTransformation(activity, moduleImage, image, 2);

                titleView.setText("#" + topics.get(position).getTopicName());
                image.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (clickListener != null) {
                            clickListener.ItemClick(bean, position + 1);
                        }
                    }
                });

            }
        }
    }

    @Override
    public int getItemCount() {
        // In compact topic mode the whole list collapses into one header row that shows five
        // topics, so the count is 1 when at least five topics are present, not topics.size().
        // Changing compact or topicMode after binding also changes this count and the view
        // types, so the caller must notify the adapter.
        if (compact) {
            if (topicMode) {
                return topics != null && topics.size() >= 5 ? 1 : 0;
            } else {
                // Compact has no effect on notes: getItemViewType returns 1 whenever topicMode is
                // false, so notes always get one row per entry.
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

    /**
     * Stores the caption without notifying; it appears on the header the next time the header is
     * bound.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns 0 (the header) only when both topicMode and compact are set, and 1 (a row)
     * otherwise, whatever the position; in compact topic mode the single counted item is therefore
     * the header.
     */
    @Override
    public int getItemViewType(int position) {
        if (topicMode) {
            if (compact) {
                return 0;
            } else {
                return 1;
            }
        } else {
            return 1;
        }
    }

    /**
     * Static helper that looks up a child view of v by id; like findViewById, it yields null when
     * no child has that id.
     */
    public static View bindView(View v, int viewID) {
        return v.findViewById(viewID);
    }

    public interface AdapterCllick {
        void ItemClick(Object datas);
    }

    /**
     * The listener type is RecommendAdapter.AdapterCllick, whose ItemClick takes the tapped bean
     * and a one-based position; passing null turns off tap forwarding.
     */
    public void setAdapterCllick(RecommendAdapter.AdapterCllick listener) {
        this.clickListener = listener;
    }

}
