package com.velvenia.neets.module.mvp.base;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list of T, shown in holders of type VH. Subclasses create the
 * holders in onCreateViewHolder and bind them in onBindViewHolder(VH, int); the list, the inflater
 * and the item click listener live here.
 * <p>
 * The RecyclerView side is declared with plain ViewHolders, so a subclass may also create and bind
 * holders through onCreateViewHolder/onBindViewHolder(RecyclerView.ViewHolder, int) directly.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class BaseRvAdapter<VH extends BaseRvHolder, T> extends RecyclerView.Adapter {

    protected Context mContext;
    protected LayoutInflater mInflater;
    protected List<T> mList = new ArrayList<>();
    protected OnItemClickListener mOnItemClickListener;

    public BaseRvAdapter(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
    }

    public BaseRvAdapter(Context context, List<T> list) {
        this(context);
        if (list != null) {
            this.mList = list;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder((VH) holder, position);
    }

    /**
     * Binds the item at position to the holder.
     */
    public void onBindViewHolder(@NonNull VH holder, int position) {
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Replaces the items with a copy of the given list; null clears them.
     */
    public void refresh(List<? extends T> list) {
        mList = new ArrayList<>();
        if (list != null) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Appends the given items, e.g. the next page.
     */
    public void add(List<? extends T> list) {
        if (list != null) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    public List<T> getList() {
        return mList;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * Click on an item: the item (or whatever the adapter reports) and its position.
     */
    public interface OnItemClickListener {
        void onItemClick(Object data, int position);
    }
}
