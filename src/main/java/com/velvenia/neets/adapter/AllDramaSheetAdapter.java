/*
 * Binds inventory entries into swipe-menu rows showing title, item count and cover. Tapping the
 * row content reports the entry's id to the ItemClickListener. Tapping the swipe delete button
 * removes the entry from mList, refreshes the rows after it, reports the id, then closes the swipe
 * menu held in SwipeMenuLayout's cache. mList, mContext and mInflater come from BaseRvAdapter.
 */
package com.velvenia.neets.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.velvenia.neets.R;
import com.velvenia.neets.module.detail.bean.InventoryListBean;
import com.velvenia.neets.module.mvp.base.BaseRvAdapter;
import com.velvenia.neets.module.mvp.base.BaseRvHolder;
import com.velvenia.neets.util.GlideCacheUtil;
import com.velvenia.neets.widget.CustomView.SwipeMenuLayout;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Each adapter instance reports clicks to the listener that was set on it.
 */
public class AllDramaSheetAdapter extends BaseRvAdapter<BaseRvHolder, InventoryListBean.ListBean> {
    private ItemClickListener clickListener;
    public AllDramaSheetAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public BaseRvHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaseRvHolder(mInflater.inflate(R.layout.swrap_view_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRvHolder holder, final int position) {
        final InventoryListBean.ListBean listBean = mList.get(position);
        holder.setText(R.id.swipe_item_tv_title,listBean.getTitle());
        // For example, an item count of 5 reads "5条内容".
        holder.setText(R.id.swipe_item_tv_total,String.valueOf(listBean.getItemCount())+"条内容");
        RoundedImageView mImageView = holder.getRoundImageView(R.id.swipe_item_image);
        GlideCacheUtil.getInstance().loadDramaView(mContext,listBean.getImageUrl(), mImageView);
        holder.setOnClickListener(R.id.btn_delete,new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This removes the row's item where it sits in mList now (the wrapping
                // LRecyclerViewAdapter's positions count its header rows too).
                int pos = mList.indexOf(listBean);
                // -1 means the entry is already gone, e.g. after a second tap before the row is
                // rebound, so nothing is removed or reported twice.
                if (pos < 0) {
                    return;
                }
                mList.remove(pos);
                notifyItemRemoved(pos);
                // getItemCount is already one lower here, so this refreshes exactly the rows that
                // moved up.
                notifyItemRangeChanged(pos,getItemCount()-pos);
                // The listener hears of the delete after the local removal, so the row stays gone
                // whatever the listener does.
                if (clickListener!=null){
                    clickListener.itemDeleteListener(listBean.getId());
                }
                SwipeMenuLayout viewCache = SwipeMenuLayout.getViewCache();
                // The cache may hold no open menu, hence the null check.
                if (viewCache != null) {
                    viewCache.smoothClose();
                }
            }
        });
        holder.setOnClickListener(R.id.item_content,new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener!=null){
                    clickListener.itemClickListener(listBean.getId());
                }
            }
        });
    }

     public interface ItemClickListener{
        void itemClickListener(String collectionid);
         void itemDeleteListener(String collectionid);
    }
    public void setItemCLickListener(ItemClickListener itemCLickListener){
         clickListener = itemCLickListener;
    }
}
