package com.velvenia.neets.module.detail.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.velvenia.neets.module.detail.ItemSourceCommentFragment;
import com.velvenia.neets.module.detail.ItemWebSourceFragment;

import java.util.List;

/**
 * Pager over a drama's sources and notes fragments. There is one tab per title, and each fragment
 * is created once and then reused.
 */
public class ViewPagerFragmentAdapter extends FragmentPagerAdapter {

    private String videoId;
    private String videoName;
    private String itemState;
    private String seriesUpdate;
    private String subType;
    private List<String> titles;
    private Context context;
    private Fragment[] fragments;

    /**
     *
     * @param videoId              详情页id
     * @param videoName            详情页名字
     */

    public ViewPagerFragmentAdapter(FragmentManager fm, List<String> titles, String videoId,
                                    String videoName, String itemState, Context context,String seriesUpdate,String subType) {
        super(fm);
        this.titles = titles;
        this.videoId = videoId;
        this.videoName = videoName;
        this.itemState = itemState;
        this.context = context;
        this.seriesUpdate=seriesUpdate;
        this.subType=subType;
        initFragments();
    }

    private void initFragments() {
        // The cache is sized from titles at construction, so titles must not change size
        // afterwards.
        fragments = new Fragment[titles.size()];
    }

    @Override
    public Fragment getItem(int position) {
        // Fragments are built lazily on first request and returned from the cache after that.
        if (fragments[position] == null) {
            // Only positions 0 and 1 create a fragment: the sources of item videoId (with the
            // three extras) and the notes about it, whose item id is its second argument.
            switch (position) {
                case 0:
                    fragments[position] = ItemWebSourceFragment.newInstance(videoId, videoName, itemState, seriesUpdate, subType);
                    break;
                case 1:
                    fragments[position] = ItemSourceCommentFragment.newInstance(videoName, videoId);
                    break;
            }
        }
        return fragments[position];
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
