/*
 * Shows every playable source of one video in three stacked sections: user-added links, collection
 * links, and grab groups that each hold several series rows. The rows are built from the lists
 * that the SeriesAllPresenter singleton passes to allDataCallBack. Tapping a row opens a
 * confirmation dialog and then VideoPlayActivity for a result. onActivityResult then redraws that
 * row's like count and moves the recent-source tag from the previous row to the tapped one. Fields
 * such as likeImage, likeCountView, linkCategory, clickedUrl and clickedLinkType hold the last
 * tapped row, and the presenter callbacks and play-page result act on them. Like state lives in
 * SPUtils under url + linkType + "like", and the recent source per video lives in Realm. Each
 * count change is mirrored into the host activity's first fragment through updateZanState.
 */
package com.velvenia.neets.module.detail.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.velvenia.neets.BurialPointStatistics.SendMessageService;
import com.velvenia.neets.R;
import com.velvenia.neets.model.SeriesChildBean;
import com.velvenia.neets.model.event.ReferRecentlyEvent;
import com.velvenia.neets.module.detail.NewVideoSeriesSubActivity;
import com.velvenia.neets.module.detail.VideoPlayActivity;
import com.velvenia.neets.module.detail.bean.ColLinkModel;
import com.velvenia.neets.module.detail.bean.GrabLinkModel;
import com.velvenia.neets.module.detail.bean.HotSrcDataBase;
import com.velvenia.neets.module.detail.bean.ItemDataBase;
import com.velvenia.neets.module.detail.bean.SeriesModel;
import com.velvenia.neets.module.detail.bean.UserLinkModel;
import com.velvenia.neets.module.detail.other.AllFragmentUtil;
import com.velvenia.neets.module.detail.presenter.SeriesAllPresenter;
import com.velvenia.neets.module.detail.widget.BeforePlayerDialogFragment;
import com.velvenia.neets.module.mvp.base.BaseApplication;
import com.velvenia.neets.module.mvp.base.BaseFragment;
import com.velvenia.neets.util.DeviceUtils;
import com.velvenia.neets.util.GlideCacheUtil;
import com.velvenia.neets.util.PermissionRequestUtil;
import com.velvenia.neets.util.SPUtils;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Registers itself with SeriesAllPresenter through setPresenter, so the presenter's data and like
 * callbacks land on the overrides below.
 */
public class AllFragment extends BaseFragment implements SeriesAllPresenter.Presenter {
    @BindView(R.id.allContainerLayout)
    LinearLayout allContainerLayout;
    @BindView(R.id.allScrollView)
    ScrollView allScrollView;
    /**
     * Shown, with allScrollView hidden, when all three lists are null or empty.
     */
    @BindView(R.id.nodataLayout)
    LinearLayout nodataLayout;

    /**
     * Set by allDataCallBack or the setters. MarkSign and grabMarkSign index into whatever list is
     * stored here when they run.
     */
    private ArrayList<UserLinkModel> userLinkModelList ;
    private ArrayList<ColLinkModel> colLinkModelList ;
    private ArrayList<GrabLinkModel> grabLinkModelList ;
    /**
     * Row containers: user links go into seriesLayout, collection links into linkLayout and grab
     * groups into grabLayout. allDataCallBack hides empty ones together with the dividers
     * lineView1 and lineView2.
     */
    @BindView(R.id.seriesLayout)
    LinearLayout seriesLayout;
    @BindView(R.id.linkLayout)
    LinearLayout linkLayout;
    @BindView(R.id.grabLayout)
    LinearLayout grabLayout;
    @BindView(R.id.lineView1)
    View lineView1;
    @BindView(R.id.lineView2)
    View lineView2;
    private String videoId;
    private String videoSeriesId;
    /**
     * The like count view of the last tapped row, set by both row taps and like taps and read by
     * MarkSign, grabMarkSign and onActivityResult.
     */
    private TextView likeCountView ;
    /**
     * "userLinks", "colLinks" or "grabLinks", set only by a row tap (not a like tap) and null
     * until the first one.
     */
    private String linkCategory;
    /**
     * Like icon of the last tapped row, paired with likeCountView.
     */
    private ImageView likeImage;
    /**
     * With clickedLinkType, forms the like preference key read in onActivityResult and the row
     * looked up by updateZanState.
     */
    private String clickedUrl;
    private int clickedLinkType;
    /**
     * Series id from allDataCallBack, forwarded to the play page as the "seriesId" extra.
     */
    private String seriesId;
    /**
     * Weight of the grab group whose child was last tapped; only grab child taps set it, and
     * gotoPlayer sends it for grab rows.
     */
    private int clickedWeight;
    /**
     * Index of the last tapped user-link row; collection and grab taps leave it unchanged.
     */
    public int dex = 0;
    /**
     * Realm record of this video's saved sources, or null when none exists. The row builders read
     * it to draw each row's source tag.
     */
    private ItemDataBase itemDataBase;
    /**
     * Opened in initView and closed in onDestroyView; saveData writes through it.
     */
    private Realm realm;
    private int clickedSourceType = 0; //0 用户添加/合集 1 某吧
    /**
     * Section type of lastTagImage, 0 for user and collection rows and 1 for grab rows; it decides
     * which normal icon resets that tag.
     */
    private int lastSourceType = 0;
    /**
     * Tag view of the row currently drawn as the recent source; the last recent match drawn, in
     * section order user, collection, grab, wins.
     */
    private ImageView lastTagImage;
    /**
     * Tag view of the row last tapped; onActivityResult turns it into lastTagImage.
     */
    private ImageView clickedTagImage;
    private allItemClickListener allItemClickListener;
    /**
     * Forwarded to the play page as the "itemType" extra.
     */
    private String subType;
    /**
     * Mark flag from allDataCallBack, forwarded as the "markFlg" extra.
     */
    private int markFlag;
    public static final int REQUEST_CODE = 10; //打开播放页的请求码
    public static final int RESULT_ADD = 20;//播放页返回的结果码
    public static final int RESULT_DELETE = 30;//播放页返回的结果码
    @Override
    protected int getContentView()
    {
        return R.layout.fragment_series_all;
    }
    @Override
    protected void initView(View view)
    {
        // The host must be a NewVideoSeriesSubActivity, or this cast throws. The ids read here key
        // the data request, the Realm lookup and the play-page extras.
        videoSeriesId = ((NewVideoSeriesSubActivity)getActivity()).getVideoSeriesId();
        videoId = ((NewVideoSeriesSubActivity)getActivity()).getVideoId();
        subType = ((NewVideoSeriesSubActivity) getActivity()).getSubType();
        // This instance is closed in onDestroyView, so saveData must not run after the view is
        // gone.
        realm = Realm.getDefaultInstance();
         // Requests the three link lists for videoSeriesId from the singleton presenter and then
         // registers this fragment to receive its callbacks.
         SeriesAllPresenter.getInstance().getAllData(getActivity(),videoSeriesId);
        SeriesAllPresenter.setPresenter(this);
        // Rows built while this is still null get no source tag, since each row builder checks it
        // before scanning the saved sources.
        itemDataBase = realm.where(ItemDataBase.class).equalTo("id",videoId).findFirst();

    }

    /**
     * Left empty: this fragment builds its rows only from allDataCallBack.
     */
    @Override
    public void dataCallBack(List<SeriesChildBean> list) {

    }

    /**
     * Stores the lists, series id and mark flag before any check, so the getters and like
     * callbacks see them even if the fragment is detached and returns early. When any list has
     * items, each section is built, the activity's watch button gets watchState, and empty
     * sections are hidden. Otherwise the scroll view is swapped for the no-data layout.
     */
    @Override
    public void allDataCallBack(int watchState, ArrayList<UserLinkModel> userLinkModelList, ArrayList<ColLinkModel> colLinkModelList, ArrayList<GrabLinkModel> grabLinkModelList, String seriesId, int markFlag) {
      this.seriesId = seriesId;
      this.userLinkModelList = userLinkModelList;
      this.colLinkModelList = colLinkModelList;
      this.grabLinkModelList = grabLinkModelList;
      this.markFlag = markFlag;
      // && binds tighter than ||, so this reads as: users non-empty, or cols non-empty, or grabs
      // non-empty. For example, null users, empty cols and one grab group gives true.
      if (userLinkModelList!= null && userLinkModelList.size() != 0|| colLinkModelList != null && colLinkModelList.size() != 0 ||grabLinkModelList != null && grabLinkModelList.size() != 0){
          // Building rows needs the activity and its inflater, so a detached fragment skips
          // drawing but keeps the stored lists.
          if (! isAdded()){
              return;
          }
          //用户添加
          addUserAddView(userLinkModelList);
          //合集
          addSourceLinkView(colLinkModelList);
          //某吧
          addGrabView(grabLinkModelList);
          ((NewVideoSeriesSubActivity)getActivity()).setWatchBtnState(watchState);

          // The hiding rules can overlap. With no users, some cols and no grabs, this rule hides
          // lineView1 and seriesLayout and the third rule also hides lineView2 and grabLayout,
          // leaving only linkLayout.
          if ( userLinkModelList == null ||userLinkModelList.size() == 0){
              lineView1.setVisibility(View.GONE);
              seriesLayout.setVisibility(View.GONE);
          }
          if (colLinkModelList == null ||colLinkModelList.size() == 0){
               lineView2.setVisibility(View.GONE);
               linkLayout.setVisibility(View.GONE);

          }
          // With no user links and no grab groups, the second divider and the grab section are
          // hidden as well as the user section.
          if (( userLinkModelList == null ||userLinkModelList.size() == 0)
                  && (grabLinkModelList == null ||grabLinkModelList.size() == 0 )){
              lineView2.setVisibility(View.GONE);
              seriesLayout.setVisibility(View.GONE);
              grabLayout.setVisibility(View.GONE);
          }
           if ((userLinkModelList == null || userLinkModelList.size() == 0)
                   && (colLinkModelList == null || colLinkModelList.size() == 0)
                   && (grabLinkModelList == null || grabLinkModelList.size() == 0) ){
               lineView1.setVisibility(View.GONE);
               lineView2.setVisibility(View.GONE);
               seriesLayout.setVisibility(View.GONE);
               linkLayout.setVisibility(View.GONE);
               grabLayout.setVisibility(View.GONE);
           }

      }else {
          // Every list is null or empty, so the whole scroll area gives way to the no-data view.
          allScrollView.setVisibility(View.GONE);
          nodataLayout.setVisibility(View.VISIBLE);
      }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with Realm.getDefaultInstance in initView; itemDataBase was read from this
        // instance.
        realm.close();
    }

    /**
     * 用户添加
     */
    public void addUserAddView(ArrayList<UserLinkModel> userLinkModelList){
        if (userLinkModelList!= null){
            for (int i = 0; i < userLinkModelList.size(); i++) {
                UserLinkModel userLinkModel = userLinkModelList.get(i);
                String insertUserAvatar = userLinkModel.getInsertUserAvatar();
                String linkName  = userLinkModel.getLinkName();
                String label  = userLinkModel.getLabel() ;
                int likeCount = userLinkModel.getLikeCount();
                String playScore = userLinkModel.getPlayScore();
                final int position = i;
                // Like state is a SPUtils boolean keyed by url + linkType + "like". For example,
                // url "abc" with linkType 2 reads key "abc2like". The same key is read again on
                // tap and in MarkSign.
                boolean isMarkLike = SPUtils.readBoolean(BaseApplication.getContext(),userLinkModel.getUrl() + userLinkModel.getLinkType() + "like");
                String replaceTag = "";
                // Comma-separated labels become space-separated with a trailing space, so
                // "HD,720P" gives "HD 720P ". A label without a comma is used as is.
                if (label != null && !TextUtils.isEmpty(label)){
                    if (label.contains(",")){
                       String[]  labels = label.split(",");
                       for (int j = 0; j < labels.length; j++) {
                           replaceTag = replaceTag + labels[j] + " ";
                       }
                    }else {
                        replaceTag = label;
                    }
                }

                // Inflated with no parent and then added, so the row gets the container's default
                // layout params, not those on the item layout's root.
                View groupView = LayoutInflater.from(getActivity()).inflate(R.layout.series_all_useradd_item, null, false);
                seriesLayout.addView(groupView);
                ImageView userIamge = (ImageView) groupView.findViewById(R.id.user_iamge);
                TextView tvTitle = (TextView) groupView.findViewById(R.id.tv_title);
                TextView tvTag = (TextView) groupView.findViewById(R.id.tv_tag);
                final ImageView imageView = (ImageView) groupView.findViewById(R.id.image_like);
                final TextView tvNumber = (TextView) groupView.findViewById(R.id.tv_number);
                final ImageView  imageTag = (ImageView) groupView.findViewById(R.id.image_tag);
                TextView qualityTitleView = (TextView) groupView.findViewById(R.id.qualityTitleTextView);
                TextView qualityScoreView = (TextView) groupView.findViewById(R.id.qualityScoreTextView);
                // Row tap records this row as the clicked one: source type 0, its tag view, its
                // like views, url and link type, and category "userLinks". onActivityResult can
                // then update it. The tap is reported through markprint before the confirmation
                // dialog opens.
                groupView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //标记来源
                        clickedSourceType = 0;
                        clickedTagImage = imageTag;
                        UserLinkModel userModel = userLinkModelList.get(position);

                        SeriesAllPresenter.getInstance().markprint(getActivity(),userModel);
                        linkCategory = "userLinks";
                        likeImage = imageView;
                        likeCountView = tvNumber;
                        clickedUrl = userModel.getUrl();
                        clickedLinkType = userModel.getLinkType();
                        showTipDialog(userModel,null,null);
                        dex = position;
                    }
                });
                //用户头像
                if (insertUserAvatar != null && !TextUtils.isEmpty(insertUserAvatar)){
                    GlideCacheUtil.getInstance().loadimage(getActivity(),insertUserAvatar,userIamge);
                }
                //标题
                if (linkName != null && !TextUtils.isEmpty(linkName)){
                    tvTitle.setText(linkName);
                }
                //质量
                if (label != null && !TextUtils.isEmpty(label)){
                    tvTag.setText(replaceTag);
                }
                //点赞状态
                if (isMarkLike == false){
                    imageView.setImageResource(R.mipmap.ic_great_press_new);
                    int color = getActivity().getResources().getColor(R.color.series_like_select_text_color);
                    tvNumber.setTextColor(color);
                }else{
                    imageView.setImageResource(R.mipmap.ic_great_new);
                    tvNumber.setTextColor(getActivity().getResources().getColor(R.color.series_like_common_text_color));
                }
                //点赞数量
                if (likeCount > 999){
                    tvNumber.setText("999+");
                }else {
                    tvNumber.setText(likeCount +"");
                }
                //质量分数
                if (! TextUtils.isEmpty(playScore)){
                    qualityScoreView.setText(playScore);
                }else {
                     qualityTitleView.setVisibility(View.GONE);
                     qualityScoreView.setVisibility(View.GONE);
                 }
                // Compares each saved source id with this link's id. A match shows the tag with
                // the selected icon when that source is flagged recent, otherwise with the normal
                // one. A recent match becomes lastTagImage with type 0, so onActivityResult can
                // reset it after another row is played.
                if (itemDataBase != null){
                    RealmList<HotSrcDataBase> hotSrcDataBaseRealmList = itemDataBase.getHotSrcDataBaseRealmList();
                    if (hotSrcDataBaseRealmList != null && hotSrcDataBaseRealmList.size() > 0 ){
                        for (HotSrcDataBase hotDB:hotSrcDataBaseRealmList) {
                            if (hotDB.getId().equals(userLinkModel.getId())){
                                imageTag.setVisibility(View.VISIBLE);
                                if (hotDB.isRecently()){
                                    lastSourceType = 0;
                                    lastTagImage = imageTag;
                                    imageTag.setImageResource(R.mipmap.icon_source_select);
                                } else {
                                    imageTag.setImageResource(R.mipmap.icon_source_normal);
                                }
                            }
                        }
                    }
                }
                //点赞
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        boolean isMarkLike = SPUtils.readBoolean(getActivity(),userLinkModel.getUrl() + userLinkModel.getLinkType() + "like");
                        likeImage = imageView;
                        likeCountView = tvNumber;
                        //添加获取权限的点赞请求回调
                        PermissionRequestUtil permissionRequestUtil = new PermissionRequestUtil();
                        // The flag captured above is the one acted on inside this callback,
                        // whenever PermissionRequestUtil runs it.
                        permissionRequestUtil.requestPhonePermission(getActivity(), () -> {
                            if (isMarkLike == true){
                                String markObject = getjson(userLinkModel.getItemId(),userLinkModel.getLinkType(),userLinkModel.getItemTitle(),userLinkModel.getId());
                                SeriesAllPresenter.getInstance().markSign(getActivity(),markObject, userLinkModel.getUrl(),userLinkModel.getLinkType(),userLinkModel.getLikeCount(),position,"userLinks");
                            }else {
                                SeriesAllPresenter.getInstance().cancle(getActivity(),userLinkModel.getId(),userLinkModel.getLinkType(), userLinkModel.getUrl(),userLinkModel.getLikeCount(),position,"userLinks");
                            }
                        });


                    }
                });


            }
        }

    }

    /**
     * 合集
     */
    public void addSourceLinkView(ArrayList<ColLinkModel> colLinkModelList){
        if (colLinkModelList!= null){
            for (int i = 0; i < colLinkModelList.size(); i++) {
                ColLinkModel colLinkModel = colLinkModelList.get(i);
                String colName = colLinkModel.getSeriesName();
                String linkName  = colLinkModel.getLinkName();
                String label  = colLinkModel.getLabel() ;
                int likeCount = colLinkModel.getLikeCount();
                String playScore = colLinkModel.getPlayScore();
                boolean isMarkLike = SPUtils.readBoolean(getActivity(),colLinkModel.getUrl() + colLinkModel.getLinkType() + "like");
                String replaceTag = "";
                if (label != null && !TextUtils.isEmpty(label)){
                    if (label.contains(",")){
                        String[]  labels = label.split(",");
                        for (int j = 0; j < labels.length; j++) {
                            replaceTag = replaceTag + labels[j] + " ";
                        }
                    }else {
                        replaceTag = label;
                    }
                }
                View groupView = LayoutInflater.from(getActivity()).inflate(R.layout.series_all_col_item, null, false);
                linkLayout.addView(groupView);
                TextView colNameView = (TextView) groupView.findViewById(R.id.tv_title);
                TextView linkNameView = (TextView) groupView.findViewById(R.id.tv_url_domain);
                TextView tvTag = (TextView) groupView.findViewById(R.id.tv_tag);
                final ImageView imageView = (ImageView) groupView.findViewById(R.id.image_like);
                final TextView tvNumber = (TextView) groupView.findViewById(R.id.tv_number);
                final ImageView  imageTag = (ImageView) groupView.findViewById(R.id.image_tag);
                TextView qualityTitleView = (TextView) groupView.findViewById(R.id.qualityTitleTextView);
                TextView qualityScoreView = (TextView) groupView.findViewById(R.id.qualityTextView);
                int position = i;
                // Row tap records the row like a user link, with source type 0, but with category
                // "colLinks".
                groupView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //标记来源
                        clickedSourceType = 0;
                        clickedTagImage = imageTag;
                        ColLinkModel userModel = colLinkModelList.get(position);
                        SeriesAllPresenter.getInstance().markprint(getActivity(),userModel);
                        linkCategory = "colLinks";
                        likeImage = imageView;
                        likeCountView = tvNumber;
                        clickedUrl = userModel.getUrl();
                        clickedLinkType = userModel.getLinkType();
                        showTipDialog(null,userModel,null);
                    }
                });
                  //系列名字
                if (colName != null && !TextUtils.isEmpty(colName)){
                    colNameView.setText(colName);
                }
                // 合集名字
                if (linkName != null && !TextUtils.isEmpty(linkName)){
                    linkNameView.setText("来自合集:" + linkName);
                }
                //质量
                tvTag.setText(replaceTag);
                //点赞
                if (isMarkLike == false){
                    imageView.setImageResource(R.mipmap.ic_great_press_new);
                    int color = getActivity().getResources().getColor(R.color.series_like_select_text_color);
                    tvNumber.setTextColor(color);
                }else{
                    imageView.setImageResource(R.mipmap.ic_great_new);
                    tvNumber.setTextColor(getActivity().getResources().getColor(R.color.series_like_common_text_color));
                }
                //点赞数量
                if (likeCount > 999){
                    tvNumber.setText("999+");
                }else {
                    tvNumber.setText(likeCount +"");
                }
                if (! TextUtils.isEmpty(playScore)){
                    qualityScoreView.setText(playScore);
                }else {
                    qualityTitleView.setVisibility(View.GONE);
                    qualityScoreView.setVisibility(View.GONE);
                }
                // Same saved-source tagging as user links, also with type 0 and the source icons.
                if (itemDataBase != null){
                    RealmList<HotSrcDataBase> hotSrcDataBaseRealmList = itemDataBase.getHotSrcDataBaseRealmList();
                    if (hotSrcDataBaseRealmList != null && hotSrcDataBaseRealmList.size() > 0 ){
                        for (HotSrcDataBase hotDB:hotSrcDataBaseRealmList) {
                            if (hotDB.getId().equals(colLinkModel.getId())){
                                imageTag.setVisibility(View.VISIBLE);
                                if (hotDB.isRecently()){
                                    lastSourceType = 0;
                                    lastTagImage = imageTag;
                                    imageTag.setImageResource(R.mipmap.icon_source_select);
                                } else {
                                    imageTag.setImageResource(R.mipmap.icon_source_normal);
                                }
                            }
                        }
                    }
                }
                //点赞
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        boolean isMarkLike = SPUtils.readBoolean(getActivity(),colLinkModel.getUrl() + colLinkModel.getLinkType() + "like");
                        likeImage = imageView;
                        likeCountView = tvNumber;
                        //添加获取权限的点赞请求回调
                        PermissionRequestUtil permissionRequestUtil = new PermissionRequestUtil();
                        permissionRequestUtil.requestPhonePermission(getActivity(), () -> {
                            if (isMarkLike == true){
                                String markObject = AllFragmentUtil.getjson(getActivity(),videoId,colLinkModel.getLinkType(),colLinkModel.getItemTitle(),colLinkModel.getId());
                                SeriesAllPresenter.getInstance().markSign(getActivity(),markObject, colLinkModel.getUrl(),colLinkModel.getLinkType(),colLinkModel.getLikeCount(),position,"colLinks");
                            }else {
                                SeriesAllPresenter.getInstance().cancle(getActivity(),colLinkModel.getId(),colLinkModel.getLinkType(), colLinkModel.getUrl(),colLinkModel.getLikeCount(),position,"colLinks");
                            }
                        });


                    }
                });

            }
        }

    }
    /**
     * 某吧
     */
    public void addGrabView(ArrayList<GrabLinkModel> grabLinkModelList){
        if (grabLinkModelList != null){
            for (int i = 0; i < grabLinkModelList.size(); i++) {
                final GrabLinkModel grabLinkModel = grabLinkModelList.get(i);
                ArrayList<SeriesModel> grabItemList = grabLinkModel.getSeries();
                String  linkName = grabLinkModel.getName();
                String label  = grabLinkModel.getLabel();
                // Shown at the bottom of the card as the count plus "条结果", so 12 gives "12条结果". It
                // is the group's own count, not the number of child rows drawn.
                int result = grabLinkModel.getSeriesCount();
                // Copied into clickedWeight on a child tap, because gotoPlayer sends clickedWeight
                // for grab rows instead of a per-child value.
                final int weight = grabLinkModel.getWeight();
                View groupView = LayoutInflater.from(getActivity()).inflate(R.layout.series_all_grab_item, null, false);
                grabLayout.addView(groupView);
                TextView grabSerName = (TextView) groupView.findViewById(R.id.domainTextView); //添加视频源名字
                TextView grabLabel = (TextView) groupView.findViewById(R.id.tagTextView); // 标签
                TextView grabResulst = (TextView) groupView.findViewById(R.id.resultTextView); //条目
                LinearLayout  grabItemLayout =  (LinearLayout) groupView.findViewById(R.id.grabItemContainerLayout);//每个item
                //视频源名字
                if (linkName != null && !TextUtils.isEmpty(linkName)){
                    grabSerName.setText(linkName);
                }
                //标签
                if (label != null && !TextUtils.isEmpty(label)){
                    grabLabel.setText(label);
                }
                // The group's series list must be non-null, as size() is called on it directly.
                for (int m = 0;m < grabItemList.size();m++){
                    final SeriesModel grabItem = grabItemList.get(m);
                    String videoName = grabItem.getVideoName();
                    String videoSeriesName = grabItem.getSeriesName();
                    String auxiliaryInfo = grabItem.getAuxiliaryInfo();
                    String qualityWatchText = grabItem.getPlayScore();
                    grabItem.getPlayScoreTxt();
                    int likeCount = grabItem.getLikeCount();
                    boolean isMarkLike = SPUtils.readBoolean(getActivity(),grabItem.getSeriesUrl() + grabItem.getLinkType() + "like");
                    final int subPosition = m;
                    final int grabGroupPosition = i;
                    View grabChildView = LayoutInflater.from(getActivity()).inflate(R.layout.series_all_grab_sub_item, null, false);
                    grabItemLayout.addView(grabChildView);
                    TextView tvTitle = (TextView) grabChildView.findViewById(R.id.titleTextView);
                    TextView tvTag = (TextView) grabChildView.findViewById(R.id.subTextView);
                    final ImageView imageLike = (ImageView) grabChildView.findViewById(R.id.image_like);
                    final TextView tvNumber = (TextView) grabChildView.findViewById(R.id.tv_number);
                    final  ImageView  imageTag = (ImageView) grabChildView.findViewById(R.id.image_tag);
                    TextView qualityTitleView = (TextView) grabChildView.findViewById(R.id.qualityTitleTextView);
                    TextView qualityScoreView = (TextView) grabChildView.findViewById(R.id.qualityScoreTextView);
                    // Child tap records source type 1, category "grabLinks", the url from
                    // getSeriesUrl and the group weight before the dialog opens.
                    grabChildView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            clickedSourceType = 1;
                            SeriesModel grabItem = grabItemList.get(subPosition);
                            clickedTagImage = imageTag;
                            linkCategory = "grabLinks";
                            likeImage = imageLike;
                            likeCountView = tvNumber;
                            clickedUrl = grabItem.getSeriesUrl();
                            clickedLinkType = grabItem.getLinkType();
                            clickedWeight = weight;
                            showTipDialog(null,null,grabItem);
                        }
                    });
                    //资源名字+ 集
                    if (videoName!= null&& !TextUtils.isEmpty(videoName)){
                        // Joins name, episode and extra info with spaces: "Show", "EP3" and "HD"
                        // give "Show EP3 HD". The line below repeats the last two as "EP3 HD".
                        tvTitle.setText(videoName + " " + videoSeriesName +" " + auxiliaryInfo);
                    }
                    //集
                    if (videoSeriesName!= null&& !TextUtils.isEmpty(videoSeriesName)){
                        tvTag.setText(videoSeriesName +" " + auxiliaryInfo);
                    }
                    //点赞状态
                    if (isMarkLike == false){
                        imageLike.setImageResource(R.mipmap.ic_great_press_new);
                        int color = getActivity().getResources().getColor(R.color.series_like_select_text_color);
                        tvNumber.setTextColor(color);
                    }else{
                        imageLike.setImageResource(R.mipmap.ic_great_new);
                        tvNumber.setTextColor(getActivity().getResources().getColor(R.color.series_like_common_text_color));
                    }
                    //点赞数量
                    if (likeCount > 999){
                        tvNumber.setText("999+");
                    }else {
                        tvNumber.setText(likeCount +"");
                    }
                    //质量分数
                    if (! TextUtils.isEmpty(qualityWatchText)){
                        qualityScoreView.setText(qualityWatchText);
                    }else {
                        qualityTitleView.setVisibility(View.GONE);
                        qualityScoreView.setVisibility(View.GONE);
                    }
                    // Saved-source tagging as in the other sections, but a recent match records
                    // type 1 and the grab icons.
                    if (itemDataBase != null){
                        RealmList<HotSrcDataBase> hotSrcDataBaseRealmList = itemDataBase.getHotSrcDataBaseRealmList();
                        if (hotSrcDataBaseRealmList != null && hotSrcDataBaseRealmList.size() > 0 ){
                            for (HotSrcDataBase hotDB:hotSrcDataBaseRealmList) {
                                if (hotDB.getId().equals(grabItem.getId())){
                                    imageTag.setVisibility(View.VISIBLE);
                                    if (hotDB.isRecently()){
                                        lastSourceType = 1;
                                        lastTagImage = imageTag;
                                        imageTag.setImageResource(R.mipmap.icon_wbrcs_select);
                                    } else {
                                        imageTag.setImageResource(R.mipmap.icon_select_normal);
                                    }
                                }
                            }
                        }
                    }
                    // m is always below size(), so with two or more children a divider tagged
                    // "line" + m follows every child. Three children get line0, line1 and line2,
                    // and a single child gets none.
                    if ( grabItemList.size() != 1 && m != grabItemList.size()){
                        View lineView = LayoutInflater.from(getActivity()).inflate(R.layout.series_line, null, false);
                        lineView.setTag("line" + m);
                        grabItemLayout.addView(lineView);
                    }
                    //点赞
                    imageLike.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            boolean isMarkLike = SPUtils.readBoolean(getActivity(),grabItem.getSeriesUrl() + grabItem.getLinkType() + "like");
                            likeImage = imageLike;
                            likeCountView = tvNumber;
                            //添加获取权限的点赞请求回调
                            PermissionRequestUtil permissionRequestUtil = new PermissionRequestUtil();
                            permissionRequestUtil.requestPhonePermission(getActivity(), () -> {
                                if (isMarkLike == true){
                                    String markObject = getjson(videoId,grabItem.getLinkType(),grabItem.getSeriesName(),grabItem.getId());
                                    SeriesAllPresenter.getInstance().markSign(getActivity(),markObject, grabItem.getSeriesUrl(),grabItem.getLinkType(),grabItem.getLikeCount(),grabGroupPosition,subPosition,"grabLinks");
                                }else {
                                    SeriesAllPresenter.getInstance().cancle(getActivity(),grabItem.getId(),grabItem.getLinkType(), grabItem.getSeriesUrl(),grabItem.getLikeCount(),grabGroupPosition,subPosition,"grabLinks");
                                }
                            });


                        }
                    });

                }
                //条目结果
                grabResulst.setText(result +"条结果");

            }
        }




    }
    @Override
    public void setState(int watchState) {

    }

    /**
     * Called back after a like or unlike on a user or collection link. position indexes the list
     * chosen by linkCategory. The row's views are taken from likeImage and likeCountView, which
     * the last like tap stored, so the callback has to answer that tap. unliked true lowers the
     * count and false raises it, e.g. 5 becomes 4 or 6.
     */
    @Override
    public void MarkSign(boolean unliked,int likeCount,int position ,String linkCategory) {
        // The two category checks are separate ifs, so any category other than "userLinks" or
        // "colLinks" changes nothing here.
        if (linkCategory.equals("userLinks")){
            UserLinkModel linkModel = userLinkModelList.get(position);
            // Read when the callback arrives; it picks the icon and colour below with the same
            // mapping the row builders use.
            boolean isMarkLike = SPUtils.readBoolean(getActivity(),linkModel.getUrl() + linkModel.getLinkType() + "like");
            int netLikeCount = 0;
            if (unliked == true){
                // An unlike at 0 leaves the model and the first fragment unchanged, so likeCount 0
                // stays 0, yet the row is still redrawn below.
                if (likeCount - 1 >= 0){
                    netLikeCount  = likeCount - 1;
                    linkModel.setLikeCount(netLikeCount);
                    updateZanState(linkModel.getUrl(),String.valueOf(linkModel.getLinkType()),netLikeCount);
                }
            }else {
                netLikeCount  = likeCount + 1;
                linkModel.setLikeCount(netLikeCount);
                updateZanState(linkModel.getUrl(),String.valueOf(linkModel.getLinkType()),netLikeCount);
            }
            if (isMarkLike == false){
                likeImage.setImageResource(R.mipmap.ic_great_press_new);
                int color = getActivity().getResources().getColor(R.color.series_like_select_text_color);
                likeCountView.setTextColor(color);
                // The raw count is written without the 999+ cap used when rows are built, so 1200
                // shows "1200".
                likeCountView.setText("" +linkModel.getLikeCount());
            }else {
                likeImage.setImageResource(R.mipmap.ic_great_new);
                likeCountView.setTextColor(getActivity().getResources().getColor(R.color.series_like_common_text_color));
                likeCountView.setText("" +linkModel.getLikeCount());
            }


        }
        if (linkCategory.equals("colLinks")){
            ColLinkModel linkModel = colLinkModelList.get(position);
            // Same steps for a collection link, with position indexing colLinkModelList.
            boolean isMarkLike = SPUtils.readBoolean(getActivity(),linkModel.getUrl() + linkModel.getLinkType() + "like");
            int netLikeCount = 0;
            if (unliked == true){
                if (likeCount - 1>= 0){
                    netLikeCount  = likeCount - 1;
                    linkModel.setLikeCount(netLikeCount);
                    updateZanState(linkModel.getUrl(),String.valueOf(linkModel.getLinkType()),netLikeCount);
                }
            }else {
                netLikeCount  = likeCount + 1;
                linkModel.setLikeCount(netLikeCount);
                updateZanState(linkModel.getUrl(),String.valueOf(linkModel.getLinkType()),netLikeCount);
            }
            if (isMarkLike == false){
                likeImage.setImageResource(R.mipmap.ic_great_press_new);
                int color = getActivity().getResources().getColor(R.color.series_like_select_text_color);
                likeCountView.setTextColor(color);
                likeCountView.setText("" +linkModel.getLikeCount());
            }else {
                likeImage.setImageResource(R.mipmap.ic_great_new);
                likeCountView.setTextColor(getActivity().getResources().getColor(R.color.series_like_common_text_color));
                likeCountView.setText("" +linkModel.getLikeCount());
            }

        }


    }

    /**
     * Counterpart of MarkSign for grab children. groupPosition picks the GrabLinkModel and
     * subPosition its SeriesModel, so 1 and 2 reach the third child of the second group. Only
     * "grabLinks" is handled, the count moves by one with the same floor at 0, and the drawn views
     * are again likeImage and likeCountView from the last like tap.
     */
    @Override
    public void grabMarkSign(boolean unliked, int likeCount, int groupPosition,int subPosition , String linkCategory) {

        if (linkCategory.equals("grabLinks")){
            GrabLinkModel grabLinkModel = grabLinkModelList.get(groupPosition);
            SeriesModel seriesModel = grabLinkModel.getSeries().get(subPosition);
            boolean isMarkLike = SPUtils.readBoolean(getActivity(),seriesModel.getSeriesUrl() + seriesModel.getLinkType() + "like");
            int netLikeCount = 0;
            if (unliked == true){
                if (likeCount - 1 >= 0){
                    netLikeCount  = likeCount - 1;
                    seriesModel.setLikeCount(netLikeCount);
                    updateZanState(seriesModel.getSeriesUrl(),String.valueOf(seriesModel.getLinkType()),netLikeCount);
                }

            }else {
                netLikeCount  = likeCount + 1;
                seriesModel.setLikeCount(netLikeCount);
                updateZanState(seriesModel.getSeriesUrl(),String.valueOf(seriesModel.getLinkType()),netLikeCount);
            }
            if (isMarkLike == false){
                likeImage.setImageResource(R.mipmap.ic_great_press_new);
                int color = getActivity().getResources().getColor(R.color.series_like_select_text_color);
                likeCountView.setTextColor(color);
                likeCountView.setText("" +seriesModel.getLikeCount());
            }else {
                likeImage.setImageResource(R.mipmap.ic_great_new);
                likeCountView.setTextColor(getActivity().getResources().getColor(R.color.series_like_common_text_color));
                likeCountView.setText("" +seriesModel.getLikeCount());
            }

        }


    }




    /**
     * Builds the body that markSign sends for a like: the device id from DeviceUtils.getIMEI, item
     * id and title, link type, platform fixed at 0, and the resource id. Any exception while
     * building returns null instead of the empty string it starts with, and the caller passes that
     * null on.
     */
    public String getjson(String itemId,int linkType,String itemTitle,String resourceId)
    {

        String jsonStr = "";
        try {
            JSONObject json = new JSONObject();

            json.put("deviceId", DeviceUtils.getIMEI(getActivity()));
            json.put("itemId",itemId);
            json.put("itemTitle", itemTitle);
            json.put("linkType", linkType);
            json.put("platform", 0);
            json.put("resourceId",resourceId);

            jsonStr = json.toString();
        } catch (Exception e) {
            e.printStackTrace();
            jsonStr = null;
        }

        return jsonStr;
    }
    /**
     * Handles the play page started by gotoPlayer. The like flag is read for the url and link type
     * of the last tapped row before the result codes are checked. The tag swap and updateZanState
     * further down run for any request or result code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        boolean isMarkLike = SPUtils.readBoolean(getActivity(),clickedUrl + clickedLinkType + "like");
        int likeCount = -1 ;
        // The add and delete results are handled the same way. Both redraw the clicked row from
        // the "Total" extra, and a missing extra leaves likeCount at -1 (count kept).
        if (requestCode == REQUEST_CODE && resultCode== RESULT_ADD) { //请求码和返回码都同时与常量一致
                if (data != null && data.hasExtra("Total")){ //如果data存在，并有对应的“Total”键
                          likeCount = data.getIntExtra("Total",0);
                    // Only a row tap sets linkCategory. The icons follow the flag as in the row
                    // builders, but with the theme and series_like_text colours.
                    if (linkCategory.equals("userLinks") || linkCategory.equals("colLinks") || linkCategory.equals("grabLinks") ){
                          if (isMarkLike == false){
                              likeImage.setImageResource(R.mipmap.ic_great_press_new);
                              int color = getActivity().getResources().getColor(R.color.theme_common_text_color);
                                likeCountView.setTextColor(color);
                              likeCountView.setText("" + likeCount);
                          }else {
                              likeImage.setImageResource(R.mipmap.ic_great_new);
                              likeCountView.setTextColor(getActivity().getResources().getColor(R.color.series_like_text_color));
                              likeCountView.setText("" + likeCount);
                          }
                      }
               }
        }else  if (requestCode == REQUEST_CODE && resultCode== RESULT_DELETE) { //请求码和返回码都同时与常量一致
            if (data != null && data.hasExtra("Total")){ //如果data存在，并有对应的“Total”键
                likeCount = data.getIntExtra("Total",0);
                if (linkCategory.equals("userLinks") || linkCategory.equals("colLinks") || linkCategory.equals("grabLinks") ){
                    if (isMarkLike == false){
                        likeImage.setImageResource(R.mipmap.ic_great_press_new);
                        int color = getActivity().getResources().getColor(R.color.theme_common_text_color);
                        likeCountView.setTextColor(color);
                        likeCountView.setText("" + likeCount);
                    }else {
                        likeImage.setImageResource(R.mipmap.ic_great_new);
                        likeCountView.setTextColor(getActivity().getResources().getColor(R.color.series_like_text_color));
                        likeCountView.setText("" + likeCount);
                    }
                }
            }
        }

        // Resets the row that was recent before this play to its section's normal icon: type 0 for
        // user and collection rows, otherwise the grab icon.
        if (lastSourceType == 0){
            if (lastTagImage != null){
                lastTagImage.setImageResource(R.mipmap.icon_source_normal);
            }
        }else {
            if (lastTagImage != null){
                lastTagImage.setImageResource(R.mipmap.icon_select_normal);
            }
        }
        // Shows the tapped row's tag, even if it was hidden because the source had never been
        // saved, with its section's selected icon.
        if (clickedSourceType == 0){
            if (clickedTagImage != null){
                if (clickedTagImage.getVisibility() == View.GONE)
                    clickedTagImage.setVisibility(View.VISIBLE);
                clickedTagImage.setImageResource(R.mipmap.icon_source_select);
            }
        }else {
            if (clickedSourceType == 1){
                if (clickedTagImage != null){
                    if (clickedTagImage.getVisibility() == View.GONE)
                        clickedTagImage.setVisibility(View.VISIBLE);
                    clickedTagImage.setImageResource(R.mipmap.icon_wbrcs_select);
                }
            }
        }
        // The tapped row becomes the recent one for the next play. Playing a grab child after a
        // user link resets the user tag to icon_source_normal and sets the child to
        // icon_wbrcs_select.
        lastTagImage = clickedTagImage;
        lastSourceType = clickedSourceType;
        // Mirrors the play into the first fragment's list. When no "Total" came back, likeCount is
        // still -1, so only the recent flag and watch state change there.
        updateZanState(clickedUrl,String.valueOf(clickedLinkType),likeCount);

    }

    /**
     * Resets only the current lastTagImage to the normal icon of the given section type.
     * lastTagImage and lastSourceType stay as they are, and nothing happens before a recent row
     * exists.
     */
    public void setImageTagState(int sourceType){
          if (lastTagImage != null){
              if (sourceType == 0) {
                  lastTagImage.setImageResource(R.mipmap.icon_source_normal);
              } else {
                  lastTagImage.setImageResource(R.mipmap.icon_select_normal);
              }
          }
    }
    /**
     * Assumes the activity's first fragment is a RecommentFragment; any other type there makes
     * this cast throw. All recently-watched flags in that list are cleared first. Then only the
     * row matching url and linkType is marked watched, marked recent and given the new count (a
     * negative count keeps its old one). The adapter is refreshed only when such a row exists.
     */
    public void updateZanState(String url, String linkType, int likeCount){
         final RecommentFragment recommentFragment=
              (RecommentFragment)((NewVideoSeriesSubActivity) getActivity()).getFragmentList().get(0);
          // The recommend fragment's own tag state is reset before its list rows are touched.
          recommentFragment.setImageTagState();
          recommentFragment.getView();
        ArrayList<SeriesChildBean>  mList = recommentFragment.getMlist();
        for (SeriesChildBean childModel:mList) {
           childModel.setRecentlyWatch(false);
        }
         int position = searchSeriesItem(mList,url,linkType);
         if (position > -1){
            SPUtils.readBoolean(getActivity(),url + linkType + "like");
            SeriesChildBean seriesChildBean = mList.get(position);
            if (likeCount >= 0)
                seriesChildBean.setLikeCount(likeCount);
            seriesChildBean.setWatchState(1);
            seriesChildBean.setRecentlyWatch(true);
             // A full notifyDataSetChanged, so the recent flags cleared on other rows are redrawn
             // in the same pass as the matched one.
             recommentFragment.getAdapter().notifyDataSetChanged();
         }

    }

    /**
     * Linear search returning the first index whose url equals url and whose int link type, as
     * text, equals linkType, so "2" matches a row with link type 2. Returns -1 for no match or an
     * empty list. Each row's url must be non-null, since equals is called on it.
     */
    public int  searchSeriesItem(ArrayList<SeriesChildBean> seriesList,String url,String linkType){
       for (int i = 0; i < seriesList.size(); i++) {
            SeriesChildBean seriesChildBean = seriesList.get(i);
            if (seriesChildBean.getUrl().equals(url) && String.valueOf(seriesChildBean.getLinkType()).equals(linkType)){
                return  i;
            }
       }
        return -1;
    }

    /**
     * Opens the pre-play dialog for the one non-null model, checked in order user, collection,
     * series. Its bundle gets "domainName", "series" and "url" only when non-empty. "series" joins
     * link name and series name with no separator, so "Show" and "EP3" give "ShowEP3". Any
     * exception while building or showing is caught and ignored, and nothing opens.
     */
    public void showTipDialog(UserLinkModel userLinkModel, ColLinkModel colLinkModel, SeriesModel seriesModel){
        try {
            final BeforePlayerDialogFragment  dialogFragment = new BeforePlayerDialogFragment();
            Bundle bundle = new Bundle();
            if (userLinkModel != null){
                String domainName = userLinkModel.getDomainName();
                String linkName = userLinkModel.getLinkName();
                String seriesName= userLinkModel.getSeriesName();
                String series = linkName + seriesName;
                String url = userLinkModel.getUrl();
                if (! TextUtils.isEmpty(domainName)){
                    bundle.putString("domainName",domainName);
                }
                if (! TextUtils.isEmpty(series)){
                    bundle.putString("series",series);
                }
                if (! TextUtils.isEmpty(url)){
                    bundle.putString("url",url);
                }
            }else if (colLinkModel != null){
                String domainName = colLinkModel.getDomainName();
                String linkName = colLinkModel.getLinkName();
                String seriesName= colLinkModel.getSeriesName();
                String series = linkName + seriesName;
                String url = colLinkModel.getUrl();
                if (! TextUtils.isEmpty(domainName)){
                    bundle.putString("domainName",domainName);
                }
                if (! TextUtils.isEmpty(series)){
                    bundle.putString("series",series);
                }
                if (! TextUtils.isEmpty(url)){
                    bundle.putString("url",url);
                }
            }else if (seriesModel != null){
                // Grab children supply video name, video series name and series url in place of
                // the link fields.
                String domainName = seriesModel.getDomainName();
                String linkName = seriesModel.getVideoName();
                String seriesName= seriesModel.getVideoSeriesName();
                String series = linkName + seriesName;
                String url = seriesModel.getSeriesUrl();
                if (! TextUtils.isEmpty(domainName)){
                    bundle.putString("domainName",domainName);
                }
                if (! TextUtils.isEmpty(series)){
                    bundle.putString("series",series);
                }
                if (! TextUtils.isEmpty(url)){
                    bundle.putString("url",url);
                }
            }
            dialogFragment.setArguments(bundle);
            dialogFragment.show(getFragmentManager(), "BeforePlayerDialogFragment");
            // Confirming in the dialog runs gotoPlayer with the same three arguments this method
            // received.
            dialogFragment.setGotoPlayerCallBack(() ->
                    gotoPlayer(userLinkModel, colLinkModel, seriesModel));
        }catch (Exception e){

        }

    }

    /**
     * Launches VideoPlayActivity for each non-null model; the shown callers pass exactly one. For
     * each, it first saves the source as recent in Realm and starts the play page for REQUEST_CODE
     * so onActivityResult gets the total. It then asks the presenter to mark the url recent for
     * videoSeriesId and posts ReferRecentlyEvent(true) on EventBus. The listener from
     * setAllItemClickListener runs before any of this.
     */
    public void gotoPlayer(UserLinkModel userLinkModel, ColLinkModel colLinkModel, SeriesModel seriesModel){
     if (allItemClickListener != null){
         allItemClickListener.allItemClick();
     }
    if (userLinkModel != null){
        saveData(userLinkModel.getId());
        Intent intent=new Intent();
        intent.setClass(getActivity(), VideoPlayActivity.class);
        intent.putExtra("URL", userLinkModel.getUrl());
        intent.putExtra("videoId",videoId);
        intent.putExtra("videoName",userLinkModel.getItemTitle());
        // The link type is sent as text under "urlType", and markFlag goes out under the key
        // "markFlg".
        intent.putExtra("urlType",String.valueOf(userLinkModel.getLinkType()));
        intent.putExtra("resourceId", userLinkModel.getId());
        intent.putExtra("seriesNum", userLinkModel.getSeriesName());
        intent.putExtra("DomainName", userLinkModel.getDomainName());
        intent.putExtra("weight", userLinkModel.getWeight());
        intent.putExtra("seriesId",seriesId);
        intent.putExtra("itemType", subType);
        intent.putExtra("markFlg", markFlag);
        startActivityForResult(intent,REQUEST_CODE);
        SeriesAllPresenter.getInstance().markrecently(getActivity(),userLinkModel.getUrl(),videoSeriesId);
        EventBus.getDefault().post(new ReferRecentlyEvent(true));
      }
       if (colLinkModel != null){
          saveData(colLinkModel.getId());
           Intent intent=new Intent();
           intent.setClass(getActivity(), VideoPlayActivity.class);
           intent.putExtra("URL", colLinkModel.getUrl());
           intent.putExtra("videoId",videoId);
           intent.putExtra("videoName",colLinkModel.getItemTitle());
           intent.putExtra("urlType",String.valueOf(colLinkModel.getLinkType()));
           intent.putExtra("resourceId", colLinkModel.getId());
           intent.putExtra("seriesNum", colLinkModel.getSeriesName());
           intent.putExtra("DomainName", colLinkModel.getDomainName());
           intent.putExtra("weight", colLinkModel.getWeight());
           intent.putExtra("seriesId",seriesId);
           intent.putExtra("itemType", subType);
           intent.putExtra("markFlg", markFlag);
           startActivityForResult(intent,REQUEST_CODE);
           SeriesAllPresenter.getInstance().markrecently(getActivity(),colLinkModel.getUrl(),videoSeriesId);
           EventBus.getDefault().post(new ReferRecentlyEvent(true));
     }
    if (seriesModel != null){
           saveData(seriesModel.getId());
           Intent intent=new Intent();
           intent.setClass(getActivity(), VideoPlayActivity.class);
           intent.putExtra("URL", seriesModel.getSeriesUrl());
           intent.putExtra("videoId",videoId);
           intent.putExtra("videoName",seriesModel.getVideoName());
           intent.putExtra("urlType",String.valueOf(seriesModel.getLinkType()));
           intent.putExtra("resourceId", seriesModel.getId());
           intent.putExtra("seriesNum", seriesModel.getSeriesName());
           intent.putExtra("DomainName", seriesModel.getDomainName());
           // Grab rows send the group weight stored at tap time, not a value from the SeriesModel.
           intent.putExtra("weight", clickedWeight);
           intent.putExtra("seriesId",seriesId);
           intent.putExtra("itemType", subType);
           intent.putExtra("markFlg", markFlag);
           startActivityForResult(intent,REQUEST_CODE);
           SeriesAllPresenter.getInstance().markrecently(getActivity(),seriesModel.getSeriesUrl(),videoSeriesId);
           EventBus.getDefault().post(new ReferRecentlyEvent(true));
       }

      }
    /**
     * The setters replace a stored list without redrawing rows, so the positions captured by
     * existing row handlers then index into the new list.
     */
    public ArrayList<UserLinkModel> getUserLinkModelList() {
        return userLinkModelList;
    }

    public void setUserLinkModelList(ArrayList<UserLinkModel> userLinkModelList) {
        this.userLinkModelList = userLinkModelList;
    }

    public ArrayList<ColLinkModel> getColLinkModelList() {
        return colLinkModelList;
    }

    public void setColLinkModelList(ArrayList<ColLinkModel> colLinkModelList) {
        this.colLinkModelList = colLinkModelList;
    }

    public ArrayList<GrabLinkModel> getGrabLinkModelList() {
        return grabLinkModelList;
    }

    public void setGrabLinkModelList(ArrayList<GrabLinkModel> grabLinkModelList) {
        this.grabLinkModelList = grabLinkModelList;
    }

    /**
     * Hook run at the start of gotoPlayer, before the play page is launched.
     */
    public  interface allItemClickListener{
            void allItemClick();
    }
    public  void  setAllItemClickListener(allItemClickListener allItemClickListener){
        this.allItemClickListener = allItemClickListener;
    }

    /**
     * Makes source id the only recent one for videoId in Realm, inside one write transaction. If
     * the video record exists, every entry's flag is cleared, then the matching entry is flagged
     * or a new one is appended. Entries A (recent) and B with id "C" end as A and B cleared and C
     * recent. With no record yet, one is created for videoId holding just this entry.
     */
    public  void  saveData(final String id ){
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                    ItemDataBase itemDataBase = realm.where(ItemDataBase.class).equalTo("id",videoId).findFirst();
                    if (itemDataBase != null){
                        RealmList<HotSrcDataBase> hotSrcDataBaseRealmList = itemDataBase.getHotSrcDataBaseRealmList();
                        if (hotSrcDataBaseRealmList != null && hotSrcDataBaseRealmList.size() > 0 ){
                             for (HotSrcDataBase hotSrcDataBase : hotSrcDataBaseRealmList){
                                 hotSrcDataBase.setRecently(false);
                             }
                        }
                        // Looked up after the reset, so a reused entry ends as the only recent
                        // one.
                        HotSrcDataBase hotSrcDataBase = hotSrcDataBaseRealmList.where().equalTo("id",id).findFirst();
                        if (hotSrcDataBase != null){
                            hotSrcDataBase.setRecently(true);
                        }else {
                            hotSrcDataBase = realm.createObject(HotSrcDataBase.class);
                            hotSrcDataBase.setId(id);
                            hotSrcDataBase.setRecently(true);
                            itemDataBase.getHotSrcDataBaseRealmList().add(hotSrcDataBase);
                        }
                    }else {
                        ItemDataBase itemDataBase1  = realm.createObject(ItemDataBase.class);
                        itemDataBase1.setId(videoId);
                        HotSrcDataBase hotSrcDataBase = realm.createObject(HotSrcDataBase.class);
                        hotSrcDataBase.setId(id);
                        hotSrcDataBase.setRecently(true);
                        itemDataBase1.getHotSrcDataBaseRealmList().add(hotSrcDataBase);
                    }

                }
        });
    }
    @Override
    public void onResume() {
        super.onResume();
        // Page-entry analytics are sent on resume only while the user-visible hint is set, so a
        // fragment resumed while hidden reports nothing.
        if ((getUserVisibleHint())){
            SendMessageService
                    .EnterPager(AllFragment.class.getSimpleName());
        }
    }

    @Override
    public void onPause(){
        super.onPause();
        // Exit is reported only if the page was the visible one when paused.
        if ((getUserVisibleHint())){
            SendMessageService
                    .ExitPager();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each visibility change reports entry or exit for this page under the class's simple
        // name, "AllFragment".
        if (isVisibleToUser){
            SendMessageService
                    .EnterPager(AllFragment.class.getSimpleName());
        }else {
            SendMessageService
                    .ExitPager();
        }
    }
}
