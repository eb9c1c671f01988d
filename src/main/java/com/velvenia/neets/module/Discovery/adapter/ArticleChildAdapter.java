/*
 * Binds up to three articles of one category inside an ArticleAdapter card, each with a bold
 * title, its source name and an image. Tapping an article opens its detail page and sends a
 * home-page event with the article title, id and 1-based position.
 */
package com.velvenia.neets.module.Discovery.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.velvenia.neets.BurialPointStatistics.BuriedPointEventUtils;
import com.velvenia.neets.R;
import com.velvenia.neets.module.Discovery.model.ArticleBean;
import com.velvenia.neets.module.mvp.base.BaseRvAdapter;
import com.velvenia.neets.module.mvp.base.BaseRvHolder;
import com.velvenia.neets.module.mvp.helper.IntentJump;

public class ArticleChildAdapter extends BaseRvAdapter<BaseRvHolder, ArticleBean.ListBeanX.ArticlesBean.ListBean> {


    public Context mContext;

    public ArticleChildAdapter(Context context) {
        super(context);
        mContext=context;
    }

    @NonNull
    @Override
    public BaseRvHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaseRvHolder(mInflater.inflate(R.layout.article_child_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRvHolder holder, final int position) {
        final ArticleBean.ListBeanX.ArticlesBean.ListBean articleBean = mList.get(position);
        holder.setText(R.id.describe, articleBean.getTitle());
        holder.setText(R.id.src_from,articleBean.getSourceName());
        // Bold is applied through the text paint's fake-bold flag rather than a typeface.
        holder.getTextViewById(R.id.describe).getPaint().setFakeBoldText(true);
        holder.setGlideResource(mContext, R.id.image, articleBean.getImageUrl());
        holder.setOnClickListener(R.id.main_layout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentJump.goArticleDetail(mContext,articleBean.getId());
                // The event carries 首页 as the page and the article's own title, unlike
                // AricleListAdapter, which sends its fromPage label.
                BuriedPointEventUtils.sendEventHomeArticle("首页",articleBean.getTitle(),String.valueOf(articleBean.getId()),String.valueOf(position+1));
            }
        });
    }

    @Override
    public int getItemCount() {
        // Caps the list at three: 5 articles show 3 and 2 show 2; ArticleAdapter's "view all"
        // button leads to the rest.
        return mList.size() > 3 ? 3 : mList.size();
    }
}
