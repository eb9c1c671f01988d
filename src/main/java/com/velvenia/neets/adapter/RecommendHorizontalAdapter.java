/*
 * Shows a horizontal strip of either notes or topics, whichever list was passed non-null, one item
 * per entry. Each item has an image loaded by Glide and a text label. getItemCount picks the
 * source: exactly one non-null list gives its size, while both null or both non-null give 0, so
 * nothing gets bound. Taps on an image go to the AdapterClickListener with the tapped view and the
 * bound bean.
 */
package com.velvenia.neets.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.velvenia.neets.R;
import com.velvenia.neets.model.communitybean.CommunityHomeBean;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class RecommendHorizontalAdapter extends RecyclerView.Adapter<RecommendHorizontalAdapter.HorizontalViewHolder> {
   /**
    * Note source; when it is non-null, onBindViewHolder reads it ahead of topics.
    */
   public List<CommunityHomeBean.NoteModulesBean.NotesBean> notes;
    public Activity activity;
    public AdapterClickListener adapterClickListener;
    /**
     * Topic source, read by onBindViewHolder only when notes is null.
     */
    List<CommunityHomeBean.TopicModulesBean.TopicsBean> topics;

        /**
         * Optional; with no listener set, image taps do nothing.
         */
        public void setAdapterClickListener(AdapterClickListener adapterClickListener) {
            this.adapterClickListener = adapterClickListener;
        }

    public RecommendHorizontalAdapter(Activity activity,List<CommunityHomeBean.NoteModulesBean.NotesBean> notes, List<CommunityHomeBean.TopicModulesBean.TopicsBean> topics) {
        this.activity = activity;
        this.notes = notes;
        this.topics=topics;
    }

    @NonNull
    @Override
    public HorizontalViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recommend_horizontal_item, parent, false);
        return new HorizontalViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HorizontalViewHolder holder, int position) {
        // Binding follows getItemCount's choice: a non-null notes list wins. Since the count is 0
        // when both lists are set, the else branch only runs with notes null and topics non-null.
        if (notes!=null){
            final CommunityHomeBean.NoteModulesBean.NotesBean note = notes.get(position);
            String moduleImage = note.getModuleImage();
            // The same drawable serves as the placeholder while loading and as the error image if
            // the load fails.
            RequestOptions options = new RequestOptions()
                    .error(R.mipmap.picture_holding_page)
                    .placeholder(R.mipmap.picture_holding_page);
            // A fixed query string naming a processing style is appended to the URL, so "a.jpg" is
            // requested as "a.jpg?x-oss-process=style/webp".
            Glide.with(activity)
                    .load(moduleImage+"?x-oss-process=style/webp")
                    .apply(options)
                    .into(holder.image);
            // Notes are labelled with their module remark, not a topic name.
            holder.label.setText(note.getModuleRemark());
            holder.image.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (adapterClickListener!=null){
                        adapterClickListener.ClickItem(v,note);
                    }
                }
            });
        }else {
            final CommunityHomeBean.TopicModulesBean.TopicsBean topic = topics.get(position);
            String moduleImage = topic.getModuleImage();
            RequestOptions options = new RequestOptions()
                    .error(R.mipmap.picture_holding_page)
                    .placeholder(R.mipmap.picture_holding_page);
            Glide.with(activity)
                    .load(moduleImage+"?x-oss-process=style/webp")
                    .apply(options)
                    .into(holder.image);
            // Topics are labelled with '#' followed by the topic name.
            holder.label.setText("#"+topic.getTopicName());
            holder.image.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (adapterClickListener!=null){
                        adapterClickListener.ClickItem(v,topic);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {

       // For example, notes null with six topics gives 6, and three notes with topics null gives
       // 3.
       if (notes==null&&topics!=null){
          return  topics.size();
       }else if (notes!=null&&topics==null){
           return notes.size();
       }
        return 0;

    }

    static class HorizontalViewHolder extends RecyclerView.ViewHolder {
        public RoundedImageView image;
        public TextView label;
        public HorizontalViewHolder(View itemView) {
            super(itemView);
            // Both views come from recommend_horizontal_item: the image by id my_elated and the
            // label by id tv_elated.
            image= itemView.findViewById(R.id.my_elated);
            label= itemView.findViewById(R.id.tv_elated);
        }
    }

}
