/*
 * Shows the episode list of one series and opens the player for a tapped episode. initView reads
 * the video id, series id and sub type from the launching intent, builds the list with a hidden
 * footer, and asks the SeriesRecommendPresenter singleton for the series data. The result arrives
 * in recommendDataCallBack, which fills the adapter or shows the empty layout. A tap marks the
 * episode through SeriesChildPresenter, starts VideoPlayActivity for a result and sets this
 * screen's own result for its caller. The search helpers and filterLineView are standalone lookups
 * that do not touch the activity's state.
 */
package com.velvenia.neets.module.detail;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.velvenia.neets.R;
import com.velvenia.neets.model.SeriesChildBean;
import com.velvenia.neets.model.event.ReferRecentlyEvent;
import com.velvenia.neets.module.detail.adapter.SeriesRecommendAdapter2;
import com.velvenia.neets.module.detail.bean.ColLinkModel;
import com.velvenia.neets.module.detail.bean.GrabLinkModel;
import com.velvenia.neets.module.detail.bean.SeriesModel;
import com.velvenia.neets.module.detail.bean.SeriesRecommendResult;
import com.velvenia.neets.module.detail.bean.UserLinkModel;
import com.velvenia.neets.module.detail.fragment.RecommentFragment;
import com.velvenia.neets.module.detail.presenter.SeriesChildPresenter;
import com.velvenia.neets.module.detail.presenter.SeriesRecommendPresenter;
import com.velvenia.neets.module.mvp.base.BaseMvpActivity;
import com.velvenia.neets.util.StatusBarUtil2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SeriesListActivity extends BaseMvpActivity implements SeriesRecommendAdapter2.ItemOnClickListener, SeriesRecommendPresenter.Presenter {

    @BindView(value = R.id.lrecyclerview)
    LRecyclerView recyclerview;
    /**
     * Footer made in initView; it stays GONE until the recommend result brings a non-empty list.
     */
    View recommentView;
    @BindView(R.id.nodataLayout)
    LinearLayout nodataLayout;
    @BindView(R.id.img_back)
    RelativeLayout mBack;
    @BindView(R.id.title)
    TextView mTitle;
    /**
     * Only REQUEST_CODE is used in this class, as the request code when the player is started.
     */
    public static final int RESULT_ADD = 20, RESULT_DELETE = 30, REQUEST_CODE = 10;
    /**
     * Position of the last tapped row, written after the player is started.
     */
    public int dex = 0;
    private SeriesRecommendAdapter2 adapter;
    /**
     * Filled only by dataCallBack; the click handler reads rows from adapter.getList(), not from
     * this list.
     */
    private ArrayList<SeriesChildBean> mlist = new ArrayList<>();
    private String videoId;
    /**
     * seriesId comes from the intent and is sent with the request and the recently-watched mark;
     * seriesId2 comes from the server result and is passed to the player.
     */
    private String seriesId, seriesId2;
    private String itemTitle;
    private String subType;
    /**
     * Copied from the recommend result and forwarded to the player under the extra "markFlg".
     */
    private int markFlag;
    /**
     * Notified at the start of gotoPlayer; stays null unless setItemClickListener is called.
     */
    private RecommentFragment.eventListener listener;
    private LRecyclerViewAdapter lRecyclerAdapter;
    private int position = 0;

    @Override
    protected int getContentView() {
        return R.layout.activity_series_list;
    }

    @Override
    protected void initComponent() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        StatusBarUtil2.myStatusBar(this);
        // Must run before getRecommendData below, because that call reads seriesId, which is set
        // here.
        getIntentData();
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayout.VERTICAL);
        recyclerview.setLayoutManager(layoutManager);
        recyclerview.setItemAnimator(new DefaultItemAnimator());
        adapter = new SeriesRecommendAdapter2(this);
        lRecyclerAdapter = new LRecyclerViewAdapter(adapter);
        // Inflated against the list for its layout params but not attached, because the wrapper
        // adapter adds it as a footer.
        recommentView = LayoutInflater.from(this).inflate(R.layout.view_series_recomment, recyclerview, false);
        recommentView.setVisibility(View.GONE);
        lRecyclerAdapter.addFooterView(recommentView);
        recyclerview.setAdapter(lRecyclerAdapter);
        // The list is loaded once from the presenter, so pull-to-refresh has nothing to reload.
        recyclerview.setPullRefreshEnabled(false);
        SeriesRecommendPresenter.getInstance().getRecommendData(this, seriesId);
        SeriesRecommendPresenter.setPresenter(this);
        adapter.setItemClickListener(new SeriesRecommendAdapter2.ItemOnClickListener() {
            @Override
            public void ItemClickListener(int position) {
                // The position indexes the adapter's own list, which recommendDataCallBack fills
                // through adapter.refresh.
                SeriesChildBean bean = adapter.getList().get(position);
                SeriesChildPresenter.getInstance().markprint(SeriesListActivity.this, bean);
                gotoPlayer(bean);
                // Set on each tap so that, when this screen closes, its caller gets result code 2
                // even if the player was left early.
                setResult();
                dex = position;
            }
        });

    }

    /**
     * Result code 2 with WatchState true; a later call replaces the earlier one, so only the last
     * tap's result is delivered.
     */
    public void setResult() {
        Intent intent = new Intent();
        //这里也是可以根据业务需求来传递参数的
        intent.putExtra("WatchState", true);
        setResult(2, intent);
    }

    /**
     * A missing extra leaves videoId or seriesId null; subType is read without a check and is null
     * when absent.
     */
    public void getIntentData() {
        Intent intent = getIntent();
        if (intent.hasExtra("videoId"))
            videoId = intent.getStringExtra("videoId");
        if (intent.hasExtra("videoSeriesId")) {
            seriesId = intent.getStringExtra("videoSeriesId");
        }
        subType = intent.getStringExtra("subType");
    }

    @Override
    public void ItemClickListener(int position) {

    }

    /**
     * Replaces mlist with the new rows; a null or empty list only clears it. The adapter is then
     * redrawn with whatever list it already holds.
     */
    @Override
    public void dataCallBack(List<SeriesChildBean> recommendlist) {
        if (mlist != null && mlist.size() > 0) {
            mlist.clear();
        }
        if (recommendlist != null && recommendlist.size() > 0) {
            mlist.addAll(recommendlist);
        }
        adapter.notifyDataSetChanged();

    }

    /**
     * Stores the series id, mark flag and item title, and sets the page title. With, for example,
     * three rows, the footer is shown and the adapter gets the rows plus the item title; with a
     * null or empty list the whole list is hidden and nodataLayout is shown instead.
     */
    @Override
    public void recommendDataCallBack(SeriesRecommendResult seriesRecommendResult) {
        seriesId2 = seriesRecommendResult.getSeriesId();
        markFlag = seriesRecommendResult.getMarkFlag();
        mTitle.setText(seriesRecommendResult.getSeriesTitle());
        itemTitle = seriesRecommendResult.getItemTitle();
        ArrayList<SeriesChildBean> list = seriesRecommendResult.getList();
        if (list != null && list.size() > 0) {
            recommentView.setVisibility(View.VISIBLE);
            adapter.refresh(list, itemTitle);
        } else {
            recyclerview.setVisibility(View.GONE);
            nodataLayout.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setState(int state) {

    }

    @Override
    public void MarkSign(boolean unliked, int likeCount, int position) {

    }


    /**
     * Any exception while building or starting the intent is swallowed, so a bad row only means
     * the player does not open. The listener and the recently-watched mark run first, so they
     * still fire if the launch fails later.
     */
    public void gotoPlayer(SeriesChildBean bean) {

        try {
            if (listener != null) {
                listener.ItemClick();
            }
            SeriesChildPresenter.getInstance().markrecently(this, bean.getUrl(), seriesId);
            Intent intent = new Intent();
            intent.setClass(this, VideoPlayActivity.class);
            String realUrl = bean.getUrl();
            intent.putExtra("URL", realUrl);
            intent.putExtra("videoId", videoId);
            intent.putExtra("videoName", bean.getItemTitle());
            // The link type is sent as a String, not as a number.
            intent.putExtra("urlType", String.valueOf(bean.getLinkType()));
            intent.putExtra("resourceId", bean.getId());
            intent.putExtra("seriesNum", bean.getSeriesName());
            intent.putExtra("DomainName", bean.getDomainName());
            intent.putExtra("weight", bean.getWeight());
            intent.putExtra("seriesId", seriesId2);
            intent.putExtra("itemType", subType);
            intent.putExtra("markFlg", markFlag);
            startActivityForResult(intent, REQUEST_CODE);
            // Posted only after startActivityForResult returned without throwing.
            EventBus.getDefault().post(new ReferRecentlyEvent(true));
        } catch (Exception e) {

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    public ArrayList<SeriesChildBean> getMlist() {
        return mlist;
    }

    public void setMlist(ArrayList<SeriesChildBean> mlist) {
        this.mlist = mlist;
    }

    public SeriesRecommendAdapter2 getAdapter() {
        return adapter;
    }

    public void setAdapter(SeriesRecommendAdapter2 adapter) {
        this.adapter = adapter;
    }

    //链接查询首个与播放url相等的链接
    public int searchUserAddItem(ArrayList<UserLinkModel> list, String url) {
        // Linear scan that returns the first index whose url equals the given one, or -1 when
        // there is none or the list is empty; for urls [a, b, b] and "b" it returns 1.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getUrl().equals(url)) {
                return i;
            }
        }
        return -1;
    }

    //链接查询首个与播放url相等的链接
    public int searchColItem(ArrayList<ColLinkModel> list, String url) {
        // Same first-match scan over ColLinkModel entries, returning -1 when nothing matches.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getUrl().equals(url)) {
                return i;
            }
        }
        return -1;
    }

    //链接查询首个与播放url相等的链接
    public HashMap<String, String> searchGrabItem(ArrayList<GrabLinkModel> list, String url) {
        // Scans each module's series in order and returns the first match as decimal strings. A
        // match at module 1, series 2 gives modulePosition "1" and position "2". Null modules,
        // null series entries and empty series urls are skipped, and null is returned when nothing
        // matches.
        for (int i = 0; i < list.size(); i++) {
            GrabLinkModel grabLinkModel = list.get(i);
            if (grabLinkModel != null) {
                ArrayList<SeriesModel> series = grabLinkModel.getSeries();
                for (int k = 0; k < series.size(); k++) {
                    SeriesModel seriesModel = series.get(k);
                    if (seriesModel != null) {
                        String seriesUrl = seriesModel.getSeriesUrl();
                        if (!TextUtils.isEmpty(seriesUrl) && seriesUrl.equals(url)) {
                            HashMap<String, String> map = new HashMap<>();
                            map.put("modulePosition", i + "");
                            map.put("position", k + "");
                            return map;
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Keeps, in order, the children whose tag is null and leaves out every tagged child. Tags must
     * be Strings or the cast fails.
     */
    public ArrayList<View> filterLineView(LinearLayout myLine) {
        ArrayList<View> mlist = new ArrayList<>();
        for (int i = 0; i < myLine.getChildCount(); i++) {
            View view = myLine.getChildAt(i);
            String tag = (String) view.getTag();
            if (tag == null) {
                mlist.add(view);
            }
        }
        return mlist;
    }

    /**
     * Two callbacks: one for an item tap and one that hands back a title string.
     */
    public interface eventListener {
        void ItemClick();

        void callBackTitle(String title);
    }

    /**
     * Passing null turns off the notice sent from gotoPlayer.
     */
    public void setItemClickListener(RecommentFragment.eventListener listener) {
        this.listener = listener;
    }
}
