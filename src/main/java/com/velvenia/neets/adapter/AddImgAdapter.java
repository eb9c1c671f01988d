/*
 * Shows picked image paths as thumbnail tiles followed by one "add" tile, and records each bound
 * image's pixel size. addData merges new paths and moves the "add" sentinel to the end. Binding
 * turns the sentinel into a button that asks addImgListener for more images, and turns each path
 * into a thumbnail whose delete button hands that path to deleteListener. The adapter never
 * removes paths itself, and getMap only covers images Glide has already decoded.
 */
package com.velvenia.neets.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.velvenia.neets.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AddImgAdapter extends RecyclerView.Adapter<AddImgAdapter.ImageViewHolder> {
    /**
     * Paths in display order with the "add" sentinel last. getList returns this same list, so
     * changes made through it appear only after a notify call.
     */
    private List<String> imageList = new ArrayList<>();
    /**
     * Maps each path to "width,height" in pixels, e.g. "1080,1920". It is written from the Glide
     * callback, so a path may be missing until its bitmap has loaded.
     */
    private HashMap<String,String> imageSizes = new HashMap<>();
    /**
     * Only stored and returned; no binding reads it.
     */
    private List<String> imageUrls;
    private Activity activity;
    private DeleteListener deleteListener;
    public AddImgListener addImgListener;
    public AddImgAdapter(Activity activity) {
        this.activity = activity;
    }

    public HashMap<String, String> getMap(){
        return imageSizes;
    }

    public List<String> getList() {
        return imageList;
    }
    public List<String> getImgurl() {
        return imageUrls;
    }
    public void setImgurl(List<String> imgurl) {
        this.imageUrls = imgurl;
    }
    public void addData(List<String> data) {
        imageList.addAll(data);
        //去掉已有的添加按钮占位，再放到末尾
        for (int i = 0; i < imageList.size(); i++) {
            if (imageList.get(i).equals("add")) {
                imageList.remove("add");
                i--;
            }
        }
        imageList.add("add");
        notifyDataSetChanged();
    }

    public void setDeleteListener(DeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }
    public void setAddImgListener(AddImgListener listener) {
        this.addImgListener = listener;
    }
    @NonNull
    @Override
    public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.add_img, viewGroup, false);

        return new ImageViewHolder(view);
    }

    @SuppressLint("CheckResult")
    @Override
    public void onBindViewHolder(@NonNull final ImageViewHolder imageViewHolder, final int i) {
        if (imageList.get(i).equals("add")) {
            imageViewHolder.addImage.setImageResource(R.mipmap.addpicture);
            imageViewHolder.addImage.setScaleType(ImageView.ScaleType.FIT_XY);
            imageViewHolder.deleteImage.setVisibility(View.GONE);
            imageViewHolder.deleteImage.setClickable(false);

            imageViewHolder.addImage.setImageResource(R.mipmap.addpicture);
            imageViewHolder.addImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 21 entries means 20 images plus the sentinel.
                    if (imageList.size() >= 21) {
                        Toast.makeText(activity, "最多只能添加20张图片", Toast.LENGTH_LONG).show();
                    } else {
                        // There is no null check here, so setAddImgListener must be called before
                        // the add tile can be tapped.
                        addImgListener.OnClick(v);
                    }
                }
            });
        } else {

            imageViewHolder.addImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            final RequestOptions requestOptions = new RequestOptions();
            // Only these two spellings count, so "x.Gif" gets no label. A match anywhere in the
            // path counts, not just in the extension.
            if (imageList.get(i).contains(".gif")||imageList.get(i).contains(".GIF")){
                imageViewHolder.gifLabel.setVisibility(View.VISIBLE);
            }else {
                imageViewHolder.gifLabel.setVisibility(View.GONE);
            }
            Glide.with(activity).load(imageList.get(i))
                    .apply(requestOptions).into(imageViewHolder.addImage);
            final String path = imageList.get(i);
            // A second, bitmap-only load decodes the image just to read its size. The final path
            // is captured so the callback keys the map by the path bound now, even if the holder
            // is rebound before the load finishes.
            Glide.with(activity).asBitmap()
                    .load(path)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            saveSize(resource,transition);
                        }

                        public void saveSize(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            int intrinsicWidth = resource.getWidth();
                            int intrinsicHeight = resource.getHeight();
                            imageSizes.put(path,intrinsicWidth+","+intrinsicHeight);

                        }
                    });
            // Holders move between the add tile and image rows, so each branch resets both views'
            // visibility and clickability.
            imageViewHolder.deleteImage.setVisibility(View.VISIBLE);
            imageViewHolder.addImage.setClickable(false);
            imageViewHolder.deleteImage.setClickable(true);
            imageViewHolder.deleteImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (deleteListener!=null)
                    {
                        ArrayList<String> deleteData=new ArrayList<>();
                        // i is the position at bind time; the listener gets a one-element list
                        // holding that path.
                        deleteData.add(imageList.get(i));

                        deleteListener.DeleteClickListener(v,deleteData);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Caps the list at 20 rows. With 20 images the list has 21 entries and the add tile at
        // index 20 is not shown; with 19 images all 20 entries, add tile included, are shown.
        if (imageList == null) {
            return 0;
        } else if (imageList.size() >= 20) {
            return 20;
        } else {
            return imageList.size();
        }
    }

    static class ImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView addImage;
        public ImageView deleteImage;
        public TextView gifLabel;

        public ImageViewHolder(@NonNull View itemView) {
            super(itemView);

            addImage = (ImageView) itemView.findViewById(R.id.img_add);
            deleteImage = (ImageView) itemView.findViewById(R.id.img_delete);
            gifLabel = (TextView) itemView.findViewById(R.id.tv_gif);

        }
    }

    /**
     * 删除监听器
     */
    public interface DeleteListener {
        /**
         * Gets the tapped view and a list with the one path to remove. Removing it from getList
         * and refreshing is up to the implementer.
         */
        void DeleteClickListener(View view, List<String> downloadUrl);
    }
    public interface AddImgListener {
        void OnClick(View view);
    }
}
