/*
 * Feeds one RecyclerView on a discovery screen with a block of header rows followed by one row per
 * drama. The headers are a subscription list or login prompt, an article strip, an optional
 * recommendation strip and a divider. Callers push data through the setter methods, each of which
 * notifies either a single header row or the whole list, and every bind rebuilds nested horizontal
 * adapters from the current fields. The header count depends on the login state read from
 * CacheManagerUtil and on whether recommendList is empty, and getItemCount, getItemViewType and
 * onBindViewHolder each recompute it the same way, so the three must stay in step. Clicks inside
 * drama rows are forwarded to the single onClickListener set by the host.
 */
package com.velvenia.neets.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvenia.neets.R;
import com.velvenia.neets.model.DiscoveryDramaBean;
import com.velvenia.neets.module.Discovery.adapter.ArticleAdapter;
import com.velvenia.neets.module.Discovery.adapter.GuessItemAdapter;
import com.velvenia.neets.module.Discovery.adapter.SubscribeListAdapter;
import com.velvenia.neets.module.Discovery.model.ArticleBean;
import com.velvenia.neets.module.Discovery.model.SubScribeBean;
import com.velvenia.neets.module.Discovery.widget.HorizontalRecyclerView;
import com.velvenia.neets.module.MainFrameActivity;
import com.velvenia.neets.module.detail.bean.RecommendItem;
import com.velvenia.neets.module.mvp.helper.IntentJump;
import com.velvenia.neets.util.CacheManagerUtil;
import com.velvenia.neets.util.StringUtil;
import com.velvenia.neets.widget.index.LoginView;

import java.util.ArrayList;
import java.util.List;

public class NewDiscoveryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private Context context;
    /**
     * Passed unchanged to SubscribeListAdapter together with both subscription lists; only
     * addSubscribelist sets it.
     */
    private int subscribeState;
    /**
     * The lists start empty so the size checks in counting and binding have something to test
     * before any data arrives; the non-drama setters replace these references with the caller's
     * lists rather than copying them.
     */
    private List<SubScribeBean.ListBean> subscribeList = new ArrayList<>();
    private List<SubScribeBean.ListBean> recentlyList = new ArrayList<>();
    /**
     * Owned by the adapter: referInventory and addInventory copy elements into this list, so the
     * caller's list is never stored here.
     */
    private List<DiscoveryDramaBean.ListBean> dramaList = new ArrayList<>();
    private List<ArticleBean.ListBeanX> articleList = new ArrayList<>();
    private List<RecommendItem.ListBean> recommendList = new ArrayList<>();
    public NewDiscoveryAdapter(Context context) {
        this.context = context;
    }
    /**
     * Stores the caller's list and state and rebinds only row 0, the subscription header; the row
     * count does not depend on this list, so nothing else needs rebinding.
     */
    public void addSubscribelist(List<SubScribeBean.ListBean> subscribeList, int state) {
        this.subscribeState = state;
        this.subscribeList = subscribeList;
        notifyItemChanged(0);
    }

    /**
     * Sends no notification, so the new recent list only shows on the next bind of row 0, for
     * example after addSubscribelist calls notifyItemChanged(0); call this first when both lists
     * change.
     */
    public void addRecentlyList(List<SubScribeBean.ListBean> recentlyList) {
        this.recentlyList = recentlyList;
    }

    /**
     * A full refresh is needed because, for a logged-in user, recommendList going between empty
     * and non-empty inserts or removes the recommendation row at position 2 and shifts the divider
     * and every drama row by one.
     */
    public void setRecommendList(List<RecommendItem.ListBean> recommendList) {
        this.recommendList = recommendList;
        notifyDataSetChanged();
    }
    /**
     * Rebinds only row 1, which is the article row whether or not the user is logged in.
     */
    public void setArticleList(List<ArticleBean.ListBeanX> articleList){
        this.articleList = articleList;
        notifyItemChanged(1);
    }
    /**
     * Replaces the dramas by clearing and copying, so later changes to the argument list do not
     * reach the adapter.
     */
    public void referInventory(List<DiscoveryDramaBean.ListBean> dramaList){
        this.dramaList.clear();
        this.dramaList.addAll(dramaList);
        notifyDataSetChanged();
    }
    /**
     * Appends a page of dramas; the full refresh also rebinds the header rows.
     */
    public void addInventory(List<DiscoveryDramaBean.ListBean> dramaList){
        this.dramaList.addAll(dramaList);
        notifyDataSetChanged();
    }
    /**
     * Returns the live internal list, so changes made through it show up after the next
     * notification.
     */
    public List<DiscoveryDramaBean.ListBean> getInventory(){
        return this.dramaList;
    }
    public List<RecommendItem.ListBean> getRecomentList(){
        return this.recommendList;
    }
    /**
     * Maps the types from getItemViewType to layouts: 1 is the login/subscription header, 2 the
     * article strip, 3 the recommendation strip, 4 the divider and 5 a drama row. Any other type
     * returns null, and getItemViewType produces none.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType){
            case 1:
                return new LoginViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.login_item,parent,false));
                case 5:
                return new DramaViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.common_horizontal_item,parent,false));
                case 4:
                return new DividerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.divider_item,parent,false));
                case 2:
                    return new ArticleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.article_item_layout,parent,false));
                case 3:
                    return new GuessViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.first_page_recoment_view,parent,false));
            default:
                    return null;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Branches on the holder class, so which branch runs is decided by the same position rules
        // as in getItemViewType.
        if(holder instanceof LoginViewHolder){
            if (CacheManagerUtil.getinstance().isLogin()) {
                // Logged in with at least one subscription or recent item: the login prompt is
                // hidden and a horizontal list of both lists is shown; a new SubscribeListAdapter
                // is built on each bind, so data changes reach it only by rebinding row 0.
                if(subscribeList.size()>0||recentlyList.size()>0){
                    ((LoginViewHolder) holder).loginView.setVisibility(View.GONE);
                    ((LoginViewHolder) holder).subscribeList.setVisibility(View.VISIBLE);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                    linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    SubscribeListAdapter subscribeListAdapter = new SubscribeListAdapter(context,recentlyList,subscribeList,subscribeState,2);
                    ((LoginViewHolder) holder).subscribeList.setLayoutManager(linearLayoutManager);
                    ((LoginViewHolder) holder).subscribeList.setAdapter(subscribeListAdapter);
                    ((LoginViewHolder) holder).subscribeList.setItemAnimator(new DefaultItemAnimator());
                    ((LoginViewHolder) holder).subscribeList.setHasFixedSize(true);
                    ((LoginViewHolder) holder).subscribeList.setNestedScrollingEnabled(false);
                    ((LoginViewHolder) holder).subscribeList.setOnScrollListener(new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                            super.onScrolled(recyclerView, dx, dy);
                            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                            int position = layoutManager.findFirstVisibleItemPosition();
                            // The hint bar stays hidden while the first visible item is still
                            // among the leading entries, and otherwise appears with fixed icons.
                            // With no recent items only position 0 hides it; with one recent item,
                            // positions 0–1; with two, positions 0–2. Recent lists longer than two
                            // enter neither inner branch, so the hint keeps its current
                            // visibility.
                            if(recentlyList.size()>0){
                                if(recentlyList.size()==1){
                                    if(position==0||position==1){
                                        ((LoginViewHolder) holder).hintView.setVisibility(View.GONE);
                                    }else{
                                        ((LoginViewHolder) holder).hintView.setVisibility(View.VISIBLE);
                                        ((LoginViewHolder) holder).typeImage.setImageResource(R.mipmap.icon_zhui);
                                        ((LoginViewHolder) holder).tagImage.setImageResource(R.mipmap.icon_drama);
                                    }
                                }else if(recentlyList.size()==2){
                                    if(position==0||position==1||position==2){
                                        ((LoginViewHolder) holder).hintView.setVisibility(View.GONE);
                                    }else{
                                        ((LoginViewHolder) holder).hintView.setVisibility(View.VISIBLE);
                                        ((LoginViewHolder) holder).typeImage.setImageResource(R.mipmap.icon_zhui);
                                        ((LoginViewHolder) holder).tagImage.setImageResource(R.mipmap.icon_drama);
                                    }
                                }
                            }else {
                                if(position==0){
                                    ((LoginViewHolder) holder).hintView.setVisibility(View.GONE);
                                }else{
                                    ((LoginViewHolder) holder).hintView.setVisibility(View.VISIBLE);
                                    ((LoginViewHolder) holder).typeImage.setImageResource(R.mipmap.icon_zhui);
                                    ((LoginViewHolder) holder).tagImage.setImageResource(R.mipmap.icon_drama);
                                }
                            }
                        }
                    });
                }else{
                    ((LoginViewHolder) holder).loginView.setVisibility(View.VISIBLE);
                    ((LoginViewHolder) holder).loginView.setImage(R.mipmap.icon_gengxin);
                    ((LoginViewHolder) holder).subscribeList.setVisibility(View.GONE);
                    ((LoginViewHolder) holder).loginView.setLoginListener(new LoginView.loginListener() {
                        // Logged in but with nothing subscribed or recent: the prompt's action
                        // casts context to MainFrameActivity, so the adapter must be built with
                        // that activity as its context whenever this branch can run.
                        @Override
                        public void Login() {
                            ((MainFrameActivity)context).swichfragemnt();
                        }
                    });
                }

            }else{
                ((LoginViewHolder) holder).loginView.setVisibility(View.VISIBLE);
                ((LoginViewHolder) holder).loginView.setImage(R.mipmap.icon_unlogin);
                ((LoginViewHolder) holder).subscribeList.setVisibility(View.GONE);
                ((LoginViewHolder) holder).loginView.setLoginListener(new LoginView.loginListener() {
                    @Override
                    public void Login() {
                        // Not logged in: the prompt shows the unlogged image and its action opens
                        // the login screen.
                        IntentJump.goLoginActivity(context);
                    }
                });
            }
        }else if(holder instanceof DramaViewHolder){
            // Drama rows follow the header block, which is 4 rows when logged in with
            // recommendations and 3 otherwise. Example: logged in with 2 recommendations, position
            // 4 gives dramaList.get(0); logged out, position 3 gives dramaList.get(0).
            DiscoveryDramaBean.ListBean bean = null;
            if (CacheManagerUtil.getinstance().isLogin()) {
                if(recommendList.size()>0){
                    bean = dramaList.get(position-4);
                }else{
                    bean = dramaList.get(position-3);
                }
            } else {
                bean = dramaList.get(position-3);
            }
            ((DramaViewHolder) holder).titleView.setText(bean.getTitle());
            // A non-empty remark replaces the generated text, which is seriesCount followed by a
            // fixed suffix.
            if(StringUtil.isNotEmpty(bean.getRemark())){
                ((DramaViewHolder) holder).totalCountView.setText(bean.getRemark());
            }else{
                ((DramaViewHolder) holder).totalCountView.setText(bean.getSeriesCount() + "条内容");
            }

            // State 0 gets the not-collected label, white text and the collect shape; any other
            // value gets the collected label, color and background, so every bind resets all three
            // on reused rows.
            if(bean.getState()==0){
                ((DramaViewHolder) holder).collectButton.setText("收藏");
                ((DramaViewHolder) holder).collectButton.setTextColor(context.getResources().getColor(R.color.umeng_white));
                ((DramaViewHolder) holder).collectButton.setBackground(context.getResources().getDrawable(R.drawable.collect_drama_btn_shape));
            }else{
                ((DramaViewHolder) holder).collectButton.setText("已收藏");
                ((DramaViewHolder) holder).collectButton.setTextColor(context.getResources().getColor(R.color.select_text_color));
                ((DramaViewHolder) holder).collectButton.setBackground(context.getResources().getDrawable(R.drawable.collect_drama_select_btn));
            }

            List<DiscoveryDramaBean.ListBean.SeriesVosBean> itemList = bean.getSeriesVos();
            // A drama with a null or empty series list clears the nested list.
            if(itemList!=null&&itemList.size()>0){
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                // The nested adapter also receives the drama's id, series count and state, along
                // with its series items.
                DiscoveryDramaItemAdapter adapter = new DiscoveryDramaItemAdapter(itemList, context,bean.getId(),bean.getSeriesCount(),bean.getState());
                ((DramaViewHolder) holder).seriesRecyclerView.setLayoutManager(linearLayoutManager);
                ((DramaViewHolder) holder).seriesRecyclerView.setItemAnimator(new DefaultItemAnimator());
                ((DramaViewHolder) holder).seriesRecyclerView.setAdapter(adapter);
                ((DramaViewHolder) holder).seriesRecyclerView.setHasFixedSize(true);
                ((DramaViewHolder) holder).seriesRecyclerView.setNestedScrollingEnabled(false);
                // Item clicks report the favorited state and nested position. The more click and the
                // clicks below report this adapter's row, which includes the header offset.
                adapter.setItemClickListener(new DiscoveryDramaItemAdapter.itemClickListener() {
                    @Override
                    public void videoItemClick(DiscoveryDramaBean.ListBean.SeriesVosBean itemBean, int favorited, int sort) {
                        if (listener != null) {
                            listener.videoItemClick(itemBean,favorited,sort);
                        }
                    }
                    @Override
                    public void videoMore(String id) {
                        if(listener!=null){
                            listener.videoMoreClick(id,position);
                        }
                    }
                });
            }else{
                ((DramaViewHolder) holder).seriesRecyclerView.setAdapter(null);
            }

            // bean is assigned in several branches and so is not effectively final; this final
            // copy lets the anonymous listeners below capture it.
            final DiscoveryDramaBean.ListBean finalBean1 = bean;
            ((DramaViewHolder) holder).collectButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        // position here is the adapter row, not the dramaList index; subtract the
                        // header count from it to reach the drama.
                        listener.inventoryCollect(finalBean1,position);
                    }
                }
            });
            ((DramaViewHolder) holder).titleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.inventoryTitleClick(finalBean1,position);
                    }
                }
            });
            ((DramaViewHolder) holder).imageTag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The tag image is a second target for the title action and reports the same
                    // callback and row.
                    if (listener != null) {
                        listener.inventoryTitleClick(finalBean1,position);
                    }
                }
            });
        }else if(holder instanceof GuessViewHolder){
            // This row exists only when logged in with recommendations; a new GuessItemAdapter
            // shows recommendList directly on each bind.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            GuessItemAdapter guessItemAdapter = new GuessItemAdapter(context,recommendList);
            ((GuessViewHolder) holder).recyclerView.setAdapter(guessItemAdapter);
            ((GuessViewHolder) holder).recyclerView.setLayoutManager(linearLayoutManager);
            ((GuessViewHolder) holder).recyclerView.setItemAnimator(new DefaultItemAnimator());
            ((GuessViewHolder) holder).recyclerView.setHasFixedSize(true);
            ((GuessViewHolder) holder).recyclerView.setNestedScrollingEnabled(false);
        }else if(holder instanceof ArticleViewHolder){
            // A fresh ArticleAdapter is filled through refresh with the current articleList on
            // every bind of row 1.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            ArticleAdapter articleAdapter = new ArticleAdapter(context);
            articleAdapter.refresh(articleList);
            ((ArticleViewHolder) holder).recyclerView.setAdapter(articleAdapter);
            ((ArticleViewHolder) holder).recyclerView.setLayoutManager(linearLayoutManager);
            ((ArticleViewHolder) holder).recyclerView.setItemAnimator(new DefaultItemAnimator());
            ((ArticleViewHolder) holder).recyclerView.setHasFixedSize(true);
            ((ArticleViewHolder) holder).recyclerView.setNestedScrollingEnabled(false);
        }
    }

    @Override
    public int getItemCount() {
        // Header rows plus dramas. Example: logged in with 5 recommendations and 10 dramas gives
        // 14 rows; logged out with 10 dramas gives 13. With no dramas the header rows are still
        // shown.
        if (CacheManagerUtil.getinstance().isLogin()) {
            if(recommendList.size()>0){
                return dramaList.size()+4;
            }else{
                return dramaList.size()+3;
            }
        } else {
            return dramaList.size()+3;
        }
    }
    @Override
    public int getItemViewType(int position) {
        // Logged in with recommendations: 0→1, 1→2, 2→3, 3→4, 4 and later→5. Logged in without
        // recommendations, the position 2 check gives a divider and position 3 falls through to a
        // drama row, matching the logged-out layout: 0→1, 1→2, 2→4, 3 and later→5.
        if (CacheManagerUtil.getinstance().isLogin()){
            if(position==0){
                return 1;
            }else if(position==1){
                return 2;
            }else if(position==2&&recommendList.size()>0){
                return 3;
            }else if(position==2&&recommendList.size()==0){
                return 4;
            }else if(position==3&&recommendList.size()>0){
                return 4;
            }else{
                return 5;
            }
        }else{
            if(position==0){
                return 1;
            }else if(position==1){
                return 2;
            }else if(position==2){
                return 4;
            }else{
                return 5;
            }
        }
    }

    /**
     * Holds the horizontal list that the article strip binds into.
     */
    class ArticleViewHolder extends RecyclerView.ViewHolder{
        HorizontalRecyclerView recyclerView;
        ArticleViewHolder(@NonNull View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.recyclerView);
        }
    }
    class GuessViewHolder extends RecyclerView.ViewHolder{
        RecyclerView recyclerView;
        GuessViewHolder(@NonNull View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.recyclerView);
        }
    }
    /**
     * The divider row has no data, and binding leaves it unchanged.
     */
    public static class DividerViewHolder extends RecyclerView.ViewHolder {
        public DividerViewHolder(View itemView) {super(itemView);
        }
    }

    /**
     * Binding switches between the login prompt and the subscription list; the hint bar and its
     * two images are changed only by that list's scroll listener.
     */
    public static class LoginViewHolder extends RecyclerView.ViewHolder {
        LoginView loginView;
        RecyclerView subscribeList;
        LinearLayout hintView;
        ImageView typeImage;
        ImageView tagImage;
        public LoginViewHolder(View itemView) {
            super(itemView);
            loginView = itemView.findViewById(R.id.custom_loginView);
            subscribeList = itemView.findViewById(R.id.subscribe_list);
            hintView = itemView.findViewById(R.id.hint_view);
            typeImage = itemView.findViewById(R.id.image_type);
            tagImage = itemView.findViewById(R.id.image_tag);
        }
    }

    public static class DramaViewHolder extends RecyclerView.ViewHolder {
        ImageView imageTag;
        TextView titleView;
        TextView totalCountView;
        RecyclerView seriesRecyclerView;
        TextView collectButton;
        View deliverView;
        TextView describeView;
        public DramaViewHolder(View itemView) {
            super(itemView);
            imageTag = itemView.findViewById(R.id.image_tag);
            titleView = itemView.findViewById(R.id.tv_title);
            totalCountView = itemView.findViewById(R.id.tv_conent_total);
            seriesRecyclerView = itemView.findViewById(R.id.recyclerView);
            deliverView = itemView.findViewById(R.id.deliver_view);
            describeView = itemView.findViewById(R.id.tv_describe);
            collectButton = itemView.findViewById(R.id.btn_collect);
            // Made visible once at creation; binding only changes the button's text, colors,
            // background and click action.
            collectButton.setVisibility(View.VISIBLE);
        }


    }
    /**
     * Only one host callback is kept; while it is null, every drama click is ignored.
     */
    private onClickListener listener;
    public interface onClickListener {
        /**
         * Receives the series item, favorited flag and sort value exactly as the nested
         * DiscoveryDramaItemAdapter reports them.
         */
        void videoItemClick(DiscoveryDramaBean.ListBean.SeriesVosBean bean, int favorited,int sort);
        void videoMoreClick(String id,int position);
        void inventoryTitleClick(DiscoveryDramaBean.ListBean bean,int position);
        void inventoryCollect(DiscoveryDramaBean.ListBean bean,int position);
    }
    public void setOnClickListener(onClickListener listener) {
        this.listener = listener;
    }
}
