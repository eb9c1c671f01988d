/*
 * Binds article entries into a quick-adapter layout, showing a rounded cover, the title, a read
 * count and the source name. Tapping a row first sends a tracking event carrying the one-based row
 * position, then hands the article id to the optional clickListener. getItemCount caps the visible
 * rows at three.
 */
package com.velvenia.neets.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvenia.neets.BurialPointStatistics.BuriedPointEventUtils;
import com.velvenia.neets.R;
import com.velvenia.neets.model.communitybean.CommunityArticleBean;
import com.velvenia.neets.util.GlideCacheUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class CommunityArticleAdapter extends BaseQuickAdapter<CommunityArticleBean.ListBean, BaseViewHolder> {

    public CommunityArticleAdapter(@Nullable List<CommunityArticleBean.ListBean> list) {
        super(R.layout.community_article_item_view, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, final CommunityArticleBean.ListBean bean) {
        GlideCacheUtil.getInstance().loadImage4Corner(mContext, bean.getImageUrl(), (RoundedImageView) helper.getView(R.id.article_image));
        helper.setText(R.id.article_title, bean.getTitle())
                .setText(R.id.watch_number, bean.getReadNumTxt() + "人已读")
                .setText(R.id.src_from, bean.getSourceName());
        // The tracking call runs even when no clickListener is set.
        helper.getView(R.id.root_view).setOnClickListener(v -> {
            //埋点
            BuriedPointEventUtils.sendEventHomeArticle("话题页", bean.getTitle(), String.valueOf(bean.getId()), String.valueOf(helper.getLayoutPosition() + 1));
            if (clickListener != null) {
                clickListener.click(bean.getId());
            }
        });
    }

    @Override
    public int getItemCount() {
        // For fewer than four items the base class count is used. For four or more it returns 3,
        // so with 7 articles only the first three rows appear.
        return mData.size() < 4 ? super.getItemCount() : 3;
    }

    public interface clickListener {
        void click(int id);
    }

    public void setClickListener(clickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * When null, taps still send the tracking event but nothing else happens.
     */
    private clickListener clickListener;
}
