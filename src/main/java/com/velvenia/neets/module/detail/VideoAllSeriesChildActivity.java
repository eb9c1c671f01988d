/*
 * Shows every episode of one video source as a row of tabs, each backed by an
 * AllSeriesChildFragment. onCreate first reads the launching Intent's extras and fills the header:
 * cover image, result count, url text and back button. It then sends one GET request for the first
 * ten entries. The callback turns the reported total into one tab per ten entries plus a leading
 * tab, and gives the already-fetched JSON only to the first numbered page. It attaches the adapter
 * and tab strip only when the returned list is non-empty; server errors show toasts, while a
 * result code of -1 leaves the screen unchanged.
 */
package com.velvenia.neets.module.detail;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.flyco.tablayout.SlidingTabLayout;
import com.velvenia.neets.R;
import com.velvenia.neets.adapter.ViewPagerAdapter;
import com.velvenia.neets.constant.ResourceConstants;
import com.velvenia.neets.http.HttpTask;
import com.velvenia.neets.http.HttpTaskCallBack;
import com.velvenia.neets.model.SeriesListBean;
import com.velvenia.neets.model.result.BaseResult;
import com.velvenia.neets.model.result.HttpResult;
import com.velvenia.neets.model.result.SeriesBean;
import com.velvenia.neets.util.GlideCacheUtil;
import com.velvenia.neets.util.StringUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class VideoAllSeriesChildActivity extends AppCompatActivity {

    private TextView resultCountText;
    private TextView detailTitleText;
    private TextView videoTitle;
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * One fragment per tab, in tab order; the load callback fills it, and it is handed to the
     * adapter only after every tab has been built.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private ViewPagerAdapter pagerAdapter;
    private String  sourceId; // 视频id
    private String videoName; //视频名字
    /**
     * Kept as text; when it is empty, the total from the response replaces the count shown in the
     * header.
     */
    private String seriesNum;// 有多少结果
    private String sourceName;
    private String imageUrl;//视频封面图片
    private RoundedImageView coverImage;
    private String domainName;
    /**
     * Read without the hasExtra check the other extras use, and shown as the header title.
     */
    private String url;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_all_series_child);
        // initViews must run first: it sets sourceId, which goes into the request path, and
        // resultCountText, which the callback may overwrite.
        initViews();
        loadSeriesList();
    }

    /**
     * Each optional extra is read only when present, so a missing extra leaves its field null for
     * the header code and the fragments built later.
     */
    private void initViews() {
        if (getIntent().hasExtra("SourceId")) {
            sourceId = getIntent().getStringExtra("SourceId");
        }
        if (getIntent().hasExtra("VideoName")) {
            videoName = getIntent().getStringExtra("VideoName");
        }
        if (getIntent().hasExtra("Image")) {
            imageUrl = getIntent().getStringExtra("Image");
        }
        if (getIntent().hasExtra("SeriesNum")) {
            seriesNum = getIntent().getStringExtra("SeriesNum");
        }
        if (getIntent().hasExtra("SourceName")) {
            sourceName = getIntent().getStringExtra("SourceName");
        }
        if (getIntent().hasExtra("DomainName")) {
            domainName = getIntent().getStringExtra("DomainName");
        }
        url = getIntent().getStringExtra("url");
        coverImage = findViewById(R.id.video_imageview);
        videoTitle = findViewById(R.id.tv_video_title);
        resultCountText = findViewById(R.id.text_deliver);
        tabLayout = findViewById(R.id.all_series_navitationlayout);
        viewPager = findViewById(R.id.all_series_viewpager);
        detailTitleText = findViewById(R.id.detail_title);
        // Skips the image load when the activity is already destroyed, since the loader is given
        // this activity as its context.
        if(!isDestroyed()){
            GlideCacheUtil.getInstance().loadImage(this,imageUrl,coverImage);
        }

        // Shows the caller's count at once; loadSeriesList replaces it only when seriesNum is
        // empty.
        resultCountText.setText(seriesNum + "条结果");
        detailTitleText.setText(url);
        findViewById(R.id.image_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Requests page 1 with page size 10 for sourceId and builds the tabs from the reply. The
     * envelope's data field is itself a JSON string, so the body is parsed twice: first as
     * BaseResult<String>, then the data as SeriesBean.
     */
    private void loadSeriesList() {
        HttpTask task = new HttpTask(VideoAllSeriesChildActivity.this);
        task.execute(ResourceConstants.API_VIDEO_SOURCE_VSCOL + "/" + sourceId + "/1/10", "GET", new HttpTaskCallBack() {
            @Override
            public void callBack(HttpResult result) {
                if (result.code != -1) {
                    BaseResult<String> baseResult = JSON.parseObject(result.result, new TypeReference<BaseResult<String>>() {
                    });
                    if (baseResult == null) return;
                    // Only the code "0" counts as success; any other code, including an empty one,
                    // shows the generic interface error toast.
                    if (StringUtil.isNotEmpty(baseResult.getCode()) && baseResult.getCode().equals("0")) {
                        String seriesListBeanStr = baseResult.getData();
                        if (!TextUtils.isEmpty(seriesListBeanStr)) {
                            SeriesBean seriesBean = JSON.parseObject(seriesListBeanStr, new TypeReference<SeriesBean>() {
                            });
                            int total = seriesBean.getTotal();
                            if (StringUtil.isEmpty(seriesNum))
                                resultCountText.setText(total + "条结果");
                            if (total != 0) {
                                List<String> titleList = new ArrayList<>();
                                // total / 10 is integer division, so the floor changes nothing;
                                // with the remainder step below, page ends up as ceil(total / 10).
                                // For example, total 23 gives 2 and then 3 because the remainder
                                // is 3; total 20 stays at 2.
                                double page = Math.floor(total / 10) ; //由于 1-10条是在 请求的时候已经传进来的，所以仍然从1*10开始
                                double remainder = total % 10;

                                if (remainder != 0) {
                                    page = page + 1;
                                }

                                int pageNum = (int) page;
                                // Runs pageNum + 1 times: index 0 is the extra leading tab, and
                                // indices 1..pageNum cover ten entries each. For total 23 the
                                // titles are the leading tab, 1-10, 11-20 and 21-23; for total 5
                                // they are the leading tab and 1-5.
                                for (int i = 0; i <= pageNum; i++) {
                                    // Only page 1 receives the JSON already fetched; every other
                                    // fragment, index 0 included, gets an empty string.
                                    if(i == 1){
                                        fragments.add(AllSeriesChildFragment.newInstance(String.valueOf(i),seriesListBeanStr,sourceId,imageUrl,sourceId,domainName));
                                    }else{
                                        fragments.add(AllSeriesChildFragment.newInstance(String.valueOf(i),"",sourceId,imageUrl,sourceId,domainName));
                                    }


                                    if (i == 0) {
                                        titleList.add("最近收录");
                                    } else if (i == pageNum) {
                                        titleList.add((i * 10 - 9) + "-" + total);
                                    } else {
                                        titleList.add((i * 10 - 9) + "-" + (i * 10));
                                    }
                                }
                                // Copies the titles into the array form the tab layout takes; its
                                // length always equals fragments.size().
                                String[] titleArray = new String[titleList.size()];
                                for (int j = 0; j < titleList.size(); j++) {
                                    titleArray[j] = titleList.get(j);
                                }
                                List<SeriesListBean> seriesListBeans = seriesBean.getList();
                                // The pager and tabs are attached only when the returned list has
                                // entries; otherwise the fragments are built but never shown.
                                if (seriesListBeans != null && seriesListBeans.size() > 0) {
                                    pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments);
                                    viewPager.setAdapter(pagerAdapter);
                                    tabLayout.setViewPager(viewPager, titleArray);
                                }
                            }
                        }else{
                            // Reached when a successful envelope carries empty data; the server's
                            // own message is shown.
                            Toast.makeText(VideoAllSeriesChildActivity.this,baseResult.getMessage(),Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(VideoAllSeriesChildActivity.this, getString(R.string.common_interface_exception), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }
}
