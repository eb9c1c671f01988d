/*
 * Shows at most three images of a topic note through GlideCacheUtil. A list with one image uses a
 * single-image layout at its own size. Longer lists use square cells, sized so that three fit
 * across the screen with four 13dp gaps. The view type is chosen from the list size, not the
 * position, and onCreateViewHolder builds the matching holder type. Any image tap calls one
 * listener with no position.
 */
package com.velvenia.neets.module.detail.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvenia.neets.R;
import com.velvenia.neets.module.detail.bean.ItemTopicBean;
import com.velvenia.neets.util.DimenUtil;
import com.velvenia.neets.util.GlideCacheUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class TopicImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Replaced in the constructor by the caller's list.
     */
    private List<ItemTopicBean.NotesBean.ImageBean> images=new ArrayList<>();
    /**
     * Side length in pixels of each multi-image cell, computed once in the constructor.
     */
    private int imageSize;
    /**
     * View type for grid cells; SINGLEIMAGE is used only when the list holds exactly one image.
     */
    public static final int MULTIMAGE=1;
    public static final int SINGLEIMAGE=2;

    public TopicImageAdapter(Context context, List<ItemTopicBean.NotesBean.ImageBean> images) {
        this.context = context;
        this.images = images;
        int gapDp =13;
        // Example: a 1080px screen where 13dp converts to 39px gives (1080 - 39*4)/3 = 308px. The
        // context must be an Activity for the screen width lookup.
        imageSize=(DimenUtil.getScreeWidth((Activity)context)- DimenUtil.dip2px(context,gapDp)*4)/3;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // getItemViewType only returns MULTIMAGE or SINGLEIMAGE, so the switch always replaces
        // this null.
        RecyclerView.ViewHolder holder=null;
        switch (viewType) {
            case MULTIMAGE:
                holder=new ImageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.video_topic_image_item, parent, false));
                break;
            case SINGLEIMAGE:
                holder=new SingleImageHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.video_topic_single_image_item, parent, false));

                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        // Multi-image cells are forced square at imageSize before loading, while the single image
        // keeps its layout's size.
        if(holder instanceof ImageViewHolder) {
            ViewGroup.LayoutParams layoutParams = ((ImageViewHolder) holder).topicIamge.getLayoutParams();
            layoutParams.height = imageSize;
            layoutParams.width = imageSize;
            ((ImageViewHolder) holder).topicIamge.setLayoutParams(layoutParams);
            GlideCacheUtil.getInstance().loadimage(context, images.get(position).getImageUrl(), ((ImageViewHolder) holder).topicIamge);
            ((ImageViewHolder) holder).rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null) {
                        itemClickListener.itemOnCLick();
                    }
                }
            });
        }else {
            // Any holder that is not an ImageViewHolder is a SingleImageHolder, because only those
            // two types are created.
            GlideCacheUtil.getInstance().loadimage(context, images.get(position).getImageUrl(), ((SingleImageHolder) holder).singleImage);
            ((SingleImageHolder) holder).rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null) {
                        itemClickListener.itemOnCLick();
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Caps the list: 5 images show 3, 2 show 2, and 0 show none.
        if(images.size()<4)
            return images.size();
        else return 3;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets the same type, since the choice depends only on the list size.
        if(images.size()==1){
            return SINGLEIMAGE;
        }else return MULTIMAGE;
    }

    class ImageViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.topic_iamge)
        RoundedImageView topicIamge;

        View rootView;
        public ImageViewHolder(View rootView) {
            super(rootView);
            // Fills topicIamge through the generated binding class.
            ButterKnife.bind(this, rootView);
            this.rootView=rootView;
        }
    }

    class SingleImageHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.topic_single_image)
        RoundedImageView singleImage;

        View rootView;
        public SingleImageHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            this.rootView=view;
        }
    }

    /**
     * The listener receives no position, so callers can't tell which image was tapped.
     */
    private itemOnClickListener itemClickListener;

    public interface itemOnClickListener {
        void itemOnCLick();
    }

    public void setItemClickListener(itemOnClickListener listener) {
        this.itemClickListener = listener;
    }
}
