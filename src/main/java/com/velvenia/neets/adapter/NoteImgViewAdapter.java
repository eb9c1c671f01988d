/*
 * Prepares local copies of a note's images rather than displaying them. Each bind derives a cache
 * file path from the image's URL and dimensions and, when no file exists there, downloads the
 * image with Glide and hands small images to BitmapCache for scaling and saving. Rows carry no
 * child views, so binding changes nothing on screen through the holder. The constructor also
 * gathers every image URL into imageUrls, and initImageLoader separately sets up the Universal
 * Image Loader singleton.
 */
package com.velvenia.neets.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.velvenia.neets.R;
import com.velvenia.neets.model.communitybean.NoteDetailsBean;
import com.velvenia.neets.util.BitmapCache;
import com.velvenia.neets.util.DeviceUtils;
import com.velvenia.neets.util.StringUtil;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class NoteImgViewAdapter extends RecyclerView.Adapter<NoteImgViewAdapter.ImgViewHolder> {
    private Activity activity;
    public isHeadListenet isHeadListenet;
    private ImageLoaderConfiguration imageLoaderConfig;
    private List<NoteDetailsBean.ImageListBean> imageList;
    private List<String> imageUrls = new ArrayList<>();
    /**
     * Files are looked up under a camera folder on external storage; the path is fixed when the
     * adapter is created.
     */
    private String cacheDir = Environment.getExternalStorageDirectory()+"/camera/";

    @NonNull
    @Override
    public ImgViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        ImgViewHolder imgViewHolder = new ImgViewHolder( LayoutInflater.from(viewGroup.getContext()).inflate( R.layout.note_imgview_item,viewGroup,false));
        imgViewHolder.itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return imgViewHolder;
    }


	@SuppressLint("CheckResult")
	@Override
    public void onBindViewHolder(@NonNull ImgViewHolder imgViewHolder, int i) {

        final NoteDetailsBean.ImageListBean imageListBean = imageList.get(i);
        if (!TextUtils.isEmpty(imageListBean.getImageUrl())) {
            // The name hashes URL, width, height and display order together, so the same URL at
            // another size or position gets its own file; URL u with width 480, height 640 and
            // order 2 hashes the string u4806402.
            String file_name = DeviceUtils.MD5(imageListBean.getImageUrl()+imageListBean.getWidth()+imageListBean.getHeight()+imageListBean.getDisplayOrder());
            final String file_path = cacheDir+file_name+".jpg";

            try {
                // An existing file at the path skips the download entirely, so a file written
                // after an earlier bind is reused.
                if (!new File(file_path).exists()){
                    RequestOptions requestOptions = new RequestOptions()
                            .placeholder(R.mipmap.bg_default)   //Placeholder : 默认显示的图片
                            .diskCacheStrategy(DiskCacheStrategy.ALL);
                    Glide.with(activity).load(imageListBean.getImageUrl()).apply(requestOptions)
                            .transition(DrawableTransitionOptions.withCrossFade()) //渐进显示
                            .downloadOnly(new SimpleTarget() {
                                @Override
                                public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
                                    zoomBitmap((File)resource,transition);

                                }

                                public void zoomBitmap(@NonNull File resource, @Nullable Transition<? super File> transition){
                                    //宽度小于600时缩放并保存到本地
                                    if (StringUtil.isNotEmpty(imageListBean.getWidth()) && Integer.parseInt(imageListBean.getWidth()) < 600){
                                        BitmapCache.getInstance().ZoomBitmap(resource.getAbsolutePath(),file_path, activity);
                                    }
                                }
                            });
                }
            }catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setIsHeadListenet(NoteImgViewAdapter.isHeadListenet listenet){
        this.isHeadListenet = listenet;
    }

    /**
     * Builds the loader configuration on the first call for this adapter and initialises the
     * shared ImageLoader with it; later calls on the same adapter do nothing. Tasks run
     * last-in-first-out at below-normal thread priority, and disk files are named by MD5.
     */
    public void initImageLoader(){

        if (imageLoaderConfig ==null){
            if (this.imageLoaderConfig ==null) {
                ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration.Builder(
                        activity).threadPriority(Thread.NORM_PRIORITY - 2)
                        .denyCacheImageMultipleSizesInMemory()
                        .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                        .tasksProcessingOrder(QueueProcessingType.LIFO)
                        .writeDebugLogs();
                this.imageLoaderConfig = builder.build();
                ImageLoader.getInstance().init(this.imageLoaderConfig);
            }
        }
    }

    @Override
    public int getItemCount() {
        // One row per image; a null list counts as empty.
        return this.imageList == null ? 0 : this.imageList.size();
    }
    @Override
    public void onViewRecycled(@NonNull ImgViewHolder holder) {
        super.onViewRecycled(holder);
    }
    public interface isHeadListenet {
        void isHead();
    }

    static class ImgViewHolder extends RecyclerView.ViewHolder {

        public ImgViewHolder(View view) {
            super(view);
        }
    }



    public NoteImgViewAdapter(Activity activity, List<NoteDetailsBean.ImageListBean> imageList) {
        this.activity = activity;
        this.imageList = imageList;
        // A null list leaves imageUrls empty; otherwise it gets each URL in list order, nulls
        // included.
        if (imageList!=null){
            for (int i =0;i<imageList.size();i++){
                final NoteDetailsBean.ImageListBean item = imageList.get(i);
                imageUrls.add(item.getImageUrl());
            }
        }
    }

}
