/*
 * Shows up to four article category cards followed by one trailing drag view whose width follows
 * an offset. Each card builds its own nested list through ArticleChildAdapter, which shows at most
 * three articles, and reveals a "view all" button when the category holds more than three.
 * setOffset widens the trailing view, and goIntent opens the category page. resetEmptyView shrinks
 * the offset back to zero over about half a second on a background thread that posts each step to
 * the RecyclerView's UI queue.
 */
package com.velvenia.neets.module.Discovery.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.velvenia.neets.BurialPointStatistics.BuriedPointEventUtils;
import com.velvenia.neets.R;
import com.velvenia.neets.module.Discovery.model.ArticleBean;
import com.velvenia.neets.module.mvp.base.BaseRvAdapter;
import com.velvenia.neets.module.mvp.base.BaseRvHolder;
import com.velvenia.neets.module.mvp.helper.IntentJump;
import com.velvenia.neets.util.ClickUtil;
import com.velvenia.neets.widget.CustomView.DragView;

import java.util.Date;

public class ArticleAdapter extends BaseRvAdapter<BaseRvHolder, ArticleBean.ListBeanX> {
    /**
     * Width in pixels given to the trailing drag view; it is written only by setOffset and by the
     * runnables that resetEmptyView posts.
     */
    private int offset = 0;
    /**
     * Start time of the most recent resetEmptyView run; an older run's loop stops as soon as a
     * newer run overwrites it.
     */
    private long lastOffsetTime;
    private Context context;

    public ArticleAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @NonNull
    @Override
    public BaseRvHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseRvHolder baseRvHolder = null;
        // View type 1 is an article card and type 2 is the trailing drag view, as assigned by
        // getItemViewType.
        switch (viewType) {
            case 1:
                baseRvHolder = new BaseRvHolder(mInflater.inflate(R.layout.article_item, parent, false));//内容
                break;
            case 2:
                baseRvHolder = new BaseRvHolder(mInflater.inflate(R.layout.discovery_drag_view, parent, false));
                break;
        }
        return baseRvHolder;
    }

    public void setOffset(int offset) {
        this.offset = offset;
        // The drag view is always at the last position, so only that item is rebound with the new
        // width.
        notifyItemChanged(getItemCount() - 1);
    }

    public void goIntent() {
        if (!ClickUtil.clickEable(1000)) {
            return;
        }
        // Navigation happens only with at least two categories, the same threshold below which the
        // drag view's width is left untouched.
        if (mList.size() >= 2) {
            IntentJump.goArticleCategory(context);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRvHolder holder, final int position) {
        switch (getItemViewType(position)) {
            case 1:
                final ArticleBean.ListBeanX articleBean = mList.get(position);
                holder.setText(R.id.card_title, articleBean.getTitle());
                if (position == 0) {
                    holder.setBackgroundResource(R.id.card_title, R.mipmap.bg_recommend);
                } else if (position == 1) {
                    holder.setBackgroundResource(R.id.card_title, R.mipmap.bg_dianshi);
                } else if (position == 2) {
                    holder.setBackgroundResource(R.id.card_title, R.mipmap.bg_dianying);
                } else if (position == 3) {
                    holder.setBackgroundResource(R.id.card_title, R.mipmap.bg_dongman);
                } else if (position == 4) {
                    holder.setBackgroundResource(R.id.card_title, R.mipmap.bg_guochan);
                } else if (position == 5) {
                    holder.setBackgroundResource(R.id.card_title, R.mipmap.bg_jishi);
                } else if (position == 6) {
                    holder.setBackgroundResource(R.id.card_title, R.mipmap.bg_oumei);
                }

                // A fresh layout manager and child adapter are built on every bind, so a recycled
                // holder shows the current category's articles.
                RecyclerView recyclerView = (RecyclerView) holder.getViewById(R.id.recyclerView);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
                ArticleChildAdapter adapter = new ArticleChildAdapter(context);
                adapter.refresh(articleBean.getArticles().getList());
                recyclerView.setLayoutManager(linearLayoutManager);
                recyclerView.setItemAnimator(new DefaultItemAnimator());
                recyclerView.setAdapter(adapter);
                recyclerView.setHasFixedSize(true);
                recyclerView.setNestedScrollingEnabled(false);

                // The child list shows at most three articles, so the button and divider appear
                // only when some are hidden; a count of 7 shows 查看全部7篇.
                if (articleBean.getArticleCount() > 3) {
                    holder.setVisible(R.id.all_btn, true);
                    holder.setVisible(R.id.deliver, true);
                    holder.setText(R.id.all_btn, "查看全部" + articleBean.getArticleCount() + "篇");
                } else {
                    holder.setVisible(R.id.all_btn, false);
                    holder.setVisible(R.id.deliver, false);
                }

                holder.setOnClickListener(R.id.all_btn, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The card's position is passed as the category index to open.
                        IntentJump.goArticleCategory(context, position);
                        BuriedPointEventUtils.sendEventHomeArticleModule(articleBean.getTitle(), "more");
                    }
                });
                break;
            case 2:
                if (mList.size() >= 2) {
                    DragView offsetView = (DragView) holder.getViewById(R.id.offsetView);
                    ViewGroup.LayoutParams layoutParams = offsetView.getLayoutParams();
                    layoutParams.width = offset;
                    offsetView.setLayoutParams(layoutParams);
                }
                break;
        }
    }

    @Override
    public int getItemCount() {
        // At most four cards plus the drag view. With 2 categories there are 3 items: positions 0
        // and 1 are cards and position 2 is the drag view. With 9 categories there are 5 items:
        // positions 0 to 3 are cards. An empty list still gives 1 item, the drag view alone.
        return mList.size() > 4 ? 5 : mList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == getItemCount() - 1 ? 2 : 1;
    }


    public void resetEmptyView(final RecyclerView recyclerView) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final long time = new Date().getTime();
                lastOffsetTime = time;
                long nowTime = new Date().getTime();
                // Loops for up to 500 ms, or until a newer call replaces lastOffsetTime, sleeping
                // about 10 ms between steps.
                while (time + 500 > nowTime && lastOffsetTime == time) {
                    nowTime = new Date().getTime();
                    final int elapsed = (int) (nowTime - time);
                    recyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            // Each step scales the current offset by the remaining fraction, so
                            // the steps compound. An offset of 200 at 100 ms elapsed becomes
                            // 200*400/500 = 160, and the next step scales 160 again.
                            offset = offset * (500 - elapsed) / 500;
                            notifyItemChanged(getItemCount() - 1);
                        }
                    });
                    try {
                        Thread.sleep(10);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        // This final post sets the width to zero even when a newer run cut the
                        // loop short.
                        offset = 0;
                        notifyItemChanged(getItemCount() - 1);
                    }
                });
            }
        }).start();
    }
}
