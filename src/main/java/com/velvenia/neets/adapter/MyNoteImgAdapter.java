/*
 * Shows a preview of up to three thumbnails for one post or one note as a single RecyclerView row.
 * The constructor chosen fixes the mode: the two-argument one takes a post image list, and the
 * three-argument one takes a note image list plus the mode flag. onBindViewHolder sizes each
 * thumbnail to a third of the screen width less a margin, computing this once and caching it in
 * fields. It then fills two or three image slots, marks GIF URLs, shows a total count when there
 * are more than three images, and sends clicks to the shared listener. getItemCount reports one
 * row whenever the list for the active mode is non-null.
 */
package com.velvenia.neets.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velvenia.neets.R;
import com.velvenia.neets.model.MyNoteBean;
import com.velvenia.neets.model.communitybean.PostBean;
import com.velvenia.neets.util.DisplayUtils;
import com.velvenia.neets.util.GlideCacheUtil;

import java.util.List;

/**
 * Borrows NoteImgAdapter's view holder, so the view ids it binds (imgview, imgview2, imgview3,
 * layoutImg3, tv_gif_*, tv_num) must exist in note_img_item.
 */
public class MyNoteImgAdapter extends RecyclerView.Adapter<NoteImgAdapter.NoteImgViewHolder> {

    /**
     * 我的笔记模式  true   社区模式 false
     */
    private boolean noteMode = false;

    /**
     * Used both for image loading and for reading display metrics, so it must stay non-null for as
     * long as rows can be bound.
     */
    private Activity activity;
    /**
     * Stays null until the first bind; a non-null value means imageSize has already been computed
     * and will not be recalculated.
     */
    private DisplayMetrics displayMetrics;
    /**
     * Target width and height passed to the image loader for every slot; the units differ by mode,
     * as the two bind branches show.
     */
    private int imageSize;

    /**
     * Read only when noteMode is false; the note-list constructor leaves it null.
     */
    private List<PostBean.ListBean.ImageListBean> postImages;
    /**
     * Read only when noteMode is true; the post-list constructor leaves it null.
     */
    private List<MyNoteBean.NotesBean.ImageListBean> noteImages;

    /**
     * Public and checked for null only when a click happens, so it can be set before or after
     * binding.
     */
    public AdapterClickListener adapterClickListener;
    public void setAdapterClickListener(AdapterClickListener adapterClickListener) {
        this.adapterClickListener = adapterClickListener;
    }

    /**
     * Community mode: noteMode keeps its default of false, so only postImages is read.
     */
    public MyNoteImgAdapter(Activity activity, List<PostBean.ListBean.ImageListBean> postImages) {
        this.activity = activity;
        this.postImages = postImages;
    }


    /**
     * Passing false here reads noteImages in the community branch, where postImages is still null.
     */
    public MyNoteImgAdapter(Activity activity, List<MyNoteBean.NotesBean.ImageListBean> noteImages,boolean noteMode) {
        this.activity = activity;
        this.noteMode=noteMode;
        this.noteImages = noteImages;
    }


    @NonNull
    @Override
    public NoteImgAdapter.NoteImgViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false, because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.note_img_item, parent, false);
        // Replaces the inflated layout params so the single row always spans the full list width
        // and wraps its height.
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new NoteImgAdapter.NoteImgViewHolder(view);
    }

    /**
     * Binding depends on the list size: with 0 or 1 images neither branch runs and the row keeps
     * its inflated state; with 2 images the third slot is hidden; with 3 or more the first three
     * images are shown.
     */
    @Override
    public void onBindViewHolder(@NonNull NoteImgAdapter.NoteImgViewHolder holder, int position) {

        // Community mode reads postImages; the else branch repeats the same layout with
        // noteImages.
        if (!noteMode){
            if (displayMetrics == null) {
                displayMetrics = activity.getResources().getDisplayMetrics();
                // Subtracts a 36 dp margin before splitting the width into three equal columns.
                int margin = DisplayUtils.dp2px(activity, 36);
                // Example: if the screen is 1080 px wide and the margin converts to 108 px, this
                // gives (1080 - 108) / 3 = 324; integer division drops any remainder.
                imageSize = (displayMetrics.widthPixels - margin) / 3;
                // Only this branch converts the size back through px2dp before it is handed to the
                // loader.
                imageSize = DisplayUtils.px2dp(activity, imageSize);
            }
            // A size of exactly 2 is the only case with an empty third slot.
            if (postImages.size() == 2) {
                // INVISIBLE rather than GONE keeps the third column's space, so the first two
                // thumbnails keep the same width and position as in the three-image layout.
                holder.layoutImg3.setVisibility(View.INVISIBLE);
                PostBean.ListBean.ImageListBean bean = postImages.get(0);
                PostBean.ListBean.ImageListBean bean1 = postImages.get(1);
                GlideCacheUtil.getInstance().loadImgviewSize(activity, bean.getImageUrl(), holder.imgview, imageSize, imageSize);
                GlideCacheUtil.getInstance().loadImgviewSize(activity, bean1.getImageUrl(), holder.imgview2, imageSize, imageSize);

                // The GIF check is a plain substring test on the URL, so only all-lowercase or
                // all-uppercase ".gif" anywhere in the URL shows the badge, while mixed case such
                // as ".Gif" does not.
                if (postImages.get(0).getImageUrl().contains(".gif") || postImages.get(0).getImageUrl().contains(".GIF")) {
                    holder.tv_gif_one.setVisibility(View.VISIBLE);
                } else {
                    holder.tv_gif_one.setVisibility(View.GONE);
                }
                if (postImages.get(1).getImageUrl().contains(".gif") || postImages.get(1).getImageUrl().contains(".GIF")) {
                    holder.tv_gif_two.setVisibility(View.VISIBLE);
                } else {
                    holder.tv_gif_two.setVisibility(View.GONE);
                }

                // Every click handler passes the tapped view and null, so the receiver must tell
                // the slots apart by the view itself; the handlers are created again on each bind.
                holder.imgview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (adapterClickListener != null) {
                            adapterClickListener.ClickItem(v, null);
                        }
                    }
                });
                holder.imgview2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (adapterClickListener != null) {
                            adapterClickListener.ClickItem(v, null);
                        }
                    }
                });

                // In community mode, taps on the row outside the images also reach the listener.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (adapterClickListener != null) {
                            adapterClickListener.ClickItem(v, null);
                        }
                    }
                });
            } else if (postImages.size() >= 3) {

                // Set to VISIBLE explicitly because a recycled holder may have been hidden by the
                // two-image case.
                holder.layoutImg3.setVisibility(View.VISIBLE);
                PostBean.ListBean.ImageListBean bean = postImages.get(0);
                PostBean.ListBean.ImageListBean bean1 = postImages.get(1);
                PostBean.ListBean.ImageListBean bean2 = postImages.get(2);
                GlideCacheUtil.getInstance().loadImgviewSize(activity, bean.getImageUrl(), holder.imgview, imageSize, imageSize);
                GlideCacheUtil.getInstance().loadImgviewSize(activity, bean1.getImageUrl(), holder.imgview2, imageSize, imageSize);
                GlideCacheUtil.getInstance().loadImgviewSize(activity, bean2.getImageUrl(), holder.imgview3, imageSize, imageSize);

                if (postImages.get(0).getImageUrl().contains(".gif") || postImages.get(0).getImageUrl().contains(".GIF")) {
                    holder.tv_gif_one.setVisibility(View.VISIBLE);
                } else {
                    holder.tv_gif_one.setVisibility(View.GONE);
                }
                if (postImages.get(1).getImageUrl().contains(".gif") || postImages.get(1).getImageUrl().contains(".GIF")) {
                    holder.tv_gif_two.setVisibility(View.VISIBLE);
                } else {
                    holder.tv_gif_two.setVisibility(View.GONE);
                }
                if (postImages.get(2).getImageUrl().contains(".gif") || postImages.get(2).getImageUrl().contains(".GIF")) {
                    holder.tv_gif_three.setVisibility(View.VISIBLE);
                } else {
                    holder.tv_gif_three.setVisibility(View.GONE);
                }


                // The count label is shown only when the images exceed the three thumbnails; it
                // then shows the full list size, for example 5.
                if (postImages.size() > 3) {
                    holder.tv_num.setVisibility(View.VISIBLE);
                    // Builds the label from the full list size, so five images produce "共5张".
                    holder.tv_num.setText("共" + postImages.size() + "张");
                }

                holder.imgview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (adapterClickListener != null) {
                            adapterClickListener.ClickItem(v, null);
                        }
                    }
                });
                holder.imgview2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (adapterClickListener != null) {
                            adapterClickListener.ClickItem(v, null);
                        }
                    }
                });
                holder.imgview3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (adapterClickListener != null) {
                            adapterClickListener.ClickItem(v, null);
                        }
                    }
                });

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (adapterClickListener != null) {
                            adapterClickListener.ClickItem(v, null);
                        }
                    }
                });
            }

        }else{
            // The same width split is used here, but the result stays in pixels with no px2dp
            // conversion.
            if (displayMetrics == null) {
                displayMetrics = activity.getResources().getDisplayMetrics();
                int margin = DisplayUtils.dp2px(activity, 36);
                // Example: on the same 1080 px screen with a 108 px margin, each slot is requested
                // at 324.
                imageSize = (displayMetrics.widthPixels - margin) / 3;
            }
            // As in the community branch, 0 or 1 note images bind nothing.
            if (noteImages.size() == 2) {
                holder.layoutImg3.setVisibility(View.INVISIBLE);
                MyNoteBean.NotesBean.ImageListBean bean =noteImages.get(0);
                MyNoteBean.NotesBean.ImageListBean bean1 = noteImages.get(1);
                GlideCacheUtil.getInstance().loadImgviewSize(activity, bean.getImageUrl(), holder.imgview, imageSize, imageSize);
                GlideCacheUtil.getInstance().loadImgviewSize(activity, bean1.getImageUrl(), holder.imgview2, imageSize, imageSize);

                // Reuses the fetched beans, but applies the same case-limited ".gif" substring
                // test as the community branch.
                if (bean.getImageUrl().contains(".gif") || bean.getImageUrl().contains(".GIF")) {
                    holder.tv_gif_one.setVisibility(View.VISIBLE);
                } else {
                    holder.tv_gif_one.setVisibility(View.GONE);
                }
                if (bean1.getImageUrl().contains(".gif") || bean1.getImageUrl().contains(".GIF")) {
                    holder.tv_gif_two.setVisibility(View.VISIBLE);
                } else {
                    holder.tv_gif_two.setVisibility(View.GONE);
                }

                // Only the image views are clickable in note mode; unlike community mode, no
                // handler is set on itemView.
                holder.imgview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (adapterClickListener != null) {
                            adapterClickListener.ClickItem(v, null);
                        }
                    }
                });
                holder.imgview2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (adapterClickListener != null) {
                            adapterClickListener.ClickItem(v, null);
                        }
                    }
                });


            } else if (noteImages.size() >= 3) {

                // Set again on every bind because a recycled holder may carry INVISIBLE from the
                // two-image case.
                holder.layoutImg3.setVisibility(View.VISIBLE);
                MyNoteBean.NotesBean.ImageListBean bean = noteImages.get(0);
                MyNoteBean.NotesBean.ImageListBean bean1 = noteImages.get(1);
                MyNoteBean.NotesBean.ImageListBean bean2 = noteImages.get(2);
                GlideCacheUtil.getInstance().loadImgviewSize(activity, bean.getImageUrl(), holder.imgview, imageSize, imageSize);
                GlideCacheUtil.getInstance().loadImgviewSize(activity, bean1.getImageUrl(), holder.imgview2, imageSize, imageSize);
                GlideCacheUtil.getInstance().loadImgviewSize(activity, bean2.getImageUrl(), holder.imgview3, imageSize, imageSize);

                if (bean.getImageUrl().contains(".gif") || bean.getImageUrl().contains(".GIF")) {
                    holder.tv_gif_one.setVisibility(View.VISIBLE);
                } else {
                    holder.tv_gif_one.setVisibility(View.GONE);
                }
                if (bean1.getImageUrl().contains(".gif") || bean1.getImageUrl().contains(".GIF")) {
                    holder.tv_gif_two.setVisibility(View.VISIBLE);
                } else {
                    holder.tv_gif_two.setVisibility(View.GONE);
                }
                if (bean2.getImageUrl().contains(".gif") || bean2.getImageUrl().contains(".GIF")) {
                    holder.tv_gif_three.setVisibility(View.VISIBLE);
                } else {
                    holder.tv_gif_three.setVisibility(View.GONE);
                }

                // The count label appears only for more than three note images.
                if (noteImages.size() > 3) {
                    holder.tv_num.setVisibility(View.VISIBLE);
                    holder.tv_num.setText("共" + noteImages.size() + "张");
                }

                // Each of the three slots reports the tapped view with a null second argument.
                holder.imgview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (adapterClickListener != null) {
                            adapterClickListener.ClickItem(v, null);
                        }
                    }
                });
                holder.imgview2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (adapterClickListener != null) {
                            adapterClickListener.ClickItem(v, null);
                        }
                    }
                });
                holder.imgview3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (adapterClickListener != null) {
                            adapterClickListener.ClickItem(v, null);
                        }
                    }
                });

            }
        }


    }

    /**
     * The row count is 0 or 1, never the number of images.
     */
    @Override
    public int getItemCount() {
        if (noteMode){
            // A non-null but empty list still yields one row, which onBindViewHolder then leaves
            // unfilled.
            return noteImages == null ? 0 : 1;
        }else{
            return postImages == null ? 0 : 1;
        }

    }
}
