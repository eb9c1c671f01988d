/*
 * Holds one RecyclerView item view and gives adapters chainable setters for its children. Every
 * setter resolves its child through getView, which finds the view by id once and then serves it
 * from the views cache. The setter then casts the child to the widget type it needs, applies one
 * change and returns the holder so calls can be chained. Holders come from the two factories: one
 * wraps an existing item view, the other inflates a layout resource using the given parent's
 * context.
 */
package com.velvenia.neets.widget.recyclerview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.util.Linkify;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import com.velvenia.neets.util.GlideCacheUtil;
import com.makeramen.roundedimageview.RoundedImageView;

public class ViewHolder extends RecyclerView.ViewHolder {
    /**
     * Keyed by view id and filled lazily by getView, so each id that is found is searched in the
     * item tree only once.
     */
    private SparseArray<View> views;//用来存储所传递进来的子View的缓存

    public ViewHolder(View itemView) {
        super(itemView);
        this.views = new SparseArray<View>();
    }

    public static ViewHolder createViewHolder(View itemView) {
        ViewHolder holder = new ViewHolder(itemView);
        return holder;
    }

    /**
     * Inflates against the parent so the layout's params resolve from it, but passes false so the
     * RecyclerView, not the inflater, attaches the item.
     */
    public static ViewHolder createViewHolder(ViewGroup parent, int layout_id){
        View itemView = LayoutInflater.from(parent.getContext()).inflate(layout_id,parent,false);
        ViewHolder holder = new ViewHolder(itemView);
        return holder;
    }

    //查找ID
    public <T extends View> T getView(int view_id) {
        // A cache hit returns the stored view directly; on a miss the id is searched under
        // itemView and stored. A null result is stored too but reads back like a miss, so an
        // absent id is searched again on every call.
        View view = views.get(view_id);
        if (view == null) {
            view = itemView.findViewById(view_id);
            views.put(view_id, view);
        }
        // The cast is unchecked: a wrong target type fails with ClassCastException where the
        // caller assigns the result, not here.
        return (T) view;
    }

    public ImageView getImageView(int view_id){
        return getView(view_id);
    }

    public RoundedImageView getRoundInageView(int view_id){
        return getView(view_id);
    }

    //设置文字
    public ViewHolder setText(int view_id, String value) {
        TextView textView = getView(view_id);
        textView.setText(value);
        return this;
    }

    //设置图片
    public ViewHolder setImageResource(int view_id, int resId) {
        ImageView imageView = getView(view_id);
        imageView.setImageResource(resId);
        return this;
    }

    public ViewHolder setImageBitmap(int view_id, Bitmap bitmap) {
        ImageView imageView = getView(view_id);
        imageView.setImageBitmap(bitmap);
        return this;
    }

    public ViewHolder setGlideRes(Context context,int view_id, String image) {
        RoundedImageView imageView = getView(view_id);
        // With a null context the view is still looked up, but no image is loaded and the view
        // keeps its previous content.
        if (context!=null){
            GlideCacheUtil.getInstance().loadImage(context, image, imageView);
        }
        return this;
    }
    /**
     * 设置圆角图片
     */
    public ViewHolder setRoundImageView(int viewId, Drawable res) {
        RoundedImageView view = getView(viewId);
        view.setImageDrawable(res);
        return this;
    }

    public ViewHolder setImageDrawable(int view_id, Drawable drawable) {
        ImageView imageView = getView(view_id);
        imageView.setImageDrawable(drawable);
        return this;
    }


    public ViewHolder setBackgroundColor(int view_id, int color) {
        getView(view_id).setBackgroundColor(color);
        return this;
    }

    //设置图标
    public ViewHolder setImageSource(int view_id, int rid) {
        ImageView imageView = getView(view_id);
        imageView.setImageResource(rid);
        return this;
    }


    public ViewHolder setBackgroundRes(int viewId, int backgroundRes) {
        View view = getView(viewId);
        view.setBackgroundResource(backgroundRes);
        return this;
    }

    public ViewHolder setTextColor(int view_id, int color) {
        TextView tv = getView(view_id);
        tv.setTextColor(color);
        return this;
    }

    public ViewHolder setTextColorRes(int view_id, int colorRe) {
        TextView tv = (TextView) getView(view_id);
        // colorRe is a color resource id, resolved through the view's own context; a raw color
        // value passed here would be read as an id.
        tv.setTextColor(tv.getContext().getResources().getColor(colorRe));
        return this;
    }

    @SuppressLint("NewApi")
    public ViewHolder setAlpha(int view_id, float value) {
        // From API 11 the view's alpha property is set directly; on older versions a zero-duration
        // AlphaAnimation with fillAfter holds the given alpha after it ends.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            getView(view_id).setAlpha(value);
        } else {
            AlphaAnimation alpha = new AlphaAnimation(value, value);
            alpha.setDuration(0);
            alpha.setFillAfter(true);
            getView(view_id).startAnimation(alpha);
        }
        return this;
    }

    //设置是否显示
    public ViewHolder setVisible(int view_id, boolean visible) {
        View view = getView(view_id);
        // GONE rather than INVISIBLE, so a hidden view also gives up its layout space.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    //设置链接
    public ViewHolder linkify(int view_id) {
        TextView view = getView(view_id);
        // Linkify.ALL scans the text already in the view for web, email, phone and map addresses,
        // so call this after setText.
        Linkify.addLinks(view, Linkify.ALL);
        return this;
    }

    //设置字体
    public ViewHolder setTypeface(Typeface typeface, int... view_ids) {
        // Applies the same typeface to each id given; an empty list changes nothing. The subpixel
        // flag is ORed in so the view's other paint flags stay set.
        for (int view_id : view_ids) {
            TextView view = getView(view_id);
            view.setTypeface(typeface);
            view.setPaintFlags(view.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        }
        return this;
    }

    //设置进度
    public ViewHolder setProgress(int view_id, int progress) {
        ProgressBar view = getView(view_id);
        view.setProgress(progress);
        return this;
    }

    //同时设置ProgressBar当前的进度值和最大值
    public ViewHolder setProgress(int view_id, int progress, int max) {
        ProgressBar view = getView(view_id);
        // Max is set first because ProgressBar clamps progress to its current max: with max 100,
        // asking for 150 of 200 in the other order would leave 100.
        view.setMax(max);
        view.setProgress(progress);
        return this;
    }

    //设置ProgressBar最大的值
    public ViewHolder setMax(int view_id, int max) {
        ProgressBar view = getView(view_id);
        view.setMax(max);
        return this;
    }

    public ViewHolder setRating(int view_id, float rating) {
        RatingBar view = getView(view_id);
        view.setRating(rating);
        return this;
    }

    public ViewHolder setRating(int view_id, float rating, int max) {
        RatingBar view = getView(view_id);
        // Max before rating, as above, so the rating is applied against the new range.
        view.setMax(max);
        view.setRating(rating);
        return this;
    }

    //标签
    public ViewHolder setTag(int view_id, Object tag) {
        View view = getView(view_id);
        view.setTag(tag);
        return this;
    }

    public ViewHolder setTag(int view_id, int key, Object tag) {
        View view = getView(view_id);
        view.setTag(key, tag);
        return this;
    }

    public ViewHolder setChecked(int view_id, boolean checked) {
        // The view must implement Checkable, such as a CheckBox; otherwise the cast throws.
        Checkable view = getView(view_id);
        view.setChecked(checked);
        return this;
    }

    //设置监听事件
    public ViewHolder setOnClickListener(int view_id, View.OnClickListener listener) {
        View view = getView(view_id);
        view.setOnClickListener(listener);
        return this;
    }

    //触摸监听
    public ViewHolder setOnTouchListener(int view_id, View.OnTouchListener listener) {
        View view = getView(view_id);
        view.setOnTouchListener(listener);
        return this;
    }

    //长按监听
    public ViewHolder setOnLongClickListener(int view_id, View.OnLongClickListener listener) {
        View view = getView(view_id);
        view.setOnLongClickListener(listener);
        return this;
    }
}
