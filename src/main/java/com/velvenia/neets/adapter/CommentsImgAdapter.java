/*
 * Shows a comment's images as a vertical list of rounded pictures loaded with Glide, and opens a
 * full-screen image pager when one is tapped. The constructor gathers every image URL into
 * imageUrls, and the pager receives that whole list plus the tapped position, so the user can
 * swipe across all of the comment's images. Before each pager opens, initImageLoader sets up
 * Universal Image Loader once per adapter instance. The pager's hide event is passed on to the
 * optional HideListener. After the pager reports a loaded bitmap, its save action writes that
 * bitmap to the gallery.
 */
package com.velvenia.neets.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.velvenia.neets.R;
import com.velvenia.neets.model.communitybean.NoteDetailsBean;
import com.velvenia.neets.util.ImagPagerUtil;
import com.velvenia.neets.util.ImgUtils;
import com.velvenia.neets.widget.CopyText.TextLayoutUtil;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.util.ArrayList;
import java.util.List;

public class CommentsImgAdapter extends RecyclerView.Adapter<CommentsImgAdapter.ImageViewHolder> {
    private Activity activity;
    private List<NoteDetailsBean.CommentsBean.ImageListBeanX> imageList;
    private ImageLoaderConfiguration imageLoaderConfig;
    /**
     * Built only in the constructor, so items added to imageList later are missing from the
     * pager's URL list.
     */
    private List<String> imageUrls = new ArrayList<>();

    public CommentsImgAdapter(Activity activity, List<NoteDetailsBean.CommentsBean.ImageListBeanX> imageList) {
        this.activity = activity;
        this.imageList = imageList;
        // imageList must be non-null here, because a null list throws NullPointerException at
        // size(), even though getItemCount tolerates null.
        for (int i = 0; i < imageList.size(); i++) {
            imageUrls.add(imageList.get(i).getImageUrl());

        }
    }

    @NonNull
    @Override
    public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.comments_img_item, parent, false);
        return new ImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ImageViewHolder holder, final int position) {
        String imgUrl = imageList.get(position).getImageUrl();
        // The request size is the full screen width by the bean's height string parsed as an int,
        // so a screen width of 1080 and a height of "600" request 1080x600. A non-numeric height
        // throws NumberFormatException.
        int ScreenWidth = TextLayoutUtil.getScreenWidth(activity);
        RequestOptions requestOptions = new RequestOptions().override(ScreenWidth, Integer.parseInt(imageList.get(position).getHeight())).transform(new RoundedCorners(4));
        Glide.with(activity).load(imgUrl).apply(requestOptions).transition(DrawableTransitionOptions.withCrossFade()).into(holder.imageView);
        Log.i("onBindViewHolder", "onBindViewHolder: " + imgUrl);
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs before the pager is built, so the loader configuration exists before the
                // pager is shown.
                initImageLoader();
                final ImagPagerUtil imagePager = new ImagPagerUtil(activity, imageUrls);

                // position is the adapter position captured when the row was bound, and it is used
                // as the starting index into imageUrls.
                imagePager.setPosition(position);
                imagePager.setContentText("");
                imagePager.show();
                // Reads the adapter's hideListener at hide time, so a listener set after binding
                // still receives the event.
                imagePager.setHideListener(new ImagPagerUtil.HideListener() {
                    @Override
                    public void isHide() {
                        if (hideListener != null) {
                            hideListener.isHide();

                        }
                    }
                });
                // The save action is registered only once a bitmap has loaded. Each later load
                // replaces it, so saving always uses the most recently loaded bitmap.
                imagePager.setBitmapLoadedImage(new ImagPagerUtil.BitmapLoadedImage() {
                    @Override
                    public void loadedImage(final Bitmap bitmap) {
                        Log.i("TAG", "loadedImage: " + bitmap.getHeight());
                        imagePager.setConserveListener(new ImagPagerUtil.ConserveListener() {
                            @Override
                            public void ConserveClick() {
                                // A toast appears only when saving succeeds, and a failed save
                                // shows nothing.
                                if (ImgUtils.saveImageToGallery(activity, bitmap)) {
                                    Toast.makeText(activity, "保存成功", Toast.LENGTH_LONG).show();
                                }
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * The null check makes repeated taps on the same adapter reuse the first configuration instead
     * of building a new one.
     */
    public void initImageLoader() {
        if (imageLoaderConfig == null) {
            imageLoaderConfig = new ImageLoaderConfiguration.Builder(activity)
                    .threadPriority(Thread.NORM_PRIORITY - 2)
                    .denyCacheImageMultipleSizesInMemory()
                    .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                    .tasksProcessingOrder(QueueProcessingType.LIFO)
                    .writeDebugLogs()
                    .build();
            ImageLoader.getInstance().init(imageLoaderConfig);
        }
    }

    /**
     * Optional; when null, the pager's hide events are dropped.
     */
    private HideListener hideListener;


    public interface HideListener {
        public void isHide();
    }

    /**
     * 监听
     *
     * @param hideListener
     */
    public void setHideListener(HideListener hideListener) {
        this.hideListener = hideListener;
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of throwing.
        return imageList == null ? 0 : imageList.size();
    }

    static class ImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public ImageViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.my_elated);
        }
    }
}
