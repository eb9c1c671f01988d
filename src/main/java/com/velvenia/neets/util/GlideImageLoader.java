package com.velvenia.neets.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.velvenia.neets.R;
import com.youth.banner.loader.ImageLoader;

/**
 * Loads banner pages through Glide; the page's path may be a URL, a file, a Uri or a resource id.
 */
public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(context).load(path)
                .apply(new RequestOptions().placeholder(R.mipmap.bg_default).error(R.mipmap.bg_default))
                .into(imageView);
    }
}
