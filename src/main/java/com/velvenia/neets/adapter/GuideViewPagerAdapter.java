/*
 * Pages through a fixed list of ready-made views. Each page's key object is its own view, added to
 * the container when the pager asks for that page and removed when the pager drops it.
 */
package com.velvenia.neets.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class GuideViewPagerAdapter extends PagerAdapter {
    private List<View> views;
    private AppCompatActivity activity;

    public GuideViewPagerAdapter(List<View> views, AppCompatActivity activity) {
        this.views = views;
        this.activity = activity;
    }

    // 初始化条目布局的时候调用
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Positions index the list directly, so the list must not change while pages are shown.
        // The view itself is returned as the page key, which isViewFromObject matches by identity.
        container.addView(views.get(position), 0);
        return views.get(position);
    }

    // 销毁条目布局的时候调用
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(views.get(position));
    }

    // 获取元素个数
    @Override
    public int getCount() {
        return views != null ? views.size() : 0;
    }

    // 判断条目布局是否等于instantiateItem方法的返回值
    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

}
