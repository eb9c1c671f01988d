/*
 * Shows one article. It reads an article id from the launching intent, asks the presenter for that
 * article, and when returnDetail receives it, loads the article link into the X5 web view and
 * fills the header. The first related item decides which one of three cards (article, inventory or
 * topic) is made visible, and displayType records the choice. The web view's scroll callbacks
 * later hide or show that same card. Clicking a card opens the related item's detail screen. The
 * share button opens a SharePopWindow whose results come back through onActivityResult,
 * onNewIntent and the WXEntryActivity share listener.
 */
package com.velvenia.neets.module.Discovery;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.velvenia.neets.BurialPointStatistics.BuriedPointEventUtils;
import com.velvenia.neets.R;
import com.velvenia.neets.module.Discovery.contract.ArticleDetailContract;
import com.velvenia.neets.module.Discovery.model.ArticleDetailBean;
import com.velvenia.neets.module.Discovery.model.ArticleDetailModel;
import com.velvenia.neets.module.Discovery.presenter.ArticleDetailPresenter;
import com.velvenia.neets.module.mvp.base.BaseMvpActivity;
import com.velvenia.neets.module.mvp.helper.IntentJump;
import com.velvenia.neets.util.GlideCacheUtil;
import com.velvenia.neets.util.GsonUtil;
import com.velvenia.neets.util.JSONUtils;
import com.velvenia.neets.util.StringUtil;
import com.velvenia.neets.widget.CustomView.CustomToastView;
import com.velvenia.neets.widget.CustomView.X5WebView;
import com.velvenia.neets.widget.PopWindow.SharePopWindow;
import com.velvenia.neets.wxapi.WXEntryActivity;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.tauth.Tencent;

import java.util.List;

import org.json.JSONObject;

public class ArticleDetailActivity extends BaseMvpActivity<ArticleDetailPresenter, ArticleDetailModel> implements ArticleDetailContract.View, X5WebView.OnScrollChangeListener , WXEntryActivity.ShareListener {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.share)
    ImageView share;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.srcUrl)
    TextView srcUrl;
    @BindView(R.id.webview)
    X5WebView webview;
    @BindView(R.id.src_from)
    TextView srcFrom;
    @BindView(R.id.image)
    RoundedImageView image;
    @BindView(R.id.item_title)
    TextView itemTitle;
    @BindView(R.id.grade_one)
    ImageView gradeOne;
    @BindView(R.id.grade_two)
    ImageView gradeTwo;
    @BindView(R.id.grade_three)
    ImageView gradeThree;
    @BindView(R.id.grade_four)
    ImageView gradeFour;
    @BindView(R.id.grade_five)
    ImageView gradeFive;
    @BindView(R.id.tv_rat)
    TextView tvRat;
    @BindView(R.id.tv_hot_point)
    TextView tvHotPoint;
    @BindView(R.id.item_card)
    CardView itemCard;
    @BindView(R.id.inventory_from)
    TextView inventoryFrom;
    @BindView(R.id.inventory_iamge)
    RoundedImageView inventoryIamge;
    @BindView(R.id.inventory_title)
    TextView inventoryTitle;
    @BindView(R.id.include_src)
    TextView includeSrc;
    @BindView(R.id.collect_num)
    TextView collectNum;
    @BindView(R.id.item_inventory)
    CardView itemInventory;
    @BindView(R.id.topic_from)
    TextView topicFrom;
    @BindView(R.id.topic_image)
    RoundedImageView topicImage;
    @BindView(R.id.topic_title)
    TextView topicTitle;
    @BindView(R.id.people_number)
    TextView peopleNumber;
    @BindView(R.id.topic)
    CardView topic;


    /**
     * It stays 0 when the article has no related item or the item's target is not 0, 1 or 2, and
     * then the scroll callbacks change nothing.
     */
    private int displayType = 0; // 显示的卡片类型 1：文章卡片   2：库存卡片   3：话题卡片
    /**
     * This is null until returnDetail gets a non-null bean, so the share click checks it.
     * returnDetail sets it before relateBean, so a non-null relateBean means this is set too.
     */
    private ArticleDetailBean articleDetail;
    /**
     * It holds only the first element of the related list and is set only when that list is
     * non-empty. Every card click checks it for null first.
     */
    private ArticleDetailBean.RelateListBean relateBean;
    /**
     * A new window is made on each share click, replacing the old one. It is kept so that share
     * results arriving later can be forwarded to it.
     */
    private SharePopWindow sharePopWindow;
    /**
     * It is 0 when the intent carries no "id" extra. It is reused for the back result and for the
     * reload after the topic screen returns.
     */
    private int articleId;

    @Override
    protected int getContentView() {
        return R.layout.activity_article_detail;
    }

    @Override
    public void initPresenter() {
        // The presenter must get this view and model before initComponent asks it for data.
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initInject() {
        // This fills mModel through the activity component.
        getActivityComponent().inject(this);
    }

    @Override
    protected void initComponent() {
        articleId = getIntent().getIntExtra("id", 0);
        // The answer arrives asynchronously in returnDetail or returnFail.
        mPresenter.getArticleDetail(articleId);
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        // App cache, DOM storage and HTTP caching are all turned off, so every load of the article
        // link goes to the network.
        WebSettings webSetting = webview.getSettings();
        webSetting.setAppCacheEnabled(false);
        webSetting.setDomStorageEnabled(false);
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // The scroll callbacks below depend on this registration to hide and show the related
        // card.
        webview.setOnScrollChangeListener(this);

        // The WXEntryActivity share listener is set statically, so onDestroy clears it to stop
        // results reaching this destroyed instance.
        WXEntryActivity.setShareListener(this);

    }

    @Override
    public void onBackPressed() {
        // The result code 10 and the article id let the caller tell which article was viewed.
        Intent intent = new Intent();
        intent.putExtra("id",articleId);
        setResult(10,intent);
        super.onBackPressed();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        WXEntryActivity.setShareListener(null);
    }

    @Override
    public void returnFail(String message) {

    }

    @Override
    public void returnDetail(ArticleDetailBean articleDetailBean) {
        // A null bean is ignored, leaving articleDetail and every card as they were.
        if(articleDetailBean == null){
            return;
        }
        articleDetail = articleDetailBean;

        webview.loadUrl(articleDetailBean.getArticleLink());

        title.setText(articleDetailBean.getTitle());
        srcUrl.setText(articleDetailBean.getArticleLink());

        List<ArticleDetailBean.RelateListBean> relateList = articleDetailBean.getRelateList();

        // Only the first related item is shown. An empty or null list leaves displayType at 0 and
        // shows no card.
        if (relateList != null && relateList.size() != 0) {
            relateBean = relateList.get(0);

            // Target 0, 1 and 2 map to displayType 1, 2 and 3 and to the card of the same kind.
            if (relateBean.getTarget() == 0) { // 文章卡片
                displayType= 1;
                itemCard.setVisibility(View.VISIBLE);

                itemTitle.setText(relateBean.getTitle());
                srcFrom.setText(String.valueOf("文章来源：" + articleDetailBean.getSourceName()));

                GlideCacheUtil.getInstance().loadImageNoCorner(this, relateBean.getImageUrl(), image);

                // If the extras cannot be parsed or lack "rating", rat stays 0, no star is
                // changed, and "0.0" is shown. If "rating" parses but "hot" is missing, rat keeps
                // the parsed value.
                double rat = 0;
                String extras = relateBean.getExtras();
                try {
                    JSONObject extrasJson = new JSONObject(extras);
                     rat = extrasJson.getDouble("rating");
                    String hot = extrasJson.getString("hot");

                    tvHotPoint.setText(hot);
                }catch (Exception e){
                    e.printStackTrace();
                }

                // Each of the five stars is worth 2 points: an exact even value fills whole stars,
                // and a value between two even numbers adds a half star. For example, 5.3 falls in
                // 4 < rat < 6, giving two full stars and a half third star. Values at or below 0,
                // or above 10, change no star.
                if (0 < rat && rat < 2) {
                    gradeOne.setImageResource(R.mipmap.icon_grade_half);
                } else if (rat == 2) {
                    gradeOne.setImageResource(R.mipmap.icon_grade_all);
                } else if (2 < rat && rat < 4) {
                    gradeOne.setImageResource(R.mipmap.icon_grade_all);
                    gradeTwo.setImageResource(R.mipmap.icon_grade_half);
                } else if (rat == 4) {
                    gradeOne.setImageResource(R.mipmap.icon_grade_all);
                    gradeTwo.setImageResource(R.mipmap.icon_grade_all);
                } else if (4 < rat && rat < 6) {
                    gradeOne.setImageResource(R.mipmap.icon_grade_all);
                    gradeTwo.setImageResource(R.mipmap.icon_grade_all);
                    gradeThree.setImageResource(R.mipmap.icon_grade_half);
                } else if (rat == 6) {
                    gradeOne.setImageResource(R.mipmap.icon_grade_all);
                    gradeTwo.setImageResource(R.mipmap.icon_grade_all);
                    gradeThree.setImageResource(R.mipmap.icon_grade_all);
                } else if (6 < rat && rat < 8) {
                    gradeOne.setImageResource(R.mipmap.icon_grade_all);
                    gradeTwo.setImageResource(R.mipmap.icon_grade_all);
                    gradeThree.setImageResource(R.mipmap.icon_grade_all);
                    gradeFour.setImageResource(R.mipmap.icon_grade_half);
                } else if (rat == 8) {
                    gradeOne.setImageResource(R.mipmap.icon_grade_all);
                    gradeTwo.setImageResource(R.mipmap.icon_grade_all);
                    gradeThree.setImageResource(R.mipmap.icon_grade_all);
                    gradeFour.setImageResource(R.mipmap.icon_grade_all);
                } else if (8 < rat && rat < 10) {
                    gradeOne.setImageResource(R.mipmap.icon_grade_all);
                    gradeTwo.setImageResource(R.mipmap.icon_grade_all);
                    gradeThree.setImageResource(R.mipmap.icon_grade_all);
                    gradeFour.setImageResource(R.mipmap.icon_grade_all);
                    gradeFive.setImageResource(R.mipmap.icon_grade_half);
                } else if (rat == 10) {
                    gradeOne.setImageResource(R.mipmap.icon_grade_all);
                    gradeTwo.setImageResource(R.mipmap.icon_grade_all);
                    gradeThree.setImageResource(R.mipmap.icon_grade_all);
                    gradeFour.setImageResource(R.mipmap.icon_grade_all);
                    gradeFive.setImageResource(R.mipmap.icon_grade_all);
                }

                // A double always prints with a decimal part, so 8 shows as "8.0".
                tvRat.setText(String.valueOf(rat));

            } else if (relateBean.getTarget() == 1) { // 库存卡片
                displayType = 2;
                itemInventory.setVisibility(View.VISIBLE);
                inventoryFrom.setText(String.valueOf("文章来源：" + articleDetailBean.getSourceName()));
                inventoryTitle.setText(relateBean.getTitle());

                // An empty image URL falls back to a local default instead of calling Glide.
                if(StringUtil.isNotEmpty(relateBean.getImageUrl())){
                    GlideCacheUtil.getInstance().loadDramaView(this, relateBean.getImageUrl(), inventoryIamge);
                } else {
                    inventoryIamge.setImageResource(R.mipmap.icon_article_inventory_default);
                }

                // All the extras reads share one try block, so a missing "seriesTitles" also
                // leaves the favorite count unset.
                try {
                    JSONObject extrasJson = new JSONObject(relateBean.getExtras());
                    String seriesTitles = extrasJson.getString("seriesTitles");
                    // "seriesTitles" holds a JSON array encoded as a string, so it is parsed a
                    // second time with Gson into a list.
                    List<String> subTitles = GsonUtil.getInstance().fromJson(seriesTitles, new TypeToken<List<String>>(){}.getType());
                    String joinStrSeriesTitles = JSONUtils.buildColItemExtraSubTitle(subTitles);

                    includeSrc.setText(joinStrSeriesTitles);

                    // For example, 12 is shown as "12人收藏".
                    int favoriteCount = extrasJson.getInt("favoriteCount");

                    collectNum.setText(String.valueOf(favoriteCount + "人收藏"));

                }catch (Exception e){
                    e.printStackTrace();
                }


            } else if (relateBean.getTarget() == 2) { // 话题卡片
                displayType = 3;
                topic.setVisibility(View.VISIBLE);

                topicFrom.setText(String.valueOf("文章来源：" + articleDetailBean.getSourceName()));

                // As with the inventory card, an empty URL uses a local default image.
                if(StringUtil.isNotEmpty(relateBean.getImageUrl())){
                    GlideCacheUtil.getInstance().loadRoundImage(this,relateBean.getImageUrl(),topicImage);
                } else{
                    topicImage.setImageResource(R.mipmap.icon_article_topic_default);
                }

                topicTitle.setText(relateBean.getTitle());

                try {
                    JSONObject extrasJosn = new JSONObject(relateBean.getExtras());
                    // "joinCount" is read as a string and shown as it is, followed by "人已参与".
                    String joinCount = extrasJosn.getString("joinCount");

                    peopleNumber.setText(String.valueOf(joinCount + "人已参与"));

                }catch (Exception e){
                    e.printStackTrace();
                }


            }
        }
    }

    @OnClick({R.id.back, R.id.item_card, R.id.item_inventory, R.id.topic, R.id.share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.item_card: //跳转到剧集详情
                // relateBean is null until a related item has loaded, so an early tap does
                // nothing.
                if (relateBean != null) {
                    IntentJump.goVideoDetailActivity(this, relateBean.getId(), relateBean.getTitle());
                    // articleDetail.getId() is safe here because relateBean is set only after
                    // articleDetail.
                    BuriedPointEventUtils.sendEventHomeArticleItem(String.valueOf(articleDetail.getId()),relateBean.getId(),relateBean.getTitle());
                }
                break;
            case R.id.item_inventory: // 跳转到库存详情
                if (relateBean != null)
                    IntentJump.goInventoryDetail(mContext, relateBean.getId(),"1");
                break;
            case R.id.topic: // 跳转到话题详情
                if (relateBean != null) {
                    // The topic id is a string parsed to an int, so a non-numeric id throws
                    // NumberFormatException. Request code 10 is matched in onActivityResult to
                    // reload the article.
                    IntentJump.goTopicDetailActivityForResulr(this, Integer.parseInt(relateBean.getId()),10);
                }
                break;
            case R.id.share: // 分享
                if (articleDetail != null) {

                    // The article link is passed in two argument positions, and the fifth argument
                    // is null.
                    sharePopWindow = new SharePopWindow(this,
                            articleDetail.getArticleLink(),
                            articleDetail.getTitle(),
                            articleDetail.getArticleLink(),
                            articleDetail.getImageUrl(),
                            null,
                            "1");

                    // The window is anchored on the screen's root view at the bottom centre.
                    sharePopWindow.showAtLocation((View) findViewById(R.id.article_main_view), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }

                break;
        }
    }


    @Override
    public void onScrollChanged() {

    }

    @Override
    public void onScrollDown() {

        Log.e("webview","onScrollDown");

        // Scrolling down hides whichever card returnDetail made visible.
        if (displayType == 1 && itemCard != null) {
            itemCard.setVisibility(View.GONE);
        } else if (displayType == 2 && inventoryIamge != null) {
            itemInventory.setVisibility(View.GONE);
        } else if (displayType == 3 && topic != null) {
            topic.setVisibility(View.GONE);
        }

    }
    @Override
    public void onScrollUp() {

        Log.e("webview","onScrollUp");

        // Scrolling up shows the chosen card again.
        if (displayType == 1 && itemCard != null) {
            itemCard.setVisibility(View.VISIBLE);
        } else if (displayType == 2 && inventoryIamge != null) {
            itemInventory.setVisibility(View.VISIBLE);
        } else if (displayType == 3 && topic != null) {
            topic.setVisibility(View.VISIBLE);
        }

    }
    @Override
    public void onPageEnd(int l, int t, int oldl, int oldt) {
        Log.e("webview","onPageEnd");
        // Reaching the end of the page also brings the card back, the same way onScrollUp does.
        if (displayType == 1 && itemCard != null) {
            itemCard.setVisibility(View.VISIBLE);
        } else if (displayType == 2 && inventoryIamge != null) {
            itemInventory.setVisibility(View.VISIBLE);
        } else if (displayType == 3 && topic != null) {
            topic.setVisibility(View.VISIBLE);
        }

    }
    @Override
    public void onPageTop(int l, int t, int oldl, int oldt) {

    }

    @Override
    public void ShareListener(String msg) {
        // The popup is closed before the toast, so the result message is not hidden behind it.
        if(sharePopWindow != null){
            sharePopWindow.dismiss();
        }

        CustomToastView.showToast(this,msg);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The share branch takes priority: while a share window with a QQ listener exists, the
        // reload for request code 10 is not reached. The QQ SDK gets every result first, and then
        // the listed codes are handled a second time with handleResultData.
        if(sharePopWindow != null  && sharePopWindow.qqShareListener != null){
            Tencent.onActivityResultData(requestCode, resultCode, data, sharePopWindow.qqShareListener);

            // QQ SDK request and result codes
            if (requestCode == 10100) {
                if (resultCode == 10103 || resultCode == 10104
                        || resultCode ==  11103) {
                    Tencent.handleResultData(data, sharePopWindow.qqShareListener);
                }
            }
        } else if(requestCode == 10){
            // The topic screen opened with request code 10 may have changed data, so the article
            // is fetched again.
            mPresenter.getArticleDetail(articleId);
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // New intents delivered while the share window exists are passed to it as share results.
        if(sharePopWindow != null){
            sharePopWindow.setResultCallback(intent);
        }

    }
}
