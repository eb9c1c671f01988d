/*
 * Shows a preview of up to ten subscribed videos, with cover, title and sub-type, followed by a
 * "view more" row when the list was long enough. addVideoList trims the list and marks the extra
 * row with a placeholder Video whose title is "SubsecriAdapter"; getItemViewType turns that title
 * into view type 2, and onCreateViewHolder picks the matching layout and holder. Tapping a video
 * opens its detail page by id and title; tapping the last row opens the full subscription list,
 * the viewer's own or, when a user id was given to the constructor, that user's.
 */
package com.velvenia.neets.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velvenia.neets.R;
import com.velvenia.neets.model.Video;
import com.velvenia.neets.module.detail.NewVideoDetailActivity;
import com.velvenia.neets.module.inventory.AllSubscribeActivity;
import com.velvenia.neets.module.personal.AllOthersSubscribeActivity;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class SubscribeAdapter extends  RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private ArrayList<Video> videos;
    private Activity activity;
    private String countText;
    /**
     * Set only by the two-argument constructor; empty or null means the list belongs to the
     * viewer.
     */
    private String userId;

    public SubscribeAdapter(Activity activity) {
        this.activity = activity;
    }

    public SubscribeAdapter(Activity activity,String id) {
        this.activity = activity;
        this.userId = id;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final @NonNull ViewGroup viewGroup, int type) {
        // getItemViewType yields only 1 for videos and 2 for the view-more placeholder.
        switch (type) {
            case 1:
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.subscribe_item_activty, viewGroup, false);
                return new VideoViewHolder(view);
            case 2:
                View view2 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.subscribe_item2_activty, viewGroup, false);
                return new MoreViewHolder(view2);
        }
        return null;
    }
    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        if(holder instanceof VideoViewHolder){
            final   Video video = videos.get(position);

            // The placeholder title never reaches this holder type, as it maps to view type 2.
            if(!video.getTitle().equals("SubsecriAdapter")){
                String vieoName= video.getTitle();
                VideoViewHolder videoHolder = (VideoViewHolder)holder;
                videoHolder.nameView.setText(vieoName);
                String photo=video.getPhotos();
                Log.i("TAG", "onBindViewHolder: ======="+photo);
                try {
                    // photos is a JSON string with the image URL under "large". If it does not
                    // parse or lacks the key, the exception is caught and the image view is
                    // cleared for this bind.
                    JSONObject jsonObject= new JSONObject(photo);
                    String imgr=   jsonObject.getString("large");
                    Glide.with(activity).load(imgr).into(((VideoViewHolder) holder).imageView);
                } catch (JSONException e) {
                    e.printStackTrace();
                    Glide.with(activity).load((String) null).into(((VideoViewHolder) holder).imageView);
                }
                String subName = video.getSubTypeTxt();
                videoHolder.subTypeView.setText(subName);
                videoHolder.itemView.setOnClickListener(new View.OnClickListener(){
                    @Override
                    public void onClick(View v) {
                        // The position is read at tap time rather than captured at bind time, so
                        // the video opened matches the row's current place in the list.
                        int i=holder.getLayoutPosition();
                        final  Video video=videos.get(i);
                        Intent intent=new Intent(activity, NewVideoDetailActivity.class);
                        intent.putExtra("VideoId",video.getId());
                        intent.putExtra("VideoName",video.getTitle());
                        activity.startActivity(intent);

                    }
                });
            }
        } else if(holder instanceof MoreViewHolder){
            MoreViewHolder moreHolder = (MoreViewHolder)holder;
            moreHolder.imageView.setImageDrawable(activity.getResources().getDrawable(R.mipmap.chakanall));
            moreHolder.titleView.setText("查看更多");
            // countText is the value last passed to addVideoList, followed by the "items" suffix.
            moreHolder.countView.setText(countText+"条内容");
            moreHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(TextUtils.isEmpty(userId)){
                        Intent intent = new Intent(activity, AllSubscribeActivity.class);
                        activity.startActivity(intent);
                    }else{
                        Intent intent = new Intent(activity, AllOthersSubscribeActivity.class);
                        intent.putExtra("updateUserId",userId);
                        activity.startActivity(intent);
                    }

                }
            });
        }
    }
    /**
     * Zero until addVideoList first sets a list.
     */
    @Override
    public int getItemCount() { return videos == null? 0 : videos.size();}

    /**
     * Trims the given list in place, not a copy: with 15 videos, index 10 is removed five times,
     * leaving 10, then the placeholder is appended for 11 rows. Exactly 10 videos also get the
     * placeholder, giving 11 rows; fewer than 10 are shown as they are. The list is then kept and
     * the whole adapter is redrawn.
     */
    public void addVideoList(ArrayList<Video> videos,String countText){
        this.countText = countText;
        int length = videos.size();
        if (length >= 10 ){
            int currentSize = 10;
            // Removing at index 10 again and again shifts the later items down, so the loop ends
            // once only the first ten remain.
            while (currentSize < videos.size()){
                videos.remove(currentSize);
            }
            Video video = new Video();
            video.setTitle("SubsecriAdapter");
            videos.add(video);
        }
        this.videos = videos;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        Video video = videos.get(position);
        // The placeholder is recognised only by its title, so any video with this title takes view
        // type 2.
        if(video.getTitle().equals("SubsecriAdapter")){
            return 2;
        }else{
            return 1;
        }
    }

    /**
     * Holder for a video row: rounded cover, title and sub-type text.
     */
    static class VideoViewHolder extends RecyclerView.ViewHolder{
        public RoundedImageView imageView;
        public TextView nameView;
        public TextView subTypeView;

        public VideoViewHolder(final View itemView) {
            super(itemView);
            imageView = (RoundedImageView)itemView.findViewById(R.id.my_rounded_img);
            nameView = (TextView)itemView.findViewById(R.id.vieo_name);
            subTypeView = (TextView)itemView.findViewById(R.id.tv_title);

        }


    }

    /**
     * Holder for the view-more row; its title view uses the same id as the video title, in a
     * different layout.
     */
    static class MoreViewHolder extends  RecyclerView.ViewHolder{

        public RoundedImageView imageView;
        public TextView titleView;public TextView countView;
        public MoreViewHolder(View itemView) {
            super(itemView);
            imageView = (RoundedImageView)itemView.findViewById(R.id.my_rounded_img);
            titleView = (TextView)itemView.findViewById(R.id.vieo_name);
            countView = (TextView)itemView.findViewById(R.id.tv_num);

        }

    }
}
