/*
 * Shows a paged three-column grid of recommended inventories under a three-column header grid of
 * hot inventories, in an MVP setup. lazyLoad asks the presenter for the current page, and the
 * presenter answers through returnRecommendList, returnHotInventory or returnFail. Reaching the
 * end of the list triggers onLoadMore, which advances the page only while the last response said
 * more exist. page, hasMore and loadingMore are shared between that listener and the callbacks.
 * initView must run before any callback, because it creates the adapters they fill.
 */
package com.velvenia.neets.module.inventory;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.velvenia.neets.R;
import com.velvenia.neets.module.inventory.adapter.HotInventoryAdapter;
import com.velvenia.neets.module.inventory.adapter.RecommendInventoryAdapter;
import com.velvenia.neets.module.inventory.contract.RecommendInventoryContract;
import com.velvenia.neets.module.inventory.model.HotInventoryBean;
import com.velvenia.neets.module.inventory.model.RecommendInventoryBean;
import com.velvenia.neets.module.inventory.model.RecommendInventoryModel;
import com.velvenia.neets.module.inventory.presenter.RecommendInventoryPresenter;
import com.velvenia.neets.module.mvp.base.BaseMvpFragment;
import com.velvenia.neets.widget.CustomView.CustomToastView;

public class RecommendInventoryFragment extends BaseMvpFragment<RecommendInventoryPresenter, RecommendInventoryModel> implements RecommendInventoryContract.View {

    @BindView(R.id.new_recommend_lrecycler)
    LRecyclerView recyclerView;
    /**
     * Not bound by ButterKnife; initView finds it inside the inflated header view.
     */
    RecyclerView hotRecyclerView;

    private RecommendInventoryAdapter recommendAdapter;
    private  LRecyclerViewAdapter lRecyclerViewAdapter;
    private HotInventoryAdapter hotAdapter;
    /**
     * page starts at 1 and pageSize stays at 10; both go with every request, and pageSize is also
     * passed to refreshComplete.
     */
    private int page = 1, pageSize = 10;
    /**
     * Stays false until a successful response sets it, so a load-more before then only marks the
     * list as having no more.
     */
    private boolean hasMore;
    /**
     * True while a load-more request is in flight, so a failure can restore the page number.
     */
    private boolean loadingMore;

    private View hotHeaderView;

    public static RecommendInventoryFragment newInstance() {
        return new RecommendInventoryFragment();
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_new_recommend_video;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this,mModel);
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // Requests the current page with type "hot"; on a first load page is still 1.
        mPresenter.getRecommendInventoryList("hot",page,pageSize);
    }

    @Override
    protected void initView(View view) {

        // Inflated with no parent because it is handed to the list wrapper as a header rather than
        // attached here.
        hotHeaderView = getActivity().getLayoutInflater().inflate(R.layout.hot_inventory_view,null,false);
        hotRecyclerView = (RecyclerView) hotHeaderView.findViewById(R.id.hot_recyclerView);
        hotRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3, GridLayoutManager.VERTICAL, false));
        hotRecyclerView.setItemAnimator(new DefaultItemAnimator());
        hotAdapter = new HotInventoryAdapter(getActivity());
        hotRecyclerView.setAdapter(hotAdapter);

        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3, GridLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recommendAdapter = new RecommendInventoryAdapter(getActivity());
        lRecyclerViewAdapter = new LRecyclerViewAdapter(recommendAdapter);
        // The hot grid becomes a header of the recommended list, so both scroll together as one
        // list.
        lRecyclerViewAdapter.addHeaderView(hotHeaderView);
        recyclerView.setAdapter(lRecyclerViewAdapter);
        // Only load-more is enabled; there is no pull-to-refresh path, so page never goes back to
        // 1 here.
        recyclerView.setPullRefreshEnabled(false);
        // Footer texts for the loading, end-of-list and network-error states, in that order.
        recyclerView.setFooterViewHint("正在为您加载中...", "我也是有底线的(—v—)", "对不起，网络不给力...");
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Example: page 1 comes back with isMore true, so hasMore is true; at the end of
                // the list page becomes 2 and page 2 is requested. If that request fails,
                // returnFail puts page back to 1.
                if (hasMore) {
                    page++;
                    loadingMore = true;
                    mPresenter.getRecommendInventoryList("hot",page , pageSize);
                }else {
                    recyclerView.setNoMore(true);
                }
            }
        });
    }

    @Override
    public void returnFail(String msg) {
        // Only a failed load-more rolls back page and ends the footer's loading state; a failed
        // first load just shows the toast.
        if (loadingMore) {
            loadingMore = false;
            page--;
            // Ends the footer's loading state so another load-more can fire later.
            recyclerView.refreshComplete(pageSize);
        }
        CustomToastView.showToast(getActivity(),msg);
    }

    @Override
    public void returnRecommendList(RecommendInventoryBean recommendInventoryBean) {
        // A successful reply clears the flag and ends the footer's loading state, whether it
        // answered the first load or a load-more.
        loadingMore = false;
        recyclerView.refreshComplete(pageSize);
        // A null bean or null list marks the list as having no more and leaves hasMore as it was.
        if (recommendInventoryBean != null && recommendInventoryBean.getList()!= null){
            hasMore = recommendInventoryBean.isMore();
            recommendAdapter.add(recommendInventoryBean.getList());
        }else {
            recyclerView.setNoMore(true);
        }
    }

    @Override
    public void returnHotInventory(HotInventoryBean hotInventoryBean) {
        // A null bean or list is ignored, with no toast and no change to the header grid.
        if (hotInventoryBean != null && hotInventoryBean.getList()!= null){
            hotAdapter.add(hotInventoryBean.getList());
        }
    }
}
