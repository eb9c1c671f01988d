/*
 * Shows a two-page series screen, with a RecommentFragment page and an AllFragment page, plus a
 * watched/unwatched toggle, and reports the user's actions back to the caller as an activity
 * result. initComponent reads the intent extras, creates both fragments and registers this
 * activity as their click listener and as the series presenter's view. It then builds the pager
 * from the fragment list and keeps the two tab labels styled to the current page. Tapping the
 * state icon asks SeriesChildPresenter to change the watched flag, or opens login when nobody is
 * signed in; the presenter's setState callback then updates the icon, label and result.
 */
package com.velvenia.neets.module.detail;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.velvenia.neets.R;
import com.velvenia.neets.adapter.SeriesPagerAdapter;
import com.velvenia.neets.model.SeriesChildBean;
import com.velvenia.neets.module.detail.fragment.AllFragment;
import com.velvenia.neets.module.detail.fragment.RecommentFragment;
import com.velvenia.neets.module.detail.presenter.SeriesChildPresenter;
import com.velvenia.neets.module.mvp.base.BaseActivity;
import com.velvenia.neets.module.mvp.helper.IntentJump;
import com.velvenia.neets.util.CacheManagerUtil;

import java.util.ArrayList;
import java.util.List;

public class NewVideoSeriesSubActivity extends BaseActivity implements AllFragment.allItemClickListener
    , RecommentFragment.eventListener, SeriesChildPresenter.Presenter {

  private SeriesPagerAdapter pagerAdapter;
  private AllFragment allFragment;
  private RecommentFragment recommentFragment;
  private String videoId;
  private String videoSeriesId;
  /**
   * Watched state sent back in the "State" extra: 1 after setState marks the item watched, 0 after
   * it marks it unwatched; it stays 0 until setState or setWatchBtnState assigns it.
   */
  private int watchState;
  private String subType;
  @BindView(R.id.recomentTextView)
  TextView recomentTextView;
  @BindView(R.id.allTextView)
  TextView allTextView;
  @BindView(R.id.seriesViewPager)
  ViewPager seriesViewPager;
  @BindView(R.id.image_back)
  ImageView imageBack;
  @BindView(R.id.tv_title)
  TextView tvTitle;
  @BindView(R.id.image_state)
  ImageView imageState;
  @BindView(R.id.tv_state)
  TextView tvState;
  @BindView(R.id.layout_watched)
  LinearLayout layoutWatched;
  /**
   * Page order: index 0 is the RecommentFragment and index 1 the AllFragment, matching the
   * branches in onPageSelected and the tab clicks.
   */
  private List<Fragment> fragmentList = new ArrayList<>();
  /**
   * Sent as the "WatchState" extra by setState.
   */
  private boolean watchedFlag = false;

  @Override
  protected int getContentView() {
    return R.layout.activity_new_video_series_sub;
  }

  @Override
  protected int getTintColor() {
    return 0;
  }

  @Override
  protected void initComponent() {
    // The order matters: initView builds the pager adapter from fragmentList, which initData fills
    // first.
    getIntentData();
    initData();
    initView();
  }

  public void initData() {
    // Registers this activity with the presenter so its callbacks (dataCallBack, setState,
    // MarkSign) reach this screen.
    SeriesChildPresenter.setPresenter(this);
    allFragment = new AllFragment();
    recommentFragment = new RecommentFragment();

    fragmentList.add(recommentFragment);
    fragmentList.add(allFragment);

    allFragment.setAllItemClickListener(this);
    recommentFragment.setItemClickListener(this);

  }

  public void getIntentData() {
    // videoId and videoSeriesId stay null when their extras are absent; subType is read without a
    // check and is null if missing.
    if (getIntent().hasExtra("videoId")) {
      videoId = getIntent().getStringExtra("videoId");
    }
    if (getIntent().hasExtra("videoSeriesId")) {
      videoSeriesId = getIntent().getStringExtra("videoSeriesId");
    }
    subType = getIntent().getStringExtra("subType");
  }

  public void initView() {
    // The pager starts on page 0, so recomentTextView gets the #111111 bold style and allTextView
    // the #7C6C2D normal one.
    recomentTextView.setTextColor(Color.parseColor("#111111"));
    recomentTextView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    allTextView.setTextColor(Color.parseColor("#7C6C2D"));
    allTextView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
    pagerAdapter = new SeriesPagerAdapter(getSupportFragmentManager(), fragmentList);
    seriesViewPager.setAdapter(pagerAdapter);
    seriesViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

      }

      @Override
      public void onPageSelected(int position) {
        if (position == 0) {
          recomentTextView.setTextColor(Color.parseColor("#111111"));
          recomentTextView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
          allTextView.setTextColor(Color.parseColor("#7C6C2D"));
          allTextView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        } else if (position == 1) {
          recomentTextView.setTextColor(Color.parseColor("#7C6C2D"));
          recomentTextView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
          allTextView.setTextColor(Color.parseColor("#111111"));
          allTextView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
      }

      @Override
      public void onPageScrollStateChanged(int state) {

      }
    });
  }

  /**
   * Sets the label and icon for state 0 or 1 without touching the activity result; any other value
   * only updates watchState.
   */
  public void setWatchBtnState(int state) {
    this.watchState = state;
    if (state == 0) {
      tvState.setText("未看");
      imageState.setBackgroundResource(R.mipmap.img_series_normal);

    } else if (state == 1) {
      tvState.setText("已看");
      imageState.setBackgroundResource(R.mipmap.img_series_selected);

    }

  }


  @Optional
  @OnClick(R.id.image_back)

  public void backImageClick() {
    finish();
  }

  @Optional
  @OnClick(R.id.image_state)
  public void watchStateImageClick() {
    // The current label text, not watchState, decides the request: the unwatched label sends 0 and
    // the watched label sends 1, both for videoSeriesId.
    if (CacheManagerUtil.getinstance().isLogin()) {
      if (tvState.getText().toString().equals("未看")) {
        SeriesChildPresenter.getInstance().setWatched(this, videoSeriesId, 0);
      } else if (tvState.getText().toString().equals("已看")) {
        SeriesChildPresenter.getInstance().setWatched(this, videoSeriesId, 1);
      }
    } else {
      IntentJump.goLoginActivity(this);
    }
  }


  @Optional
  @OnClick(R.id.recomentTextView)
  public void recommendTextViewClick() {

    // Only the colors are set here; the bold/normal switch comes from onPageSelected, which
    // ViewPager calls when the page actually changes.
    seriesViewPager.setCurrentItem(0);
    recomentTextView.setTextColor(Color.parseColor("#111111"));
    allTextView.setTextColor(Color.parseColor("#7C6C2D"));
  }


  @Optional
  @OnClick(R.id.allTextView)
  public void allTextViewClick() {

    seriesViewPager.setCurrentItem(1);
    recomentTextView.setTextColor(Color.parseColor("#7C6C2D"));
    allTextView.setTextColor(Color.parseColor("#111111"));
  }

  @Override
  public void dataCallBack(List<SeriesChildBean> bean) {

  }

  @Override
  public void setState(int state) {
    // State 0 marks the item watched (watchState 1), and any other value marks it unwatched.
    // Example: tapping the icon while it reads unwatched sends 0, and a setState(0) reply flips
    // the icon to the selected image.
    if (state == 0) {
      watchState = 1;
      imageState.setBackgroundResource(R.mipmap.img_series_selected);
      tvState.setText("已看");
    } else {
      watchState = 0;
      imageState.setBackgroundResource(R.mipmap.img_series_normal);
      tvState.setText("未看");
    }
    Intent intent = new Intent();
    intent.putExtra("State", watchState);
    intent.putExtra("WatchState", watchedFlag);
    // Result code 2 carries both extras; a later setResult call in this activity replaces this
    // one.
    setResult(2, intent);

  }

  @Override
  public void MarkSign(boolean isSuccess, int type, int drama) {

  }


  public String getVideoId() {
    return videoId;
  }

  public void setVideoId(String videoId) {
    this.videoId = videoId;
  }

  public String getVideoSeriesId() {
    return videoSeriesId;
  }

  public void setVideoSeriesId(String videoSeriesId) {
    this.videoSeriesId = videoSeriesId;
  }

  public String getSubType() {
    return subType;
  }


  public List<Fragment> getFragmentList() {
    return fragmentList;
  }

  public void setFragmentList(List<Fragment> fragmentList) {
    this.fragmentList = fragmentList;
  }

  @Override
  public void ItemClick() {
    // A tap on an item reports WatchState true together with the current watchState, replacing any
    // earlier result.
    Intent intent = new Intent();
    intent.putExtra("State", watchState);
    intent.putExtra("WatchState", true);
    setResult(2, intent);
  }


  @Override
  public void callBackTitle(String title) {
    tvTitle.setText(title);
  }

  @Override
  public void allItemClick() {
    Intent intent = new Intent();
    intent.putExtra("State", watchState);
    intent.putExtra("WatchState", true);
    setResult(2, intent);
  }
}
