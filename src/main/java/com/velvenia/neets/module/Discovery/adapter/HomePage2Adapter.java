/*
 * Binds each inventory list to a card with its title, creator name and a nested grid of series
 * covers from HomePage2ItemAdapter. Tapping the card opens the inventory detail, guarded by
 * ClickUtil.clickEable(500). Tapping the more icon passes the bean, the icon view and the position
 * to the ClickListener set through setClickListener, and does nothing if none is set.
 */
package com.velvenia.neets.module.Discovery.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.velvenia.neets.R;
import com.velvenia.neets.module.Discovery.model.BannerAndListBean;
import com.velvenia.neets.module.mvp.base.BaseRvAdapter;
import com.velvenia.neets.module.mvp.base.BaseRvHolder;
import com.velvenia.neets.module.mvp.helper.IntentJump;
import com.velvenia.neets.module.mvp.rx.RxManager;
import com.velvenia.neets.util.ClickUtil;

import java.util.List;

public class HomePage2Adapter extends BaseRvAdapter<BaseRvHolder, BannerAndListBean.ListBean> {

    private RxManager rxManager;
    private ClickListener clickListener;

    public HomePage2Adapter(Context context, RxManager rxManager) {
        super(context);
        this.rxManager = rxManager;
    }

    @NonNull
    @Override
    public BaseRvHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaseRvHolder(mInflater.inflate(R.layout.item_home_page2, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final BaseRvHolder holder, final int position) {
        final BannerAndListBean.ListBean bean = mList.get(position);
        holder.setText(R.id.title,bean.getTitle());
        holder.setText(R.id.tv_user, String.format("创建人 | %s",bean.getCreateName()));
        List<BannerAndListBean.SeriesVosBean> beans = bean.getSeriesVos();
        RecyclerView list = (RecyclerView)holder.getViewById(R.id.list);
        list.setHasFixedSize(true);
        list.setNestedScrollingEnabled(false);
        // A new child adapter is built on each bind from this bean's series list, so a recycled
        // card never shows another list's covers.
        HomePage2ItemAdapter itemAdapter = new HomePage2ItemAdapter(mContext,beans);
        list.setAdapter(itemAdapter);
        // ivMore is captured so the listener receives the exact view that was tapped.
        final ImageView ivMore = holder.getImageViewById(R.id.tv_more);
        ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != clickListener)
                    clickListener.clickMore(bean, ivMore, position);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.clickEable(500))
                    return;
                // "1" is the same third argument that DiscoveryColsAdapter's trailing cell passes
                // when opening an inventory detail.
                IntentJump.goInventoryDetail(mContext, bean.getId(), "1");
            }
        });
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }


    /**
     * Generic in the bean type; this adapter calls it with a BannerAndListBean.ListBean.
     */
    public interface ClickListener<T> {
        void clickMore(T bean, View view, int position);
    }
}
