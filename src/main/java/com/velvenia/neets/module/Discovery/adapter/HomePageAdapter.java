/*
 * Binds the home page's mixed feed, where each MultDiscoveryInfo row is drawn as one of six
 * sections: recently watched shows, subscriptions, a "you may like" strip, custom rankings,
 * user-made lists and topics. The constructor ties each type number to a layout, and convert
 * switches on the row's itemType to fill that layout, building a fresh nested RecyclerView and
 * adapter on every bind for sections 2 to 5. Taps go to IntentJump for navigation and to
 * BuriedPointEventUtils for event logging. Closing a module, subscribing to a guessed show and
 * asking for another batch of guesses go back to the host through three listeners set with
 * setters, and changeIndex counts "change" taps across all rows.
 */
package com.velvenia.neets.module.Discovery.adapter;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvenia.neets.BurialPointStatistics.BuriedPointEventUtils;
import com.velvenia.neets.R;
import com.velvenia.neets.module.Discovery.model.MultDiscoveryInfo;
import com.velvenia.neets.module.Discovery.model.RecentlyWatchedBean;
import com.velvenia.neets.module.detail.adapter.GridAdapter;
import com.velvenia.neets.module.detail.bean.RecommendItem;
import com.velvenia.neets.module.inventory.model.InformationFlowBean;
import com.velvenia.neets.module.mvp.helper.IntentJump;
import com.velvenia.neets.util.CacheManagerUtil;
import com.velvenia.neets.util.GlideCacheUtil;
import com.velvenia.neets.util.SpanUtils;
import com.velvenia.neets.util.StringUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

/**
 * @content：整个首页adapter
 */
public class HomePageAdapter extends BaseMultiItemQuickAdapter<MultDiscoveryInfo, BaseViewHolder> {


    /**
     * Each number here is matched against a row's type to pick its layout, and the same numbers
     * choose the branch in convert, so a new section needs both an addItemType entry and a case
     * below.
     */
    public HomePageAdapter(List<MultDiscoveryInfo> discoveryBeanList) {
        super(discoveryBeanList);
        addItemType(1, R.layout.recently_watched_item);
        addItemType(2, R.layout.discovery_subscribe_item);
        addItemType(3, R.layout.new_guess_view_item);
        addItemType(4, R.layout.discovery_costum_paihang_item);
        addItemType(5, R.layout.common_horizontal_item);//清单
        addItemType(6, R.layout.discovery_homepage_item_view);//话题
    }

    @Override
    protected void convert(BaseViewHolder helper, MultDiscoveryInfo item) {
        // A type with no case binds nothing, so its row keeps only the inflated layout defaults.
        switch (item.itemType){
            case 1://最近追看一个或两个的
                List<RecentlyWatchedBean.ListBean> listBeans = item.recentlyList;
                // With a null or empty list the whole branch is skipped and nothing in the row is
                // set or given a listener.
                if (listBeans!=null && listBeans.size()>0){
                    RecentlyWatchedBean.ListBean dataOne = listBeans.get(0);
                    GlideCacheUtil.getInstance().loadImage4Corner(mContext, dataOne.getPhoto(), (RoundedImageView) helper.getView(R.id.image1));
                    helper.setText(R.id.tv1_title, new SpanUtils().append(dataOne.getTitle()).setBold().create()).
                            setText(R.id.tv1_series, dataOne.getWatchHistory());
                    // The second slot is made visible again here because a recycled holder may
                    // still carry the INVISIBLE state set by the one-item branch below.
                    if (listBeans.size()>1){//有第二条
                        final RecentlyWatchedBean.ListBean dataTwo = listBeans.get(1);
                        helper.setVisible(R.id.imageTag2, true).
                                setVisible(R.id.image2, true).
                                setVisible(R.id.tv2_title, true).
                                setVisible(R.id.tv2_series, true).
                                setVisible(R.id.image2_blur, true).
                                setVisible(R.id.line2_continue, true).
                                setVisible(R.id.line2_episode, true).
                                setVisible(R.id.tv_no_more, false).
                                setText(R.id.tv2_title, new SpanUtils().append(dataTwo.getTitle()).setBold().create()).
                                setText(R.id.tv2_series, dataTwo.getWatchHistory());
                        GlideCacheUtil.getInstance().loadImage4Corner(mContext, dataTwo.getPhoto(), (RoundedImageView) helper.getView(R.id.image2));
                        // dataTwo is final and captured when the row is bound, so the tap always
                        // refers to the second entry shown; "continue" plays from the current
                        // series text, and the log marks slot "2".
                        helper.getView(R.id.line2_continue).setOnClickListener(view -> {
                            IntentJump.goVideoPlay(mContext, dataTwo.getUrl(), dataTwo.getId(), dataTwo.getCurrentSeriesTxt(), dataTwo.getTitle());
                            BuriedPointEventUtils.recentlyWatchClick(dataTwo.getId(), dataTwo.getTitle(), "continue", "2");
                        });
                        // The episode button logs first and then opens the show's detail page, the
                        // reverse of the continue button's order.
                        helper.getView(R.id.line2_episode).setOnClickListener(view -> {
                            BuriedPointEventUtils.recentlyWatchGotoClick(dataTwo.getId(), dataTwo.getTitle(), 2);
                            IntentJump.goVideoDetailActivity(mContext, dataTwo.getId(), dataTwo.getTitle());
                        });
                    }else{//只有一条，隐藏掉第二条
                        // INVISIBLE rather than GONE keeps the second slot's space, so the first
                        // card stays the same size and tv_no_more fills the empty side.
                        helper.getView(R.id.imageTag2).setVisibility(View.INVISIBLE);
                        helper.getView(R.id.image2).setVisibility(View.INVISIBLE);
                        helper.getView(R.id.tv2_title).setVisibility(View.INVISIBLE);
                        helper.getView(R.id.tv2_series).setVisibility(View.INVISIBLE);
                        helper.getView(R.id.image2_blur).setVisibility(View.INVISIBLE);
                        helper.getView(R.id.line2_continue).setVisibility(View.INVISIBLE);
                        helper.getView(R.id.line2_episode).setVisibility(View.INVISIBLE);
                        helper.getView(R.id.tv_no_more).setVisibility(View.VISIBLE);
                    }
                    // The first slot's listeners are set in both branches, and they log slot "1"
                    // and 1 for continue and episode taps.
                    helper.getView(R.id.line1_continue).setOnClickListener(view -> {
                        IntentJump.goVideoPlay(mContext,dataOne.getUrl(),dataOne.getId(),dataOne.getCurrentSeriesTxt(),dataOne.getTitle());
                        BuriedPointEventUtils.recentlyWatchClick(dataOne.getId(),dataOne.getTitle(),"continue","1");
                    });
                    helper.getView(R.id.line1_episode).setOnClickListener(view -> {
                        BuriedPointEventUtils.recentlyWatchGotoClick(dataOne.getId(),dataOne.getTitle(),1);
                        IntentJump.goVideoDetailActivity(mContext,dataOne.getId(),dataOne.getTitle());
                    });
                }
                break;
            case 2://订阅
                // For example, a count of 5 gives "又有5个条目更新了"; zero or a negative count falls back
                // to "查看更多".
                if (item.recentlyUpdateCount>0){
                    helper.setText(R.id.refer_tag,new SpanUtils()
                            .append("又有")
                            .append(String.valueOf(item.recentlyUpdateCount))
                            .append("个条目更新了")
                            .create());
                }else{
                    helper.setText(R.id.refer_tag,"查看更多");
                }
                // A new layout manager and adapter are created on every bind, so the horizontal
                // list always shows the current item's subsceibelist and total, not data left from
                // a recycled row.
                RecyclerView recyclerView = (RecyclerView) helper.getView(R.id.recyclerView);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                SubscribeAdapter discoverSubscribeAdapter = new SubscribeAdapter(mContext,item.total);
                discoverSubscribeAdapter.refresh(item.subsceibelist);
                recyclerView.setLayoutManager(linearLayoutManager);
                recyclerView.setAdapter(discoverSubscribeAdapter);
                recyclerView.setItemAnimator(new DefaultItemAnimator());
                recyclerView.setHasFixedSize(true);
                // Turning off nested scrolling keeps the inner horizontal list from taking part in
                // the outer feed's vertical scrolling.
                recyclerView.setNestedScrollingEnabled(false);
                // The header tap logs "rightOfTitle" before it opens the full subscription list.
                helper.getView(R.id.intent_layout).setOnClickListener(view -> {
                    BuriedPointEventUtils.myRssModuleClickEvent("rightOfTitle");
                    IntentJump.goAllSubscribeActiviry(mContext);//查看全部
                });
                break;
            case 3://你可能感兴趣的剧
                RecyclerView guessRecyView = (RecyclerView) helper.getView(R.id.recyclerView);
                LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                NewGuessVideoAdapter newGuessVideoAdapter = new NewGuessVideoAdapter(mContext);
                newGuessVideoAdapter.refresh(item.guesslist);
                guessRecyView.setAdapter(newGuessVideoAdapter);
                guessRecyView.setLayoutManager(layoutManager);
                guessRecyView.setItemAnimator(new DefaultItemAnimator());
                guessRecyView.setHasFixedSize(true);
                guessRecyView.setNestedScrollingEnabled(false);
                // The close button shows only for logged-in users; the login check in the click
                // handler covers a change in login state after the row was bound.
                if(CacheManagerUtil.getinstance().isLogin()){
                    helper.setVisible(R.id.iamge_close, true);
                }else{
                    helper.setVisible(R.id.iamge_close, false);
                }
                helper.getView(R.id.iamge_close).setOnClickListener(view -> {
                    BuriedPointEventUtils.sendEventHomeGuessFavModule("close");
                    if (CacheManagerUtil.getinstance().isLogin()){
                        // The row's index is read when the tap happens, not when the row was
                        // bound, and the whole list is redrawn; the host is told with an empty
                        // module id and feed type 1.
                        getData().remove(helper.getLayoutPosition());
                        notifyDataSetChanged();
                        if(feedBackListener!=null){
                            feedBackListener.feedBack("",1);
                        }
                    }else {
                        IntentJump.goLoginActivity(mContext);//跳转登录
                    }
                });
                helper.getView(R.id.tv_change).setOnClickListener(view -> {
                    // changeIndex starts at 1 and is raised before it is sent, so the first tap
                    // passes 2, the next 3, and so on; it is shared by every row and the shown
                    // code never resets it.
                    changeIndex++;
                    BuriedPointEventUtils.sendEventHomeGuessFavModule("change");
                    if (changeItemListener!=null){
                        changeItemListener.changeItem(changeIndex);
                    }
                });
                // Subscribe taps in the inner adapter are forwarded unchanged to this adapter's
                // own subscribeListener, so the host only needs to register here.
                newGuessVideoAdapter.setItemSubscribe((listBean, position) -> {//订阅
                    if (subscribeListener!=null){
                        subscribeListener.itemSubscribe(listBean,position);
                    }
                });
                break;
            case 4://自定义排行
                RecyclerView recomentListView = (RecyclerView) helper.getView(R.id.recoment_list);
                // Custom ranking items are laid out in a vertical grid of three columns.
                recomentListView.setLayoutManager(new GridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false));
                recomentListView.setNestedScrollingEnabled(false);
                helper.setText(R.id.tv_title,item.itemsBean.getModuleTitle()).setText(R.id.tv_describe,item.itemsBean.getModuleDesc());
                // The row's 1-based position goes to GridAdapter together with the module fields,
                // so row 0 is reported as 1.
                recomentListView.setAdapter(new GridAdapter(mContext, item.itemsBean.getList(),item.itemsBean.getModuleId(),
                        item.itemsBean.getModuleType(),item.itemsBean.getModuleDesc(),item.itemsBean.getModuleTitle(),helper.getLayoutPosition()+1));
                helper.getView(R.id.iamge_close).setOnClickListener(view -> {
                    if (CacheManagerUtil.getinstance().isLogin()){
                        getData().remove(helper.getLayoutPosition());
                        // Unlike the guess row, removal here is animated: notifyItemRemoved, then
                        // notifyItemRangeChanged from the removed position to the end so later
                        // rows rebind with their new positions; if getItemCount() is 9 after
                        // removing position 4, five rows from 4 are refreshed.
                        notifyItemRemoved(helper.getLayoutPosition());
                        notifyItemRangeChanged(helper.getLayoutPosition(), getItemCount() - helper.getLayoutPosition());
                        if(feedBackListener!=null){
                            // The host gets the module's own id and type here, while list rows
                            // send type 4 and the guess row sends 1.
                            feedBackListener.feedBack(String.valueOf(item.itemsBean.getModuleId()),item.itemsBean.getModuleType());
                        }
                        BuriedPointEventUtils.sendEventHomeModuleFeed(String.valueOf(item.itemsBean.getModuleId()), String.valueOf(item.itemsBean.getModuleType()), item.itemsBean.getModuleDesc(),
                                item.itemsBean.getModuleTitle(), "close", "rightOfTitle");
                    }
                    else {
                        IntentJump.goLoginActivity(mContext);//跳转登录
                    }
                });
                // Visibility is set on every bind in both directions, because a recycled holder
                // may have come from a row seen in the other login state.
                if (CacheManagerUtil.getinstance().isLogin()){
                    helper.getView(R.id.iamge_close).setVisibility(View.VISIBLE);
                }else{
                    helper.getView(R.id.iamge_close).setVisibility(View.GONE);
                }
                break;
            case 5:
                //自定义列表
                RecyclerView recyclerViewList = (RecyclerView) helper.getView(R.id.recyclerView);
                helper.setText(R.id.tv_title, item.colsBean.getTitle());
                if (StringUtil.isNotEmpty(item.colsBean.getInsertUserName())){
                    // For example, 12 items made by user "A" read "12条内容  |  来自「A」创建的清单"; without
                    // a user name only "12条内容" is shown.
                    helper.setText(R.id.tv_conent_total,item.colsBean.getItemCount()+"条内容  |  来自「"+item.colsBean.getInsertUserName()+"」创建的清单");
                }else{
                    helper.setText(R.id.tv_conent_total,item.colsBean.getItemCount()+"条内容");
                }
                recyclerViewList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL,false));
                recyclerViewList.setItemAnimator(new DefaultItemAnimator());
                // The list's series, item count, id, title, remark and the row's 1-based position
                // all go to DiscoveryColsAdapter, which needs the count separately from the series
                // list it is given.
                recyclerViewList.setAdapter(new DiscoveryColsAdapter(mContext, item.colsBean.getSeries().getList(), item.colsBean.getItemCount(),item.colsBean.getId(),item.colsBean.getTitle(),
                        item.colsBean.getRemark(),helper.getLayoutPosition()+1));
                recyclerViewList.setHasFixedSize(true);
                recyclerViewList.setNestedScrollingEnabled(false);
                // Unlike the ranking rows, list rows hide the close button on every bind whatever
                // the login state, although the click handler below is still attached.
                helper.setVisible(R.id.iamge_close,false);
                helper.getView(R.id.iamge_close).setOnClickListener(view -> {
                    if (CacheManagerUtil.getinstance().isLogin()){
                        getData().remove(helper.getLayoutPosition());
                        notifyItemRemoved(helper.getLayoutPosition());
                        notifyItemRangeChanged(helper.getLayoutPosition(), getItemCount() - helper.getLayoutPosition());
                        if(feedBackListener!=null){
                            // The list id is passed as the module id with feed type 4, the same
                            // type that the event log records as "4" under "清单".
                            feedBackListener.feedBack(item.colsBean.getId(),4);
                        }
                        BuriedPointEventUtils.sendEventHomeModuleFeed(String.valueOf(item.colsBean.getId()), "4", "清单",
                                item.colsBean.getTitle(), "close", "rightOfTitle");
                    }else {
                        IntentJump.goLoginActivity(mContext);//跳转登录
                    }
                });

                //查看全部
                helper.getView(R.id.more_item).setOnClickListener(view -> {
                    // The "view all" tap opens the list's detail page with "1" as its second
                    // argument and logs the "more" action.
                    IntentJump.goInventoryDetail(mContext,item.colsBean.getId(),"1");
                    BuriedPointEventUtils.sendEventHomeModuleFeed(String.valueOf(item.colsBean.getId()), "4", "清单",
                            item.colsBean.getTitle(), "more", "rightOfTitle");
                });
                break;
            case 6:
                List<InformationFlowBean.TopicBean> topicBeans = item.topicBean;
                // As in the recently watched section, a null or empty topic list leaves the row
                // untouched.
                if (topicBeans!=null && topicBeans.size()>0){
                    final InformationFlowBean.TopicBean first = topicBeans.get(0);
                    GlideCacheUtil.getInstance().loadImage4Corner(mContext,first.getImageUrl(),(RoundedImageView) helper.getView(R.id.image_one));
                    helper.setText(R.id.tv_topic_one,new SpanUtils().append("#").append(first.getTopicName()).create())
                            .setText(R.id.tv_number_one,new SpanUtils().append(""+first.getJoinCount()).append("人参与").create());
                    helper.getView(R.id.image_one).setOnClickListener(view -> {
                        // The log gets the row's 1-based position and slot 1; the second topic
                        // below logs slot 2.
                        BuriedPointEventUtils.topicModuleFeedTopicClick(first.getResourceId(),first.getTopicName(),first.getJoinCount(),helper.getLayoutPosition()+1,1);
                        IntentJump.goTopicDetailsActivity(mContext,first.getResourceId());
                    });
                    if (topicBeans.size()>1){
                        final InformationFlowBean.TopicBean second = topicBeans.get(1);
                        // The second topic's views are made visible again because a recycled
                        // holder may have been hidden by the single-topic branch.
                        helper.setVisible(R.id.image_two,true)
                                .setVisible(R.id.image_shadow_two,true)
                                .setVisible(R.id.linear_content_two,true);
                        GlideCacheUtil.getInstance().loadImage4Corner(mContext,second.getImageUrl(),(RoundedImageView) helper.getView(R.id.image_two));
                        helper.setText(R.id.tv_topic_two,new SpanUtils().append("#").append(second.getTopicName()).create())
                                .setText(R.id.tv_number_two,new SpanUtils().append(""+second.getJoinCount()).append("人参与").create());
                        helper.getView(R.id.image_two).setOnClickListener(view -> {
                            BuriedPointEventUtils.topicModuleFeedTopicClick(second.getResourceId(),second.getTopicName(),second.getJoinCount(),helper.getLayoutPosition()+1,2);
                            IntentJump.goTopicDetailsActivity(mContext,second.getResourceId());
                        });
                    }else{
                        // INVISIBLE keeps the second topic's space so the first card's width does
                        // not change.
                        helper.getView(R.id.image_two).setVisibility(View.INVISIBLE);
                        helper.getView(R.id.image_shadow_two).setVisibility(View.INVISIBLE);
                        helper.getView(R.id.linear_content_two).setVisibility(View.INVISIBLE);
                    }
                }
                break;
        }
    }



    /**
     * Set by the host and called from the guess row when an inner item's subscribe button is
     * tapped; it stays null until setItemSubscribeListener runs, and the forwarding lambda checks
     * for that.
     */
    private itemSubscribeListener subscribeListener;//订阅
    public interface itemSubscribeListener{
        void itemSubscribe(RecommendItem.ListBean listBean, int position);
    }

    public void setItemSubscribeListener(itemSubscribeListener subscribeListener){
        this.subscribeListener = subscribeListener;
    }

    //反馈
    private feedBackListener feedBackListener;
    /**
     * Tells the host a module was closed; moduleFeedType is 1 from the guess row, the module's own
     * type from rankings and 4 from lists.
     */
    public interface feedBackListener{
        void feedBack(String moduleId,int moduleFeedType);
    }

    public void setFeedBackListener(feedBackListener feedBackListener){
        this.feedBackListener = feedBackListener;
    }

    /**
     * Shared by every guess row; it only grows with each "change" tap and is sent as the next
     * batch index.
     */
    private int changeIndex = 1;
    private changeItemListener changeItemListener;//刷新你可能感兴趣的
    /**
     * Receives the new changeIndex so the host can load another batch for the guess section.
     */
    public interface changeItemListener{
        void changeItem(int index);
    }

    public void setChangeItemLsitener(changeItemListener changeItemLsitener){
        this.changeItemListener = changeItemLsitener;
    }

}
