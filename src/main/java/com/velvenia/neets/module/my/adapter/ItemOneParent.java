package com.velvenia.neets.module.my.adapter;

import android.text.TextUtils;
import android.view.View;

import com.velvenia.neets.Interface.CallBackUtils;
import com.velvenia.neets.R;
import com.velvenia.neets.model.FootPrintBean;
import com.velvenia.neets.widget.recyclerview.ItemHelperFactory;
import com.velvenia.neets.widget.recyclerview.TreeItem;
import com.velvenia.neets.widget.recyclerview.TreeItemGroup;
import com.velvenia.neets.widget.recyclerview.ViewHolder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * One visited entry of the footprint tree: time, what was done ("观看了 ...") and the subtitle,
 * with its series and episodes below. In edit mode (isSelecte) a select mark shows the entry's
 * image; tapping the entry then reports it to the OnClicklistener with its time range. Otherwise
 * a tap opens the entry through CallBackUtils: its urlFlag is the kind of screen (0 video, 1 link
 * source, 2 episode, 3 drama list, 4 site theme, 5 search).
 */
public class ItemOneParent extends TreeItemGroup<FootPrintBean.DataBean.ListBeanX.ListBean.ItemsBeanX> {
    /**
     * Static: one listener, set by the footprint screen, serves every entry.
     */
    private static OnClicklistener clickListener;

    public static void setOnClickListener(OnClicklistener listener) {
        clickListener = listener;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.item_footprint_entry;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.setText(R.id.foot_time, new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(data.getDateTime())));
        String operate = data.getOperateTxt();
        String title = data.getTitle() == null ? "" : data.getTitle();
        holder.setText(R.id.foot_title, TextUtils.isEmpty(operate) ? title : operate + " " + title);
        holder.setText(R.id.foot_subtitle, data.getSubTitle() == null ? "" : data.getSubTitle());
        holder.setVisible(R.id.foot_subtitle, !TextUtils.isEmpty(data.getSubTitle()));
        holder.setVisible(R.id.foot_line, data.isLineshow());
        holder.setVisible(R.id.foot_select, data.isIsSelecte());
        if (data.isIsSelecte()) {
            holder.setImageResource(R.id.foot_select, imageId());
        }
        View.OnClickListener select = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.MClickListener(imageId(), data.getDateTime(), data.getStartMills(), data.getEndMills());
                }
            }
        };
        holder.setOnClickListener(R.id.foot_select, select);
        holder.setOnClickListener(R.id.foot_entry, data.isIsSelecte() ? select : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int flag = urlFlag(data.getUrlFlag());
                CallBackUtils.setIntentCallBack(flag, data.getId(), data.getTitle(), data.getUrl(), data.getExtra(), flag);
            }
        });
    }

    /**
     * The image the select mark shows; the "not selected" one until the screen sets another.
     */
    private int imageId() {
        return data.getImageId() != 0 ? data.getImageId() : R.mipmap.footprint_normal;
    }

    /**
     * The urlFlag as a number; -1 (opens nothing) when missing or not a number.
     */
    static int urlFlag(String flag) {
        try {
            return Integer.parseInt(flag);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    @Override
    protected List<TreeItem> initChildList(FootPrintBean.DataBean.ListBeanX.ListBean.ItemsBeanX data) {
        return ItemHelperFactory.createTreeItemList(data.getItems(), FootChildItemParent.class, this);
    }

    public interface OnClicklistener {
        /**
         * @param id         the image the entry's select mark shows now
         * @param datetime   the entry's time
         * @param startMills start of the entry's operation
         * @param endsMills  end of the entry's operation
         */
        void MClickListener(int id, long datetime, long startMills, long endsMills);
    }
}
