/*
 * Binds a list of SeriesChildBean entries into cards that show a title, an optional subtitle, a
 * source line, page views, duration, a like count and a watched tag. The like state comes from a
 * SPUtils boolean keyed by url, linkType and "like"; a stored true draws the not-pressed icon.
 * Tapping the like area asks for phone permission with the context cast to Activity, and in that
 * callback either sends a JSON body from getjson to SeriesRecommendPresenter.markSign or calls
 * cancle. Card taps go to one static listener that every instance shares.
 */
package com.velvenia.neets.module.detail.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.velvenia.neets.R;
import com.velvenia.neets.model.SeriesChildBean;
import com.velvenia.neets.module.detail.presenter.SeriesRecommendPresenter;
import com.velvenia.neets.util.DeviceUtils;
import com.velvenia.neets.util.PermissionRequestUtil;
import com.velvenia.neets.util.SPUtils;

import java.util.ArrayList;

public class SeriesRecommendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Rows are read from this list; the constructor replaces it with the caller's list reference,
     * so the starting empty list is only kept until then.
     */
    private ArrayList<SeriesChildBean> items = new ArrayList<>();
    /**
     * Must be an Activity at runtime, because the like click casts it to Activity before
     * requesting permission.
     */
    private Context context;

    public SeriesRecommendAdapter(ArrayList<SeriesChildBean> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        // Every row uses the same layout, whatever the view type.
        return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_series_child_hot, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {

        final SeriesChildBean bean = items.get(position);
        // Key example: url "u" and linkType 1 give "u1like". The value is read once per bind and
        // captured by the like click below, so the click acts on the state as of the last bind,
        // not as of the click.
        final boolean notLiked = SPUtils.readBoolean(context, bean.getUrl()+bean.getLinkType()+"like");

        ((ItemViewHolder) holder).pvNumber.setText(bean.getPagePV());
        ((ItemViewHolder) holder).time.setText(bean.getAvgDuration());
        // linkType 1 or 2 titles the card with the series name; any other type, 0 included, uses
        // the item title.
        if(bean.getLinkType() ==1||bean.getLinkType()==2){
            ((ItemViewHolder) holder).title.setText(bean.getSeriesName());
        }else
           ((ItemViewHolder) holder).title.setText(bean.getItemTitle());
        // Only linkType 0 shows a subtitle, and it holds the series name because the title already
        // shows the item title.
        if (bean.getLinkType() == 0) {
            ((ItemViewHolder) holder).subTitle.setVisibility(View.VISIBLE);
            ((ItemViewHolder) holder).subTitle.setText(bean.getSeriesName());
        } else ((ItemViewHolder) holder).subTitle.setVisibility(View.GONE);

        // linkType 0 gives "domain  auxiliary", 1 gives the domain only, and 2 gives the link
        // name; any other type leaves whatever text the recycled view already had.
        if(bean.getLinkType()==0){
            ((ItemViewHolder) holder).lineText.setText(bean.getDomainName()+"  "+bean.getAuxiliaryInfo());
        }else if(bean.getLinkType()==1){
            ((ItemViewHolder) holder).lineText.setText(bean.getDomainName());
        }else if(bean.getLinkType()==2){
            ((ItemViewHolder) holder).lineText.setText(bean.getLinkName());
        }

        int likeNumber = bean.getLikeCount();
        // Counts are capped for display: 1500 shows "999+", while 999 shows "999".
        if (likeNumber > 999)
            ((ItemViewHolder) holder).likeNumber.setText("999+");
        else
            ((ItemViewHolder) holder).likeNumber.setText(likeNumber + "");
        // notLiked false means the item counts as liked, so it gets the pressed icon and the
        // select colour.
        if (!notLiked) {
            ((ItemViewHolder) holder).imageLike.setImageResource(R.mipmap.ic_great_press_new);
            ((ItemViewHolder) holder).likeNumber.setTextColor(context.getResources().getColor(R.color.series_like_select_text_color));
        } else {
            ((ItemViewHolder) holder).imageLike.setImageResource(R.mipmap.ic_great_new);
            ((ItemViewHolder) holder).likeNumber.setTextColor(context.getResources().getColor(R.color.series_like_common_text_color));
        }

        ((ItemViewHolder) holder).likeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The like or unlike request is made only inside the callback handed to
                // requestPhonePermission.
                new PermissionRequestUtil().requestPhonePermission((Activity) context, () ->{
                        if (notLiked) {
                            // getjson may return null if building the JSON throws, and that null
                            // is then passed on to markSign.
                            String json = getjson(bean.getItemId(), bean.getLinkType(), bean.getItemTitle(),bean.getId());
                            // The current like count and the bound position go to the presenter
                            // along with url and linkType, so the caller can update that row.
                            SeriesRecommendPresenter.getInstance().markSign(
                                    context,json,bean.getUrl(),bean.getLinkType(),bean.getLikeCount(),position);
                        } else {
                            // Unliking sends bean.getId() rather than a JSON body.
                            SeriesRecommendPresenter.getInstance().cancle(
                                    context,bean.getId(),bean.getLinkType(),bean.getUrl(),bean.getLikeCount(),position);
                        }
                });
            }
        });
        ((ItemViewHolder) holder).cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // position is the one captured at bind time, not re-read when the click
                    // happens.
                    itemClickListener.ItemClickListener(position);
                }
            }
        });
        // The tag shows only when watchState is 1; a recently watched item gets the select icon,
        // and others get the normal one.
        if(bean.getWatchState()==1){
            ((ItemViewHolder) holder).imageTag.setVisibility(View.VISIBLE);
            if(bean.isRecentlyWatch()){
                ((ItemViewHolder) holder).imageTag.setImageResource(R.mipmap.icon_source_select);
            }else {
                ((ItemViewHolder) holder).imageTag.setImageResource(R.mipmap.icon_source_normal);
            }
        }else {
            ((ItemViewHolder) holder).imageTag.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Looks up every child view once per inflated row, so that binding does no view searches.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView likeNumber;
        TextView subTitle;
        ImageView imageLike;
        ImageView imageTag;
        TextView lineText;
        TextView pvNumber;
        TextView title;
        TextView time;
        LinearLayout likeLayout;
        CardView cardView;

        public ItemViewHolder(View view) {
            super(view);
            likeNumber = (TextView) view.findViewById(R.id.tv_like_number);
            subTitle = (TextView) view.findViewById(R.id.tv_sub_title);
            imageLike = (ImageView) view.findViewById(R.id.image_like);
            imageTag = (ImageView) view.findViewById(R.id.image_tag);
            lineText = (TextView) view.findViewById(R.id.tv_line);
            pvNumber = (TextView) view.findViewById(R.id.pv_number);
            title = (TextView) view.findViewById(R.id.tv_title);
            time = (TextView) view.findViewById(R.id.tv_time);
            likeLayout= (LinearLayout) view.findViewById(R.id.linearLayout_like);
            cardView= (CardView) view.findViewById(R.id.card_view);

        }
    }

    /**
     * Static, so one listener serves every instance of this adapter, and the last call to
     * setItemClickListener wins.
     */
    private static ItemOnClickListener itemClickListener;

    public interface ItemOnClickListener {
        void ItemClickListener(int position);
    }

    public static void setItemClickListener(ItemOnClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * Builds the like request body: deviceId from DeviceUtils.getIMEI, itemId, itemTitle,
     * linkType, platform fixed at 0, and resourceId, which the like click fills with bean.getId().
     */
    public String getjson(String itemId,int  linkType ,String itemTitle ,String resoureId){

        String json=null;
        try {
              JSONObject object=new JSONObject();
                object.put("deviceId", DeviceUtils.getIMEI(context));
                object.put("itemId", itemId);
                object.put("itemTitle", itemTitle);
                object.put("linkType", linkType);
                object.put("platform", 0);
                object.put("resourceId", resoureId);
                json=object.toString();
        }catch (Exception e){
            // On any exception the stack trace is printed and null is returned.
            e.printStackTrace();
        }
        return json;
    }
}
