/*
 * Shows up to six feed items as fixed-size cards, whose width is worked out once from the screen
 * width for three columns. Each card shows a cover, bold title and update text. Items whose audit
 * status is not 3 get an overlay and show a toast when tapped instead of opening. Hot info is
 * shown only for module types 2 and 3. A valid tap opens the detail screen and sends a tracking
 * event with the stored page and module fields.
 */
package com.velvenia.neets.module.detail.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvenia.neets.BurialPointStatistics.BuriedPointEventUtils;
import com.velvenia.neets.R;
import com.velvenia.neets.module.inventory.model.InformationFlowBean;
import com.velvenia.neets.module.mvp.helper.IntentJump;
import com.velvenia.neets.util.DimenUtil;
import com.velvenia.neets.util.GlideCacheUtil;
import com.velvenia.neets.widget.CustomView.CustomToastView;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class GridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<InformationFlowBean.ItemsBean.ListBean> items = new ArrayList<>();
    private Context context;
    private int itemWidth;
    private String pageType;
    private String moduleType;
    private String pageName;
    private String moduleName;
    private int feedSection;

    public GridAdapter(Context context, List<InformationFlowBean.ItemsBean.ListBean> list, int pageType,int moduleType, String pageName, String moduleName, int feedSection) {
        this.context = context;
        this.items = list;
        // Screen width minus four 12dp gaps, split into three columns. For example, 1080px at
        // density 3: 12dp is 36px, 36 × 4 = 144, and (1080 - 144) / 3 = 312px. The context must be
        // an `Activity` for the cast.
        this.itemWidth = (DimenUtil.getScreeWidth((Activity) context) - DimenUtil.dip2px(context, 12) * 4) / 3;
        // Both types are kept as strings; `moduleType` is later compared with "2" and "3" and both
        // are passed to the tracking event.
        this.pageType = String.valueOf(pageType);
        this.moduleType = String.valueOf(moduleType);
        this.pageName = pageName;
        this.moduleName = moduleName;
        this.feedSection = feedSection;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.discovery_recoment_view, parent, false);

        return new GridViewHolder(v1);
    }
    class GridViewHolder extends RecyclerView.ViewHolder {
        RoundedImageView coverImage;
        TextView titleView;
        TextView updateView;
        RelativeLayout unClickLayout;
        ImageView infoImage;
        ImageView hotImage;
        TextView hotView;
        View itemView;
        public GridViewHolder(View itemView) {
            super(itemView);
            coverImage = (RoundedImageView) itemView.findViewById(R.id.item_iamge);
            titleView = (TextView) itemView.findViewById(R.id.item_title);
            updateView = (TextView) itemView.findViewById(R.id.tv_describe);
            unClickLayout = (RelativeLayout) itemView.findViewById(R.id.un_click);
            infoImage = (ImageView) itemView.findViewById(R.id.tv_video_info);
            hotImage = (ImageView) itemView.findViewById(R.id.image_hot);
            hotView = (TextView) itemView.findViewById(R.id.tv_hot);
            this.itemView = itemView;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final InformationFlowBean.ItemsBean.ListBean item = items.get(position);
        GridViewHolder viewHolder = (GridViewHolder) holder;
        ViewGroup.LayoutParams lp = ((GridViewHolder) holder).coverImage.getLayoutParams();
        // The cover is 1.4 times as tall as it is wide; 312px wide gives (int) 436.8 = 436px tall.
        lp.height = (int) (itemWidth * 1.4);
        lp.width = itemWidth;
        viewHolder.coverImage.setLayoutParams(lp);
        GlideCacheUtil.getInstance().loadGlideBitmap(context, item.getPhoto(), viewHolder.coverImage);
        viewHolder.titleView.setText(item.getTitle());
        TextPaint tp = viewHolder.titleView.getPaint();
        // Makes the title bold through its paint; this is done on every bind because holders are
        // reused.
        tp.setFakeBoldText(true);
        viewHolder.updateView.setText(item.getUpdateHistory());
        // Only audit status 3 counts as available. Any other value shows the overlay, which is
        // given the cover's own `LayoutParams` object so it takes the cover's size.
        if (item.getAuditStatus() != 3) {
            viewHolder.unClickLayout.setVisibility(View.VISIBLE);
            viewHolder.unClickLayout.setLayoutParams(lp);
        }else {
            viewHolder.unClickLayout.setVisibility(View.GONE);
        }
        // Only module types "2" and "3" show the info strip and hot count; the strip is stretched
        // to the card width.
        if (!moduleType.equals("2") && !moduleType.equals("3")) {
            viewHolder.infoImage.setVisibility(View.GONE);
            viewHolder.hotView.setVisibility(View.GONE);
            viewHolder.hotImage.setVisibility(View.GONE);

        } else {
            viewHolder.infoImage.setVisibility(View.VISIBLE);
            viewHolder.hotView.setVisibility(View.VISIBLE);
            viewHolder.hotImage.setVisibility(View.VISIBLE);

            ViewGroup.LayoutParams lpInfo = viewHolder.infoImage.getLayoutParams();
            lpInfo.width = itemWidth;
            viewHolder.infoImage.setLayoutParams(lpInfo);
            viewHolder.hotView.setText(String.valueOf(item.getHot()));
        }
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same audit check as above, so blocked items only show a toast and send no
                // tracking event.
                if (item.getAuditStatus() != 3) {
                    CustomToastView.showToast(context,"该条目已删除");
                }else {
                    IntentJump.goVideoDetailActivity(context, item.getId(), item.getTitle());
                    // `position + 1` gives the event a one-based index, so the first card reports
                    // "1".
                    BuriedPointEventUtils.sendEventHomeModuleFeedItem(pageType, moduleType, pageName, moduleName, item.getId(), item.getTitle(), String.valueOf(position+1), feedSection);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Caps the grid at six cards: 10 items show 6, 4 show 4 and an empty list shows 0.
        if (items.size() > 0) {
            return items.size() >= 6 ? 6 : items.size();
        }
        return 0;
    }
}
