/*
 * Lists web sites for a video search, each with its name, a row of tag labels and a stacked list
 * of its themes separated by divider views. Each bind clears and rebuilds the tag row and the
 * theme list from the site's data, so recycled rows never keep views from a previous site. Tapping
 * a theme passes its name, domain, the site's label, theme id, video URL and series data to one
 * listener held in a static field, which every instance shares and which stays set until replaced.
 * The more button reports the site name to the same listener.
 */
package com.velvenia.neets.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvenia.neets.R;
import com.velvenia.neets.model.NewWebSeachBean;
import com.velvenia.neets.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class SingleWebSiteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Replaced by the constructor's list, which is stored rather than copied, so the caller's
     * later changes show up after a notify.
     */
    private List<NewWebSeachBean.ListBean> items = new ArrayList<>();
    private LayoutInflater inflater;
    private static ItemOnClickListener clickListener;
    private Context context;

    public SingleWebSiteAdapter(List<NewWebSeachBean.ListBean> items, Context context){
        this.items = items;
        this.context=context;
        inflater = LayoutInflater.from(context);
    }

    public interface ItemOnClickListener {
        void OnitemClick(String name, String from, String tags, String thxid, String eqid, String url,int seriesCount,int series,List<NewWebSeachBean.ListBean.ThemesBean.SeriesBean>list);

        void OnButtonClick(String name);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.all_video_website_item, parent, false);
        return new SiteViewHolder(view);
    }
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        SiteViewHolder siteHolder = ((SiteViewHolder)holder);
        siteHolder.playTypeLayout.removeAllViews();
        final NewWebSeachBean.ListBean item = items.get(position);
        String tags = item.getLabel();
        // The label is split on single spaces, so runs of spaces give empty pieces, which the
        // check below drops; "HD  free" splits into "HD", "" and "free", giving two tags.
        final String [] tagList = tags.split(" ");
        for(int j=0;j< tagList.length;j++){
            if(StringUtil.isNotEmpty(tagList[j].toString())){
            TextView textView = new TextView(this.context);
            textView.setText(tagList[j].toString());
            textView.setTextSize(10);
                LinearLayout.LayoutParams mLayoutParams2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // The 24 is in pixels, not dp, and sits to the left of every tag, including the
                // first.
                mLayoutParams2.setMargins(24,0,0,0);
                textView.setLayoutParams(mLayoutParams2);
            textView.setTextColor(this.context.getResources().getColor(R.color.theme_textcolor));
            textView.setBackground(this.context.getResources().getDrawable(R.drawable.video_targ_shap));
            siteHolder.playTypeLayout.addView(textView);
            }
        }

        siteHolder.nameView.setText(item.getName());
        List<NewWebSeachBean.ListBean.ThemesBean> elements = item.getThemes();
        siteHolder.themeLayout.removeAllViews();
        // Theme rows and dividers are inflated fresh on every bind; three themes give row,
        // divider, row, divider, row, since no divider follows the last.
        for(int i=0; i < elements.size() ; i++){
            View itemView = inflater.inflate(R.layout.site_item,null);
            View divilerView = inflater.inflate(R.layout.diviler_height,null);
            TextView textName =  (TextView)itemView.findViewById(R.id.tv_website_name);
            TextView siteNum =  (TextView)itemView.findViewById(R.id.tv_site_num);
            final NewWebSeachBean.ListBean.ThemesBean theme = elements.get(i);
            textName.setText("【合集】"+theme.getThemeName() +theme.getAuxiliaryInfo());
            // Counts of 0 and 1 leave the count view as inflated; any other count, such as 5, is
            // shown.
            if(theme.getSeriesCount() != 0 && theme.getSeriesCount() != 1){
                siteNum.setText(String.valueOf(theme.getSeriesCount()));
            }
            siteHolder.themeLayout.addView(itemView);
            if((i+1) < elements.size()){
                siteHolder.themeLayout.addView(divilerView);
            }
            final List<NewWebSeachBean.ListBean.ThemesBean.SeriesBean> series = theme.getSeries();

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read at tap time, so a tap before setClick does nothing here; the values
                    // passed are those of the theme and site bound to this row.
                    if(clickListener != null){
                        /**
                         * name 视频名字
                         * from 网站 来自
                         * thxId 视频id
                         * eqid 视频id
                         * url 视频播放地址
                         * */
                        clickListener.OnitemClick(theme.getThemeName(),theme.getDomainName(), item.getLabel(), theme.getThemeId(), theme.getThemeId(), theme.getVideoUrl(),series.size(),theme.getSeriesCount(),series);
                    }
                }
            });

        }

        siteHolder.moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls the shared listener directly with the site's name, so it relies on
                // setClick having been called first.
                clickListener.OnButtonClick(item.getName());
            }
        });
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Replaces the listener for every instance at once, since the field is static; passing null
     * turns theme taps into no-ops.
     */
    public static void setClick(ItemOnClickListener clickListener) {
        SingleWebSiteAdapter.clickListener = clickListener;
    }

    /**
     * Holds the four views looked up once per inflated row; the tag and theme layouts inside are
     * cleared on each bind.
     */
    static class SiteViewHolder extends RecyclerView.ViewHolder {

        TextView nameView;
        LinearLayout playTypeLayout;
        LinearLayout themeLayout;
        TextView moreButton;

        public SiteViewHolder(View view) {
            super(view);
            nameView = (TextView)view.findViewById(R.id.website_name);
            playTypeLayout = (LinearLayout)view.findViewById(R.id.video_play_type);
            moreButton = (TextView)view.findViewById(R.id.btn_more);
            themeLayout = (LinearLayout)view.findViewById(R.id.linearView);
        }
    }
}
