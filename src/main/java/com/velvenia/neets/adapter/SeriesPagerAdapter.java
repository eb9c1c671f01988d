/*
 * Serves the caller's list of fragments to a ViewPager, one page per entry in list order; the list
 * is stored, not copied, so the page count and pages follow it.
 */
package com.velvenia.neets.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class SeriesPagerAdapter extends FragmentPagerAdapter{
     private List<Fragment> fragments;
    public SeriesPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments=fragments;
    }

    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
