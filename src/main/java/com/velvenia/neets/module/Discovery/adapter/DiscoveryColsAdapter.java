/*
 * Shows a module's series as drama cells. When the module holds more than five entries in total, a
 * trailing "more" cell shows that total and opens the module's inventory detail. Each item cell
 * loads its photo or a default image. Any audit status other than 3 counts as deleted: the cell
 * shows the un-click overlay, and a tap gives a toast instead of opening the video detail. Holders
 * are recycled, so both kinds of cell set every view they use on each bind.
 */
package com.velvenia.neets.module.Discovery.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvenia.neets.BurialPointStatistics.BuriedPointEventUtils;
import com.velvenia.neets.R;
import com.velvenia.neets.module.inventory.model.InformationFlowBean;
import com.velvenia.neets.module.mvp.helper.IntentJump;
import com.velvenia.neets.util.GlideCacheUtil;
import com.velvenia.neets.util.StringUtil;
import com.velvenia.neets.widget.CustomView.CustomToastView;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class DiscoveryColsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<InformationFlowBean.ColsBean.SeriesBean.ListBeanX> items = new ArrayList<>();
    private Context context;

    /**
     * Total number of entries in the module, which can exceed the items passed in. It decides
     * whether the trailing cell exists and is the number that cell displays.
     */
    private int count;
    private String moduleId;//参数要继续传，后续事件埋点用到
    private String moduleName;
    private String tag;
    private int style;

    public DiscoveryColsAdapter(Context context, List<InformationFlowBean.ColsBean.SeriesBean.ListBeanX> items, int count, String moduleId, String moduleName, String tag, int style) {
        this.items = items;
        this.context = context;
        this.count = count;
        this.moduleId = moduleId;
        this.moduleName = moduleName;
        this.tag = tag;
        this.style = style;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(
                parent.getContext())
                .inflate(R.layout.discovery_drama_item, parent, false);

        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Positions past the item list can only be the trailing cell, which getItemCount adds only
        // when count > 5.
        if (position < items.size()) {
            final InformationFlowBean.ColsBean.SeriesBean.ListBeanX bean = items.get(position);
            // An empty photo url falls back to the bundled default cover instead of loading
            // through GlideCacheUtil.
            if (StringUtil.isNotEmpty(bean.getPhoto())) {
                GlideCacheUtil.getInstance().loadGlideBitmap(context, bean.getPhoto(), ((ItemViewHolder) holder).coverImage);
            } else {
                ((ItemViewHolder) holder).coverImage.setImageResource(R.mipmap.bg_default);
            }
            ((ItemViewHolder) holder).titleView.setText(bean.getTitle());
            ((ItemViewHolder) holder).titleView.getPaint().setFakeBoldText(true);
            ((ItemViewHolder) holder).descView.setText("");
            ((ItemViewHolder) holder).infoView.setVisibility(View.GONE);
            ((ItemViewHolder) holder).deleteIcon.setVisibility(View.GONE);

            ((ItemViewHolder) holder).itemRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 审核状态不是3时视为已删除
                    if (bean.getAuditStatus() != 3) {
                        CustomToastView.showToast(context, "该条目已删除");
                    } else {
                        IntentJump.goVideoDetailActivity(context, bean.getId(), bean.getTitle());
                    }
                }
            });
            // The overlay follows the same audit rule as the click handler, so a cell that only
            // gives a toast is also visibly marked.
            if (bean.getAuditStatus() != 3) {
                ((ItemViewHolder) holder).unClickIcon.setVisibility(View.VISIBLE);
                ((ItemViewHolder) holder).unClickHint.setVisibility(View.VISIBLE);
            } else {
                ((ItemViewHolder) holder).unClickIcon.setVisibility(View.GONE);
                ((ItemViewHolder) holder).unClickHint.setVisibility(View.GONE);
            }
        } else if (count > 5) {
            ((ItemViewHolder) holder).coverImage.setImageResource(R.mipmap.icon_drama_item_more);
            ((ItemViewHolder) holder).descView.setText(count + "条内容");
            ((ItemViewHolder) holder).titleView.setText("");
            ((ItemViewHolder) holder).unClickIcon.setVisibility(View.GONE);
            ((ItemViewHolder) holder).unClickHint.setVisibility(View.GONE);
            ((ItemViewHolder) holder).infoView.setVisibility(View.GONE);
            ((ItemViewHolder) holder).deleteIcon.setVisibility(View.GONE);
            ((ItemViewHolder) holder).itemRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The trailing cell opens the module's inventory detail with moduleId and
                    // reports a "more" click from the tail of the list, with the module name.
                    IntentJump.goInventoryDetail(context, moduleId, "1");
                    BuriedPointEventUtils.sendEventHomeModuleFeed(moduleId, "4", "清单", moduleName, "more", "tailOfItem");
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // Example: 6 items with count 12 give 7 cells, and the last shows 12条内容. With count 5, 6
        // items give exactly 6 cells and no trailing cell.
        if (count > 5) {
            return items.size() + 1;
        } else {
            return items.size();
        }
    }

    /**
     * Looks up the views of discovery_drama_item once per holder, so binding does not repeat
     * findViewById.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        RoundedImageView coverImage;
        TextView titleView;
        TextView descView;
        TextView infoView;
        ImageView deleteIcon;
        ImageView unClickIcon;
        TextView unClickHint;
        View itemRoot;

        public ItemViewHolder(View itemView) {
            super(itemView);
            coverImage = (RoundedImageView) itemView.findViewById(R.id.videoImageView);
            titleView = (TextView) itemView.findViewById(R.id.drama_title);
            descView = (TextView) itemView.findViewById(R.id.tv_discribe);
            infoView = (TextView) itemView.findViewById(R.id.tv_video_info);
            deleteIcon = (ImageView) itemView.findViewById(R.id.image_delete);
            unClickIcon = (ImageView) itemView.findViewById(R.id.un_click);
            unClickHint = (TextView) itemView.findViewById(R.id.tv_unClick_hint);
            // The whole cell is the click target for both item cells and the trailing cell.
            itemRoot = itemView;
        }

    }
}
