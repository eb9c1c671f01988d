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

    private String sourceId;
    private String sourceName;
    private String extraA;
    private String extraB;
    private String extraC;
    private List<String> titles;
    private Context context;
    private Fragment[] fragments;

    /**
     *
     * @param sourceId              详情页id
     * @param sourceName            详情页名字
     */

    public ViewPagerFragmentAdapter(FragmentManager fm, List<String> titles, String sourceId,
                                    String sourceName, String extraA, Context context,String extraB,String extraC) {
        super(fm);
        this.titles = titles;
        this.sourceId = sourceId;
        this.sourceName = sourceName;
        this.extraA = extraA;
        this.context = context;
        this.extraB=extraB;
        this.extraC=extraC;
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
            // Only positions 0 and 1 create a fragment: the sources of item sourceId (with the
            // three extras) and the notes about it, whose item id is its second argument.
            switch (position) {
                case 0:
                    fragments[position] = ItemWebSourceFragment.newInstance(sourceId, sourceName, extraA, extraB, extraC);
                    break;
                case 1:
                    fragments[position] = ItemSourceCommentFragment.newInstance(sourceName, sourceId);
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
