/*
 * Shows a note's pictures as one RecyclerView row of up to three square thumbnails, fed either by
 * a post's image list or by a topic note's image list. The constructor picks the source and sets
 * topicMode, getItemCount reports one row when that source list is non-null, and onBindViewHolder
 * branches on topicMode and then on list size. Each bind loads thumbnails through GlideCacheUtil,
 * marks GIFs and shows a total count when images are left out. The thumbnail edge is computed from
 * the screen width on the first bind and reused. Every tap on a thumbnail or on the row goes to
 * the single AdapterClickListener.
 */
package com.velvenia.neets.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvenia.neets.R;
import com.velvenia.neets.model.communitybean.PostBean;
import com.velvenia.neets.model.communitybean.TopicDetailsBean;
import com.velvenia.neets.util.DisplayUtils;
import com.velvenia.neets.util.GlideCacheUtil;

import java.util.List;

public class NoteImgAdapter  extends RecyclerView.Adapter<NoteImgAdapter.NoteImgViewHolder> {
    private Activity activity;
    /**
     * Cached on the first bind; while it is null, imageSize has not been computed yet, which is
     * how both bind branches decide to compute it.
     */
    private DisplayMetrics displayMetrics;
    /**
     * Public and also settable through setAdapterClickListener; it is read at tap time, so a
     * listener set after binding still receives clicks, and while it is null taps are ignored.
     */
    public AdapterClickListener adapterClickListener;
    /**
     * Edge length in pixels of each square thumbnail, passed as both width and height to
     * loadImgviewSize2.
     */
    private int imageSize;
    /**
     * Chooses which list the bind and the count use; only the three-argument constructor can set
     * it true.
     */
    private boolean topicMode = false;
    /**
     * Source when topicMode is false; the topic constructor leaves it null.
     */
    private List<PostBean.ListBean.ImageListBean> postImageList;
    /**
     * Source when topicMode is true; the post constructor leaves it null.
     */
    private List<TopicDetailsBean.NotesBean.ImageListBean> topicImageList;

    @NonNull
    @Override
    public NoteImgViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Width is MATCH_PARENT and height WRAP_CONTENT, so the row spans the
        // RecyclerView and its height follows the thumbnails.
        NoteImgViewHolder imgViewHolder = new NoteImgViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate( R.layout.note_img_item,viewGroup,false));
        imgViewHolder.itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return imgViewHolder;
    }

    public void setAdapterClickListener(AdapterClickListener adapterClickListener) {
        this.adapterClickListener = adapterClickListener;
    }







    @Override
    public void onBindViewHolder(@NonNull NoteImgViewHolder noteImgViewHolder, int i) {
        // Post branch; the topic branch below repeats it step for step with the other bean type.
        if (!topicMode){
            if (displayMetrics == null){
                this.displayMetrics = activity.getResources().getDisplayMetrics();
                // Three equal columns share the screen width minus a 36dp margin; for example,
                // 1080 px wide with the margin converting to 108 px gives (1080 - 108) / 3 = 324
                // px per thumbnail, and integer division drops any remainder.
                int margin = DisplayUtils.dp2px(activity, 36);
                this.imageSize = (this.displayMetrics.widthPixels - margin) / 3;
            }

            // With exactly two images the third slot is hidden; with one image or none, neither
            // branch runs, so the holder's views keep whatever the layout or an earlier bind gave
            // them.
            if (postImageList.size()==2){
                // INVISIBLE rather than GONE keeps the third slot's space, so the two thumbnails
                // keep the same width and positions as in the three-image layout.
                noteImgViewHolder.layoutImg3.setVisibility(View.INVISIBLE);
                PostBean.ListBean.ImageListBean imageListBean = postImageList.get(0);
                PostBean.ListBean.ImageListBean imageListBean2 = postImageList.get(1);
                GlideCacheUtil.getInstance().loadImgviewSize2(activity,imageListBean.getImageUrl(),noteImgViewHolder.imgview, this.imageSize, this.imageSize);
                GlideCacheUtil.getInstance().loadImgviewSize2(activity,imageListBean2.getImageUrl(),noteImgViewHolder.imgview2, this.imageSize, this.imageSize);
                // The GIF badge shows when the URL contains .gif in all-lowercase or all-uppercase
                // anywhere in the string; mixed case such as .Gif does not match.
                if (postImageList.get(0).getImageUrl().contains(".gif") || postImageList.get(0).getImageUrl().contains(".GIF")){
                    noteImgViewHolder.tv_gif_one.setVisibility(View.VISIBLE);
                }else {
                    noteImgViewHolder.tv_gif_one.setVisibility(View.GONE);
                }
                if (postImageList.get(1).getImageUrl().contains(".gif") || postImageList.get(1).getImageUrl().contains(".GIF")){
                    noteImgViewHolder.tv_gif_two.setVisibility(View.VISIBLE);
                }else {
                    noteImgViewHolder.tv_gif_two.setVisibility(View.GONE);
                }


                // Two images are all on screen, so the count label is hidden; it is set on every
                // bind because the holder may have shown a count before.
                noteImgViewHolder.tv_num.setVisibility(View.GONE);

                // Every listener passes the tapped view and null, so a receiver tells the
                // thumbnails and the row apart only by the view itself, for example by its id.
                noteImgViewHolder.imgview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (adapterClickListener != null){
                            adapterClickListener.ClickItem(v,null);
                        }
                    }
                });

                noteImgViewHolder.imgview2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (adapterClickListener != null){
                            adapterClickListener.ClickItem(v,null);
                        }

                    }
                });


                // Taps on the row outside the thumbnails reach the same callback with the row
                // view.
                noteImgViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (adapterClickListener != null){
                            adapterClickListener.ClickItem(v,null);
                        }
                    }
                });
            }else if (postImageList.size()>=3){
                // Set back to VISIBLE because a holder bound earlier with two images left this
                // slot INVISIBLE.
                noteImgViewHolder.layoutImg3.setVisibility(View.VISIBLE);
                PostBean.ListBean.ImageListBean imageListBean = postImageList.get(0);
                PostBean.ListBean.ImageListBean imageListBean2 = postImageList.get(1);
                // Only the first three entries are drawn; any after that are counted in the label
                // but never loaded.
                PostBean.ListBean.ImageListBean imageListBean3 = postImageList.get(2);
                GlideCacheUtil.getInstance().loadImgviewSize2(activity,imageListBean.getImageUrl(),noteImgViewHolder.imgview, this.imageSize, this.imageSize);
                GlideCacheUtil.getInstance().loadImgviewSize2(activity,imageListBean2.getImageUrl(),noteImgViewHolder.imgview2, this.imageSize, this.imageSize);
                GlideCacheUtil.getInstance().loadImgviewSize2(activity,imageListBean3.getImageUrl(),noteImgViewHolder.imgview3, this.imageSize, this.imageSize);

                if (postImageList.get(0).getImageUrl().contains(".gif") || postImageList.get(0).getImageUrl().contains(".GIF")){
                    noteImgViewHolder.tv_gif_one.setVisibility(View.VISIBLE);
                }else {
                    noteImgViewHolder.tv_gif_one.setVisibility(View.GONE);
                }
                if (postImageList.get(1).getImageUrl().contains(".gif") || postImageList.get(1).getImageUrl().contains(".GIF")){
                    noteImgViewHolder.tv_gif_two.setVisibility(View.VISIBLE);
                }else {
                    noteImgViewHolder.tv_gif_two.setVisibility(View.GONE);
                }
                if (postImageList.get(2).getImageUrl().contains(".gif") || postImageList.get(2).getImageUrl().contains(".GIF")){
                    noteImgViewHolder.tv_gif_three.setVisibility(View.VISIBLE);
                }else {
                    noteImgViewHolder.tv_gif_three.setVisibility(View.GONE);
                }
                // The count label appears only when images were left out; five images give a label
                // built from 5, while exactly three hide it.
                if (postImageList.size() > 3){
                    noteImgViewHolder.tv_num.setVisibility(View.VISIBLE);
                    noteImgViewHolder.tv_num.setText("共"+postImageList.size()+"张");
                }else {
                    noteImgViewHolder.tv_num.setVisibility(View.GONE);
                }


                noteImgViewHolder.imgview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (adapterClickListener != null){
                            adapterClickListener.ClickItem(v,null);
                        }
                    }
                });

                noteImgViewHolder.imgview2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (adapterClickListener != null){
                            adapterClickListener.ClickItem(v,null);
                        }

                    }
                });
                noteImgViewHolder.imgview3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (adapterClickListener != null){
                            adapterClickListener.ClickItem(v,null);
                        }

                    }
                });

                noteImgViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (adapterClickListener != null){
                            adapterClickListener.ClickItem(v,null);
                        }
                    }
                });
            }
        }else {
            // Same lazy sizing as the post branch, with the same 36dp margin and the same
            // three-column division.
            if (displayMetrics == null){
                this.displayMetrics = activity.getResources().getDisplayMetrics();
                int margin = DisplayUtils.dp2px(activity, 36);
                this.imageSize = (this.displayMetrics.widthPixels - margin) / 3;
            }

            // Topic counterpart of the two-image case; the GIF checks reuse the fetched beans
            // instead of calling get again, with the same result.
            if (topicImageList.size()==2){
                noteImgViewHolder.layoutImg3.setVisibility(View.INVISIBLE);
                TopicDetailsBean.NotesBean.ImageListBean imageListBean = topicImageList.get(0);
                TopicDetailsBean.NotesBean.ImageListBean imageListBean2 = topicImageList.get(1);
                GlideCacheUtil.getInstance().loadImgviewSize2(activity,imageListBean.getImageUrl(),noteImgViewHolder.imgview, this.imageSize, this.imageSize);
                GlideCacheUtil.getInstance().loadImgviewSize2(activity,imageListBean2.getImageUrl(),noteImgViewHolder.imgview2, this.imageSize, this.imageSize);
                if (imageListBean.getImageUrl().contains(".gif") || imageListBean.getImageUrl().contains(".GIF")){
                    noteImgViewHolder.tv_gif_one.setVisibility(View.VISIBLE);
                }else {
                    noteImgViewHolder.tv_gif_one.setVisibility(View.GONE);
                }
                if (imageListBean2.getImageUrl().contains(".gif") || imageListBean2.getImageUrl().contains(".GIF")){
                    noteImgViewHolder.tv_gif_two.setVisibility(View.VISIBLE);
                }else {
                    noteImgViewHolder.tv_gif_two.setVisibility(View.GONE);
                }
                noteImgViewHolder.tv_num.setVisibility(View.GONE);

                noteImgViewHolder.imgview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (adapterClickListener != null){
                            adapterClickListener.ClickItem(v,null);
                        }
                    }
                });

                noteImgViewHolder.imgview2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (adapterClickListener != null){
                            adapterClickListener.ClickItem(v,null);
                        }

                    }
                });


                noteImgViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (adapterClickListener != null){
                            adapterClickListener.ClickItem(v,null);
                        }
                    }
                });
            }else if (topicImageList.size()>=3){
                // Topic counterpart of the three-or-more case: the first three images are loaded
                // and the rest only counted.
                noteImgViewHolder.layoutImg3.setVisibility(View.VISIBLE);
                TopicDetailsBean.NotesBean.ImageListBean imageListBean = topicImageList.get(0);
                TopicDetailsBean.NotesBean.ImageListBean imageListBean2 = topicImageList.get(1);
                TopicDetailsBean.NotesBean.ImageListBean imageListBean3 = topicImageList.get(2);
                GlideCacheUtil.getInstance().loadImgviewSize2(activity,imageListBean.getImageUrl(),noteImgViewHolder.imgview, this.imageSize, this.imageSize);
                GlideCacheUtil.getInstance().loadImgviewSize2(activity,imageListBean2.getImageUrl(),noteImgViewHolder.imgview2, this.imageSize, this.imageSize);
                GlideCacheUtil.getInstance().loadImgviewSize2(activity,imageListBean3.getImageUrl(),noteImgViewHolder.imgview3, this.imageSize, this.imageSize);

                if (imageListBean.getImageUrl().contains(".gif") || imageListBean.getImageUrl().contains(".GIF")){
                    noteImgViewHolder.tv_gif_one.setVisibility(View.VISIBLE);
                }else {
                    noteImgViewHolder.tv_gif_one.setVisibility(View.GONE);
                }
                if (imageListBean2.getImageUrl().contains(".gif") || imageListBean2.getImageUrl().contains(".GIF")){
                    noteImgViewHolder.tv_gif_two.setVisibility(View.VISIBLE);
                }else {
                    noteImgViewHolder.tv_gif_two.setVisibility(View.GONE);
                }
                if (imageListBean3.getImageUrl().contains(".gif") || imageListBean3.getImageUrl().contains(".GIF")){
                    noteImgViewHolder.tv_gif_three.setVisibility(View.VISIBLE);
                }else {
                    noteImgViewHolder.tv_gif_three.setVisibility(View.GONE);
                }
                if (topicImageList.size() > 3){
                    noteImgViewHolder.tv_num.setVisibility(View.VISIBLE);
                    noteImgViewHolder.tv_num.setText("共"+topicImageList.size()+"张");
                }else {
                    noteImgViewHolder.tv_num.setVisibility(View.GONE);
                }


                noteImgViewHolder.imgview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (adapterClickListener != null){
                            adapterClickListener.ClickItem(v,null);
                        }
                    }
                });

                noteImgViewHolder.imgview2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (adapterClickListener != null){
                            adapterClickListener.ClickItem(v,null);
                        }

                    }
                });
                noteImgViewHolder.imgview3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (adapterClickListener != null){
                            adapterClickListener.ClickItem(v,null);
                        }

                    }
                });

                noteImgViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (adapterClickListener != null){
                            adapterClickListener.ClickItem(v,null);
                        }
                    }
                });
            }
        }
    }


    @Override
    public int getItemCount() {
        // all images are shown in a single row
        int count;
        // Only the list chosen by topicMode counts; an instance built with the topic constructor
        // but topicMode false reads postImageList, which is null there, and shows nothing.
        if (topicMode){
            if(topicImageList==null) count=0;
            else count=1;
        }else {
            if(postImageList==null) count=0;
            else count=1;
        }

        return count;
    }

    /**
     * Holds the three fixed thumbnail slots, one GIF badge per slot and the count label;
     * layoutImg3 is the container toggled for the third slot.
     */
    public static class NoteImgViewHolder extends RecyclerView.ViewHolder {
        public View layoutImg3;
        public ImageView imgview;
        public ImageView imgview2;
        public ImageView imgview3;
        public TextView tv_gif_one;
        public TextView tv_gif_two;
        public TextView tv_gif_three;
        public TextView tv_num;

        public NoteImgViewHolder(View view) {
            super(view);
            imgview = view.findViewById(R.id.img_note);
            imgview2 = view.findViewById(R.id.img_note2);
            imgview3 = view.findViewById(R.id.img_note3);
            tv_gif_one = view.findViewById(R.id.tv_gif_one);
            tv_gif_two = view.findViewById(R.id.tv_gif_two);
            tv_gif_three = view.findViewById(R.id.tv_gif_three);
            tv_num = view.findViewById(R.id.tv_num);

            layoutImg3 = view.findViewById(R.id.img_layout3);
        }

    }

    /**
     * Post-mode constructor; topicMode stays false and topicImageList stays null.
     */
    public NoteImgAdapter(Activity activity, List<PostBean.ListBean.ImageListBean> postImageList) {
        this.activity = activity;
        this.postImageList = postImageList;
    }

    /**
     * Topic-mode constructor; the flag comes from the caller, so passing false makes the adapter
     * read the post list, which this constructor never sets.
     */
    public NoteImgAdapter(Activity activity, List<TopicDetailsBean.NotesBean.ImageListBean> topicImageList, boolean topicMode) {
        this.activity = activity;
        this.topicMode=topicMode;
        this.topicImageList = topicImageList;
    }
}
