/*
 * Fetches the themes one source domain has for a search key, builds a block for each theme with a
 * row for each of its series, and remembers per video which series was opened last. onCreate runs
 * initViews, which reads the Intent extras and opens the Realm, and then loadThemes, whose
 * callback fills the views. Tapping a series row stores it as most recent through saveData,
 * reports the footprint and shows a dialog whose callback starts the player. When the player
 * returns, onActivityResult moves the selected icon using the recentlyImage and clickedImage
 * fields that the rows share. The Realm opened in initViews is used by the callback and saveData
 * and is closed in onDestroy.
 */
package com.velvenia.neets.module.detail;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.velvenia.neets.R;
import com.velvenia.neets.constant.ResourceConstants;
import com.velvenia.neets.http.HttpTask;
import com.velvenia.neets.http.HttpTaskCallBack;
import com.velvenia.neets.model.ThemeBean;
import com.velvenia.neets.model.event.ReferRecentlyEvent;
import com.velvenia.neets.model.result.BaseResult;
import com.velvenia.neets.model.result.HttpResult;
import com.velvenia.neets.module.detail.bean.ItemDataBase;
import com.velvenia.neets.module.detail.bean.ItemThemeBean;
import com.velvenia.neets.module.detail.widget.BeforePlayerDialogFragment;
import com.velvenia.neets.module.my.MarkFootPrintMethod;
import com.velvenia.neets.util.StringUtil;
import com.velvenia.neets.widget.CustomView.WordWrapView;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

public class WebSourceMoreActivity extends AppCompatActivity {
    /**
     * Request page index; it is sent as 1 and nothing in this class changes it.
     */
    private int pageNo=1;
    /**
     * Number of themes asked for; the number of series per theme is sent separately as a fixed 5.
     */
    private int pageSize=5;
    /**
     * Opened in initViews and closed in onDestroy; the HTTP callback checks isClosed so a response
     * that arrives after destroy does nothing.
     */
    private Realm realm;
    /**
     * Each value comes from an Intent extra and stays null when that extra is missing; videoId is
     * the key of the ItemDataBase record that holds this video's series entries.
     */
    private String searchKey,sourceName,videoId;
    private TextView sourceNameView,describeView;
    private WordWrapView tagWrapView;
    private LinearLayout itemContainer;
    /**
     * recentlyImage is the tag icon of the row currently shown as most recent, and clickedImage is
     * the icon of the row tapped last; onActivityResult hands the selected state from the first to
     * the second.
     */
    private ImageView recentlyImage,clickedImage;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initViews has to run before loadThemes, because the response callback uses the Realm and
        // the views that it sets up.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_source_more);
        initViews();
        loadThemes();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closing the Realm here is the signal the loadThemes callback checks before it touches
        // any view or database state.
        if (realm != null) {
            realm.close();
        }
    }

    private void initViews() {
        if (getIntent().hasExtra("Key")){
            searchKey=getIntent().getStringExtra("Key");
        }
        if (getIntent().hasExtra("SourceName")){
            sourceName=getIntent().getStringExtra("SourceName");
        }
        if (getIntent().hasExtra("VideoId")){
            videoId=getIntent().getStringExtra("VideoId");
        }
        // Every Realm query in this class uses this instance, including the per-row lookups in the
        // callback and the transaction in saveData.
        realm=Realm.getDefaultInstance();
        sourceNameView=findViewById(R.id.tv_web_source_name);
        // If the SourceName extra is missing, sourceName is null and this label shows no text.
        sourceNameView.setText(sourceName);
        tagWrapView=findViewById(R.id.tv_web_source_wrapview);
        describeView=findViewById(R.id.tv_web_source_video_describe);
        itemContainer=findViewById(R.id.linear_webitem_contenter);
        TextView title=findViewById(R.id.detail_title);
        title.setText("全网搜索");
        findViewById(R.id.image_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void loadThemes() {
        // GET request keyed by the search key and the source domain; the result is parsed in two
        // stages, first the envelope and then its data string.
        HttpTask httpTask=new HttpTask(this);
        httpTask.addParam("pageNo",pageNo);
        httpTask.addParam("pageSize",pageSize);
        httpTask.addParam("seriesSize",5);
        httpTask.addParam("key",searchKey);
        httpTask.addParam("domainName",sourceName);
        httpTask.execute(ResourceConstants.API_GRAB_THEMES, "GET", new HttpTaskCallBack() {
            @Override
            public void callBack(HttpResult httpResult) {
                // A closed Realm means the activity was destroyed, so the response is dropped
                // rather than written into dead views.
                if (realm.isClosed()) {
                    return;
                }
                // A code of -1 marks a failed request and leads to the generic error toast at the
                // end of this callback.
                if (httpResult.code != -1) {
                    // The envelope carries its payload as a JSON string, which is parsed again
                    // into a ThemeBean below.
                    BaseResult<String> baseResult = JSON.parseObject(httpResult.result, new TypeReference<BaseResult<String>>() {
                    });
                    if (baseResult == null) {//解析失败
                        return;
                    }
                    // Only the code "0" counts as success; any other code shows the server's
                    // message in a toast.
                    if (StringUtil.isNotEmpty(baseResult.getCode()) && baseResult.getCode().equals("0")) {//返回成功
                        String data = baseResult.getData();
                        // An empty data string leaves the screen unchanged and shows no message.
                        if (!TextUtils.isEmpty(data)) {
                            final ThemeBean themeBean = JSON.parseObject(data, new TypeReference<ThemeBean>() {
                            });
                            final List<ThemeBean.ThemesBean> themesBeans=themeBean.getThemes();
                            // The summary joins the theme count and the source name, for example 3
                            // themes from "abc" give "3个abc主题".
                            describeView.setText(themesBeans.size()+"个"+sourceName+"主题");
                            final String label = themeBean.getLabel();
                            if (StringUtil.isNotEmpty(label)) {
                                // The label is split on single spaces; runs of spaces produce
                                // empty pieces, which the check below skips, so "a  b" yields two
                                // tags.
                                String[] labels = label.split(" ");
                                for (int k = 0; k < labels.length; k++) {
                                    if (StringUtil.isNotEmpty(labels[k].toString())) {
                                        TextView textView = new TextView(WebSourceMoreActivity.this);
                                        textView.setText(labels[k].toString());
                                        textView.setTextSize(11);
                                        LinearLayout.LayoutParams linearlayout_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                        textView.setLayoutParams(linearlayout_params);
                                        textView.setTextColor(getResources().getColor(R.color.theme_textcolor));
                                        tagWrapView.addView(textView);
                                    }
                                }
                            }
                            // Clears earlier theme blocks so that a second response does not stack
                            // a duplicate list.
                            itemContainer.removeAllViews();
                            for (final ThemeBean.ThemesBean themesBean : themesBeans){
                                View view= LayoutInflater.from(WebSourceMoreActivity.this).inflate(R.layout.web_source_more_child_item,null);
                                TextView titleView=view.findViewById(R.id.web_source_more_title);
                                final LinearLayout contentLayout=view.findViewById(R.id.linearLayout_content);
                                Button checkAll=view.findViewById(R.id.check_all_website);
                                // The heading is the theme name, two spaces, then the auxiliary
                                // info, for example "X  Y".
                                titleView.setText(themesBean.getThemeName()+"  "+themesBean.getAuxiliaryInfo());
                                List<ThemeBean.ThemesBean.SeriesBean> seriesBeans=themesBean.getSeries();
                                contentLayout.removeAllViews();
                                for (final ThemeBean.ThemesBean.SeriesBean seriesBean:seriesBeans){
                                    View contentView=LayoutInflater.from(WebSourceMoreActivity.this).inflate(R.layout.video_series_list_item,null);
                                    TextView seriesView=contentView.findViewById(R.id.tv_video_series_name);
                                    seriesView.setText(seriesBean.getSeriesName()+seriesBean.getAuxiliaryInfo());
                                    final ImageView isWatch=contentView.findViewById(R.id.image_is_watch);
                                    final ImageView tagImage=contentView.findViewById(R.id.image_tag);
                                    final TextView tvIswatch=contentView.findViewById(R.id.tv_is_watch);
                                    // The watch indicators are hidden on every series row; only
                                    // the tag icon can become visible.
                                    isWatch.setVisibility(View.GONE);
                                    tvIswatch.setVisibility(View.GONE);
                                    // Looks up this video's stored record for each row; if the
                                    // row's series id is among the stored entries, its tag is
                                    // shown, with the selected icon when that entry is flagged
                                    // recent and the normal icon otherwise.
                                    ItemDataBase itemDataBase = realm.where(ItemDataBase.class).equalTo("id", videoId).findFirst();
                                    if (itemDataBase != null) {
                                        RealmList<ItemThemeBean> itemThemeBeanRealmList = itemDataBase.getItemThemeBeanRealmList();
                                        if (itemThemeBeanRealmList != null && itemThemeBeanRealmList.size() > 0) {
                                            for (ItemThemeBean bean : itemThemeBeanRealmList) {
                                                if (bean.getId().equals(seriesBean.getId())) {
                                                    tagImage.setVisibility(View.VISIBLE);
                                                    if (bean.isRecently()) {
                                                        // Remembers which icon currently shows the recent
                                                        // state, so that onActivityResult can reset it to
                                                        // normal later.
                                                        recentlyImage = tagImage;
                                                        tagImage.setImageResource(R.mipmap.icon_source_select);
                                                    } else {
                                                        tagImage.setImageResource(R.mipmap.icon_source_normal);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    contentLayout.addView(contentView);

                                    // The click stores the tapped icon and writes the recent flag
                                    // before the dialog opens, so the database is updated even if
                                    // playback is never started.
                                    contentView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            clickedImage=tagImage;
                                            saveData(seriesBean.getId());
                                            reportFootPrint(seriesBean,themesBean.getThemeId());
                                            showTipDialog(seriesBean);
                                        }
                                    });
                                }
                                // The button shows the theme's total series count, which can
                                // exceed the series listed in this block.
                                checkAll.setText("查看"+themesBean.getSeriesCount()+"条数据");
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                // setMargins takes raw pixels, so the 36 gap is not scaled by
                                // screen density.
                                params.setMargins(0, 36, 0, 0);
                                view.setLayoutParams(params);
                                itemContainer.addView(view);
                                // Opens the per-theme list; it passes the whole label string, not
                                // the split tags.
                                checkAll.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent();
                                        intent.setClass(WebSourceMoreActivity.this, WebSourceChildActivity.class);
                                        intent.putExtra("VideoName", themesBean.getThemeName());
                                        intent.putExtra("Source", themesBean.getDomainName());
                                        intent.putExtra("Tag", label);
                                        intent.putExtra("ThemeId", themesBean.getThemeId());
                                        intent.putExtra("ThemeCount", themesBean.getSeriesCount());
                                        startActivity(intent);
                                    }
                                });
                            }
                        }
                    } else {
                        Toast.makeText(WebSourceMoreActivity.this, baseResult.getMessage(), Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(WebSourceMoreActivity.this, getString(R.string.common_interface_exception), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
    /**
     * Builds three footprint entries for one series: a video entry with urlFlag "0" keyed by
     * videoId, a theme entry with urlFlag "4" keyed by themeId, and a series entry with urlFlag
     * "2"; the extra fields are nested as JSON strings.
     */
    private void reportFootPrint(ThemeBean.ThemesBean.SeriesBean seriesBean,String themeId) {
        JSONArray array = new JSONArray();
        JSONObject object = null;
        JSONObject info = null;
        JSONObject theme = null;
        JSONObject series = null;
        JSONObject themeExtra = null;
        try {
            info = new JSONObject();
            info.put("videoId", videoId);
            info.put("id", videoId);
            info.put("photos", "");
            object = new JSONObject();
            object.put("title", seriesBean.getVideoName());
            // The subtitle wraps the series number, for example 3 becomes "第3话".
            object.put("subTitle", "第"+seriesBean.getSeriesNum()+"话");
            object.put("url", seriesBean.getVideoUrl());
            object.put("id", videoId);
            object.put("urlFlag", "0");
            object.put("extra", info.toString());

            themeExtra = new JSONObject();
            themeExtra.put("videoId", videoId);
            themeExtra.put("zhuTi", themeId);
            themeExtra.put("photos", "");
            theme = new JSONObject();
            theme.put("title", seriesBean.getVideoName());
            theme.put("subTitle", seriesBean.getSeriesName());
            theme.put("url", seriesBean.getVideoUrl());
            theme.put("id", themeId);
            theme.put("urlFlag", "4");
            theme.put("extra", themeExtra.toString());

            series = new JSONObject();
            series.put("title", seriesBean.getSeriesName());
            series.put("url", seriesBean.getVideoUrl());
            series.put("urlFlag", "2");

            array.put(object);
            array.put(theme);
            array.put(series);
        } catch (Exception e) {
            // If a put fails, the entries already added to the array are still reported below.
            e.printStackTrace();
        }
        // The array is wrapped together with the video name and passed to markFootPrint, which
        // runs whether or not the JSON was built in full.
        String strArray = MarkFootPrintMethod.getjson("0", "2", seriesBean.getVideoName(), array);//观看足迹上报
        MarkFootPrintMethod.markFootPrint(this, strArray);
    }

    /**
     * Puts only the non-empty domain name, series name and series URL into the dialog's arguments;
     * a null seriesBean gives an empty bundle.
     */
    public void showTipDialog(final ThemeBean.ThemesBean.SeriesBean seriesBean) {
        try {
            BeforePlayerDialogFragment beforePlayerDialogFragment = new BeforePlayerDialogFragment();
            Bundle mBundle = new Bundle();
            if (seriesBean!=null) {
                String domainName = seriesBean.getDomainName();
                String seriesName = seriesBean.getSeriesName();
                String seriesUrl = seriesBean.getSeriesUrl();
                if (!TextUtils.isEmpty(domainName)) {
                    mBundle.putString("domainName", domainName);
                }
                if (!TextUtils.isEmpty(seriesName)) {
                    mBundle.putString("series", seriesName);
                }
                if (!TextUtils.isEmpty(seriesUrl)) {
                    mBundle.putString("url", seriesUrl);
                }
            }
            beforePlayerDialogFragment.setArguments(mBundle);
            beforePlayerDialogFragment.show(getSupportFragmentManager(), "BeforePlayerDialogFragment");
            // Confirming in the dialog calls gotoPlayer with the same series that was tapped.
            beforePlayerDialogFragment.setGotoPlayerCallBack(new BeforePlayerDialogFragment.GotoPlayerCallBack() {
                @Override
                public void gotoPlayerCallBack() {
                    gotoPlayer(seriesBean);
                }
            });
        } catch (Exception e) {
        }
    }
    /**
     * Starts the player with the series' video URL, which differs from the series URL given to the
     * dialog, and uses searchKey as the video name.
     */
    public void gotoPlayer(ThemeBean.ThemesBean.SeriesBean seriesBean) {
        Intent intent = new Intent();
        intent.setClass(WebSourceMoreActivity.this, VideoPlayActivity.class);
        intent.putExtra("URL", seriesBean.getVideoUrl());
        intent.putExtra("videoId", videoId);
        intent.putExtra("videoName", searchKey);
        intent.putExtra("urlType", "0");
        intent.putExtra("resourceId", seriesBean.getId());
        intent.putExtra("seriesNum", seriesBean.getSeriesName());
        intent.putExtra("DomainName", seriesBean.getDomainName());
        // Request code 10 is the one onActivityResult checks before it updates the icons.
        startActivityForResult(intent, 10);
        // The event is posted right after the player is started, not when playback ends.
        EventBus.getDefault().post(new ReferRecentlyEvent(true));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Mirrors saveData on screen: the old recent icon goes back to normal, and the tapped icon
        // becomes visible and selected.
        if (requestCode == 10) {
            if (recentlyImage != null) {
                recentlyImage.setImageResource(R.mipmap.icon_source_normal);
            }
            if (clickedImage != null) {
                if (clickedImage.getVisibility() == View.GONE)
                    clickedImage.setVisibility(View.VISIBLE);
                clickedImage.setImageResource(R.mipmap.icon_source_select);
            }
            // The tapped icon becomes the recent one, so the next return resets it in turn.
            recentlyImage = clickedImage;
        }
    }

    /**
     * Inside one transaction, clears the recent flag on every stored entry for this video, then
     * flags the entry whose id matches or adds a new flagged entry; for example, entries A
     * (recent) and B plus a tap on C leave A and B unflagged and C added as recent.
     */
    public void saveData(final String id){
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                ItemDataBase itemDataBase = realm.where(ItemDataBase.class).equalTo("id",videoId).findFirst();
                if (itemDataBase != null) {
                    RealmList<ItemThemeBean> itemThemeBeanRealmList = itemDataBase.getItemThemeBeanRealmList();
                    if (itemThemeBeanRealmList != null && itemThemeBeanRealmList.size() > 0) {
                        for (ItemThemeBean bean : itemThemeBeanRealmList) {
                            bean.setRecently(false);
                        }
                    }
                    // This lookup covers only this video's list. An existing entry with this id is
                    // flagged, otherwise a new one is added to the list.
                    ItemThemeBean itemThemeBean = itemDataBase.getItemThemeBeanRealmList().where().equalTo("id", id).findFirst();
                    if (itemThemeBean != null) {
                        itemThemeBean.setRecently(true);
                    } else {
                        ItemThemeBean itemtheme = realm.createObject(ItemThemeBean.class);
                        itemtheme.setId(id);
                        itemtheme.setRecently(true);
                        itemDataBase.getItemThemeBeanRealmList().add(itemtheme);
                    }
                } else {
                    // With no record yet for this video, a new record is created whose only entry
                    // is the tapped series, flagged recent.
                    ItemDataBase data = realm.createObject(ItemDataBase.class);
                    data.setId(videoId);
                    ItemThemeBean itemthemedata = realm.createObject(ItemThemeBean.class);
                    itemthemedata.setId(id);
                    itemthemedata.setRecently(true);
                    data.getItemThemeBeanRealmList().add(itemthemedata);
                }
            }
        });
    }
}
