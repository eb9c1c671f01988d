/*
 * Shows the logged-in user's lists in one RecyclerView fed by five presenter requests: recently
 * watched, subscriptions, created sheets, collected sheets and watched items. lazyLoad issues all
 * five, pull-to-refresh issues them again after a delay, and each EventBus subscriber reissues
 * only the requests its event affects. Each return callback drops a null result and passes the
 * list, usually with its total, to the matching adapter setter. Every list request asks for the
 * same first page.
 */
package com.velvenia.neets.module.inventory;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.velvenia.neets.R;
import com.velvenia.neets.adapter.MyInventoryAdapter;
import com.velvenia.neets.model.event.AddItemSuccessEvent;
import com.velvenia.neets.model.event.CollectionDramaEvent;
import com.velvenia.neets.model.event.CreateDramaEvent;
import com.velvenia.neets.model.event.DeleteEvent;
import com.velvenia.neets.model.event.DeleteRecentlyVideoEvent;
import com.velvenia.neets.model.event.EditDramaSheetEvent;
import com.velvenia.neets.model.event.MarkWatchedEvent;
import com.velvenia.neets.model.event.SubscribeEvent;
import com.velvenia.neets.module.Discovery.model.SubScribeBean;
import com.velvenia.neets.module.MainFrameActivity;
import com.velvenia.neets.module.detail.bean.InventoryListBean;
import com.velvenia.neets.module.inventory.contract.MyInventoryContract;
import com.velvenia.neets.module.inventory.model.MyInventoryModel;
import com.velvenia.neets.module.inventory.model.SubscribeItemBean;
import com.velvenia.neets.module.inventory.presenter.MyInventoryPresenter;
import com.velvenia.neets.module.mvp.base.BaseMvpFragment;
import com.velvenia.neets.widget.CustomView.CustomToastView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyInventoryFragment extends BaseMvpFragment<MyInventoryPresenter,MyInventoryModel> implements MyInventoryContract.View{

   @BindView(R.id.my_inventory_recycler)
   RecyclerView myInventoryRecycler;
   @BindView(R.id.inventory_swiprefresh)
   SwipeRefreshLayout inventorySwiprefresh;
   private MyInventoryAdapter inventoryAdapter;

   /**
    * Neither paging field is changed in this class, so each paged request asks for page 1 with up
    * to 10 items.
    */
   private int pageIndex = 1;
   private int pageSize = 10;
   public static MyInventoryFragment newInstance(){
      MyInventoryFragment fragment = new MyInventoryFragment();

      return fragment;
   }
    @Override
    protected int getContentView() {
        return R.layout.fragment_my_inventory;
    }

    @Override
    protected void initView(View view) {
        // The guard keeps a repeated initView on the same instance from registering twice, which
        // EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        inventorySwiprefresh.setProgressBackgroundColorSchemeResource(android.R.color.white);
        inventorySwiprefresh.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary,
                R.color.colorPrimaryDark);
        inventorySwiprefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                inventorySwiprefresh.setRefreshing(true);
                // The five requests start 1200 ms after the pull, and the spinner is turned off as
                // soon as they are issued, not when their responses arrive.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPresenter.getRecentlyWatched();
                        mPresenter.getSubscribe();
                        mPresenter.getItemDramaList(pageIndex, pageSize);
                        mPresenter.getCollectInventoryList(pageIndex, pageSize);
                        mPresenter.getWatchedList(pageIndex, pageSize);
                        inventorySwiprefresh.setRefreshing(false);
                    }
                }, 1200);
            }
        });

        // One vertical list whose single adapter holds every section.
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        myInventoryRecycler.setLayoutManager(linearLayoutManager);
        myInventoryRecycler.setItemAnimator(new DefaultItemAnimator());
        inventoryAdapter=new MyInventoryAdapter(getActivity());
        myInventoryRecycler.setAdapter(inventoryAdapter);
    }

    @Override
    protected void initInject() {
        // Fills the injected fields, including mModel through the members injector, before the
        // presenter is connected to it.
        getFragmentComponent().inject(this);
    }

    @Override
    protected void lazyLoad() {
        // The same five calls as the refresh runnable, so adding a section means editing both
        // places.
        mPresenter.getRecentlyWatched();
        mPresenter.getSubscribe();
        mPresenter.getItemDramaList(pageIndex, pageSize);
        mPresenter.getCollectInventoryList(pageIndex, pageSize);
        mPresenter.getWatchedList(pageIndex, pageSize);
    }

    @Override
    public void initPresenter() {
        // Connects the presenter to this view and the injected model; the return callbacks below
        // are reached through it.
        mPresenter.setVM(this, mModel);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SubscribeEvent(SubscribeEvent event) {
        mPresenter.getSubscribe();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MarkWatchedEvent(MarkWatchedEvent event) {
        // Marking an item watched changes both the subscription section and the watched list, so
        // both are reloaded.
        mPresenter.getSubscribe();
        mPresenter.getWatchedList(pageIndex, pageSize);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CollectionDramaEvent(CollectionDramaEvent event) {
        mPresenter.getCollectInventoryList(pageIndex, pageSize);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EditDramaSheetEvent(EditDramaSheetEvent event) {
        mPresenter.getItemDramaList(pageIndex, pageSize);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void DeleteEvent(DeleteEvent event) {
        // Delete, create, edit and add-item events all reload only the created-sheet list.
        mPresenter.getItemDramaList(pageIndex, pageSize);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CreateDramaEvent(CreateDramaEvent event) {
        mPresenter.getItemDramaList(pageIndex, pageSize);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void AddItemSuccess(AddItemSuccessEvent event) {
        mPresenter.getItemDramaList(pageIndex, pageSize);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void DeleteRecentlyVideoEvent(DeleteRecentlyVideoEvent event) {
        // Deleting a recently watched video reloads that list and the subscription section.
        mPresenter.getRecentlyWatched();
        mPresenter.getSubscribe();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and the result code must be 1; the host activity must be a
        // MainFrameActivity, or the cast throws.
        if (requestCode == 1 && resultCode == 1) {
            ((MainFrameActivity) getActivity()).swichfragemnt();
        }
    }

    @Override
    public void returnFail(String msg) {
        CustomToastView.showToast(getActivity(), msg);
    }

    @Override
    public void returnRecentlyWatched(SubScribeBean bean) {
        // A null bean or null list leaves the adapter's current rows in place, so a failed reload
        // keeps the rows from before.
        if (bean == null || bean.getList() == null) {
            return;
        }
        inventoryAdapter.setRecentlylist(bean.getList());
    }

    @Override
    public void returnSubscribe(SubScribeBean bean) {
        if (bean == null || bean.getList() == null) {
            return;
        }
        // The total is passed along with the page so the adapter has the full count, not just the
        // up to 10 items loaded.
        inventoryAdapter.setSubsceibelist(bean.getList(),bean.getTotal());
    }

    @Override
    public void returnItemDramaList(InventoryListBean bean) {
        if (bean == null || bean.getList() == null) {
            return;
        }
        inventoryAdapter.setCratelist(bean.getList(),bean.getTotal());
    }

    @Override
    public void returnWatchedList(SubscribeItemBean bean) {
        if (bean == null || bean.getList() == null) {
            return;
        }
        inventoryAdapter.setWatched(bean.getList(),bean.getTotal());
    }

    @Override
    public void returnCollectInventory(InventoryListBean bean) {
        if (bean == null || bean.getList() == null) {
            return;
        }
        inventoryAdapter.setCollectList(bean.getList(),bean.getTotal());
    }
}
