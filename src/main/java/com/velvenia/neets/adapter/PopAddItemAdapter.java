/*
 * Shows inventory entries, each with a cover image, a title and an item count, and reports taps
 * back through an optional listener with the row position and the entry id. The adapter owns its
 * item list: referList replaces the contents and addList appends to them, and both trigger a full
 * rebind of every row. Rows without an image URL fall back to a bundled default icon.
 */
package com.velvenia.neets.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvenia.neets.R;
import com.velvenia.neets.module.detail.bean.InventoryListBean;
import com.velvenia.neets.util.GlideCacheUtil;
import com.velvenia.neets.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class PopAddItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Starts empty, so getItemCount returns 0 until a list is supplied.
     */
    private List<InventoryListBean.ListBean> items = new ArrayList<>();
    private Context context;

    public PopAddItemAdapter(Context context) {
        this.context = context;
    }

    /**
     * Copies the passed entries into the internal list instead of keeping the caller's reference,
     * so later changes to the caller's list do not show until this is called again; a null
     * argument makes addAll throw NullPointerException.
     */
    public void referList(List<InventoryListBean.ListBean> items) {
        this.items.clear();
        this.items.addAll(items);
        this.notifyDataSetChanged();
    }

    /**
     * Appends after the current entries, for example 10 shown plus 5 passed gives 15 rows;
     * duplicates are not filtered out.
     */
    public void addList(List<InventoryListBean.ListBean> items) {
        this.items.addAll(items);
        this.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                      int viewType) {
        return new NewViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.popwin_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        InventoryListBean.ListBean listBean = items.get(position);
        NewViewHolder holder1 = (NewViewHolder) holder;
        holder1.itemTitle.setText(listBean.getTitle());
        // The count is joined to a fixed suffix, for example a count of 12 shows "12条内容".
        holder1.itemTotal.setText(listBean.getItemCount() + "条内容");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional; with none set, a tap does nothing.
                if (null != itemClickListener) {
                    // Reports the position and entry id captured when this row was bound.
                    itemClickListener.itemClick(position,listBean.getId());
                }
            }
        });
        // The else branch sets the default icon explicitly because holders are recycled, so a row
        // without a URL would otherwise keep the image from an earlier row.
        if (StringUtil.isNotEmpty(listBean.getImageUrl())) {
            GlideCacheUtil.getInstance().loadDramaView(context, listBean.getImageUrl(), holder1.itemImage);
        } else {
            holder1.itemImage.setImageResource(R.mipmap.icon_video_default);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Looks up the three child views once when the holder is created, so binding does not search
     * the layout each time.
     */
    public static class NewViewHolder extends RecyclerView.ViewHolder {
        ImageView itemImage;
        TextView itemTotal;
        TextView itemTitle;

        public NewViewHolder(@NonNull View itemView) {
            super(itemView);
            itemImage = itemView.findViewById(R.id.popwin_item_image);
            itemTotal = itemView.findViewById(R.id.popwin_item_tv_total);
            itemTitle = itemView.findViewById(R.id.popwin_item_tv_title);
        }
    }

    public interface itemCickListener {
        void itemClick(int position,String listId);
    }

    /**
     * Read at click time, so it can be set or replaced after rows are already bound.
     */
    private itemCickListener itemClickListener;
    public void setItemClickListener(itemCickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
