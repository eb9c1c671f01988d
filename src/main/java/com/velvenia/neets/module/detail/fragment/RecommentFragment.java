/*
 * Shows the recommended series entries for the video of the host NewVideoSeriesSubActivity and
 * opens a chosen one in VideoPlayActivity. initView reads the ids from the host, requests data
 * from SeriesRecommendPresenter and registers this fragment as the static callback.
 * recommendDataCallBack then refills dataList and marks the entries already stored in Realm for
 * videoId. A row click shows BeforePlayerDialogFragment, whose callback runs gotoPlayer;
 * gotoPlayer saves the recent entry and starts the player for result. onActivityResult updates the
 * clicked row, and updateZanState mirrors its like count and highlight into AllFragment's views.
 */
package com.velvenia.neets.module.detail.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.velvenia.neets.BurialPointStatistics.SendMessageService;
import com.velvenia.neets.R;
import com.velvenia.neets.model.SeriesChildBean;
import com.velvenia.neets.model.event.ReferRecentlyEvent;
import com.velvenia.neets.module.detail.NewVideoSeriesSubActivity;
import com.velvenia.neets.module.detail.VideoPlayActivity;
import com.velvenia.neets.module.detail.adapter.SeriesRecommendAdapter;
import com.velvenia.neets.module.detail.bean.ColLinkModel;
import com.velvenia.neets.module.detail.bean.GrabLinkModel;
import com.velvenia.neets.module.detail.bean.HotSrcDataBase;
import com.velvenia.neets.module.detail.bean.ItemDataBase;
import com.velvenia.neets.module.detail.bean.SeriesModel;
import com.velvenia.neets.module.detail.bean.SeriesRecommendResult;
import com.velvenia.neets.module.detail.bean.UserLinkModel;
import com.velvenia.neets.module.detail.presenter.SeriesChildPresenter;
import com.velvenia.neets.module.detail.presenter.SeriesRecommendPresenter;
import com.velvenia.neets.module.detail.widget.BeforePlayerDialogFragment;
import com.velvenia.neets.module.mvp.base.BaseFragment;
import com.velvenia.neets.util.SPUtils;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RecommentFragment extends BaseFragment implements SeriesRecommendAdapter.ItemOnClickListener, SeriesRecommendPresenter.Presenter {
    @BindView(R.id.seriesRecyclerView)
    LRecyclerView recyclerview;

    @BindView(R.id.nodataLayout)
    LinearLayout nodataLayout;

    /**
     * Rows shown by the adapter. The callbacks clear and refill this same list object instead of
     * assigning a new one, and onActivityResult indexes it with dex.
     */
    private ArrayList<SeriesChildBean> dataList = new ArrayList<>();
    private SeriesRecommendAdapter adapter;
    private LRecyclerViewAdapter lRecyclerAdapter;
    private Realm realm;
    /**
     * Optional host callback set through setItemClickListener. Both places that use it check for
     * null, so without it the title and click notifications are skipped.
     */
    private eventListener listener;

    /**
     * Tag icon in AllFragment's views that updateZanState highlighted last. It is put back to its
     * normal image before another icon is highlighted.
     */
    private ImageView tagImageView;
    /**
     * updateZanState sets this to 0 for link types "1" and "2" and to 1 for type "0".
     * setImageTagState reads it to pick the normal icon to restore.
     */
    private int tagType = 0;//0代表是源，1代表是爬

    private String videoSeriesId, videoId, seriesId,subType;

    /**
     * REQUEST_CODE marks the player launch in gotoPlayer. onActivityResult copies the returned
     * "Total" like count only when the result code is RESULT_ADD or RESULT_DELETE.
     */
    public static final int REQUEST_CODE = 10, RESULT_ADD = 20, RESULT_DELETE = 30;
    /**
     * Set in ItemClickListener and read in onActivityResult to find the row the player returned
     * from.
     */
    public int dex = 0;//点击的哪个下标
    /**
     * Taken from the latest recommendation result and sent to the player as the "markFlg" extra.
     */
    private int markFlag;//标记标志
    /**
     * Set true at the end of initView so that the next onResume sends no EnterPager; onResume
     * clears it on every call.
     */
    private boolean skipResumeTrack = false;

    @Override
    protected int getContentView() {
        return R.layout.fragment_series_recomment;
    }

    @Override
    protected void initView(View view) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(linearLayoutManager);
        recyclerview.setItemAnimator(new DefaultItemAnimator());
        adapter = new SeriesRecommendAdapter(dataList, getActivity());
        lRecyclerAdapter = new LRecyclerViewAdapter(adapter);
        // The footer is inflated hidden and made visible only when a recommendation result has a
        // non-empty list.
        recommendFooterView = LayoutInflater.from(getActivity()).inflate(R.layout.view_series_recomment, recyclerview, false);
        recommendFooterView.setVisibility(View.GONE);
        lRecyclerAdapter.addFooterView(recommendFooterView);
        recyclerview.setAdapter(lRecyclerAdapter);
        // Opened here and closed in onDestroyView. recommendDataCallBack and saveData both use
        // this instance.
        realm = Realm.getDefaultInstance();
        // The host must be a NewVideoSeriesSubActivity; with any other activity these casts throw
        // ClassCastException.
        videoSeriesId = ((NewVideoSeriesSubActivity) getActivity()).getVideoSeriesId();
        videoId = ((NewVideoSeriesSubActivity) getActivity()).getVideoId();
        subType =  ((NewVideoSeriesSubActivity) getActivity()).getSubType();

        // Requests the recommendations for videoSeriesId, then registers this fragment through the
        // static setPresenter and as the adapter's static click listener. Results come back
        // through recommendDataCallBack or dataCallBack.
        SeriesRecommendPresenter.getInstance().getRecommendData(getActivity(), videoSeriesId);
        SeriesRecommendPresenter.setPresenter(this);
        SeriesRecommendAdapter.setItemClickListener(this);
        skipResumeTrack = true;
    }


    @Override
    public void dataCallBack(List<SeriesChildBean> list) {
        // The list is cleared and refilled in place, then redrawn. A null or empty input leaves it
        // empty.
        if (dataList != null && dataList.size() > 0) {
            dataList.clear();
        }

        if (list != null && list.size() > 0) {
            dataList.addAll(list);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void recommendDataCallBack(SeriesRecommendResult result) {
        // seriesId and markFlag are kept for the intent extras in gotoPlayer; until a result
        // arrives they stay null and 0.
        seriesId = result.getSeriesId();
        markFlag=result.getMarkFlag();
        ArrayList<SeriesChildBean> list = result.getList();
        if (dataList != null && dataList.size() > 0) {
            dataList.clear();
        }

        if (listener != null) {

            listener.callBackTitle(result.getSeriesTitle());
        }

        if (list != null && list.size() > 0) {
            recommendFooterView.setVisibility(View.VISIBLE);
            // Looks up the Realm record for the current videoId. Its HotSrcDataBase entries hold
            // the source ids that saveData stored for this video.
            ItemDataBase dataBase = realm.where(ItemDataBase.class).equalTo("id", videoId).findFirst();
            if (dataBase != null) {
                RealmList<HotSrcDataBase> realmList = dataBase.getHotSrcDataBaseRealmList();
                if (realmList != null && realmList.size() > 0) {
                    // Each bean is first reset to unwatched, then any stored entry with the same
                    // id marks it watched and copies that entry's recent flag. The inner loop does
                    // not stop at a match, so the last matching entry decides. For beans A and B,
                    // with one stored entry B that is recent, A ends at 0/false and B at 1/true.
                    for (int i = 0; i < list.size(); i++) {
                        SeriesChildBean bean = list.get(i);
                        bean.setWatchState(0);
                        bean.setRecentlyWatch(false);
                        for (HotSrcDataBase realmDataBase : realmList) {
                            if (bean.getId().equals(realmDataBase.getId())) {
                                bean.setWatchState(1);
                                bean.setRecentlyWatch(realmDataBase.isRecently());
                            }
                        }
                        list.set(i, bean);
                    }
                    dataList.addAll(list);
                } else {
                    dataList.addAll(list);
                }
            } else {
                dataList.addAll(list);
            }
        } else {
            // With no recommendations, the list is hidden and the empty-state layout is shown; the
            // footer stays hidden.
            recyclerview.setVisibility(View.GONE);
            nodataLayout.setVisibility(View.VISIBLE);
        }
        adapter.notifyDataSetChanged();

    }

    /**
     * Required by SeriesRecommendPresenter.Presenter; the state value is ignored here.
     */
    @Override
    public void setState(int state) {

    }

    /**
     * Applies a like toggle to the row at position and passes the resulting count to AllFragment's
     * matching view through updateZanState. Only link types 0, 1 and 2 are passed on, which are
     * the only types updateZanState handles.
     */
    @Override
    public void MarkSign(boolean unliked, int likeCount, int position) {
        SeriesChildBean bean = dataList.get(position);
        int count = 0;
        // unliked lowers the count by one, otherwise it rises by one. With likeCount 0 and unliked
        // true, count is -1: the bean keeps its old count, and that old count is passed to
        // updateZanState.
        if (unliked) {
            count = likeCount - 1;
            if (count >= 0) {
                bean.setLikeCount(count);
            }
            String linkType = String.valueOf(bean.getLinkType());
            if (linkType.equals("1") || linkType.equals("2") || linkType.equals("0")) {
                updateZanState(bean.getUrl(), String.valueOf(bean.getLinkType()), String.valueOf(bean.getLikeCount()));
            }
        } else {
            count = likeCount + 1;
            bean.setLikeCount(count);
            String linkType = String.valueOf(bean.getLinkType());
            if (linkType.equals("1") || linkType.equals("2") || linkType.equals("0")) {
                updateZanState(bean.getUrl(), String.valueOf(bean.getLinkType()), String.valueOf(count));
            }
        }
        // Only this row is redrawn, not the whole list.
        adapter.notifyItemChanged(position);//局部刷新
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with Realm.getDefaultInstance in initView, so the instance is released together
        // with the view.
        realm.close();
    }

    /**
     * Records the click through SeriesChildPresenter.markprint and shows the confirmation dialog.
     * It then stores position in dex so that onActivityResult can find the row.
     */
    @Override
    public void ItemClickListener(int position) {
        SeriesChildBean bean = dataList.get(position);
        SeriesChildPresenter.getInstance().markprint(getActivity(), bean);
        showTipDialog(bean);
        dex = position;
    }

    /**
     * Builds the dialog arguments, adding each key only when its value is not empty. Any exception
     * thrown while building or showing the dialog is caught and ignored.
     */
    public void showTipDialog(SeriesChildBean mSeriesDetialBean) {
        try {
            BeforePlayerDialogFragment dialogdialogFragment = new BeforePlayerDialogFragment();
            Bundle bundle1 = new Bundle();
            if (mSeriesDetialBean != null) {
                String DomainName = mSeriesDetialBean.getDomainName();
                String LinkName = mSeriesDetialBean.getLinkName();
                String SeriesName = mSeriesDetialBean.getSeriesName();
                String seriesAndLink = LinkName + SeriesName;
                String url = mSeriesDetialBean.getUrl();
                if (!TextUtils.isEmpty(DomainName)) {
                    bundle1.putString("domainName", DomainName);
                }
                if (!TextUtils.isEmpty(seriesAndLink)) {
                    bundle1.putString("series", seriesAndLink);
                }
                if (!TextUtils.isEmpty(url)) {
                    bundle1.putString("url", url);
                }

            }
            dialogdialogFragment.setArguments(bundle1);
            dialogdialogFragment.show(getFragmentManager(), "BeforePlayerDialogFragment");
            // The callback is attached after show(). When the dialog calls it, it runs gotoPlayer
            // with the same bean.
            dialogdialogFragment.setGotoPlayerCallBack(new BeforePlayerDialogFragment.GotoPlayerCallBack() {
                @Override
                public void gotoPlayerCallBack() {
                    gotoPlayer(mSeriesDetialBean);
                }
            });
        } catch (Exception e) {
        }

    }

    /**
     * Notifies the host, records this source as the recent one in Realm and through markrecently,
     * then opens VideoPlayActivity for result and posts ReferRecentlyEvent(true). saveData runs
     * before the launch, so the stored recent flag is already updated. Any exception, including
     * one from a null bean, is caught and ignored, and the steps after it do not run.
     */
    public void gotoPlayer(SeriesChildBean bean) {
        try {
            if (listener != null) {
                listener.ItemClick();
            }
            saveData(bean.getId());
            SeriesChildPresenter.getInstance().markrecently(getActivity(), bean.getUrl(), videoSeriesId);
            //跳转
            Intent intent = new Intent();
            intent.setClass(getActivity(), VideoPlayActivity.class);
            intent.putExtra("URL", bean.getUrl());
            intent.putExtra("videoId", videoId);
            intent.putExtra("videoName", bean.getItemTitle());
            intent.putExtra("urlType", String.valueOf(bean.getLinkType()));
            intent.putExtra("resourceId", bean.getId());
            intent.putExtra("seriesNum", bean.getSeriesName());
            intent.putExtra("DomainName", bean.getDomainName());
            intent.putExtra("weight", bean.getWeight());//线路权重值
            intent.putExtra("seriesId", seriesId);//系列Id
            intent.putExtra("itemType",subType);
            intent.putExtra("markFlg",markFlag);//标记标志

            startActivityForResult(intent, REQUEST_CODE);
            EventBus.getDefault().post(new ReferRecentlyEvent(true));//刷新最近播放
        } catch (Exception ignored) {

        }

    }

    /**
     * 保存最近播放记录
     */
    public void saveData(String id) {
        // Runs in one Realm transaction on the videoId record. Every entry loses the recent flag,
        // then the first entry with this id gets it back, or a new entry is created and appended.
        // If the video has no record, one is created that holds only this entry. Either way,
        // exactly one entry of the record ends up marked recent.
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                ItemDataBase dataBase = realm.where(ItemDataBase.class).equalTo("id", videoId).findFirst();
                if (dataBase != null) {
                    RealmList<HotSrcDataBase> realmList = dataBase.getHotSrcDataBaseRealmList();
                    if (realmList != null && realmList.size() > 0) {
                        for (HotSrcDataBase realmDataBase : realmList) {
                            realmDataBase.setRecently(false);
                        }
                    }
                    //判断是否存在id，存在设置recently为true，不存在则新建
                    HotSrcDataBase hotSrcDataBase = dataBase.getHotSrcDataBaseRealmList().where().equalTo("id", id).findFirst();
                    if (hotSrcDataBase != null) {
                        hotSrcDataBase.setRecently(true);
                    } else {
                        HotSrcDataBase itemDataBase = realm.createObject(HotSrcDataBase.class);
                        itemDataBase.setId(id);
                        itemDataBase.setRecently(true);
                        RealmList<HotSrcDataBase> list1 = dataBase.getHotSrcDataBaseRealmList();
                        list1.add(itemDataBase);
                    }

                } else {
                    ItemDataBase dataBase2 = realm.createObject(ItemDataBase.class);
                    dataBase2.setId(videoId);
                    HotSrcDataBase hotSrcDataBase = realm.createObject(HotSrcDataBase.class);
                    hotSrcDataBase.setId(id);
                    hotSrcDataBase.setRecently(true);
                    RealmList<HotSrcDataBase> list = dataBase2.getHotSrcDataBaseRealmList();
                    list.add(hotSrcDataBase);
                }
            }
        });
    }

    /**
     * For this fragment's request with RESULT_ADD or RESULT_DELETE and a "Total" extra, the row at
     * dex takes that like count. Then, whatever the codes are, every row loses the recent flag,
     * the dex row becomes watched and recent, and the list is redrawn.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        int total = 0;
        if (requestCode == REQUEST_CODE && resultCode == RESULT_ADD) {
            if (data != null && data.hasExtra("Total")) {
                total = data.getIntExtra("Total", 0);
                SeriesChildBean bean = dataList.get(dex);
                bean.setLikeCount(total);
                adapter.notifyItemChanged(dex);
            }
        } else if (requestCode == REQUEST_CODE && resultCode == RESULT_DELETE) {
            if (data != null && data.hasExtra("Total")) {
                total = data.getIntExtra("Total", 0);
                SeriesChildBean bean = dataList.get(dex);
                bean.setLikeCount(total);
                adapter.notifyItemChanged(dex);
            }
        }
        for (SeriesChildBean bean : dataList) {
            bean.setRecentlyWatch(false);
        }
        SeriesChildBean bean = dataList.get(dex);
        bean.setWatchState(1);
        bean.setRecentlyWatch(true);
        adapter.notifyDataSetChanged();
        // AllFragment receives Total when it is non-zero and the row's own count otherwise. With
        // Total 7 it shows "7"; with no extra it shows the bean's current like count.
        if (total == 0) {
            updateZanState(bean.getUrl(), String.valueOf(bean.getLinkType()), String.valueOf(bean.getLikeCount()));
        } else {
            updateZanState(bean.getUrl(), String.valueOf(bean.getLinkType()), String.valueOf(total));
        }

    }

    /**
     * Puts the last highlighted tag icon back to its normal image, chosen by tagType. It does
     * nothing when no icon has been highlighted yet.
     */
    public void setImageTagState() {
        if (tagImageView != null) {//将上个tag图片设置相关初始色
            if (tagType == 0) {
                tagImageView.setImageResource(R.mipmap.icon_source_normal);
            } else {
                tagImageView.setImageResource(R.mipmap.icon_select_normal);
            }
        }
    }

    /**
     * 选中状态切换
     *
     * @param url
     * @param linkType
     */
    public void updateZanState(String url, String linkType, String totalLike) {
        // Resets the previous highlight, then looks in AllFragment, taken from index 1 of the
        // host's fragment list, for the view matching url. Type "1" searches the user links in
        // seriesLayout, "2" the col links in linkLayout and "0" the grab links in grabLayout. The
        // item found gets its tag icon shown and remembered in tagImageView and tagType, and its
        // count text set to totalLike. Nothing more changes when the activity or AllFragment's
        // view is gone or no item matches.
        if (tagImageView != null) {//将上个tag图片设置相关初始色
            if (tagType == 0) {
                tagImageView.setImageResource(R.mipmap.icon_source_normal);
            } else {
                tagImageView.setImageResource(R.mipmap.icon_select_normal);
            }
        }

        if (linkType.equals("1")) {
            NewVideoSeriesSubActivity activity = (NewVideoSeriesSubActivity) getActivity();
            if (activity == null) {
                return;
            }
            List<Fragment> fragmentList = activity.getFragmentList();
            if (fragmentList != null && fragmentList.size() > 0) {
                AllFragment fragment = ((AllFragment) fragmentList.get(1));
                fragment.setImageTagState(0);
                View rootView = fragment.getView();
                if (rootView == null) {
                    return;
                }
                LinearLayout seriesLayout = rootView.findViewById(R.id.seriesLayout);
                ArrayList<UserLinkModel> userLinkModelList = fragment.getUserLinkModelList();
                if (userLinkModelList != null && userLinkModelList.size() > 0) {
                    int index = searchUserAddItem(userLinkModelList, url);
                    if (index > -1) {
                        // The index found in userLinkModelList is used directly as the child index
                        // in seriesLayout, so the two must be in the same order.
                        View view = seriesLayout.getChildAt(index);
                        ImageView zanImage = view.findViewById(R.id.image_like);
                        TextView appCompatTextView = view.findViewById(R.id.tv_number);
                        ImageView tagImage = view.findViewById(R.id.image_tag);
                        if (tagImage.getVisibility() == View.GONE) {
                            tagImage.setVisibility(View.VISIBLE);
                        }
                        tagImage.setImageResource(R.mipmap.icon_source_select);
                        tagImageView = tagImage;
                        tagType = 0;

                        // The like icon and text colour depend on the boolean stored under url +
                        // linkType + "like", for example "u1like" for url "u" and type "1". False
                        // gives ic_great_press with the common text colour; true gives ic_great
                        // with the like colour.
                        if (!SPUtils.readBoolean(getActivity(), url + linkType + "like")) {
                            zanImage.setImageResource(R.mipmap.ic_great_press);
                            appCompatTextView.setTextColor(getActivity().getResources().getColor(R.color.theme_common_text_color));
                            appCompatTextView.setText(totalLike);
                        } else {
                            zanImage.setImageResource(R.mipmap.ic_great);
                            appCompatTextView.setTextColor(getActivity().getResources().getColor(R.color.series_like_text_color));
                            appCompatTextView.setText(totalLike);
                        }
                    }
                }
            }
        } else if (linkType.equals("2")) {
            NewVideoSeriesSubActivity activity = (NewVideoSeriesSubActivity) getActivity();
            if (activity == null) {
                return;
            }
            List<Fragment> fragmentList = activity.getFragmentList();
            if (fragmentList != null && fragmentList.size() > 0) {
                AllFragment fragment = ((AllFragment) fragmentList.get(1));
                fragment.setImageTagState(0);
                View rootView = fragment.getView();
                if (rootView == null) {
                    return;
                }
                LinearLayout linkLayout = rootView.findViewById(R.id.linkLayout);
                ArrayList<ColLinkModel> colLinkModelList = fragment.getColLinkModelList();
                if (colLinkModelList != null && colLinkModelList.size() > 0) {
                    int index = searchColItem(colLinkModelList, url);
                    if (index > -1) {
                        // As with the user links, the index in colLinkModelList is used as the
                        // child index in linkLayout.
                        View view = linkLayout.getChildAt(index);
                        ImageView zanImage = view.findViewById(R.id.image_like);
                        TextView appCompatTextView = view.findViewById(R.id.tv_number);
                        ImageView tagImage = view.findViewById(R.id.image_tag);
                        if (tagImage.getVisibility() == View.GONE) {
                            tagImage.setVisibility(View.VISIBLE);
                        }
                        tagImage.setImageResource(R.mipmap.icon_source_select);
                        tagImageView = tagImage;
                        tagType = 0;
                        if (!SPUtils.readBoolean(getActivity(), url + linkType + "like")) {
                            zanImage.setImageResource(R.mipmap.ic_great_press);
                            appCompatTextView.setTextColor(getActivity().getResources().getColor(R.color.theme_common_text_color));
                            appCompatTextView.setText(totalLike);
                        } else {
                            zanImage.setImageResource(R.mipmap.ic_great);
                            appCompatTextView.setTextColor(getActivity().getResources().getColor(R.color.series_like_text_color));
                            appCompatTextView.setText(totalLike);
                        }
                    }
                }
            }
        } else if (linkType.equals("0")) {
            NewVideoSeriesSubActivity activity = (NewVideoSeriesSubActivity) getActivity();
            if (activity == null) {
                return;
            }
            List<Fragment> fragmentList = activity.getFragmentList();
            if (fragmentList != null && fragmentList.size() > 0) {
                AllFragment fragment = ((AllFragment) fragmentList.get(1));
                fragment.setImageTagState(1);
                View rootView = fragment.getView();
                if (rootView == null) {
                    return;
                }
                LinearLayout grabLayout = rootView.findViewById(R.id.grabLayout);
                ArrayList<GrabLinkModel> grabLinkModelList = fragment.getGrabLinkModelList();
                if (grabLinkModelList != null && grabLinkModelList.size() > 0) {
                    HashMap<String, String> data = searchGrabItem(grabLinkModelList, url);
                    if (data != null) {
                        // searchGrabItem returns both indices as strings. They are parsed back
                        // here to pick the module child of grabLayout and then the item inside it.
                        int modulePosition = Integer.parseInt(data.get("modulePosition"));
                        int position = Integer.parseInt(data.get("position"));
                        //类似于 grabContainerLayout 中获取modulePosition位置 然后将里面的行数据找出来再找出这些行数据中的grabItemContainerLayout容器
                        grabLayout.getChildCount();
                        View childContainerLayoutView = grabLayout.getChildAt(modulePosition);
                        LinearLayout grabItemContainerLayout = childContainerLayoutView.findViewById(R.id.grabItemContainerLayout);
                        ArrayList<View> grabItemList = filterLineView(grabItemContainerLayout);//除去其内部line布局的View
                        View view = grabItemList.get(position);
                        ImageView zanImage = view.findViewById(R.id.image_like);
                        TextView appCompatTextView = view.findViewById(R.id.tv_number);
                        ImageView tagImage = view.findViewById(R.id.image_tag);
                        if (tagImage.getVisibility() == View.GONE) {
                            tagImage.setVisibility(View.VISIBLE);
                        }
                        // Grab links get a different selected icon and set tagType to 1, so
                        // setImageTagState later restores icon_select_normal.
                        tagImage.setImageResource(R.mipmap.icon_wbrcs_select);
                        tagImageView = tagImage;
                        tagType = 1;

                        if (!SPUtils.readBoolean(getActivity(), url + linkType + "like")) {
                            zanImage.setImageResource(R.mipmap.ic_great_press);
                            appCompatTextView.setTextColor(getActivity().getResources().getColor(R.color.theme_common_text_color));
                            appCompatTextView.setText(totalLike);
                        } else {
                            zanImage.setImageResource(R.mipmap.ic_great);
                            appCompatTextView.setTextColor(getActivity().getResources().getColor(R.color.series_like_text_color));
                            appCompatTextView.setText(totalLike);
                        }
                    }
                }
            }
        }
    }

    public ArrayList<SeriesChildBean> getMlist() {
        return dataList;
    }

    public void setMlist(ArrayList<SeriesChildBean> mlist) {
        this.dataList = mlist;
    }

    /**
     * Footer under the list, inflated in initView and made visible once a non-empty recommendation
     * result arrives.
     */
    View recommendFooterView;

    public SeriesRecommendAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(SeriesRecommendAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Linear scan that returns the index of the first user link whose url equals url, or -1. For
     * urls [a, b, b] and url b it returns 1.
     */
    public int searchUserAddItem(ArrayList<UserLinkModel> userList, String url) {
        int index = -1;
        for (int f = 0; f < userList.size(); f++) {
            UserLinkModel model = userList.get(f);
            if (model.getUrl().equals(url)) {
                index = f;
                break;
            }
        }
        return index;
    }

    /**
     * The same first-match scan over the col links, returning -1 when no url matches.
     */
    public int searchColItem(ArrayList<ColLinkModel> colList, String url) {
        int index = -1;
        for (int f = 0; f < colList.size(); f++) {
            ColLinkModel model = colList.get(f);
            if (model.getUrl().equals(url)) {
                index = f;
                break;
            }
        }
        return index;
    }

    /**
     * Scans each module and its series in order, skipping null modules, null series and empty
     * series urls. It returns the first match as the strings "modulePosition" = i and "position" =
     * j, or null if nothing matches. The position counts skipped series too, so a match at the
     * third series of module 2 gives "2" and "2".
     */
    public HashMap<String, String> searchGrabItem(ArrayList<GrabLinkModel> grabList, String url) {
        HashMap<String, String> data = null;
        for (int i = 0; i < grabList.size(); i++) {
            GrabLinkModel grabModel = grabList.get(i);
            if (grabModel == null) {
                continue;
            }
            ArrayList<SeriesModel> seriesModels = grabModel.getSeries();
            for (int j = 0; j < seriesModels.size(); j++) {
                SeriesModel model = seriesModels.get(j);
                if (model == null) {
                    continue;
                }
                String seriesUrl = model.getSeriesUrl();
                if (TextUtils.isEmpty(seriesUrl)) {
                    continue;
                }
                if (seriesUrl.equals(url)) {//查找到的信息
                    data = new HashMap<>();
                    data.put("modulePosition", "" + i);
                    data.put("position", "" + j);
                    return data;
                }

            }
        }
        return data;
    }

    /**
     * Keeps the untagged children in their order and drops every child with a tag. updateZanState
     * indexes the result with the position from searchGrabItem.
     */
    public ArrayList<View> filterLineView(LinearLayout grabItemContainerLayout) {
        ArrayList<View> grabItemList = new ArrayList<>();
        for (int f = 0; f < grabItemContainerLayout.getChildCount(); f++) {
            View itemView = grabItemContainerLayout.getChildAt(f);
            String tag = (String) itemView.getTag();
            if (tag != null) {//说明是行布局下的竖线或者是横线

            } else {//说明是该行下的item布局
                grabItemList.add(itemView);
            }
        }
        return grabItemList;
    }

    public void setItemClickListener(eventListener listener) {
        this.listener = listener;
    }

    /**
     * ItemClick runs at the start of gotoPlayer, and callBackTitle receives the series title from
     * each recommendation result.
     */
    public interface eventListener {
        void ItemClick();

        void callBackTitle(String title);
    }

    /**
     * Sends EnterPager only when the user-visible hint is set and initView has not just run, then
     * clears skipResumeTrack.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint() && !skipResumeTrack) {
            SendMessageService.EnterPager(RecommentFragment.class.getSimpleName());
        }


        skipResumeTrack = false;
    }

    /**
     * Sends ExitPager only when the fragment's user-visible hint is set.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (getUserVisibleHint()) {
            SendMessageService.ExitPager();
        }
    }

    /**
     * Each visibility change sends EnterPager when the fragment is shown and ExitPager when it is
     * hidden, whatever onResume and onPause have sent.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            SendMessageService.EnterPager(RecommentFragment.class.getSimpleName());
        } else {
            SendMessageService.ExitPager();
        }
    }
}
