/*
 * Binds each article of one content column to a row with its title, source name and cover image.
 * Tapping a row opens the article detail by id and sends an analytics event with the fromPage
 * label given at construction, the article id and its 1-based position.
 */
package com.velvenia.neets.module.Discovery.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.velvenia.neets.BurialPointStatistics.BuriedPointEventUtils;
import com.velvenia.neets.R;
import com.velvenia.neets.module.Discovery.model.ArticleFragmentBean;
import com.velvenia.neets.module.mvp.base.BaseRvAdapter;
import com.velvenia.neets.module.mvp.base.BaseRvHolder;
import com.velvenia.neets.module.mvp.helper.IntentJump;

//文章中内容页具体栏目的adapter
public class AricleListAdapter extends BaseRvAdapter<BaseRvHolder, ArticleFragmentBean.ListBean> {
    private Context context;
    private String fromPage;//来自哪个页面的文章详情的标识

    /**
     * fromPage is passed unchanged as the page label of every click event from this list.
     */
    public AricleListAdapter(Context context,String fromPage) {
        super(context);
        this.context = context;
        this.fromPage=fromPage;
    }

    @NonNull
    @Override
    public BaseRvHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaseRvHolder(mInflater.inflate(R.layout.article_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRvHolder holder, final int position) {
        final ArticleFragmentBean.ListBean articleFragmentBean = mList.get(position);
        holder.setText(R.id.article_title, articleFragmentBean.getTitle());
        holder.setText(R.id.src_from, "内容来源：" + articleFragmentBean.getSourceName());
        holder.setGlideResource(context,R.id.article_image, articleFragmentBean.getImageUrl());
        holder.setOnClickListener(R.id.root_view, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentJump.goArticleDetail(context, articleFragmentBean.getId());
                // The rank sent is position+1, so the first row reports 1; position is the index
                // the row had when it was last bound.
                BuriedPointEventUtils.sendEventHomeArticle("文章页", fromPage, String.valueOf(articleFragmentBean.getId()), String.valueOf(position+1));
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
}
