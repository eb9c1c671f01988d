/*
 * Binds a mixed list of topic keywords, inventory lists and subscriptions into one card layout,
 * choosing cover, title and subtitle by each item's runtime type. Topics without a cover get a
 * random built-in icon. Inventory lists show their item count and creator plus the collection
 * icon, and subscriptions show their subscriber count with a fallback cover. A tap on any card
 * passes the item object itself to adapterClickListener, so the receiver must check its type
 * again.
 */
package com.velvenia.neets.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.velvenia.neets.R;
import com.velvenia.neets.model.QingDanBean;
import com.velvenia.neets.model.communitybean.SearchKeyWord;
import com.velvenia.neets.util.GlideCacheUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;
import java.util.Random;

public class AttentionTopicAdapter extends RecyclerView.Adapter<AttentionTopicAdapter.AttentionViewHolder> {
    private Activity activity;
    public  AdapterClickListener adapterClickListener;
    private List<Object> items;
    /**
     * Eight built-in covers, indexed 0–7 by the random pick for topics without an image.
     */
    private int[] icons = {R.mipmap.one, R.mipmap.two, R.mipmap.three, R.mipmap.four, R.mipmap.five, R.mipmap.six, R.mipmap.seven, R.mipmap.nice};
    private boolean own = false;

    public  AttentionTopicAdapter(Activity activity) {

        this.activity = activity;
    }

    public void addData(List<Object> data) {
        // Keeps the caller's list itself, not a copy; the adapter never changes it.
        this.items = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public AttentionViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_attention_topic, viewGroup, false);
        return new AttentionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AttentionViewHolder attentionViewHolder, int i) {
        // Items matching none of the three types leave the holder as it was last bound, including
        // its click listener.
        if (items.get(i) instanceof SearchKeyWord){
            final SearchKeyWord keyWord = (SearchKeyWord) items.get(i);
            String imageUrl = keyWord.getImageUrl();
            String text = keyWord.getTopicName();
            // Removes every line break so the title stays on one line, e.g. "New\nTopic" becomes
            // "NewTopic". getTopicName must not return null.
            String title = text.replaceAll("(\\r\\n|\\r|\\n|\\n\\r)", "");
            if (!TextUtils.isEmpty(imageUrl)) {
                Glide.with(activity).load(imageUrl).into(attentionViewHolder.coverImage);
            } else {
                Random random = new Random();
                // nextInt(8) yields 0–7, the full range of the icons array. A new pick is made on
                // each bind, so the icon may change when the row scrolls back into view.
                int index = random.nextInt(8);
                attentionViewHolder.coverImage.setImageResource(icons[index]);
            }
            attentionViewHolder.titleText.setText(title);
            // For example, a join count of 12 reads "12人参与".
            String num = "" + keyWord.getJoinCount();
            if (num == null || num.equals("创建新话题")) {
                // id 0 gets the create-topic label; any other id shows zero participants.
                if (keyWord.getId() != 0) {
                    attentionViewHolder.contentText.setText("0人参与");
                } else {
                    attentionViewHolder.contentText.setText("创建新话题");
                }
            } else {
                attentionViewHolder.contentText.setText(num + "人参与");
            }
            // Set on every branch because holders are shared across item types.
            attentionViewHolder.collectionIcon.setVisibility(View.GONE);
            attentionViewHolder.clickLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (adapterClickListener!=null){
                        // Passes the SearchKeyWord itself, not the position.
                        adapterClickListener.ClickItem(v,keyWord);
                    }
                }
            });
        }else if (items.get(i) instanceof QingDanBean.PageResultBean.ListBean){
            final QingDanBean.PageResultBean.ListBean listBean = (QingDanBean.PageResultBean.ListBean) items.get(i);
            String imageUrl = listBean.getImageUrl();
            GlideCacheUtil.getInstance().loadImageNoPicNoCache(activity, imageUrl,    attentionViewHolder.coverImage);
            attentionViewHolder.titleText.setText(listBean.getTitle());
            // For example, 3 items reads "3部剧集 来自" followed by the creator's name.
            attentionViewHolder.contentText.setText(listBean.getItemCount() + "部剧集"+" 来自"+listBean.getInsertUserName());
            attentionViewHolder.collectionIcon.setVisibility(View.VISIBLE);
            attentionViewHolder.clickLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (adapterClickListener!=null){
                        adapterClickListener.ClickItem(v,listBean);
                    }
                }
            });
        }else if (items.get(i) instanceof QingDanBean.SubscribeVoBean){
            final QingDanBean.SubscribeVoBean subscribeBean = (QingDanBean.SubscribeVoBean) items.get(i);

            String url = subscribeBean.getImageUrl();
            if (own) {
                RequestOptions requestOptions = new RequestOptions();
                // Placeholder and error use the same subscribe icon, so a pending or failed load
                // still shows a cover. DiskCacheStrategy.ALL caches both the source and the
                // resized image.
                requestOptions.placeholder(R.mipmap.icon_subscribe_new)
                        .error(R.mipmap.icon_subscribe_new)
                        .diskCacheStrategy(DiskCacheStrategy.ALL);
                Glide.with(activity).load(url)
                        .apply(requestOptions)
                        .into(attentionViewHolder.coverImage);
            } else {
                RequestOptions requestOption = new RequestOptions();
                requestOption.placeholder(R.mipmap.icon_subscribe_new)
                        .error(R.mipmap.icon_subscribe_new)
                        .diskCacheStrategy(DiskCacheStrategy.ALL);
                Glide.with(activity).load(url)
                        .apply(requestOption)
                        .into(attentionViewHolder.coverImage);
            }
            attentionViewHolder.titleText.setText(subscribeBean.getTitle());
            // For example, 40 subscribers reads "40个追剧".
            attentionViewHolder.contentText.setText(subscribeBean.getSubscribeNum() + "个追剧");
            attentionViewHolder.collectionIcon.setVisibility(View.GONE);
            attentionViewHolder.clickLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (adapterClickListener!=null){
                        adapterClickListener.ClickItem(v,subscribeBean);
                    }
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // Shows zero rows until addData is called.
        return items == null ? 0 : items.size();
    }

    public void setAdapterClickListener(AdapterClickListener listener) {
        this.adapterClickListener = listener;
    }
    public void setOwn(boolean own) {
        this.own = own;
    }

     static class AttentionViewHolder extends RecyclerView.ViewHolder {
        private RoundedImageView coverImage;
        private TextView titleText, contentText;
        private RelativeLayout clickLayout;
        private ImageView collectionIcon;

        public AttentionViewHolder(@NonNull View itemView) {
            super(itemView);
            coverImage = (RoundedImageView) itemView.findViewById(R.id.rd_img);
            titleText = (TextView) itemView.findViewById(R.id.tv_title);
            contentText = (TextView) itemView.findViewById(R.id.tv_content);
            clickLayout = (RelativeLayout) itemView.findViewById(R.id.rl_layout);
            collectionIcon = (ImageView) itemView.findViewById(R.id.iv_collection);
        }
    }
}
