/*
 * Lists the episodes of one web-site theme, taken from the "themeId" extra, in pages of 30, and
 * plays the one tapped. onCreate reads the extras, binds the views and injects JddSearchUtil;
 * initView then wires the list and makes the first request. showResult fills the header from page
 * 1 and appends later pages until a short, empty or null page ends paging. The theme from page 1
 * is kept for the source-site button and for naming the video in play, and rxManager holds the
 * requests and is cleared in onDestroy.
 */
package com.velvenia.neets.module.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.velvenia.neets.R;
import com.velvenia.neets.module.detail.VideoPlayActivity;
import com.velvenia.neets.module.detail.bean.WebSourceBean;
import com.velvenia.neets.module.mvp.base.BaseApplication;
import com.velvenia.neets.module.mvp.base.BaseRvAdapter;
import com.velvenia.neets.module.mvp.base.BaseRvHolder;
import com.velvenia.neets.module.mvp.component.DaggerActivityComponent;
import com.velvenia.neets.module.mvp.helper.IntentJump;
import com.velvenia.neets.module.mvp.module.ActivityModule;
import com.velvenia.neets.module.mvp.rx.RxManager;
import com.velvenia.neets.module.mvp.rx.RxSubscriber;
import com.velvenia.neets.module.search.presenter.JddSearchUtil;
import com.velvenia.neets.util.StatusBarUtil2;
import com.velvenia.neets.util.StringUtil;
import com.velvenia.neets.util.ToastUitl;

import java.util.List;

import javax.inject.Inject;

/**
 * The episodes of one web-site theme ("themeId" extra), a page at a time; tapping one plays it.
 * The header names the theme and its site, and the right button opens the theme's own page.
 * Extras: "key" (the search word), "videoId" and "videoName" (the drama, when known) and "themeId".
 */
public class SearchThemeActivity extends AppCompatActivity {
    /**
     * Search word. It is used for the title and the played video's name only when no video name is
     * given.
     */
    private String keyword;
    /**
     * Passed on unchanged to the player.
     */
    private String videoId;
    private String videoName;
    private String themeId;
    /**
     * Pages are 1-based. Page 1 replaces the episodes; later pages are appended.
     */
    private int page = 1;
    private int pageSize = 30;
    /**
     * The request asks for a paged series list.
     */
    private final int isPage = 1;
    /**
     * Cleared by a null, empty or short page. After that, a load-more only marks the list as
     * finished.
     */
    private boolean hasMore = true;
    /**
     * The theme from page 1, null until that page arrives. The source-site button and play read
     * it.
     */
    private WebSourceBean.ListBean.ThemesBean theme;

    @Inject
    JddSearchUtil jddSearchUtil;
    /**
     * Holds the requests made by loadData and is cleared in onDestroy.
     */
    private RxManager rxManager;
    private ThemeSeriesAdapter adapter;

    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.rightBtn)
    TextView mRightBtn;
    @BindView(R.id.line)
    TextView mLine;
    @BindView(R.id.name)
    TextView mName;
    @BindView(R.id.recyclerView)
    LRecyclerView mRecyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_theme);
        StatusBarUtil2.myStatusBar(this);
        keyword = getIntent().getStringExtra("key");
        videoId = getIntent().getStringExtra("videoId");
        videoName = getIntent().getStringExtra("videoName");
        themeId = getIntent().getStringExtra("themeId");
        // Binding follows setContentView, because the bound views come from that layout, and
        // precedes initView, which uses them.
        ButterKnife.bind(this);
        rxManager = new RxManager();
        // Must come before initView, which ends with the first request.
        DaggerActivityComponent.builder()
                .appComponent(BaseApplication.getInstance().getAppComponent())
                .activityModule(new ActivityModule(this))
                .build()
                .inject(this);
        initView();
    }

    protected void initView() {
        mTitle.setText(StringUtil.isNotEmpty(videoName) ? videoName : keyword);
        mRightBtn.setText("去源站");
        // Hidden until page 1 shows that the theme has a URL of its own.
        mRightBtn.setVisibility(View.GONE);

        mRecyclerView.setFooterViewColor(R.color.recycleview_footer_textcolor, R.color.recycleview_footer_textcolor, R.color.white);
        mRecyclerView.setFooterViewHint(getResources().getString(R.string.adapter_loading), getResources().getString(R.string.adapter_loading_done), getResources().getString(R.string.adapter_loading_fail));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ThemeSeriesAdapter(this);
        mRecyclerView.setAdapter(new LRecyclerViewAdapter(adapter));
        // Only load-more is offered; page 1 is requested once from initView.
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Once hasMore is false, no request is made and the footer stays in its finished
                // state.
                if (hasMore) {
                    page++;
                    loadData();
                } else {
                    mRecyclerView.setNoMore(true);
                }
            }
        });
        adapter.setOnItemClickListener(new BaseRvAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Object data, int position) {
                play((WebSourceBean.ListBean.ThemesBean.SeriesBean) data);
            }
        });
        loadData();
    }

    private void loadData() {
        // The theme is looked up by its id, sent as the search word.
        jddSearchUtil.searchThemes(rxManager, themeId, page, pageSize, isPage, new RxSubscriber<WebSourceBean.ListBean.ThemesBean>(SearchThemeActivity.this, page == 1) {
            @Override
            protected void _onNext(WebSourceBean.ListBean.ThemesBean themesBean) {
                showResult(themesBean);
            }

            @Override
            protected void _onError(String message) {
                ToastUitl.showShort(message);
                // A failed later page lowers the page again: page 3 failing returns to 2, so the
                // next load-more asks for 3 again. A failed page 1 stays at 1.
                if (page > 1) {
                    page--;
                }
                mRecyclerView.refreshComplete(pageSize);
            }
        });
    }

    private void showResult(WebSourceBean.ListBean.ThemesBean themesBean) {
        mRecyclerView.refreshComplete(pageSize);
        // A null theme ends paging at whatever page was asked.
        if (themesBean == null) {
            hasMore = false;
            mRecyclerView.setNoMore(true);
            return;
        }
        List<WebSourceBean.ListBean.ThemesBean.SeriesBean> series = themesBean.getSeries();
        // Page 1 also fills the header: the theme name, and a line such as "site 共24集" built from
        // the domain and the series count, with an empty site when the domain is missing.
        if (page == 1) {
            theme = themesBean;
            mName.setText(themesBean.getThemeName());
            String site = StringUtil.isNotEmpty(themesBean.getDomainName()) ? themesBean.getDomainName() : "";
            mLine.setText(site + " 共" + themesBean.getSeriesCount() + "集");
            mRightBtn.setVisibility(StringUtil.isNotEmpty(themesBean.getVideoUrl()) ? View.VISIBLE : View.GONE);
            adapter.refresh(series);
        } else {
            adapter.add(series);
        }
        // A short page is the last one.
        if (series == null || series.size() < pageSize) {
            hasMore = false;
            mRecyclerView.setNoMore(true);
        }
    }

    private void play(WebSourceBean.ListBean.ThemesBean.SeriesBean series) {
        // The episode's own URL is preferred, falling back to its video URL.
        String url = StringUtil.isNotEmpty(series.getSeriesUrl()) ? series.getSeriesUrl() : series.getVideoUrl();
        Intent intent = new Intent(this, VideoPlayActivity.class);
        intent.putExtra("URL", url);
        intent.putExtra("videoId", videoId);
        // The name falls back from the given video name to the theme name and then to the search
        // word.
        intent.putExtra("videoName", StringUtil.isNotEmpty(videoName) ? videoName : theme != null ? theme.getThemeName() : keyword);
        intent.putExtra("urlType", "0");
        intent.putExtra("resourceId", series.getId());
        intent.putExtra("seriesNum", series.getSeriesName());
        intent.putExtra("DomainName", series.getDomainName());
        startActivity(intent);
    }

    @OnClick({R.id.rightBtn, R.id.img_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rightBtn:
                // The theme's own page on its site.
                if (theme != null && StringUtil.isNotEmpty(theme.getVideoUrl())) {
                    // The button acts only once the theme has loaded with a URL.
                    IntentJump.goVideoPlay(this, theme.getVideoUrl(), videoId, theme.getThemeName(), StringUtil.isNotEmpty(videoName) ? videoName : theme.getThemeName());
                }
                break;
            case R.id.img_back:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        rxManager.clear();
    }

    /**
     * One row per episode: its name and the site it plays on.
     */
    static class ThemeSeriesAdapter extends BaseRvAdapter<BaseRvHolder, WebSourceBean.ListBean.ThemesBean.SeriesBean> {

        ThemeSeriesAdapter(Context context) {
            super(context);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new BaseRvHolder(mInflater.inflate(R.layout.search_theme_series_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull BaseRvHolder holder, final int position) {
            // position is final so the click listener reports the row it was bound for.
            final WebSourceBean.ListBean.ThemesBean.SeriesBean series = mList.get(position);
            holder.setText(R.id.tv_series_name, series.getSeriesName());
            holder.setText(R.id.tv_series_site, StringUtil.isNotEmpty(series.getDomainName()) ? series.getDomainName() : "");
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A row tap does nothing until a listener is set; the activity sets one in
                    // initView.
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(series, position);
                    }
                }
            });
        }
    }
}
