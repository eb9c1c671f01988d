package com.velvenia.neets.module.mvp.base;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * ViewHolder that finds the item's child views by id (caching them) and sets their content.
 */
public class BaseRvHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();

    public BaseRvHolder(View itemView) {
        super(itemView);
    }

    public View getViewById(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return view;
    }

    public TextView getTextViewById(int viewId) {
        return (TextView) getViewById(viewId);
    }

    public ImageView getImageViewById(int viewId) {
        return (ImageView) getViewById(viewId);
    }

    public RoundedImageView getRoundImageView(int viewId) {
        return (RoundedImageView) getViewById(viewId);
    }

    public BaseRvHolder setText(int viewId, CharSequence text) {
        getTextViewById(viewId).setText(text);
        return this;
    }

    public BaseRvHolder setTextColor(int viewId, int color) {
        getTextViewById(viewId).setTextColor(color);
        return this;
    }

    public BaseRvHolder setImageResource(int viewId, int resId) {
        getImageViewById(viewId).setImageResource(resId);
        return this;
    }

    public BaseRvHolder setBackgroundResource(int viewId, int resId) {
        getViewById(viewId).setBackgroundResource(resId);
        return this;
    }

    public BaseRvHolder setCardBackgroundColor(int viewId, int color) {
        ((CardView) getViewById(viewId)).setCardBackgroundColor(color);
        return this;
    }

    /**
     * Shows the view, or removes it from the layout (GONE).
     */
    public BaseRvHolder setVisible(int viewId, boolean visible) {
        getViewById(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public BaseRvHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        getViewById(viewId).setOnClickListener(listener);
        return this;
    }

    /**
     * Loads the image at url into the ImageView.
     */
    public BaseRvHolder setImage(int viewId, String url) {
        Glide.with(itemView.getContext()).load(url).into(getImageViewById(viewId));
        return this;
    }

    /**
     * Loads the image at url into the ImageView, with the given context's Glide lifecycle.
     */
    public BaseRvHolder setGlideResource(Context context, int viewId, String url) {
        Glide.with(context).load(url).into(getImageViewById(viewId));
        return this;
    }

    /**
     * Loads the image at url as a still bitmap (the first frame of an animated image).
     */
    public BaseRvHolder setGlideBitmap(Context context, int viewId, String url) {
        Glide.with(context).asBitmap().load(url).into(getImageViewById(viewId));
        return this;
    }
}
