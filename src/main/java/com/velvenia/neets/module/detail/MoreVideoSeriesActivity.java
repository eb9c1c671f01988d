/*
 * Shows a video's episodes split into tab pages of 25, driven by extras from the starting Intent.
 * onCreate binds the views and calls setupViewPager. That method builds the titles with
 * getTitleList, creates one MoreVideoSeriesFragment per title, wires them to the tab strip and
 * jumps to the page holding the recently watched episode. A separate newTab label tracks whether
 * page 0 is showing; its look is set after the jump, then by the page listener and by the click
 * handler. Page fragments report watch changes through onListFragmentInteraction, which stores
 * them as this activity's result.
 */
package com.velvenia.neets.module.detail;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.velvenia.neets.R;
import com.velvenia.neets.adapter.ViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class MoreVideoSeriesActivity extends AppCompatActivity implements MoreVideoSeriesFragment.OnListFragmentInteractionListener {
    @BindView(R.id.image_back)
    LinearLayout imageBack;
    @BindView(R.id.detail_title)
    TextView detailTitle;
    @BindView(R.id.navigation_tab)
    SlidingTabLayout navigationTab;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.new_tab)
    TextView newTab;
    @BindView(R.id.relative_new_tab)
    RelativeLayout relativeLayout;
    /**
     * Holds one fragment per tab title, added in title order so that tab i shows fragment i.
     */
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_video_series);
        ButterKnife.bind(this);
        setupViewPager();

    }

    private void setupViewPager() {
        Intent intent = getIntent();
        // Missing extras fall back to 0, null or false; with a Total of 0 there is only the single
        // first page.
        int total = intent.getIntExtra("Total", 0);
        String videoId = getIntent().getStringExtra("VideoId");
        String videoTitle = getIntent().getStringExtra("VideoName");
        boolean isAudit = getIntent().getBooleanExtra("isAudit",false);
        double recent = getIntent().getDoubleExtra("recentlyNum", 0);
        String subType = getIntent().getStringExtra("subType");
        // String.valueOf shows the text "null" instead of throwing when the name extra is absent.
        detailTitle.setText(String.valueOf(videoTitle));
        List<String> titles = getTitleList(total);
        String[] newTitles = new String[titles.size()];
        for (int i = 0; i < titles.size(); i++) {
            newTitles[i] = titles.get(i);
            MoreVideoSeriesFragment sourceFragment;
            // The tab index i becomes the fragment's position, which decides what range it
            // requests.
            sourceFragment = MoreVideoSeriesFragment.newInstance(i, videoId,isAudit,subType);
            fragments.add(sourceFragment);
        }

        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments);
        viewpager.setAdapter(viewPagerAdapter);
        navigationTab.setViewPager(viewpager, newTitles);
        if (recent != 0) {
            // recentlyNum is a 1-based episode number, and numbered page k covers episodes 25k-24
            // to 25k. For recent 30, floor(29/25) is 1, so the +1 opens page 2, "26-50". The +1 is
            // needed because page 0 is not a numbered range.
            double index = Math.floor((recent - 1) / 25);
            int i = (int) index;
            viewpager.setCurrentItem(i + 1);
        }
        // newTab starts bold. The listener below is attached after the initial jump, so newTab is
        // restyled here when that jump leaves page 0.
        newTab.getPaint().setFakeBoldText(true);
        if (viewpager.getCurrentItem() != 0) {
            newTab.setTextColor(getResources().getColor(R.color.new_tag_bg));
            newTab.setBackground(getResources().getDrawable(R.drawable.new_tag_unselect_bg_shape));
            newTab.getPaint().setFakeBoldText(false);
        }
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    newTab.setTextColor(getResources().getColor(R.color.colorPrimary));
                    newTab.setBackground(getResources().getDrawable(R.drawable.new_tag_select_bg_shape));
                    newTab.getPaint().setFakeBoldText(true);
                } else {
                    newTab.setTextColor(getResources().getColor(R.color.new_tag_bg));
                    newTab.setBackground(getResources().getDrawable(R.drawable.new_tag_unselect_bg_shape));
                    newTab.getPaint().setFakeBoldText(false);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Builds the tab titles: a fixed first title for page 0, then one range per 25 episodes, with
     * the last range ending at total. For total 60, 60/25 is 2 with remainder 10, so index is 3
     * and the titles are the fixed one, "1-25", "26-50" and "51-60". For total 50 there is no
     * remainder, giving the fixed one, "1-25" and "26-50".
     */
    public List<String> getTitleList(int total) {
        List<String> strings = new ArrayList<>();
        // total / 25 is already integer division, so Math.floor changes nothing; the remainder
        // check below rounds up.
        double i = Math.floor(total / 25);
        if (total % 25 != 0) {
            i++;
        }
        int index = (int) i;
        for (int j = 0; j <= index; j++) {
            if (j == 0) {
                strings.add("最近收录");
            } else if (j == index) {
                strings.add(String.valueOf(j * 25 - 24) + "-" + total);
            } else {
                strings.add(String.valueOf(j * 25 - 24) + "-" + String.valueOf(j * 25));
            }
        }
        return strings;
    }


    /**
     * Back closes the activity. Tapping newTab from another page restyles it as selected and
     * returns to page 0; on page 0 the tap does nothing.
     */
    @OnClick({R.id.image_back, R.id.new_tab})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_back:
                finish();
                break;
            case R.id.new_tab:
                if (viewpager.getCurrentItem() != 0) {
                    newTab.setTextColor(getResources().getColor(R.color.footprint_textcolor));
                    newTab.setBackground(getResources().getDrawable(R.drawable.new_tag_select_bg_shape));
                    newTab.getPaint().setFakeBoldText(true);
                    // Changing the page also fires the listener's onPageSelected(0), which then
                    // applies its own page-0 style.
                    viewpager.setCurrentItem(0);
                }
                break;
        }
    }

    /**
     * Called by a page fragment after a watch state changes. Result code 2 with the extras State
     * and WatchState becomes this activity's result, and each later call overwrites it.
     */
    @Override
    public void onListFragmentInteraction(int watchState,boolean isRecently) {
        Intent intent = new Intent();
        intent.putExtra("State", watchState);
        intent.putExtra("WatchState",isRecently);
        setResult(2, intent);
    }
}
