/*
 * Shows at most three recommended shows in the home page's horizontal "you may like" strip. Each
 * cover is sized from the screen width so that three fit across. Items whose audit status is
 * anything other than 3 are dimmed and show a toast instead of opening. The follow button logs the
 * tap and passes the item and its position to a listener, which HomePageAdapter sets and forwards
 * to its host.
 */
package com.velvenia.neets.module.Discovery.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.velvenia.neets.BurialPointStatistics.BuriedPointEventUtils;
import com.velvenia.neets.R;
import com.velvenia.neets.module.detail.bean.RecommendItem;
import com.velvenia.neets.module.mvp.base.BaseRvAdapter;
import com.velvenia.neets.module.mvp.base.BaseRvHolder;
import com.velvenia.neets.module.mvp.helper.IntentJump;
import com.velvenia.neets.util.DimenUtil;
import com.velvenia.neets.widget.CustomView.CustomToastView;
import com.makeramen.roundedimageview.RoundedImageView;

//你可能感兴趣的adapter
public class NewGuessVideoAdapter extends BaseRvAdapter<BaseRvHolder, RecommendItem.ListBean> {

    private Context context;
    private int itemWidth;

    public NewGuessVideoAdapter(Context context) {
        super(context);
        this.context = context;
        // The context must be an Activity, or the cast throws. The width left after four 12dp gaps
        // is split into three columns; if the screen is 1080 wide and dip2px returns 36, itemWidth
        // is (1080 - 144) / 3 = 312.
        itemWidth = (DimenUtil.getScreeWidth((Activity) context) - DimenUtil.dip2px(context, 12f) * 4) / 3;
    }

    @NonNull
    @Override
    public BaseRvHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaseRvHolder(mInflater.inflate(R.layout.discovery_guess_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRvHolder holder, final int position) {
        final RecommendItem.ListBean bean = mList.get(position);
        RoundedImageView imageView = (RoundedImageView) holder.getViewById(R.id.videoImageView);
        ViewGroup.LayoutParams ps = imageView.getLayoutParams();
        // The cover is given a 3:4 shape; with itemWidth 312, the height is 415 because the int
        // cast drops the fraction of 415.998.
        ps.height = (int) (itemWidth * 1.33333);
        ps.width = itemWidth;
        imageView.setLayoutParams(ps);
        holder.setGlideBitmap(context, R.id.videoImageView, bean.getPhoto());
        holder.setOnClickListener(R.id.videoImageView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only status 3 opens the detail page and logs a "View" event with the 1-based
                // position; every other value shows a toast.
                if (bean.getAuditStatus() != 3) {
                    CustomToastView.showToast(context, "该条目已删除");
                } else {
                    IntentJump.goVideoDetailActivity(context, bean.getId(), bean.getTitle());
                    BuriedPointEventUtils.sendEventHomeGuessFavItem(bean.getId(), bean.getTitle(), String.valueOf(position+1),"View");
                }
            }
        });
        // The overlay and hint follow the same status test as the click handler, and both
        // directions are set because holders are recycled.
        if (bean.getAuditStatus() != 3) {
            holder.setVisible(R.id.un_click, true);
            holder.setVisible(R.id.tv_unClick_hint, true);
        } else {
            holder.setVisible(R.id.un_click, false);
            holder.setVisible(R.id.tv_unClick_hint, false);
        }
        holder.setText(R.id.drama_title, bean.getTitle());
        holder.setText(R.id.item_describe, bean.getSubtypeTxt());
        holder.setText(R.id.tv_hot, String.valueOf(bean.getHot()));
        // The position captured at bind time is sent to the listener, and the log reports it
        // 1-based with the action "subscribe".
        holder.setOnClickListener(R.id.image_tag, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BuriedPointEventUtils.sendEventHomeGuessFavItem(bean.getId(), bean.getTitle(), String.valueOf(position+1),"subscribe");
                if (subscribeListener!=null){
                    subscribeListener.itemSubscribe(bean,position);
                }
            }
        });
        // A null state and 1 both show the normal icon and 0 shows the highlighted one; any other
        // value leaves whatever icon the recycled view last had.
        if (bean.getOpState()==null) {
            holder.setImageResource(R.id.image_tag, R.mipmap.icon_follow_normal);
        } else if (bean.getOpState() == 0) {
            holder.setImageResource(R.id.image_tag, R.mipmap.icon_follow_highlight);
        } else if (bean.getOpState() == 1) {
            holder.setImageResource(R.id.image_tag, R.mipmap.icon_follow_normal);
        }
    }

    /**
     * With 5 items only 3 rows are shown, and with 0 items none are.
     */
    @Override
    public int getItemCount() {
        // 最多显示三条
        return Math.min(mList.size(), 3);
    }


    /**
     * Null until setItemSubscribe is called; taps before that are only logged.
     */
    private itemSubscribeListener subscribeListener;//订阅
    public interface itemSubscribeListener{
        void itemSubscribe(RecommendItem.ListBean listBean, int position);
    }

    public void setItemSubscribe(itemSubscribeListener subscribeListener){
        this.subscribeListener = subscribeListener;
    }

}
