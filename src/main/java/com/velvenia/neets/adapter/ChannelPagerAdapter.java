/*
 * Supplies a ViewPager with one fragment per channel and uses each channel's title as its page
 * title. Fragments and channels are matched by index, so both lists must hold their entries in the
 * same order.
 */
package com.velvenia.neets.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.velvenia.neets.model.Channel;

import java.util.List;

public class ChannelPagerAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> fragments;
    private List<Channel> channels;

    public ChannelPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<Channel> channels) {
        super(fm);
        this.fragments = fragments;
        this.channels = channels;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // The count comes from channels, so fragments needs at least as many entries for getItem
        // to reach every position.
        return channels.size();
    }
    @Override
    public @Nullable CharSequence getPageTitle(int position) {
        return channels == null ? "" : channels.get(position).title;
    }




    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes the pager drop and rebuild every fragment after
        // notifyDataSetChanged, so a changed channel list shows up.
        return POSITION_NONE;
    }

}
