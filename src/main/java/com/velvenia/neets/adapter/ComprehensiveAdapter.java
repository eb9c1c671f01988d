/*
 * Renders a mixed search-results list in a RecyclerView, where each element of one Object list
 * becomes a row whose layout is picked by the element's runtime class. getItemViewType maps each
 * class (entry, list, topic, web, short-video and note beans, plus three kinds of ad objects) to
 * an integer code, onCreateViewHolder inflates the layout for that code, and onBindViewHolder
 * fills it, often by building a nested RecyclerView with its own adapter. Clicks go to listeners
 * set by the owner, to tab switches on the hosting SearchResultActivity, or to IntentJump
 * navigation, and several also send analytics events tagged with the keyword. The owner hands over
 * the list with addData and can then insert ads into it, and clickLike and cancelLike update a
 * note's like state and post a LikeEvent.
 */
package com.velvenia.neets.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.velvenia.neets.BurialPointStatistics.BuriedPointEventUtils;
import com.velvenia.neets.R;
import com.velvenia.neets.model.ComprehensiveBean;
import com.velvenia.neets.model.ShortVideoBean;
import com.velvenia.neets.model.Topics;
import com.velvenia.neets.model.Video;
import com.velvenia.neets.model.communitybean.NoteVideo;
import com.velvenia.neets.model.communitybean.SearchNoteBean;
import com.velvenia.neets.model.communitybean.SearchTopicBean;
import com.velvenia.neets.model.event.LikeEvent;
import com.velvenia.neets.module.detail.ProblemWebviewActivity;
import com.velvenia.neets.module.detail.bean.WebSourceBean;
import com.velvenia.neets.module.login.model.User;
import com.velvenia.neets.module.mvp.base.BaseRvAdapter;
import com.velvenia.neets.module.mvp.helper.IntentJump;
import com.velvenia.neets.module.my.advertisement.neets.model.NativeAdModel;
import com.velvenia.neets.module.search.SearchResultActivity;
import com.velvenia.neets.module.search.adapter.WebChildTree;
import com.velvenia.neets.module.search.adapter.WebFatherTree;
import com.velvenia.neets.util.AdViewHolder;
import com.velvenia.neets.util.AllWebDataUtil;
import com.velvenia.neets.util.DisplayUtils;
import com.velvenia.neets.util.GlideCacheUtil;
import com.velvenia.neets.util.SPUtils;
import com.velvenia.neets.util.SearchHolder;
import com.velvenia.neets.util.SpannedUtil;
import com.velvenia.neets.util.StringUtil;
import com.velvenia.neets.util.TimeUtil;
import com.velvenia.neets.util.TopicHomeHolder;
import com.velvenia.neets.widget.recyclerview.ItemHelperFactory;
import com.velvenia.neets.widget.recyclerview.TreeItem;
import com.velvenia.neets.widget.recyclerview.TreeRecyclerType;
import com.qq.e.ads.nativ.NativeExpressADView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Adapter over one heterogeneous list. The code returned by getItemViewType and the holder class
 * checked in onBindViewHolder must stay in step, because binding dispatches on the holder's class
 * and then casts the element at the same position.
 */
public class ComprehensiveAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Used to inflate layouts and, in several click handlers, cast to SearchResultActivity to call
     * switchfragment; those casts throw ClassCastException if the adapter was built with any other
     * kind of Context.
     */
    private Context context;
    /**
     * Holds rows of differing classes. addData replaces this with the caller's own list object, so
     * the ad insert and remove methods later change that same list.
     */
    private List<Object> dataList = new ArrayList<>();
    private OnItemClickTopicListener topicClickListener;
    public OnItemClickListener mOnItemClickListener;
    private moreClickListener moreClickListener;
    private contentCLickListener contentClickListener;
    private boolean showDivider = false;
    private ClickLikeListener likeClickListener;
    private boolean isShowHead = true;//是否显示标题
    private DisplayMetrics displayMetrics;//获取屏幕宽度高度
    /**
     * Side length in pixels of each square thumbnail in the multi-image note row, computed once in
     * the constructor as a third of the screen width left after 36dp of spacing.
     */
    private int itemImageSize;
    /**
     * Search text used to highlight matches in titles, content and topic names, handed to the
     * nested adapters and attached to analytics events. It is null until setKeyWord is called, and
     * rows bound before that get a null keyword.
     */
    private String keyWord;
    //广点通广告对象
    private HashMap<NativeExpressADView, Integer> gdtViewPositions = new HashMap<>();
    //随机数
    private int randomNumber;
    //广告打点拦截占比
    private int adBreakdownTriggerPercent;

    public ComprehensiveAdapter(Context context) {
        this.context = context;
        if (displayMetrics == null) {
            displayMetrics = this.context.getResources().getDisplayMetrics();
            // Example: if dp2px turns 36dp into 108px on a 1080px-wide screen, 972px remain and
            // itemImageSize is 324px; integer division drops any remainder.
            int margin = DisplayUtils.dp2px(this.context, 12 * 3); //左右间距24+中间间距12=36
            int width = displayMetrics.widthPixels - margin;//image控件的总宽度
            itemImageSize = width / 3;//image控件的item宽度/
        }
    }

    /**
     * 1.搜索结果分类的点击量点击事件
     */


    public void setOnItemClickTopicListener(OnItemClickTopicListener topicClickListener) {
        this.topicClickListener = topicClickListener;
    }


    /**
     * 1.搜索结果的点击事件
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }


    /**
     * 更多的点击事件
     */
    public void setMoreClickListener(moreClickListener moreClickListener) {
        this.moreClickListener = moreClickListener;
    }
    /**
     * 内容点击事件
     */
    public void setContentClickListener(contentCLickListener contentClickListener) {
        this.contentClickListener = contentClickListener;
    }

    /**
     * data是list对象
     */
    public void addData(List<Object> list) {
        // Replaces the list by reference rather than copying it and redraws every row. A null list
        // is tolerated by getItemCount, which then reports zero rows.
        dataList = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each case inflates the layout for one code from getItemViewType. Codes 4 and 5 share
        // note_item_home1 and OneViewHolder, so text-only, video and single-image notes are told
        // apart later at bind time from the note's own data.
        switch (viewType) {
            case 1:
                View view1 = LayoutInflater.from(context).inflate(R.layout.item_search_entry, parent, false);
                return new SearchHolder.EntryViewHolder(view1);
            case 2:
                View view2 = LayoutInflater.from(context).inflate(R.layout.item_search_list, parent, false);
                return new SearchHolder.ListViewHolder(view2);
            case 3:
                View view3 = LayoutInflater.from(context).inflate(R.layout.item_search_topic2, parent, false);
                return new SearchHolder.TopicViewHolder(view3);
            case 4:
                //笔记无图(只有文字)
                View view4 = LayoutInflater.from(context).inflate(R.layout.note_item_home1, parent, false);
                return new SearchHolder.OneViewHolder(view4);
            case 5:
                //笔记 有图 一张图 没有视频
                View viewImg = LayoutInflater.from(context).inflate(R.layout.note_item_home1, parent, false);
                return new SearchHolder.OneViewHolder(viewImg);
            case 6:
                //笔记 有图 两张及以上
                View viewS = LayoutInflater.from(context).inflate(R.layout.note_item_home3, parent, false);
                return new SearchHolder.MoreViewHolder(viewS);
            case 7:
                //没有剧集的布局
                View view7 = LayoutInflater.from(context).inflate(R.layout.item_search_no, parent, false);
                return new SearchHolder.EntryViewNoHolder(view7);
            case 8:         //全网
                View webData = LayoutInflater.from(context).inflate(R.layout.search_result_web_data, parent, false);
                return new SearchHolder.WebDataViewHolder(webData);
            case  9:        //全网资源
                View webNewData = LayoutInflater.from(context).inflate(R.layout.item_search_all_web,parent,false);
                return new SearchHolder.WebNewDataViewHolder(webNewData);
            case  10:       //短视频搜索
                View shortData = LayoutInflater.from(context).inflate(R.layout.item_search_short,parent,false);
                return new SearchHolder.ShortViewHolder(shortData);
            // Code 99 is the empty row used for a null list, unknown classes and entry results
            // whose series and web totals are both "0"; its holder binds nothing.
            case 99:
                View no = LayoutInflater.from(context).inflate(R.layout.item_no, parent, false);
                return new TopicHomeHolder.NoViewHolder(no);
            // Codes 101 to 103 are the three ad sources, keyed by the class of the ad object
            // inserted into the list: NativeExpressADView, TTFeedAd and NativeAdModel.
            case 101: // 广点通广告
                return new AdViewHolder.AdGdtViewHolder(LayoutInflater.from(context).inflate(R.layout.ad_comprehensive_gdt_view, parent, false));
            case 102: // 穿山甲广告
                return new AdViewHolder.AdCsjViewHolder(LayoutInflater.from(context).inflate(R.layout.ad_comprehensive_csj_view, parent, false));
            case 103: // neets广告
                return new AdViewHolder.AdNeetsViewHolder(LayoutInflater.from(context).inflate(R.layout.ad_comprehensive_neets_view, parent, false));
        }
        return null;

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {


        // Binding dispatches on the holder's class, then re-checks the element's class before
        // casting, and binds nothing when it differs.
        if (holder instanceof SearchHolder.EntryViewHolder) {
            final SearchHolder.EntryViewHolder entryViewHolder = (SearchHolder.EntryViewHolder) holder;
            if (dataList.get(position) instanceof ComprehensiveBean.EntryBean) {
                final ComprehensiveBean.EntryBean entryBean = (ComprehensiveBean.EntryBean) dataList.get(position);
                        // A non-empty total other than "0" shows the series section, and an empty
                        // or "0" total hides it. That hidden case covers entry rows that stayed
                        // type 1 only because their web total is not "0". Example: total "12"
                        // shows the title with 12 series found.
                        if (!TextUtils.isEmpty(entryBean.getTotal()) && !TextUtils.equals(entryBean.getTotal(), "0")) {
                            entryViewHolder.rl_top.setVisibility(View.GONE);
                            entryViewHolder.rl_second.setVisibility(View.VISIBLE);
                            entryViewHolder.iv_bg.setVisibility(View.VISIBLE);
                            entryViewHolder.tv_title.setText("搜索到" + entryBean.getTotal() + "个剧集");
                            //显示颜色和图片
                            List<Video> videos = entryBean.getVideos();
                            if (videos != null && videos.size() > 0) {
                                Video video = videos.get(0);
                                // The first video's rgb string gets a leading # and is parsed, so
                                // it must be six or eight hex digits or Color.parseColor throws.
                                // With no rgb the background falls back to grey #999999 before the
                                // image is loaded over it.
                                if (StringUtil.isNotEmpty(video.getRgb())) {
                                    entryViewHolder.iv_bg.setBackgroundColor(Color.parseColor("#" + video.getRgb()));
                                } else {
                                    entryViewHolder.iv_bg.setBackgroundColor(Color.parseColor("#999999"));
                                }
                                GlideCacheUtil.getInstance().loadTransparentAllBitmap(context, video.getPhoto(), entryViewHolder.iv_bg);

                            }

                            // A new horizontal layout manager and SearchEntryAdapter are built on
                            // every bind, so a recycled holder does not keep the previous row's
                            // nested data.
                            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

                            entryViewHolder.lrecyclerview_entry.setLayoutManager(layoutManager);
                            SearchEntryAdapter searchEntryAdapter = new SearchEntryAdapter(context);
                            //传入videos

                            List<Video> mList = entryBean.getVideos();
                            searchEntryAdapter.addData(mList);

                            entryViewHolder.lrecyclerview_entry.setAdapter(searchEntryAdapter);
                            searchEntryAdapter.setKeyWord(keyWord);
                            // The nested adapter's drag callback and both more controls all switch
                            // the search activity to tab 1; only the two more controls also send
                            // the "条目" analytics event.
                            searchEntryAdapter.setItemCLickListener(new SearchEntryAdapter.ItemClickListener() {
                                @Override
                                public void dragIntent() {
                                    ((SearchResultActivity) context).switchfragment(1);

                                }
                            });
                            entryViewHolder.ll_more.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ((SearchResultActivity) context).switchfragment(1);
                                    BuriedPointEventUtils.sendEventSearchCompreMore(keyWord, "条目");
                                }
                            });

                            entryViewHolder.rl_bottom.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ((SearchResultActivity) context).switchfragment(1);
                                    BuriedPointEventUtils.sendEventSearchCompreMore(keyWord, "条目");
                                }
                            });
                        } else {
                            entryViewHolder.rl_top.setVisibility(View.GONE);
                            entryViewHolder.rl_second.setVisibility(View.GONE);
                            entryViewHolder.iv_bg.setVisibility(View.GONE);
                        }


            }

        } else if (holder instanceof SearchHolder.EntryViewNoHolder) {
            // 没有剧集的布局无需绑定数据
        }else if(holder instanceof SearchHolder.WebDataViewHolder){
                        // Web results are shown as a tree inside this row; nested scrolling is
                        // turned off so that the outer list handles scrolling.
                        final SearchHolder.WebDataViewHolder entryViewWebHolder = (SearchHolder.WebDataViewHolder) holder;
                        if(dataList.get(position)instanceof ComprehensiveBean.webData){
                            ComprehensiveBean.webData webData = (ComprehensiveBean.webData) dataList.get(position);
                             LinearLayoutManager manager = new LinearLayoutManager(context);
                            manager.setOrientation(LinearLayoutManager.VERTICAL);
                            TreeRecyclerAdapter adapter = new TreeRecyclerAdapter();
                            // ItemHelperFactory builds one WebFatherTree item per web source in
                            // the row, and the TreeRecyclerAdapter is given the SHOW_ALL type
                            // before receiving them.
                            List<TreeItem> mDatas = ItemHelperFactory.createTreeItemList(webData.getList(), WebFatherTree.class, null);
                            adapter.setType(TreeRecyclerType.SHOW_ALL);
                            adapter.setDatas(mDatas);
                            entryViewWebHolder.recyclerView.setLayoutManager(manager);
                            entryViewWebHolder.recyclerView.setItemAnimator(new DefaultItemAnimator());
                            entryViewWebHolder.recyclerView.setHasFixedSize(true);
                            entryViewWebHolder.recyclerView.setNestedScrollingEnabled(false);
                            entryViewWebHolder.recyclerView.setAdapter(adapter);

                            // The count label sums themeCount over at most the first five web
                            // sources. Example: counts 3, 4, 2, 5, 1, 9 give 15, the sixth being
                            // skipped; a null list shows 0.
                            List<WebSourceBean.ListBean> list = webData.getList();
                            int sum = 0;
                            if (list!=null){
                                for (int i = 0; i < list.size(); i++) {
                                    if (i>=5){
                                        break;
                                    }
                                    sum += list.get(i).getThemeCount();
                                }
                            }
                            entryViewWebHolder.tvNumber.setText(sum+"条结果");
                            // Tapping the count switches the search activity to tab 2 and logs the
                            // "全网" more event.
                            entryViewWebHolder.tvNumber.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ((SearchResultActivity) context).switchfragment(2);
                                    BuriedPointEventUtils.sendEventSearchCompreMore(keyWord,"全网");
                                }
                            });
                            // Both tree listeners are set through the tree classes themselves, so
                            // they are shared by every tree item and the latest bind's listener is
                            // the one in effect. Each forwards to this adapter's moreClickListener
                            // or contentClickListener, read at click time, so later setter calls
                            // still take effect.
                            WebFatherTree.setFatherClickListener(new WebFatherTree.fatherClickListener() {
                                @Override
                                public void fatherClick(String name) {
                                    if (moreClickListener != null) {
                                        moreClickListener.moreClick(name);
                                    }
                                }
                            });
                            WebChildTree.setChildClickListener(new WebChildTree.childClickListener() {
                                @Override
                                public void childClick(WebSourceBean.ListBean.ThemesBean themesBean,int position) {
                                    if (contentClickListener != null) {
                                        contentClickListener.contentClick(themesBean,position);
                                    }
                                }
                            });

                        }


        }else if (holder instanceof SearchHolder.WebNewDataViewHolder){
            final SearchHolder.WebNewDataViewHolder holder1 = (SearchHolder.WebNewDataViewHolder) holder;
            if (dataList.get(position)instanceof  ComprehensiveBean.AllWebBean){
                ComprehensiveBean.AllWebBean allWebBean = (ComprehensiveBean.AllWebBean) dataList.get(position);
                // Theme results go through SearchAllWebAdapter wrapped in LRecyclerViewAdapter,
                // with pull-to-refresh and load-more turned off so the nested list shows just the
                // items it is given.
                LinearLayoutManager manager = new LinearLayoutManager(context);
                holder1.mRecyclerView.setLayoutManager(manager);

                SearchAllWebAdapter searchAllWebAdapter = new SearchAllWebAdapter(context);
                LRecyclerViewAdapter adapter = new LRecyclerViewAdapter(searchAllWebAdapter);
                holder1.mRecyclerView.setAdapter(adapter);
                holder1.mRecyclerView.setPullRefreshEnabled(false);
                holder1.mRecyclerView.setLoadMoreEnabled(false);

                // AllWebDataUtil.allweb2Theme converts the row's WebSourceBean, and the result is
                // handed to refresh together with the keyword.
                searchAllWebAdapter.refresh(AllWebDataUtil.allweb2Theme(allWebBean.getWebSourceBean()),keyWord);

                searchAllWebAdapter.setOnItemClickListener(new BaseRvAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(Object obj, int position) {
                        // The nested adapter's items are cast to ThemesBean, so anything else in
                        // that adapter would throw ClassCastException on tap.
                        WebSourceBean.ListBean.ThemesBean themesBean = (WebSourceBean.ListBean.ThemesBean) obj;
                        openTheme(themesBean,position);
                    }

                    // A theme with exactly one series plays its first SeriesBean directly; any
                    // other count, zero included, opens the theme page for that theme id with the
                    // keyword.
                    public void openTheme(WebSourceBean.ListBean.ThemesBean themesBean, int position) {
                        if (themesBean.getSeriesCount() == 1) {//跳转视频
                            WebSourceBean.ListBean.ThemesBean.SeriesBean seriesBean = themesBean.getSeries().get(0);
                            IntentJump.goVideoPlay(context, seriesBean.getVideoUrl(), seriesBean.getId(), seriesBean.getSeriesNum() + "", seriesBean.getSeriesName());
                        } else {//跳转主题详情
                            IntentJump.goSearchThemeActivity(context, keyWord, "","",themesBean.getThemeId());
                        }

                    }
                });
                // The top bar switches to tab 1 of the search activity, while the bottom bar opens
                // the full theme list for the keyword in its own activity.
                holder1.rl_top.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((SearchResultActivity) context).switchfragment(1);
                    }
                });

                holder1.rl_bottom.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        IntentJump.goSearchThemeAllActivity(context,keyWord);
                    }
                });

            }
        }else if (holder instanceof SearchHolder.ShortViewHolder){
                 final   SearchHolder.ShortViewHolder holder1 = (SearchHolder.ShortViewHolder) holder;
           if (dataList.get(position)instanceof  ComprehensiveBean.ShortBean){

              final ComprehensiveBean.ShortBean shortBean = (ComprehensiveBean.ShortBean) dataList.get(position);
               // Short videos use the same wrapped nested list; the click position reported by
               // LRecyclerViewAdapter is used directly as the index into the row's list, and only
               // that item's srcUrl goes to the player.
               LinearLayoutManager manager = new LinearLayoutManager(context);
               holder1.mRecyclerView.setLayoutManager(manager);
               SearchShortVideoAdapter videoAdapter = new SearchShortVideoAdapter(context,shortBean.getListBeans());
               videoAdapter.setKey(keyWord);
               LRecyclerViewAdapter adapter = new LRecyclerViewAdapter(videoAdapter);
               holder1.mRecyclerView.setAdapter(adapter);
               holder1.mRecyclerView.setPullRefreshEnabled(false);
               holder1.mRecyclerView.setLoadMoreEnabled(false);

               adapter.setOnItemClickListener(new com.github.jdsjlzx.interfaces.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            ShortVideoBean.ListBean shortBean1 = shortBean.getListBeans().get(position);
                            IntentJump.goShortVideoPlay(context,shortBean1.getSrcUrl());
                        }
               });
               // The bottom bar switches the search activity to tab 3.
               holder1.rl_bottom.setOnClickListener(new View.OnClickListener() {
                   @Override
                   public void onClick(View v) {
                       ((SearchResultActivity) context).switchfragment(3);
                   }
               });
           }
        } else if (holder instanceof SearchHolder.ListViewHolder) {
            final SearchHolder.ListViewHolder listViewHolder = (SearchHolder.ListViewHolder) holder;
            if (dataList.get(position) instanceof ComprehensiveBean.ListBean) {
                final ComprehensiveBean.ListBean listBean = (ComprehensiveBean.ListBean) dataList.get(position);
                // Lists scroll horizontally through a VirtualLayoutManager; the drag callback and
                // both more controls switch to tab 2, and the more controls also send the "清单"
                // event.
                VirtualLayoutManager mLayoutManager = new VirtualLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                listViewHolder.lrecyclerview_list.setLayoutManager(mLayoutManager);
                SearchListAdapter searchListAdapter = new SearchListAdapter(context);
                //传入list
                searchListAdapter.addData(listBean.getHotListBeans());
                listViewHolder.lrecyclerview_list.setAdapter(searchListAdapter);
                searchListAdapter.setKeyWord(keyWord);
                searchListAdapter.setItemCLickListener(new SearchListAdapter.ItemClickListener() {
                    @Override
                    public void dragIntent() {
                        ((SearchResultActivity) context).switchfragment(2);

                    }
                });
                listViewHolder.ll_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((SearchResultActivity) context).switchfragment(2);
                        BuriedPointEventUtils.sendEventSearchCompreMore(keyWord, "清单");
                    }
                });
                listViewHolder.rl_bottom.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((SearchResultActivity) context).switchfragment(2);
                        BuriedPointEventUtils.sendEventSearchCompreMore(keyWord, "清单");
                    }
                });

            }

        } else if (holder instanceof SearchHolder.TopicViewHolder) {
            final SearchHolder.TopicViewHolder topicViewHolder = (SearchHolder.TopicViewHolder) holder;
            if (dataList.get(position) instanceof ComprehensiveBean.TopicBean) {
                final ComprehensiveBean.TopicBean topicBean = (ComprehensiveBean.TopicBean) dataList.get(position);

                // Slot visibility follows the topic count: 1 shows the first slot with the second
                // INVISIBLE, 2 shows two, 3 shows three with the fourth INVISIBLE, and 4 or more
                // show all four. INVISIBLE keeps a slot's space while GONE removes it.
                if (topicBean != null && topicBean.getListBeans().size() == 1) {
                    topicViewHolder.ll_topic_one.setVisibility(View.VISIBLE);
                    topicViewHolder.ll_topic_two.setVisibility(View.INVISIBLE);
                    topicViewHolder.ll_topic_three.setVisibility(View.GONE);
                    topicViewHolder.ll_topic_four.setVisibility(View.GONE);

                } else if (topicBean != null && topicBean.getListBeans().size() == 2) {
                    topicViewHolder.ll_topic_one.setVisibility(View.VISIBLE);
                    topicViewHolder.ll_topic_two.setVisibility(View.VISIBLE);
                    topicViewHolder.ll_topic_three.setVisibility(View.GONE);
                    topicViewHolder.ll_topic_four.setVisibility(View.GONE);

                } else if (topicBean != null && topicBean.getListBeans().size() == 3) {
                    topicViewHolder.ll_topic_one.setVisibility(View.VISIBLE);
                    topicViewHolder.ll_topic_two.setVisibility(View.VISIBLE);
                    topicViewHolder.ll_topic_three.setVisibility(View.VISIBLE);
                    topicViewHolder.ll_topic_four.setVisibility(View.INVISIBLE);
                } else if (topicBean != null && topicBean.getListBeans().size() >= 4) {
                    topicViewHolder.ll_topic_one.setVisibility(View.VISIBLE);
                    topicViewHolder.ll_topic_two.setVisibility(View.VISIBLE);
                    topicViewHolder.ll_topic_three.setVisibility(View.VISIBLE);
                    topicViewHolder.ll_topic_four.setVisibility(View.VISIBLE);
                }
                if (topicBean != null && topicBean.getListBeans().size() > 0) {
                    // Topic names get keyword matches coloured #D91515, and each slot's text is
                    // set only when the list has an element at that index.
                    topicViewHolder.tv_topic_one.setText(SpannedUtil.getTitle(topicBean.getListBeans().get(0).getTopicName(), keyWord, "#D91515"));
                }
                if (topicBean != null && topicBean.getListBeans().size() > 1) {
                    topicViewHolder.tv_topic_two.setText(SpannedUtil.getTitle(topicBean.getListBeans().get(1).getTopicName(), keyWord, "#D91515"));
                }
                if (topicBean != null && topicBean.getListBeans().size() > 2) {
                    topicViewHolder.tv_topic_three.setText(SpannedUtil.getTitle(topicBean.getListBeans().get(2).getTopicName(), keyWord, "#D91515"));
                }
                // The fourth slot shows the fourth topic's name only when there are exactly four;
                // with five or more it shows the "查看更多" label instead, while slots one to three
                // still show names.
                if (topicBean != null && topicBean.getListBeans().size() >= 4) {
                    topicViewHolder.tv_topic_four.setText(topicBean.getListBeans().size()==4?
                            SpannedUtil.getTitle(topicBean.getListBeans().get(3).getTopicName(), keyWord, "#D91515"):"查看更多");
                }
                topicViewHolder.ll_topic_one.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each slot click re-checks the list size before indexing, then reports
                        // the topic with the row's bind position and sends an event whose last
                        // argument is the slot number as a string.
                        if (topicClickListener != null && topicBean.getListBeans().size() > 0) {
                            SearchTopicBean.ListBean topic = topicBean.getListBeans().get(0);
                            topicClickListener.onItemClickTopic(topic, position);
                            BuriedPointEventUtils.sendEventSearchCompreTopic(keyWord,""+topic.getId(),topic.getTopicName(),"1");
                        }
                    }
                });
                topicViewHolder.ll_topic_two.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (topicClickListener != null && topicBean.getListBeans().size() > 1) {
                            SearchTopicBean.ListBean topic = topicBean.getListBeans().get(1);
                            topicClickListener.onItemClickTopic(topic, position);
                            BuriedPointEventUtils.sendEventSearchCompreTopic(keyWord,""+topic.getId(),topic.getTopicName(),"2");
                        }
                    }
                });
                topicViewHolder.ll_topic_three.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (topicClickListener != null && topicBean.getListBeans().size() > 2) {
                            SearchTopicBean.ListBean topic = topicBean.getListBeans().get(2);
                            topicClickListener.onItemClickTopic(topic, position);
                            BuriedPointEventUtils.sendEventSearchCompreTopic(keyWord,""+topic.getId(),topic.getTopicName(),"3");
                        }
                    }
                });
                topicViewHolder.ll_topic_four.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With exactly four topics the fourth slot acts like the others. With
                        // more, it still passes the fourth topic but gives 5 in place of the
                        // position, and logs the "话题" more event instead of a topic event.
                        if (topicClickListener != null&&topicBean.getListBeans().size() >= 4) {
                            SearchTopicBean.ListBean topic = topicBean.getListBeans().get(3);
                            if(topicBean.getListBeans().size()==4){
                                topicClickListener.onItemClickTopic(topic, position);
                                BuriedPointEventUtils.sendEventSearchCompreTopic(keyWord,""+topic.getId(),topic.getTopicName(),"4");
                            }else {
                                topicClickListener.onItemClickTopic(topic, 5);
                                BuriedPointEventUtils.sendEventSearchCompreMore(keyWord, "话题");
                            }
                        }
                    }
                });

            }
        } else if (holder instanceof SearchHolder.MoreViewHolder) {
            final SearchHolder.MoreViewHolder moreViewHolder = (SearchHolder.MoreViewHolder) holder;
            if (dataList.get(position) instanceof SearchNoteBean.ListBean) {
                // Only notes with two or more images reach this holder, because getItemViewType
                // gives them code 6.
                final SearchNoteBean.ListBean data = (SearchNoteBean.ListBean) dataList.get(position);

                // Only the first note in the list shows the title header, and only while the
                // header flag is set.
                if (isShowHead && isFirstNote(position)) {
                    moreViewHolder.tv_head.setVisibility(View.VISIBLE);
                } else {
                    moreViewHolder.tv_head.setVisibility(View.GONE);
                }

                moreViewHolder.tv_name.setText(data.getUpdateUserName());
                moreViewHolder.tv_date.setText(data.getNoteTime() + "");
                String userTag = data.getUserTag();
                // A userTag of "0", empty or null hides the badge; "1" shows the vip mark and any
                // other value the official mark.
                moreViewHolder.avaterTag.setVisibility((TextUtils.equals(userTag, "0") || TextUtils.isEmpty(userTag)) ? View.GONE : View.VISIBLE);
                moreViewHolder.avaterTag.setImageResource(TextUtils.equals(userTag, "1") ? R.mipmap.mark_vip : R.mipmap.mark_vip_official);
                GlideCacheUtil.getInstance().loadAvter(context, data.getAvter(), moreViewHolder.iv_vatar);

                // The image strip is one thumbnail high plus 12dp. Example: with itemImageSize 324
                // and dp2px(12) at 36px, the strip is 360px high.
                LinearLayout.LayoutParams inageParams = (LinearLayout.LayoutParams) moreViewHolder.linearLayout.getLayoutParams();
                inageParams.height = itemImageSize + DisplayUtils.dp2px(context, 12);
                moreViewHolder.linearLayout.setLayoutParams(inageParams);

                List<SearchNoteBean.ListBean.ImageUrlsBean> urls = data.getImageUrls();
                // Indexes 0 and 1 are read without a size check; the code 6 rule above guarantees
                // both exist for rows bound here.
                String img_url1 = urls.get(0).getImageUrl();
                // An image whose URL ends in "gif" gets the gif badge; the test looks only at the
                // URL text.
                if(!TextUtils.isEmpty(img_url1)&&img_url1.endsWith("gif")){
                    moreViewHolder.tv_gif_one.setVisibility(View.VISIBLE);
                }else {
                    moreViewHolder.tv_gif_one.setVisibility(View.GONE);
                }
                GlideCacheUtil.getInstance().loadImgviewSize2(context, img_url1, moreViewHolder.img_note, itemImageSize,itemImageSize);
                String img_url2 = urls.get(1).getImageUrl();
                if(!TextUtils.isEmpty(img_url2)&&img_url2.endsWith("gif")){
                    moreViewHolder.tv_gif_two.setVisibility(View.VISIBLE);
                }else {
                    moreViewHolder.tv_gif_two.setVisibility(View.GONE);
                }
                GlideCacheUtil.getInstance().loadImgviewSize2(context, img_url2, moreViewHolder.img1, itemImageSize,itemImageSize);

                // The third thumbnail is filled only from three images up. With exactly two, the
                // third cell is INVISIBLE and both its gif badge and the count badge are hidden.
                if (urls.size() >= 3) {
                    String img_url3 = urls.get(2).getImageUrl();
                    if(!TextUtils.isEmpty(img_url3)&&img_url3.endsWith("gif")){
                        moreViewHolder.tv_gif_three.setVisibility(View.VISIBLE);
                    }else {
                        moreViewHolder.tv_gif_three.setVisibility(View.GONE);
                    }
                    GlideCacheUtil.getInstance().loadImgviewSize2(context, img_url3, moreViewHolder.img2,itemImageSize,itemImageSize);
                    // The count badge appears only past three images. Example: five images show
                    // the first three plus "共5张"; exactly three hides the badge.
                    if (urls.size()>3){
                        moreViewHolder.tvNum.setVisibility(View.VISIBLE);
                        moreViewHolder.tvNum.setText("共"+urls.size()+"张");
                    }else{
                        moreViewHolder.tvNum.setVisibility(View.GONE);
                    }
                    moreViewHolder.layoutImg3.setVisibility(View.VISIBLE);
                } else {
                    moreViewHolder.tvNum.setVisibility(View.GONE);
                    moreViewHolder.tv_gif_three.setVisibility(View.GONE);
                    moreViewHolder.layoutImg3.setVisibility(View.INVISIBLE);
                }

                //标题和内容
                if (TextUtils.isEmpty(data.getTitle())) {
                    moreViewHolder.title.setVisibility(View.GONE);
                } else {
                    moreViewHolder.title.setVisibility(View.VISIBLE);
                    // Title and content are each hidden when empty, otherwise shown with keyword
                    // matches coloured #D91515.
                    moreViewHolder.title.setText(SpannedUtil.getTitle(data.getTitle(), keyWord, "#D91515"));
                }

                if (TextUtils.isEmpty(data.getContent())) {
                    moreViewHolder.content.setVisibility(View.GONE);
                } else {
                    moreViewHolder.content.setVisibility(View.VISIBLE);
                    moreViewHolder.content.setText(SpannedUtil.getTitle(data.getContent(), keyWord, "#D91515"));
                }
                //标签
                List<Topics> topicNames = data.getTopicNames();
                // A fresh FlexboxLayoutManager and TopicsTagAdapter are built per bind, so topic
                // tags lay out on as many lines as they need.
                FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(context);

                moreViewHolder.topicsView.setLayoutManager(layoutManager);
                TopicsTagAdapter topicsTagAdapter = new TopicsTagAdapter(context, topicNames);
                moreViewHolder.topicsView.setAdapter(topicsTagAdapter);

                moreViewHolder.tv_reply.setText(data.getCommentCount() + "");
                moreViewHolder.tv_like.setText(data.getLikeCount() + "");
                if (showDivider) {
                    moreViewHolder.view_line.setVisibility(View.VISIBLE);
                } else {
                    moreViewHolder.view_line.setVisibility(View.GONE);
                }

                //判断点赞
                boolean isLike = data.getLiked() == 0; //0未点赞
                int count = data.getLikeCount();
                // The icon comes from the bind-time like state. clickLike and cancelLike refresh
                // it by calling notifyItemChanged, which rebinds this row.
                if (isLike) {
                    moreViewHolder.img_like.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_like_new));

                } else {
                    moreViewHolder.img_like.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_liked_new));

                }
                moreViewHolder.view_line.setVisibility(View.VISIBLE);

                // Without a listener the like tap does nothing. With one, it passes the bind-time
                // isLike, the note and the position, then plays the scale animation; the count and
                // icon change only when the owner later calls clickLike or cancelLike for this
                // position.
                moreViewHolder.like.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (likeClickListener != null) {
                            likeClickListener.clickLike(isLike, data, position);
                            moreViewHolder.img_like.startAnimation(AnimationUtils.loadAnimation(context, R.anim.scale));
                        }
                    }
                });
                moreViewHolder.layout_user.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The saved user is read from preferences under "user" at click time. Only
                        // when its alias id equals the note's updater id does the tap open the
                        // personal page; a missing user, alias id or updater id opens the other
                        // user's page.
                        User user = SPUtils.getObject(context, "user", User.class);
                        String userId = data.getUpdateUserId();
                        if (user == null || user.getAliasId() == null || userId == null || !TextUtils.equals(user.getAliasId(), userId)) {
                            IntentJump.goOthersInfoAcitviy(context, userId, data.getAvter(), data.getUpdateUserName());

                        } else {
                            IntentJump.goPersonalActivity(context);
                        }

                    }
                });
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.onItemClick(data, position);
                            // The rank sent with the event subtracts the section rows counted by
                            // getSum. Example: for Entry, List, Topic, note, note, getSum is 3, so
                            // the note at position 4 is sent as "2".
                            BuriedPointEventUtils.sendEventSearchCompreNote(keyWord,data.getItemId(),data.getTitle(),
                                    data.getContent(),""+(position-getSum(dataList)+1));
                        }
                    }
                });

            }
        } else if (holder instanceof SearchHolder.OneViewHolder) {
            final SearchHolder.OneViewHolder oneViewHolder = (SearchHolder.OneViewHolder) holder;
            if (dataList.get(position) instanceof SearchNoteBean.ListBean) {
                // Text-only, video and single-image notes all bind here; which parts show depends
                // on the note's image list and video.
                final SearchNoteBean.ListBean data = (SearchNoteBean.ListBean) dataList.get(position);

                // Same header rule as the multi-image note: the first note in the list shows the
                // header while the flag is set.
                if (isShowHead && isFirstNote(position)) {
                    oneViewHolder.tv_head.setVisibility(View.VISIBLE);
                } else {
                    oneViewHolder.tv_head.setVisibility(View.GONE);
                }

                oneViewHolder.tv_name.setText(data.getUpdateUserName());
                oneViewHolder.tv_date.setText(data.getNoteTime() + "");
                String userTag = data.getUserTag();
                oneViewHolder.avaterTag.setVisibility((TextUtils.equals(userTag, "0") || TextUtils.isEmpty(userTag)) ? View.GONE : View.VISIBLE);
                oneViewHolder.avaterTag.setImageResource(TextUtils.equals(userTag, "1") ? R.mipmap.mark_vip : R.mipmap.mark_vip_official);
                GlideCacheUtil.getInstance().loadAvter(context, data.getAvter(), oneViewHolder.iv_vatar);
                List<SearchNoteBean.ListBean.ImageUrlsBean> beans = data.getImageUrls();
                // With no images the note is a video note or text-only: a non-empty video URL
                // shows the image area with the play overlay, otherwise both are hidden and no
                // cover is loaded.
                if (beans == null || beans.size() == 0) {
                    //视频
                    NoteVideo videoBean = data.getNoteVideo();
                    if (videoBean != null && !TextUtils.isEmpty(videoBean.getVideoUrl())) {
                        oneViewHolder.layoutImage.setVisibility(View.VISIBLE);
                        oneViewHolder.layoutPlay.setVisibility(View.VISIBLE);

                        int width = videoBean.getWidth();
                        int height = videoBean.getHeight();
                        int duration = videoBean.getLength();
                        // The cover URL is built by TimeUtil.formatUrl from the video URL, width,
                        // height, length and snapshot URL, and loaded at the video's own size; the
                        // length also feeds the duration label.
                        String url = TimeUtil.formatUrl(videoBean.getVideoUrl(), width, height, duration, videoBean.getSnapshotUrl());
                        GlideCacheUtil.getInstance().loadVideoNotePic(context, url, oneViewHolder.img, width, height);

                        oneViewHolder.time.setText(TimeUtil.formatHms(duration));
                    } else {
                        oneViewHolder.layoutImage.setVisibility(View.GONE);
                        oneViewHolder.layoutPlay.setVisibility(View.GONE);
                    }
                    oneViewHolder.tvGif.setVisibility(View.GONE);
                } else {
                    // With images, only the first is shown, loaded at its own width and height,
                    // and the play overlay is hidden.
                    oneViewHolder.layoutImage.setVisibility(View.VISIBLE);
                    oneViewHolder.layoutPlay.setVisibility(View.GONE);

                    SearchNoteBean.ListBean.ImageUrlsBean itemUrl = beans.get(0);
                    String img_url1 = itemUrl.getImageUrl();
                    GlideCacheUtil.getInstance().loadNotePic(context, img_url1, oneViewHolder.img, itemUrl.getWidth(), itemUrl.getHeight());
                    if(!TextUtils.isEmpty(img_url1)&&img_url1.endsWith("gif")){
                        oneViewHolder.tvGif.setVisibility(View.VISIBLE);
                    }else {
                        oneViewHolder.tvGif.setVisibility(View.GONE);
                    }
                }


                //标题和内容
                if (TextUtils.isEmpty(data.getTitle())) {
                    oneViewHolder.title.setVisibility(View.GONE);
                } else {
                    oneViewHolder.title.setVisibility(View.VISIBLE);
                    oneViewHolder.title.setText(SpannedUtil.getTitle(data.getTitle(), keyWord, "#D91515"));
                }

                if (TextUtils.isEmpty(data.getContent())) {
                    oneViewHolder.content.setVisibility(View.GONE);
                } else {
                    oneViewHolder.content.setVisibility(View.VISIBLE);
                    oneViewHolder.content.setText(SpannedUtil.getTitle(data.getContent(), keyWord, "#D91515"));
                }

                List<Topics> topicNames = data.getTopicNames();
                FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(context);
                oneViewHolder.topicsView.setLayoutManager(layoutManager);
                TopicsTagAdapter topicsTagAdapter = new TopicsTagAdapter(context, topicNames);
                oneViewHolder.topicsView.setAdapter(topicsTagAdapter);
                oneViewHolder.tv_reply.setText(data.getCommentCount() + "");
                oneViewHolder.tv_like.setText(data.getLikeCount() + "");

                if (showDivider) {
                    oneViewHolder.view_line.setVisibility(View.VISIBLE);
                } else {
                    oneViewHolder.view_line.setVisibility(View.GONE);
                }



                boolean isLike = data.getLiked() == 0; //0未点赞
                int count = data.getLikeCount();
                if (isLike) {
                    oneViewHolder.img_like.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_like_new));

                } else {
                    oneViewHolder.img_like.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_liked_new));

                }
                oneViewHolder.view_line.setVisibility(View.VISIBLE);

                // Same like contract as the multi-image row: the bind-time state goes to the
                // listener, and the count changes only through clickLike or cancelLike.
                oneViewHolder.like.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (likeClickListener != null) {
                            likeClickListener.clickLike(isLike, data, position);
                            oneViewHolder.img_like.startAnimation(AnimationUtils.loadAnimation(context, R.anim.scale));
                        }
                    }
                });

                oneViewHolder.layout_user.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        User user = SPUtils.getObject(context, "user", User.class);
                        String userId = data.getUpdateUserId();
                        if (user == null || user.getAliasId() == null || userId == null || !TextUtils.equals(user.getAliasId(), userId)) {
                            IntentJump.goOthersInfoAcitviy(context, userId, data.getAvter(), data.getUpdateUserName());
                        } else {
                            IntentJump.goPersonalActivity(context);
                        }
                    }
                });

                // Same tap handling as the multi-image row, including the rank computed from
                // getSum.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.onItemClick(data, position);
                            BuriedPointEventUtils.sendEventSearchCompreNote(keyWord,data.getItemId(),data.getTitle(),
                                    data.getContent(),""+(position-getSum(dataList)+1));
                        }
                    }
                });

            }
        } else if (holder instanceof TopicHomeHolder.NoViewHolder) {

        }else if(holder instanceof AdViewHolder.AdGdtViewHolder){
            AdViewHolder.AdGdtViewHolder adGdtViewHolder = (AdViewHolder.AdGdtViewHolder) holder;
            // For this source the list element is the SDK's view itself; it is attached into the
            // holder's container and rendered.
            NativeExpressADView nativeExpressADView = (NativeExpressADView) dataList.get(position);
            // Records the position this ad view was last bound at. The map is keyed by view, so a
            // rebind at a new position overwrites the earlier entry.
            gdtViewPositions.put(nativeExpressADView, position);

            RelativeLayout adGdtContainerLayout = adGdtViewHolder.adContainerLayout;
            // If the container already holds this exact view, binding stops here, so the ad is not
            // detached and rendered again.
            if (adGdtContainerLayout.getChildCount() > 0 && adGdtContainerLayout.getChildAt(0) == nativeExpressADView) {
                return;
            }

            // Any view left in the container from an earlier bind is cleared first.
            if (adGdtContainerLayout.getChildCount() > 0) {
                adGdtContainerLayout.removeAllViews();
            }

            // An Android View can have only one parent and addView throws if it still has one, so
            // the ad is first removed from the container it was last attached to, such as a holder
            // now showing another row.
            if (nativeExpressADView.getParent() != null) {
                ((ViewGroup) nativeExpressADView.getParent()).removeView(nativeExpressADView);
            }

            adGdtContainerLayout.addView(nativeExpressADView);
            // render runs once the view is in the container, on each fresh attachment.
            nativeExpressADView.render();

        }else if(holder instanceof AdViewHolder.AdCsjViewHolder){
            AdViewHolder.AdCsjViewHolder csjViewHolder = (AdViewHolder.AdCsjViewHolder) holder;

            RelativeLayout adCsjContainerLayout = csjViewHolder.adCsjContainerLayout;
            TextView csjTitleTextView = csjViewHolder.csjTitleTextView;
            TextView csjDescTextView = csjViewHolder.csjDescTextView;
            ImageView csjItemImageView1 = csjViewHolder.csjItemImageView1;
            ImageView csjItemImageView2 = csjViewHolder.csjItemImageView2;
            ImageView csjItemImageView3 = csjViewHolder.csjItemImageView3;
            List<ImageView> imageViews = new ArrayList<>();
            imageViews.add(csjItemImageView1);
            imageViews.add(csjItemImageView2);
            imageViews.add(csjItemImageView3);
            RelativeLayout csjCloseNeetsAdLayout = csjViewHolder.csjCloseNeetsAdLayout;

            // The TTFeedAd supplies the title, description and image list; title and description
            // replace the text only when non-empty.
            TTFeedAd ad = (TTFeedAd) dataList.get(position);
            String title = ad.getTitle();
            String desc = ad.getDescription();
            List<TTImage> imageList = ad.getImageList();

            if (!TextUtils.isEmpty(title)) {
                csjTitleTextView.setText(title);
            }

            if (!TextUtils.isEmpty(desc)) {
                csjDescTextView.setText(desc);
            }

            // Image i goes into the i-th image view through Glide, skipping null images and empty
            // URLs.
            if (imageList != null) {
                for (int i = 0; i < imageList.size(); i++) {
                    ImageView iv = imageViews.get(i);
                    TTImage img = imageList.get(i);
                    if (img != null) {
                        String picUrl = img.getImageUrl();
                        if (!TextUtils.isEmpty(picUrl)) {
                            Glide.with(context).load(picUrl).into(iv);
                        }
                    }
                }
            }

            // 关闭广告
            csjCloseNeetsAdLayout.setOnClickListener(new View.OnClickListener() {
                // Closing removes the element at the bind-time position and redraws every row.
                @Override
                public void onClick(View v) {
                    removeADItem(position);
                }
            });

            // The container, both texts and all three images are registered as click views with an
            // empty creative list; the SDK is handed the container and these views, and the
            // callbacks below do nothing.
            List<View> clickViews = new ArrayList<>();
            clickViews.add(csjViewHolder.adCsjContainerLayout);
            clickViews.add(csjViewHolder.csjTitleTextView);
            clickViews.add(csjViewHolder.csjDescTextView);
            clickViews.add(csjViewHolder.csjItemImageView1);
            clickViews.add(csjViewHolder.csjItemImageView2);
            clickViews.add(csjViewHolder.csjItemImageView3);
            List<View> creativeViews = new ArrayList<>();
            ad.registerViewForInteraction(adCsjContainerLayout, clickViews, creativeViews, new TTFeedAd.AdInteractionListener() {
                @Override
                public void onAdClicked(View view, TTFeedAd ad) {
                }

                @Override
                public void onAdCreativeClick(View view, TTFeedAd ad) {
                }

                @Override
                public void onAdShow(TTFeedAd ad) {
                }
            });

        }else if (holder instanceof AdViewHolder.AdNeetsViewHolder){
            AdViewHolder.AdNeetsViewHolder neetsViewHolder = (AdViewHolder.AdNeetsViewHolder) holder;

            RelativeLayout adNeetsContainerLayout = neetsViewHolder.adNeetsContainerLayout;
            TextView neetsTitleTextView = neetsViewHolder.neetsTitleTextView;
            TextView neetsDescTextView = neetsViewHolder.neetsDescTextView;
            ImageView neetsItemImageView1 = neetsViewHolder.neetsItemImageView1;
            ImageView neetsItemImageView2 = neetsViewHolder.neetsItemImageView2;
            ImageView neetsItemImageView3 = neetsViewHolder.neetsItemImageView3;

            RelativeLayout neetsCloseNeetsAdLayout = neetsViewHolder.neetsCloseNeetsAdLayout;
            List<ImageView> neetsImageViews = new ArrayList<>();
            neetsImageViews.add(neetsItemImageView1);
            neetsImageViews.add(neetsItemImageView2);
            neetsImageViews.add(neetsItemImageView3);

            // NativeAdModel supplies the in-house ad's title, description, link and image URLs.
            NativeAdModel model = (NativeAdModel) dataList.get(position);
            final String title = model.getTitle();
            String desc = model.getDesc();
            final String goUrl = model.getAdLinkUrl();
            if (!TextUtils.isEmpty(title)) {
                neetsTitleTextView.setText(title);
            }

            if (!TextUtils.isEmpty(desc)) {
                neetsDescTextView.setText(desc);
            }

            ArrayList<String> imgs = model.getImageList();
            if (imgs != null && imgs.size() > 0) {
                // Image URLs go to the three image views in order; any URL past the third is
                // skipped.
                for (int i = 0; i < imgs.size(); i++) {
                    String picUrl = imgs.get(i);
                    if (i == 0) {
                        Glide.with(context).load(picUrl).into(neetsItemImageView1); // 设置图片
                    } else if (i == 1) {
                        Glide.with(context).load(picUrl).into(neetsItemImageView2); // 设置图片
                    } else if (i == 2) {
                        Glide.with(context).load(picUrl).into(neetsItemImageView3); // 设置图片
                    }
                }
            }

            adNeetsContainerLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With a non-empty link, a tap opens ProblemWebviewActivity with the link
                    // under "URL" and, when present, the title under "Title"; an empty link makes
                    // the tap do nothing.
                    if (!TextUtils.isEmpty(goUrl)) { // 跳转链接
                        Intent intent = new Intent(context, ProblemWebviewActivity.class);
                        if (!TextUtils.isEmpty(title)) {
                            intent.putExtra("Title", title);
                        }
                        intent.putExtra("URL", goUrl);
                        context.startActivity(intent);
                    }
                }
            });

            // 关闭广告
            neetsCloseNeetsAdLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closing removes the element at the bind-time position, as for the other ad
                    // type.
                    removeADItem(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {


        // A null list counts as zero rows, so nothing is bound until addData supplies one.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (dataList == null) {
            return 99;
        }
        if (dataList.get(position) instanceof ComprehensiveBean.EntryBean) {
            ComprehensiveBean.EntryBean entryBean = (ComprehensiveBean.EntryBean) dataList.get(position);
            // An entry with both totals equal to "0" becomes the empty row 99. Example: total "0"
            // with totalWeb "3" stays type 1 and binds with its series section hidden; a null or
            // empty total never equals "0", so it also stays type 1.
            if(TextUtils.equals(entryBean.getTotal(),"0")&&TextUtils.equals(entryBean.getTotalWeb(),"0")){
                return 99;
            }else return 1;
        }else if (dataList.get(position) instanceof  ComprehensiveBean.webData){
            return 8;
        }else if(dataList.get(position)instanceof ComprehensiveBean.AllWebBean){
            return  9;
        }else if (dataList.get(position)instanceof  ComprehensiveBean.ShortBean){
            return 10;
        }else if (dataList.get(position) instanceof ComprehensiveBean.ListBean) {
            return 2;
        } else if (dataList.get(position) instanceof ComprehensiveBean.TopicBean) {
            return 3;
        } else if (dataList.get(position) instanceof SearchNoteBean.ListBean) {
            // Notes are coded by image count: null or none gives 4, exactly one gives 5, two or
            // more give 6. Example: three image URLs give 6 and bind through MoreViewHolder.
            List<SearchNoteBean.ListBean.ImageUrlsBean> beans = ((SearchNoteBean.ListBean) dataList.get(position)).getImageUrls();
            if (beans != null && beans.size() != 0) {
                int count = beans.size();
                if (count == 1) {
                    return 5;
                } else {
                    return 6;
                }
            } else {
                return 4;
            }
        } else if (dataList.get(position) instanceof NativeExpressADView) {
            // The ad codes depend only on the object's class, so the insert methods choose the ad
            // layout by what they put in the list.
            return 101;
        } else if (dataList.get(position) instanceof TTFeedAd) {
            return 102;
        } else if (dataList.get(position) instanceof NativeAdModel) {
            return 103;
        }

        // Any other class falls back to the empty row.
        return 99;
    }

    /**
     * 点赞处理
     */
    public void clickLike(String tag, int target) {
        // Does nothing unless the element at target is a note; target must be a valid index or
        // List.get throws.
        if (dataList.get(target) instanceof SearchNoteBean.ListBean) {
            SearchNoteBean.ListBean bean = (SearchNoteBean.ListBean) dataList.get(target);
            // Example: a note with 7 likes becomes 8 and is marked liked (1).
            int count = bean.getLikeCount() + 1;
            bean.setLikeCount(count);
            bean.setLiked(1); //0未点赞 1赞过
            // The payload 1 is passed, but only the two-argument onBindViewHolder is overridden
            // and RecyclerView's default payload variant calls it, so the whole row rebinds with
            // the new icon and count.
            notifyItemChanged(target, 1);
            // Posts a LikeEvent with true, the caller's tag, liked state 1 and the new count on
            // the default EventBus.
            EventBus.getDefault().post(new LikeEvent(true, tag, 1, count)); //post事件

        }
    }

    /**
     * 取消点赞处理
     */
    public void cancelLike(String tag, int target) {
        if (dataList.get(target) instanceof SearchNoteBean.ListBean) {
            SearchNoteBean.ListBean bean = (SearchNoteBean.ListBean) dataList.get(target);
            // Example: 8 likes become 7 and the note is marked not liked (0). No lower bound is
            // applied, so a count of 0 would become -1.
            int count = bean.getLikeCount() - 1;
            bean.setLikeCount(count);
            bean.setLiked(0); //0未点赞 1赞过
            notifyItemChanged(target, 1);
            // Posts the matching LikeEvent with false, the tag, liked state 0 and the new count.
            EventBus.getDefault().post(new LikeEvent(false, tag, 0, count)); //post事件

        }
    }

    public void setClickLikeListener(ClickLikeListener likeClickListener) {
        // The listener is read at click time, so setting it after rows are bound still works.
        this.likeClickListener = likeClickListener;
    }

    /**
     * 设置是否显示标题
     */
    public void setIsShowHead(boolean isShowHead) {
        // Turning this off hides the header even on the first note; rows already shown change only
        // once rebound.
        this.isShowHead = isShowHead;
    }

    /**
     * record关键字
     * @param keyWord
     */


    public void setKeyWord(String keyWord) {
        // Stored for later binds and clicks; rows already on screen keep their old highlighting
        // until they are rebound.
        this.keyWord = keyWord;
    }


    /**
     * itemview点击事件
     */

    public interface OnItemClickTopicListener {

        /**
         * position is the row's bind position, or 5 when the fourth slot stands for more than four
         * topics.
         */
        void onItemClickTopic(SearchTopicBean.ListBean topics, int position);

    }


    /**
     * Receives the note object and its bind position when a note row is tapped.
     */
    public interface OnItemClickListener<T> {
        void onItemClick(T data, int position);
    }

    /**
     * Receives the name passed by a WebFatherTree click.
     */
    public interface moreClickListener {
        void moreClick(String name);

    }

    /**
     * Receives the theme chosen in a WebChildTree click.
     */
    public interface contentCLickListener {
        /**
         * position is the bind position supplied by the child tree click.
         */
        void contentClick(WebSourceBean.ListBean.ThemesBean themesBean,int position);

    }

    /**
     * isLike is true when the note was not liked at bind time, and info is the note itself.
     */
    public interface ClickLikeListener<T> {
        void clickLike(boolean isLike, T info, int position);

    }
    /**
     * Counts entry, list and topic elements anywhere in the list, one each; the note rank sent
     * with analytics subtracts this from the note's position. Other section classes and ad objects
     * are not counted.
     */
    public int getSum(List<Object> list){
        int s=0;
        for( Object o:list){
            if(o instanceof ComprehensiveBean.EntryBean){
                s+=1;
            }
            if(o instanceof ComprehensiveBean.ListBean){
                s+=1;
            }
            if(o instanceof ComprehensiveBean.TopicBean){
                s+=1;
            }
        }
        return s;
    }

    /**
     * Returns true when no note sits at any earlier index, so only the first note row shows the
     * header. Each call scans from 0, so cost grows with position. Example: for Entry, Topic,
     * note, note it is true at 2 and false at 3.
     */
    private boolean isFirstNote(int position) {
        for (int i = 0; i < position; i++) {
            if (dataList.get(i) instanceof SearchNoteBean.ListBean) {
                return false;
            }
        }
        return true;
    }

    public void addGdtAD(int position, NativeExpressADView gdtAd) {
        // 大于当前已加载列表的数据量
        if (position > dataList.size() - 1) {
            // Any position above size-1 is ignored, so an ad can't be appended after the last row
            // and an empty list takes none. Example: with 5 rows, 4 inserts before the last row
            // and 5 is dropped. No notify call is made, so the RecyclerView sees the insert only
            // after a later notify.
            return;
        }

        // A null view is skipped rather than stored in the list.
        if (gdtAd != null) {
            dataList.add(position, gdtAd);
        }
    }

    public void addTTADFeed(int position, TTFeedAd ttAd) {
        // 大于当前已加载列表的数据量
        if (position > dataList.size() - 1) {
            return;
        }

        // Same index rule as addGdtAD; the feed ad is inserted before the element now at position,
        // without a notify.
        dataList.add(position, ttAd);
    }

    public void addTTADFeeds(int position, List<TTFeedAd> ttAds) {
        // 大于当前已加载列表的数据量
        if (position > dataList.size() - 1) {
            return;
        }

        // Inserts the whole batch in order starting at position, shifting later rows back by the
        // batch size. Example: 2 ads at position 3 take 3 and 4, and the old row 3 moves to 5.
        this.dataList.addAll(position, ttAds);
    }

    /**
     * 在指定位置插入自定义的广告
     * @param nativeAdModel
     */
    public void addNativeAD(int position, NativeAdModel nativeAdModel) {
        // 大于当前已加载列表的数据量
        if (position > dataList.size() - 1) {
            return;
        }

        // Same index rule as the other inserts, and likewise no notify.
        dataList.add(position, nativeAdModel);
    }

    /**
     * 移除列表中的广告数据
     * @param position
     */
    public void removeADItem(int position) {
        // 大于当前已加载列表的数据量
        if (position > dataList.size() - 1) {
            // Positions past the end are ignored.
            return;
        }

        // Removes whatever element sits at position, ad or not, then redraws all rows so each
        // remaining row rebinds with its new index.
        dataList.remove(position);
        notifyDataSetChanged();
    }

    public int getRandomNumber() {
        // randomNumber and adBreakdownTriggerPercent are only stored and returned here for
        // callers.
        return randomNumber;
    }

    public void setRandomNumber(int randomNumber) {
        this.randomNumber = randomNumber;
    }

    public int getAdBreakdownTriggerPercent() {
        return adBreakdownTriggerPercent;
    }

    public void setAdBreakdownTriggerPercent(int adBreakdownTriggerPercent) {
        this.adBreakdownTriggerPercent = adBreakdownTriggerPercent;
    }
}
