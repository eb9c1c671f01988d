/*
 * Feeds a RecyclerView with the community home page, built from the note modules and topic modules
 * of one CommunityHomeBean. addData merges both kinds into one list. It wraps each kept topic
 * module in a NoteModulesBean so that every row has one shape, sorts the rows by display order and
 * refreshes the view. getItemViewType maps each row's display type to a holder and adds one footer
 * row after the modules; addPost sets the footer's text. onBindViewHolder tests whether a row
 * carries notes or topics, fills the holder, and sets click listeners that start NoteActivity,
 * TopicDetailsActivity or IInvolvedActivity with the clicked bean in the Intent extras, often also
 * sending an analytics event through topicEvemt. The constructor's Activity is the Context for
 * image loading, child adapters and starting screens, and gridItemDecoration is one decoration
 * instance shared by every card block this adapter binds.
 */
package com.velvenia.neets.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.bumptech.glide.Glide;
import com.velvenia.neets.BurialPointStatistics.SendMessageService;
import com.velvenia.neets.R;
import com.velvenia.neets.model.communitybean.CommunityHomeBean;
import com.velvenia.neets.module.community.IInvolvedActivity;
import com.velvenia.neets.module.community.NoteActivity;
import com.velvenia.neets.module.community.TopicDetailsActivity;
import com.velvenia.neets.util.GlideCacheUtil;
import com.velvenia.neets.util.GlideImageLoader;
import com.velvenia.neets.widget.HomeDividerGridItemDecoration;
import com.makeramen.roundedimageview.RoundedImageView;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONObject;

/**
 * Each row in modules is one NoteModulesBean. A row counts as a note module when getNotes() is
 * non-null and as a topic module otherwise, and every bind branch below starts with that test.
 */
public class CommunityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * getItemViewType returns BANNER_LAYOUT for display type 2 and RECOMMEND_LAYOUTY for display
     * type 1, and onCreateViewHolder switches on the same values. A code changed here has to stay
     * the same in both methods.
     */
    public static final int BANNER_LAYOUT = 0;
    public static final int RECOMMEND_LAYOUT = 1;
    public static final int RECOMMEND_LAYOUTY = 3;
    public static final int RECOMMEND_LAYOUTX = 2;
    public VirtualLayoutManager layoutManager;
    /**
     * Text of the footer row, set by addPost. The five-note card block also passes it to its list
     * adapter as a title. It is null until addPost runs.
     */
    private String footerTitle;
    /**
     * One decoration object shared across every card block that binds exactly four items. It is
     * created on the first such bind and then reused. Each multi-item bind removes it from that
     * block's list first, so a recycled list whose new module has a different item count does not
     * keep it.
     */
    private HomeDividerGridItemDecoration gridItemDecoration;

    private CommunityHomeBean homeBean;
    private String logTag = "ht----";
    private BannerPagerCommunityAdapter bannerAdapter;
    /**
     * Rows in display order, one per module. The footer row comes after the last index, so for
     * every non-footer row the adapter position is also the index into this list. addData clears
     * and refills it.
     */
    private ArrayList<CommunityHomeBean.NoteModulesBean> modules = new ArrayList<>();private Activity  activity;


    /**
     * The activity is kept for the adapter's lifetime and is used to start screens, to load images
     * and to build child adapters, decorations and layout managers.
     */
    public CommunityAdapter(Activity activity) {
        this.activity = activity;
    }


    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Turns the codes from getItemViewType into layouts: 0 is the banner, 8 is the footer, 5
        // is the card block and 3 is the horizontal strip. Inflation uses the parent's context and
        // attachToRoot false, because the RecyclerView attaches the row itself.
        switch (viewType) {
            case BANNER_LAYOUT:
                return new CommunityAdapter.CommunityBannerViheHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.community_banner_item, parent, false));
            case RECOMMEND_LAYOUT:
                return new CommunityAdapter.RecommendLayoutViheHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ecommend_layout_item, parent, false));
            case 8:
                return new CommunityAdapter.RecommendEndHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.end_new_layout_item, parent, false));
            case 5:
                return new CommunityAdapter.RecommendLayoutXViheHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ecommend_layout_item_x, parent, false));
            case RECOMMEND_LAYOUTY:
                return new CommunityAdapter.RecommendLayoutYViheHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ecommend_layout_item_y, parent, false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder's class, fixed by getItemViewType, picks the branch. Inside each branch, a
        // non-null getNotes() selects the note path and otherwise the topic list set by addData is
        // used.
        if (holder instanceof CommunityAdapter.CommunityBannerViheHolder) {
            // module is effectively final, so the click listeners created below can capture it and
            // read its resource type when the tap happens rather than at bind time.
            CommunityHomeBean.NoteModulesBean module = modules.get(position);
            if (module.getNotes() != null) {
                //banner
                bannerAdapter = new BannerPagerCommunityAdapter(activity);
                CommunityAdapter.CommunityBannerViheHolder communityBannerViheHolder = (CommunityBannerViheHolder) holder;
                communityBannerViheHolder.viewPager.setBannerStyle(1);
                //设置图片加载器
                communityBannerViheHolder.viewPager.setImageLoader(new GlideImageLoader());

                // Collects one image URL per note in list order, so the banner's page index equals
                // the note's index. OnBannerClick depends on this when it calls
                // notes.get(position).
                List<CommunityHomeBean.NoteModulesBean.NotesBean> notes = modules.get(position).getNotes();
                List<String> imageUrls = new ArrayList<>();
                for (int i = 0; i < notes.size(); i++) {
                    imageUrls.add(notes.get(i).getModuleImage());
                }
                //设置图片集合
                communityBannerViheHolder.viewPager.setImages(imageUrls);
                //设置banner动画效果
                communityBannerViheHolder.viewPager.setBannerAnimation(Transformer.DepthPage);
                //设置自动轮播
                communityBannerViheHolder.viewPager.isAutoPlay(true);
                //设置轮播时间
                communityBannerViheHolder.viewPager.setDelayTime(3000);
                //设置指示器位置（当banner模式中有指示器时）
                communityBannerViheHolder.viewPager.setIndicatorGravity(6);
                // The listener's position parameter hides the adapter position and holds the
                // tapped page. Only modules with resource type 1 respond: the note goes into the
                // extras as a Serializable under "notesBean" and NoteActivity starts. The event's
                // subSort is the 1-based page, so tapping the third page sends subSort 3.
                communityBannerViheHolder.viewPager.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        if (module.getResourceType() == 1){
                            CommunityHomeBean.NoteModulesBean.NotesBean bean = notes.get(position);
                            Intent intent = new Intent(activity,NoteActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("notesBean", bean);
                            intent.putExtras(bundle);
                            activity.startActivity(intent);
                            topicEvemt(bean.getTopicName(),bean.getId(),1,position+1);
                        }

                    }
                });
                //开始轮播
                communityBannerViheHolder.viewPager.start();
            }else {
                // Topic banner. It is set up like the note banner except that no page animation is
                // set, and a tap only acts when the resource type is 0. It then starts
                // TopicDetailsActivity with the TopicsBean as a Parcelable under "topicsBean".
                CommunityAdapter.CommunityBannerViheHolder communityBannerViheHolder = (CommunityBannerViheHolder) holder;
                communityBannerViheHolder.viewPager.setBannerStyle(1);
                //设置图片加载器
                communityBannerViheHolder.viewPager.setImageLoader(new GlideImageLoader());
                // addData only wraps topic modules whose list is non-empty, so topics has at least
                // one entry here and the banner never starts with no images.
                List<CommunityHomeBean.TopicModulesBean.TopicsBean> topics = modules.get(position).getTopics();
                List<String> imageUrls = new ArrayList<>();
                for (int i = 0; i < topics.size(); i++) {
                    imageUrls.add(topics.get(i).getModuleImage());
                }
                //设置图片集合
                communityBannerViheHolder.viewPager.setImages(imageUrls);
                //设置自动轮播
                communityBannerViheHolder.viewPager.isAutoPlay(true);
                //设置轮播时间
                communityBannerViheHolder.viewPager.setDelayTime(3000);
                //设置指示器位置（当banner模式中有指示器时）
                communityBannerViheHolder.viewPager.setIndicatorGravity(6);
                communityBannerViheHolder.viewPager.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        if (module.getResourceType() == 0) {
                            CommunityHomeBean.TopicModulesBean.TopicsBean bean = topics.get(position);
                            Intent intent = new Intent(activity, TopicDetailsActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("topicsBean", bean);
                            intent.putExtras(bundle);
                            activity.startActivity(intent);
                            topicEvemt(bean.getTopicName(), bean.getId(), 1, position + 1);
                        }
                    }
                });
                //开始轮播
                communityBannerViheHolder.viewPager.start();
            }
        } else if (holder instanceof RecommendLayoutXViheHolder) {//推荐横坐横向结构
            // Card block. It shows either one large card (rl_relative_layout) or a nested list
            // (recyclerView), depending on how many notes or topics the module holds. The two
            // divider views are swapped to match whichever is shown.
            CommunityHomeBean.NoteModulesBean module = modules.get(position);
            Log.i(logTag, "onBindViewHolder: 豆腐块布局"+module.getTitle());
            if (module.getNotes() != null) {
                List<CommunityHomeBean.NoteModulesBean.NotesBean> notes = module.getNotes();
                CommunityAdapter.RecommendLayoutXViheHolder holderX = (CommunityAdapter.RecommendLayoutXViheHolder) holder;

                // The note path always sets the header text, even when the title is empty. The
                // topic path further down hides the header in that case.
                holderX.tv_groom.setText(module.getTitle());
                // One note: the large card replaces the nested list.
                if (notes.size() == 1) {
                    // Any exception thrown inside this block, such as from a null title or image
                    // URL, is caught and ignored, so the card can stay partly bound.
                    try {
                        ((CommunityAdapter.RecommendLayoutXViheHolder) holder).recyclerView.setVisibility(View.GONE);
                    ((CommunityAdapter.RecommendLayoutXViheHolder) holder).rl_relative_layout.setVisibility(View.VISIBLE);
                    ((CommunityAdapter.RecommendLayoutXViheHolder) holder).view_line.setVisibility(View.GONE);
                    ((CommunityAdapter.RecommendLayoutXViheHolder) holder).view_line2.setVisibility(View.VISIBLE);
                    // The tag label's visibility depends on the note's title, but its text is the
                    // note's topic name with "#" in front.
                    if (notes.get(0).getTitle().equals("")){
                        ((CommunityAdapter.RecommendLayoutXViheHolder) holder).tv_elated_five.setVisibility(View.GONE);
                    }else {
                        ((CommunityAdapter.RecommendLayoutXViheHolder) holder).tv_elated_five.setVisibility(View.VISIBLE);
                    }
                    ((CommunityAdapter.RecommendLayoutXViheHolder) holder).tv_elated_five.setText("#" + notes.get(0).getTopicName());
                    ((CommunityAdapter.RecommendLayoutXViheHolder) holder).my_elated.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Resource type 0 starts TopicDetailsActivity and every other type
                            // starts NoteActivity. Both put the NotesBean under "notesBean", and
                            // both report sort 2, subSort 1 using getTopicId rather than the
                            // note's id.
                            if (module.getResourceType() == 0) {
                                CommunityHomeBean.NoteModulesBean.NotesBean bean = notes.get(0);
                                Intent intent2 = new Intent(activity, TopicDetailsActivity.class);
                                Bundle bundle2 = new Bundle();
                                bundle2.putSerializable("notesBean", bean);
                                Log.i(logTag, "imageViewOnClickListener: " + bean.getId());
                                intent2.putExtras(bundle2);
                                activity.startActivity(intent2);
                                topicEvemt(bean.getTopicName(),bean.getTopicId(),2,1);
                            } else {
                                CommunityHomeBean.NoteModulesBean.NotesBean bean = notes.get(0);
                                Intent intent = new Intent(activity, NoteActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("notesBean", bean);
                                intent.putExtras(bundle);
                                activity.startActivity(intent);
                                topicEvemt(bean.getTopicName(),bean.getTopicId(),2,1);
                            }
                        }
                    });
                        // An empty image URL shows the placeholder mipmap. Otherwise Glide loads
                        // the URL with a fixed query suffix appended into the card image.
                        if (notes.get(0).getModuleImage().equals("")) {
                            ((CommunityAdapter.RecommendLayoutXViheHolder) holder).my_elated.setImageDrawable(activity.getResources().getDrawable(R.mipmap.picture_holding_page));
                        } else {
                            Glide.with(activity).load(notes.get(0).getModuleImage() + "?x-oss-process=style/webp").into(((CommunityAdapter.RecommendLayoutXViheHolder) holder).my_elated);
                        }
                    }catch (Exception e){

                    }
                } else if (notes.size() >= 2) {
                    // Two or more notes: the nested list replaces the large card. The layout
                    // depends on the exact count: 3 or 6 use a three-column grid, 2 or 4 use a
                    // two-column grid, and 5 uses a vertical list. Counts above six match no
                    // branch, so this bind sets no layout manager or adapter.
                    holderX.rl_relative_layout.setVisibility(View.GONE);
                    // A new RecommendAdapter is created on every multi-note bind, but it is only
                    // attached in the five-note case.
                    RecommendAdapter recommendAdapter = new RecommendAdapter(activity, notes);
                    holderX.recyclerView.setVisibility(View.VISIBLE);
                    holderX.view_line.setVisibility(View.VISIBLE);
                    holderX.view_line2.setVisibility(View.GONE);
                    RecyclerView recyclerView = holderX.recyclerView;
                    // Removes the shared decoration first, so a list recycled from a four-item
                    // module does not keep it when the new count is different.
                    if (gridItemDecoration != null) {
                        recyclerView.removeItemDecoration(gridItemDecoration);
                    }
                    // Three or six notes fill one or two full rows of the three-column grid.
                    // Padding is cleared because a recycled list may still have the padding set by
                    // another branch.
                    if (notes.size() == 3 || notes.size() == 6) {
                        holderX.recyclerView.setPadding(0, 0, 0, 0);
                        recyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
                        final RHorizontalAdapter homeAdepter1 = new RHorizontalAdapter(activity, notes);
                        recyclerView.setAdapter(homeAdepter1);
                        //点击事件
                        homeAdepter1.setAdapterClickListener(new AdapterClickListener() {
                            @Override
                            public void ClickItem(View view, Object object) {
                                if (object instanceof CommunityHomeBean.NoteModulesBean.NotesBean) {
                                    if (module.getResourceType() == 0) {
                                        CommunityHomeBean.NoteModulesBean.NotesBean bean = (CommunityHomeBean.NoteModulesBean.NotesBean) object;
                                        Intent intent2 = new Intent(activity, TopicDetailsActivity.class);
                                        Bundle bundle2 = new Bundle();
                                        bundle2.putSerializable("notesBean", bean);
                                        intent2.putExtras(bundle2);
                                        activity.startActivity(intent2);
                                    } else {
                                        CommunityHomeBean.NoteModulesBean.NotesBean bean = (CommunityHomeBean.NoteModulesBean.NotesBean) object;
                                        Intent intent = new Intent(activity, NoteActivity.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("notesBean", bean);
                                        intent.putExtras(bundle);
                                        activity.startActivity(intent);
                                    }
                                }
                            }
                        });
                    } else if (notes.size() == 4 || notes.size() == 2) {
                        // setPadding takes pixels, so this is a 16 px right inset for the
                        // two-column grid. The five-item branch moves it to the left side.
                        holderX.recyclerView.setPadding(0, 0, 16, 0);
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 2);
                        // The decoration is only added for four items. Removing it before adding
                        // keeps the shared instance from being attached twice to the same list.
                        if (gridItemDecoration == null) {
                            if (notes.size() == 4) {
                                gridItemDecoration = new HomeDividerGridItemDecoration(activity);
                                recyclerView.addItemDecoration(gridItemDecoration);
                            }

                        } else {
                            if (notes.size() == 4) {
                                recyclerView.removeItemDecoration(gridItemDecoration);
                                recyclerView.addItemDecoration(gridItemDecoration);
                            }
                        }
                        // A new child adapter and layout manager are created on each bind, so the
                        // list never keeps the state of the module it showed before being
                        // recycled.
                        RecommendHomeAdapter recommendAdapter1 = new RecommendHomeAdapter(activity, notes);
                        recyclerView.setLayoutManager(gridLayoutManager);
                        recyclerView.setAdapter(recommendAdapter1);
                        // Only resource type 1 responds, by starting NoteActivity. The event's
                        // subSort is the position that the child adapter passes to ItemClick.
                        recommendAdapter1.setAdapterCllick(new RecommendAdapter.AdapterCllick() {
                            @Override
                            public void ItemClick(Object object, int position_cllick) {
                                CommunityHomeBean.NoteModulesBean.NotesBean bean = (CommunityHomeBean.NoteModulesBean.NotesBean) object;
                                if (module.getResourceType() == 1) {
                                    //非话题
                                    Intent intent = new Intent(activity, NoteActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("notesBean", bean);
                                    intent.putExtras(bundle);
                                    activity.startActivity(intent);
                                    topicEvemt(bean.getTopicName(),bean.getTopicId(),2,position_cllick);
                                }
                            }
                        });
                    } else if (notes.size() == 5) {
                        // Five notes are shown as a vertical list. setSize(true) and the footer
                        // title are passed to RecommendAdapter before it is attached.
                        holderX.recyclerView.setPadding(16, 0, 0, 0);
                        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
                        recommendAdapter.setSize(true);
                        recommendAdapter.setTitle(footerTitle);
                        recyclerView.setAdapter(recommendAdapter);
                    }

                }

            } else {
                // Topic path of the card block. topics is non-empty because addData skips empty
                // topic modules.
                List<CommunityHomeBean.TopicModulesBean.TopicsBean> topics = module.getTopics();
                Log.i(logTag, "onBindViewHolder: ====id" + module.getTopics().size());
                //推荐横坐横向结构
                String title = module.getTitle();
                // An empty module title hides the header row, and any other title shows it. The
                // visibility is set again on every bind because the holder may be recycled from a
                // row that hid it.
                if (module.getTitle().equals("")) {
                    ((CommunityAdapter.RecommendLayoutXViheHolder) holder).tv_groom.setVisibility(View.GONE);
                } else {
                    ((CommunityAdapter.RecommendLayoutXViheHolder) holder).tv_groom.setVisibility(View.VISIBLE);
                    ((CommunityAdapter.RecommendLayoutXViheHolder) holder).tv_groom.setText(module.getTitle());
                }
                // One topic: the large card replaces the nested list. Unlike the note path, this
                // code is not wrapped in a try block.
                if (topics.size() == 1) {
                    ((CommunityAdapter.RecommendLayoutXViheHolder) holder).rl_relative_layout.setVisibility(View.VISIBLE);
                    ((CommunityAdapter.RecommendLayoutXViheHolder) holder).recyclerView.setVisibility(View.GONE);
                    ((CommunityAdapter.RecommendLayoutXViheHolder) holder).view_line.setVisibility(View.GONE);
                    ((CommunityAdapter.RecommendLayoutXViheHolder) holder).view_line2.setVisibility(View.VISIBLE);
                    ((CommunityAdapter.RecommendLayoutXViheHolder) holder).tv_elated_five.setText("#" + module.getTopics().get(0).getTopicName());
                    ((CommunityAdapter.RecommendLayoutXViheHolder) holder).my_elated.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Resource type 0 starts TopicDetailsActivity and any other type
                            // starts NoteActivity. Both put the TopicsBean as a Parcelable under
                            // "topicsBean" and report sort 2, subSort 1 with the topic's own id.
                            if (module.getResourceType() == 0) {
                                CommunityHomeBean.TopicModulesBean.TopicsBean bean = module.getTopics().get(0);
                                //话题
                                Intent intent2 = new Intent(activity, TopicDetailsActivity.class);
                                Bundle bundle2 = new Bundle();
                                bundle2.putParcelable("topicsBean", bean);
                                Log.i(logTag, "imageViewOnClickListener: " + bean.getId());
                                intent2.putExtras(bundle2);
                                activity.startActivity(intent2);
                                topicEvemt(bean.getTopicName(),bean.getId(),2,1);
                            } else {
                                CommunityHomeBean.TopicModulesBean.TopicsBean bean = module.getTopics().get(0);
                                //非话题
                                Intent intent = new Intent(activity, NoteActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putParcelable("topicsBean", bean);
                                intent.putExtras(bundle);
                                activity.startActivity(intent);
                                topicEvemt(bean.getTopicName(),bean.getId(),2,1);
                            }
                        }
                    });
                    // An empty image URL shows the placeholder mipmap. Otherwise the image is
                    // loaded through GlideCacheUtil.loadImageNoPic instead of calling Glide
                    // directly as the note path does.
                    if (module.getTopics().get(0).getModuleImage().equals("")) {
                        ((CommunityAdapter.RecommendLayoutXViheHolder) holder).my_elated
                                .setImageDrawable(activity.getResources().getDrawable(R.mipmap.picture_holding_page));
                    } else {
                        GlideCacheUtil.getInstance().loadImageNoPic(activity,module.getTopics().get(0).getModuleImage(), ((RecommendLayoutXViheHolder) holder).my_elated);
                    }
                } else if (topics.size() >= 2) {
                    // Two or more topics use the same count rules as notes: 3 or 6 give a
                    // three-column grid, 2 or 4 a two-column grid, 5 a vertical list, and any
                    // higher count keeps the RecommendAdapter attached just below.
                    CommunityAdapter.RecommendLayoutXViheHolder holderX = (CommunityAdapter.RecommendLayoutXViheHolder) holder;
                    holderX.rl_relative_layout.setVisibility(View.GONE);
                    holderX.recyclerView.setVisibility(View.VISIBLE);
                    holderX.view_line.setVisibility(View.VISIBLE);
                    holderX.view_line2.setVisibility(View.GONE);
                    RecyclerView recyclerView = holderX.recyclerView;
                    if (gridItemDecoration != null) {
                        recyclerView.removeItemDecoration(gridItemDecoration);
                    }
                    // homeAdepter is attached first and stays attached for five topics or for
                    // counts the branches below don't match. The grid branches replace it. Its
                    // click listener, set after the branches, only fires while it is the attached
                    // adapter.
                    final RecommendAdapter homeAdepter = new RecommendAdapter(activity, true, topics);
                    recyclerView.setAdapter(homeAdepter);
                    // Three or six topics: padding is reset and the three-column grid gets its own
                    // adapter built from the same topics.
                    if (topics.size() == 3 || topics.size() == 6) {
                        holderX.recyclerView.setPadding(0, 0, 0, 0);
                        recyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
                        final RHorizontalAdapter homeAdepter1 = new RHorizontalAdapter(activity, true, topics);
                        recyclerView.setAdapter(homeAdepter1);
                        //点击事件
                        homeAdepter1.setAdapterClickListener(new AdapterClickListener() {
                            @Override
                            public void ClickItem(View view, Object object) {
                                if (module.getResourceType() == 0) {
                                    CommunityHomeBean.TopicModulesBean.TopicsBean bean = (CommunityHomeBean.TopicModulesBean.TopicsBean) object;
                                    //话题
                                    Intent intent2 = new Intent(activity, TopicDetailsActivity.class);
                                    Bundle bundle2 = new Bundle();
                                    bundle2.putParcelable("topicsBean", bean);
                                    intent2.putExtras(bundle2);
                                    activity.startActivity(intent2);
                                } else {
                                    CommunityHomeBean.TopicModulesBean.TopicsBean bean = (CommunityHomeBean.TopicModulesBean.TopicsBean) object;
                                    //非话题
                                    Intent intent = new Intent(activity, NoteActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putParcelable("topicsBean", bean);
                                    intent.putExtras(bundle);
                                    activity.startActivity(intent);
                                }
                            }
                        });
                    } else if (topics.size() == 4 || topics.size() == 2) {
                        // Two or four topics: 16 px right padding, and the shared decoration is
                        // attached only for four, in the same way as in the note path.
                        holderX.recyclerView.setPadding(0, 0, 16, 0);
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 2);
                        if (gridItemDecoration == null) {
                            if (topics.size() == 4) {
                                gridItemDecoration = new HomeDividerGridItemDecoration(activity);
                                recyclerView.addItemDecoration(gridItemDecoration);
                            }

                        } else {
                            if (topics.size() == 4) {
                                recyclerView.removeItemDecoration(gridItemDecoration);
                                recyclerView.addItemDecoration(gridItemDecoration);
                            }
                        }
                        RecommendHomeAdapter recommendAdapter1 = new RecommendHomeAdapter(activity, true, topics);
                        recyclerView.setLayoutManager(gridLayoutManager);
                        recyclerView.setAdapter(recommendAdapter1);
                        // A topic whose name equals the fixed string compared here starts
                        // IInvolvedActivity with no extras. Any other topic starts
                        // TopicDetailsActivity, but only when the resource type is not 1. Both
                        // paths send sort 2 with the child adapter's position as subSort.
                        recommendAdapter1.setAdapterCllick(new RecommendAdapter.AdapterCllick() {
                            @Override
                            public void ItemClick( Object object,int position_cllick) {
                                CommunityHomeBean.TopicModulesBean.TopicsBean bean = (CommunityHomeBean.TopicModulesBean.TopicsBean) object;
                                if (!bean.getTopicName().equals("我参与的话题")) {
                                    if (module.getResourceType() != 1) {
                                        //话题
                                        Intent intent = new Intent(activity, TopicDetailsActivity.class);
                                        Bundle bundle = new Bundle();
                                        Log.i(logTag, "ItemClick: " + bean.getId());
                                        bundle.putParcelable("topicsBean", bean);
                                        intent.putExtras(bundle);
                                        activity.startActivity(intent);
                                        topicEvemt(bean.getTopicName(),bean.getId(),2,position_cllick);
                                    }
                                } else {
                                    Intent intent = new Intent(activity, IInvolvedActivity.class);
                                    activity.startActivity(intent);
                                    topicEvemt(bean.getTopicName(),bean.getId(),2,position_cllick);
                                }
                            }
                        });
                    } else if (topics.size() == 5) {

                        // Five topics are shown as a vertical list, with the module title passed
                        // to the adapter. The adapter was already attached above, and setting it
                        // again here rebinds it after setSize and setTitle.
                        holderX.recyclerView.setPadding(16, 0, 0, 0);
                        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
                        homeAdepter.setSize(true);
                        homeAdepter.setTitle(title);
                        recyclerView.setAdapter(homeAdepter);
                    }
                    // Same routing as the two-column listener above. The instanceof check skips
                    // any click object that is not a TopicsBean.
                    homeAdepter.setAdapterCllick(new RecommendAdapter.AdapterCllick() {
                        @Override
                        public void ItemClick(Object object,int position_cllick) {
                            if (object instanceof CommunityHomeBean.TopicModulesBean.TopicsBean) {
                                CommunityHomeBean.TopicModulesBean.TopicsBean bean = (CommunityHomeBean.TopicModulesBean.TopicsBean) object;
                                if (!bean.getTopicName().equals("我参与的话题")) {
                                    if (module.getResourceType() != 1) {
                                        //话题
                                        Intent intent = new Intent(activity, TopicDetailsActivity.class);
                                        Bundle bundle = new Bundle();
                                        Log.i(logTag, "ItemClick: " + bean.getId());
                                        bundle.putParcelable("topicsBean", bean);
                                        intent.putExtras(bundle);
                                        activity.startActivity(intent);
                                        // Like the grid listener, this reports the clicked item's
                                        // index as subSort.
                                        topicEvemt(bean.getTopicName(),bean.getId(),2,position_cllick);
                                    }

                                } else {
                                    Intent intent = new Intent(activity, IInvolvedActivity.class);
                                    activity.startActivity(intent);
                                    topicEvemt(bean.getTopicName(),bean.getId(),2,position_cllick);
                                }
                            }
                        }
                    });
                }
            }
        } else if (holder instanceof CommunityAdapter.RecommendLayoutYViheHolder) {
            // Horizontal strip. The header is hidden when the title is empty, and the module's
            // items are shown in a horizontally scrolling list.
            CommunityHomeBean.NoteModulesBean bean = modules.get(position);
            if (bean.getNotes() != null) {
                List<CommunityHomeBean.NoteModulesBean.NotesBean> notes = bean.getNotes();
                if (bean.getTitle().equals("")) {
                    ((CommunityAdapter.RecommendLayoutYViheHolder) holder).tv_groom.setVisibility(View.GONE);
                } else {
                    ((CommunityAdapter.RecommendLayoutYViheHolder) holder).tv_groom.setVisibility(View.VISIBLE);
                    ((CommunityAdapter.RecommendLayoutYViheHolder) holder).tv_groom.setText(bean.getTitle());
                }
                //推荐纵坐横向结构
                RecyclerView recyclerView = ((CommunityAdapter.RecommendLayoutYViheHolder) holder).recyclerView;
                // RecommendHorizontalAdapter gets the notes with null topics on this path, and
                // null notes with the topics on the topic path.
                recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
                RecommendHorizontalAdapter recommendHorizontalAdapter = new RecommendHorizontalAdapter(activity, notes, null);
                recyclerView.setAdapter(recommendHorizontalAdapter);
                // Every tap here starts TopicDetailsActivity, even for notes, with the NotesBean
                // under "notesBean". No resource-type check is made and no event is sent.
                recommendHorizontalAdapter.setAdapterClickListener(new AdapterClickListener() {
                    @Override
                    public void ClickItem(View view, Object object) {
                        if (object instanceof CommunityHomeBean.NoteModulesBean.NotesBean) {
                            CommunityHomeBean.NoteModulesBean.NotesBean bean = (CommunityHomeBean.NoteModulesBean.NotesBean) object;
                            //话题
                            Intent intent2 = new Intent(activity, TopicDetailsActivity.class);
                            Bundle bundle2 = new Bundle();
                            bundle2.putSerializable("notesBean", bean);
                            intent2.putExtras(bundle2);
                            activity.startActivity(intent2);
                        }
                    }
                });
            } else {
                List<CommunityHomeBean.TopicModulesBean.TopicsBean> topics = bean.getTopics();
                if (bean.getTitle().equals("")) {
                    ((CommunityAdapter.RecommendLayoutYViheHolder) holder).tv_groom.setVisibility(View.GONE);
                } else {
                    ((CommunityAdapter.RecommendLayoutYViheHolder) holder).tv_groom.setVisibility(View.VISIBLE);
                    ((CommunityAdapter.RecommendLayoutYViheHolder) holder).tv_groom.setText(bean.getTitle());
                }
                //推荐纵坐横向结构
                RecyclerView recyclerView = ((CommunityAdapter.RecommendLayoutYViheHolder) holder).recyclerView;
                recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
                // Same strip for topics. A tap starts TopicDetailsActivity with the TopicsBean
                // under "topicsBean" and sends no event.
                RecommendHorizontalAdapter recommendHorizontalAdapter = new RecommendHorizontalAdapter(activity, null, topics);
                recyclerView.setAdapter(recommendHorizontalAdapter);
                recommendHorizontalAdapter.setAdapterClickListener(new AdapterClickListener() {
                    @Override
                    public void ClickItem(View view, Object object) {
                        if (object instanceof CommunityHomeBean.TopicModulesBean.TopicsBean) {
                            CommunityHomeBean.TopicModulesBean.TopicsBean bean = (CommunityHomeBean.TopicModulesBean.TopicsBean) object;
                            //话题
                            Intent intent2 = new Intent(activity, TopicDetailsActivity.class);
                            Bundle bundle2 = new Bundle();
                            bundle2.putParcelable("topicsBean", bean);
                            Log.i(logTag, "imageViewOnClickListener: " + bean.getId());
                            intent2.putExtras(bundle2);
                            activity.startActivity(intent2);
                        }
                    }
                });
            }
        } else if (holder instanceof RecommendEndHolder) {
            // The footer only shows footerTitle, which is null until addPost is called.
            RecommendEndHolder recommendEndHolder = (RecommendEndHolder) holder;
            recommendEndHolder.tv_groom.setText(footerTitle);
        }
    }

    @Override
    public int getItemCount() {
        // Adds one row for the footer. For example, 4 modules give 5 rows with the footer at
        // position 4, and an empty list still gives 1 row, which is the footer.
        return modules == null ? 0 : modules.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        Log.i(logTag, "size====: --------" + modules.size());
        // The footer test runs before modules is indexed, which keeps modules.get from being
        // called with position equal to modules.size().
        if (position == getItemCount() - 1) {//最后一个的类型
            Log.i(logTag, "getItemViewType: --------" + position);
            return 8;
        }
        if (modules != null) {
            if (modules.size() > 0) {
                // Display type 2 gives the banner, 1 the horizontal strip and 0 the card block.
                // Any other display type falls through to super, which returns 0 in
                // RecyclerView.Adapter, so that row gets the banner holder.
                int displayType = modules.get(position).getDisplayType();
                if (displayType == 2) {
                    //轮播图
                    return BANNER_LAYOUT;
                } else if (displayType == 1) {
                    //推荐纵坐横向结构-话题或者笔记
                    return RECOMMEND_LAYOUTY;
                } else if (displayType == 0) {
                    return 5;
                }
            }
        }
        return super.getItemViewType(position);
    }

    //向适配器中添加数据
    public void addData(CommunityHomeBean homeBean) {
        // Clearing first makes each call replace the rows instead of adding to them.
        modules.clear();
        this.homeBean = homeBean;
        List<CommunityHomeBean.TopicModulesBean> topicModules = homeBean.getTopicModules();
        List<CommunityHomeBean.NoteModulesBean> noteModules = homeBean.getNoteModules();
        //先添加笔记的实体
        if (noteModules != null && noteModules.size() > 0) {
            for (int i = 0; i < noteModules.size(); i++) {
                if (noteModules.get(i).getNotes().size() != 0) {
                    modules.add(noteModules.get(i));
                }
            }
        }

        if (topicModules != null) {
            for (int i = 0; i < topicModules.size(); i++) {
                CommunityHomeBean.TopicModulesBean topicModulesBean = topicModules.get(i);
                if (topicModulesBean != null) {
                    int displayType = topicModulesBean.getDisplayType();
                    // Topic modules with display type 3 or 4 are skipped, so they never appear as
                    // rows.
                    if (displayType == 3 || displayType == 4) {
                        continue;
                    } else {
                        List<CommunityHomeBean.TopicModulesBean.TopicsBean> topics = topicModulesBean.getTopics();
                        // Wraps the topic module in a NoteModulesBean by copying its id, order,
                        // title, resource type and display type. Notes are never set on the
                        // wrapper, and the bind code uses getNotes() to tell the two kinds apart.
                        CommunityHomeBean.NoteModulesBean noteModulesBean = new CommunityHomeBean.NoteModulesBean();
                        noteModulesBean.setId(topicModulesBean.getId());
                        noteModulesBean.setDisplayOrder(topicModulesBean.getDisplayOrder());
                        noteModulesBean.setTitle(topicModulesBean.getTitle());
                        noteModulesBean.setResourceType(topicModulesBean.getResourceType());
                        noteModulesBean.setDisplayType(topicModulesBean.getDisplayType());
                        // Topic modules with no topics are dropped. Because of this, the topic
                        // bind paths can read index 0 without an emptiness check.
                        if (topics.size() > 0) {
                            noteModulesBean.setTopics(topics);
                            modules.add(noteModulesBean);
                        }
                    }
                }
            }
        }
        // Orders are compared as numbers. Collections.sort is stable, so modules with equal
        // orders keep notes ahead of topics.
        Collections.sort(modules, new Comparator<CommunityHomeBean.NoteModulesBean>() {
            @Override
            public int compare(CommunityHomeBean.NoteModulesBean lhs, CommunityHomeBean.NoteModulesBean rhs) {
                return compareDisplayOrder(lhs, rhs);
            }

            // Integer.compare returns -1, 0 or 1 and avoids the overflow a subtraction could
            // produce. For example, orders 3 and 1 return 1, so the module with order 1 comes
            // first.
            public int compareDisplayOrder(CommunityHomeBean.NoteModulesBean lhs, CommunityHomeBean.NoteModulesBean rhs) {
                return Integer.compare(lhs.getDisplayOrder(), rhs.getDisplayOrder());
            }
        });
        //最后
        notifyDataSetChanged();
    }

    /**
     * Thin wrapper over findViewById that RecommendLayoutViheHolder uses for its lookups. The
     * caller casts the result to the expected view type.
     */
    public static View bindView(View view, int layoutId) {
        return view.findViewById(layoutId);
    }
    /**
     * Stores the footer text and redraws only the last row. For example, with 3 modules it calls
     * notifyItemChanged(3). A five-note card block that is already showing only picks up the new
     * title when it is bound again.
     */
    public void addPost(String footerTitle) {
        this.footerTitle = footerTitle;
        notifyItemChanged(getItemCount() - 1);
    }
    /**
     * Sends one click event for a topic card. sort goes to "sort" (1 for banners, 2 for grids) and subSort
     * goes to "subSort".
     */
    public void topicEvemt(String topicName,int topicId,int sort,int subSort){
        // If any put throws, the stack trace is printed and the event is still sent with whichever
        // fields were set before the failure.
        JSONObject json = null;
        try {
            json = new JSONObject();
            json.put("sort", sort);
            json.put("subSort",subSort);
            json.put("name",topicName);
            json.put("topicId",topicId);
        } catch (Exception e) {e.printStackTrace();
        }
        // Always sends the same fixed page, screen, category, action and label strings. Only the
        // JSON payload changes between clicks.
        SendMessageService.sendEvent("话题页","CommunityHomeFragment","topic","count","话题card", json);
    }

    /**
     * Holds the Banner view, which is configured again on every bind, including image loader,
     * images, delay, listener and start.
     */
    public static class CommunityBannerViheHolder extends RecyclerView.ViewHolder {
        public Banner viewPager;

        public CommunityBannerViheHolder(View itemView) {
            super(itemView);
            viewPager = (Banner) itemView.findViewById(R.id.viewPager);
        }
    }


    /**
     * Looks up five image and title pairs through bindView, one pair for each slot in the layout.
     */
    public static class RecommendLayoutViheHolder extends RecyclerView.ViewHolder {
        public TextView tv_groom;
        public RoundedImageView roundedImageView;
        public TextView tv_elated;
        public RoundedImageView roundedImageViewtwo;
        public TextView tv_elated_two;
        public RoundedImageView roundedImageViewthree;
        public TextView tv_elated_three;
        public RoundedImageView roundedImageViewtfour;
        public TextView tv_elated_four;
        public RoundedImageView roundedImageViewfive;
        public TextView tv_elated_five;

        public RecommendLayoutViheHolder(View itemView) {
            super(itemView);
            tv_groom = (TextView) bindView(itemView, R.id.tv_groom);
            roundedImageView = (RoundedImageView) bindView(itemView, R.id.my_elated);
            tv_elated = (TextView) bindView(itemView, R.id.tv_elated);
            roundedImageViewtwo = (RoundedImageView) bindView(itemView, R.id.my_elated_two);
            tv_elated_two = (TextView) bindView(itemView, R.id.tv_elated_two);
            roundedImageViewthree = (RoundedImageView) bindView(itemView, R.id.my_elated_three);
            tv_elated_three = (TextView) bindView(itemView, R.id.tv_elated_three);
            roundedImageViewtfour = (RoundedImageView) bindView(itemView, R.id.my_elated_four);
            tv_elated_four = (TextView) bindView(itemView, R.id.tv_elated_four);
            roundedImageViewfive = (RoundedImageView) bindView(itemView, R.id.my_elated_five);
            tv_elated_five = (TextView) bindView(itemView, R.id.tv_elated_five);
        }
    }

    /**
     * Footer holder. The nested list is looked up here, but onBindViewHolder only sets tv_groom.
     */
    public static class RecommendEndHolder extends RecyclerView.ViewHolder {

        public RecyclerView recyclerView;
        public TextView tv_groom;

        public RecommendEndHolder(View view) {
            super(view);
            recyclerView = view.findViewById(R.id.mRecyclerView);
            tv_groom = view.findViewById(R.id.tv_groom);
        }
    }

    /**
     * The large card (rl_relative_layout with my_elated and tv_elated_five) and the nested list
     * share one layout. Each bind shows one of them and sets view_line or view_line2 to match.
     */
    public static class RecommendLayoutXViheHolder extends RecyclerView.ViewHolder {

        public RecyclerView recyclerView;
        public TextView tv_groom;
        public RoundedImageView my_elated;
        public TextView tv_elated_five;
        public RelativeLayout rl_relative_layout;
        public View view_line;
        public View view_line2;

        public RecommendLayoutXViheHolder(View view) {
            super(view);
            recyclerView = view.findViewById(R.id.mRecyclerView);
            tv_groom = view.findViewById(R.id.tv_groom);
            tv_elated_five = view.findViewById(R.id.tv_elated_five);
            rl_relative_layout = view.findViewById(R.id.rl_relative_layout);
            my_elated = view.findViewById(R.id.my_elated);
            view_line = view.findViewById(R.id.view_line);
            view_line2 = view.findViewById(R.id.view_line2);
        }
    }

    /**
     * Holds the header text and the horizontal list. A new layout manager and adapter are set on
     * them at each bind.
     */
    public static class RecommendLayoutYViheHolder extends RecyclerView.ViewHolder {

        public RecyclerView recyclerView;
        public TextView tv_groom;

        public RecommendLayoutYViheHolder(View view) {
            super(view);
            recyclerView = view.findViewById(R.id.mRecyclerView);
            tv_groom = view.findViewById(R.id.tv_groom);
        }
    }


}
