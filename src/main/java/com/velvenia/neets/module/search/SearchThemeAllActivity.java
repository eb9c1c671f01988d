/*
 * Lists search results as themes in a paged list, for a keyword passed in the "key" intent extra.
 * onCreate binds the views and injects the search helper, then initView wires the list and loads
 * page 1. Each later page is requested when the load-more listener fires and hasMore is still
 * true. Results reach showResult through an RxSubscriber, which replaces or appends adapter
 * content and decides whether more pages exist. The page counter and hasMore are shared by the
 * listener, loadData and its callbacks, so a failed request steps the page back.
 */
package com.velvenia.neets.module.search;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.velvenia.neets.R;
import com.velvenia.neets.adapter.SearchAllWebAdapter;
import com.velvenia.neets.module.detail.bean.WebSourceBean;
import com.velvenia.neets.module.mvp.base.BaseApplication;
import com.velvenia.neets.module.mvp.base.BaseRvAdapter;
import com.velvenia.neets.module.mvp.component.DaggerActivityComponent;
import com.velvenia.neets.module.mvp.helper.IntentJump;
import com.velvenia.neets.module.mvp.module.ActivityModule;
import com.velvenia.neets.module.mvp.rx.RxManager;
import com.velvenia.neets.module.mvp.rx.RxSubscriber;
import com.velvenia.neets.module.search.presenter.JddSearchUtil;
import com.velvenia.neets.util.AllWebDataUtil;
import com.velvenia.neets.util.StatusBarUtil2;
import com.velvenia.neets.util.ToastUitl;

import java.util.List;

import javax.inject.Inject;

public class SearchThemeAllActivity extends AppCompatActivity{
    private String keyword;
    /**
     * One-based page number sent with each request; page 1 builds a fresh list, higher pages
     * append.
     */
    private int page=1;
    private int pageSize=10;
    private final int themeSize = 6;
    private final int seriesSize = 6;
    /**
     * Set to false once a page yields fewer themes than pageSize; the load-more listener then
     * stops requesting.
     */
    private boolean hasMore=true;

    @Inject
    JddSearchUtil jddSearchUtil;
    private RxManager rxManager;
    private SearchAllWebAdapter adapter;

    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.img_back)
    RelativeLayout mBack;
    @BindView(R.id.recyclerView)
    LRecyclerView mRecyclerView;
    @BindView(R.id.total)
    TextView mTotal;
    @BindView(R.id.empty_view)
    LinearLayout mEmptyView;
    @BindView(R.id.null_title)
    TextView mNullTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_theme_all);
        StatusBarUtil2.myStatusBar(this);
        keyword=getIntent().getStringExtra("key");
        // Binding must follow setContentView, since the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
        rxManager=new RxManager();
        // Injection must run before initView, whose final loadData call uses jddSearchUtil.
        injectDependencies();
        initView();
    }

    private void injectDependencies() {
        DaggerActivityComponent.builder()
                .appComponent(BaseApplication.getInstance().getAppComponent())
                .activityModule(new ActivityModule(this))
                .build()
                .inject(this);
    }

    protected void initView() {
        mTitle.setText("更多相关搜索");
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mRecyclerView.setFooterViewColor(R.color.recycleview_footer_textcolor, R.color.recycleview_footer_textcolor, R.color.white);
        mRecyclerView.setFooterViewHint(getResources().getString(R.string.adapter_loading), getResources().getString(R.string.adapter_loading_done), getResources().getString(R.string.adapter_loading_fail));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter=new SearchAllWebAdapter(this);
        LRecyclerViewAdapter lRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        mRecyclerView.setAdapter(lRecyclerViewAdapter);
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Example: after page 1, the first scroll to the end raises page to 2 and requests
                // it; once hasMore is false, only the no-more footer is shown.
                if(hasMore){
                    page++;
                    loadData();
                }else{
                    mRecyclerView.setNoMore(true);
                }
            }
        });

        adapter.setOnItemClickListener(new BaseRvAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Object object, int pos) {
                onThemeClick((WebSourceBean.ListBean.ThemesBean) object,pos);
            }
            public void onThemeClick(WebSourceBean.ListBean.ThemesBean theme,int position){
                // A theme with one series plays its first series directly; any other count opens
                // SearchThemeActivity for the theme id. The test uses the reported series count,
                // not the list size.
                if(theme.getSeriesCount()==1){//播放此页面
                    WebSourceBean.ListBean.ThemesBean.SeriesBean series=theme.getSeries().get(0);
                    IntentJump.goVideoPlay(SearchThemeAllActivity.this,series.getVideoUrl(),series.getId(),series.getSeriesNum()+"",series.getSeriesName());
                }else{
                    IntentJump.goSearchThemeActivity(SearchThemeAllActivity.this,keyword,"","",theme.getThemeId());

                }
            }
        });
        loadData();
    }

    private void loadData() {
        jddSearchUtil.searchAllWeb(rxManager, keyword,page, pageSize, themeSize, seriesSize, new RxSubscriber(SearchThemeAllActivity.this,page==1) {
            @Override
            protected void _onNext(Object o) {
                handleResult((WebSourceBean)o);
            }

            protected void handleResult(WebSourceBean bean) {
                showResult(bean);
            }

            @Override
            protected void _onError(String message) {
                ToastUitl.showShort(message);
                // Undoes the load-more increment so the same page is asked for again; page 1 is
                // never decremented. Example: page 3 fails, page returns to 2, and the next scroll
                // requests 3 again.
                if(page>1){
                    page--;
                }
                mRecyclerView.refreshComplete(pageSize);
            }

        });
    }

    private void showResult(WebSourceBean bean) {
        List<WebSourceBean.ListBean.ThemesBean> list= AllWebDataUtil.allweb2Theme(bean);
        // The first page replaces the adapter content and shows the total; the empty view is
        // attached only when that page yields no themes.
        if(page==1){
            mTotal.setText(bean.getTotal()+"条结果");
            adapter.refresh(list,keyword);
            if (list == null || list.size() == 0) {
                mRecyclerView.setEmptyView(mEmptyView);
                mNullTitle.setText("没有找到你搜索的内容，换个关键词试试");
            }
        }else{
            adapter.add(list);
        }
        mRecyclerView.refreshComplete(pageSize);
        // A null or short page ends paging. Example: with pageSize 10, 7 themes means no further
        // requests, while exactly 10 keeps hasMore true, so the next page may come back empty.
        if(list==null||list.size()<pageSize){
            hasMore=false;
            mRecyclerView.setNoMore(true,true);
        }
    }
}
