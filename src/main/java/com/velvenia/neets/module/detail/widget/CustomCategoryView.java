/*
 * Stacks one CategoryChildView per CategoryBean inside categoryLayout and funnels every row's
 * clicks to one listener. The listener also receives the row's param, so the receiver can tell
 * which row the value came from. setCategoryList adds to categoryLayout, so initView must have run
 * first.
 */
package com.velvenia.neets.module.detail.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.velvenia.neets.R;
import com.velvenia.neets.module.detail.bean.CategoryBean;
import com.velvenia.neets.module.mvp.base.BaseCustomView;

import java.util.List;

public class CustomCategoryView extends BaseCustomView {
    private LinearLayout categoryLayout;
    private categoryClickListener clickListener;

    public CustomCategoryView(Context context) {
        super(context);
    }

    public CustomCategoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getContentView() {
        return R.layout.view_categoryview;
    }

    @Override
    protected void initView(View view, TypedArray a) {
        categoryLayout = view.findViewById(R.id.categoryLayout);
    }

    /**
     * Appends rows without clearing, so calling twice doubles them. A bean whose list is null or
     * empty still gets a row added, but that row receives no items and no listener.
     */
    public void setCategoryList(List<CategoryBean> categoryList) {
        for (int i = 0; i < categoryList.size(); i++) {
            CategoryBean categoryBean = categoryList.get(i);
           final  CategoryChildView childView = new CategoryChildView(getContext(),i);
            categoryLayout.addView(childView);
            final List<CategoryBean.ListsBean> list = categoryBean.getLists();
            final String param = categoryBean.getParam();
            if (list != null && list.size() > 0) {
                childView.setCategoryItemList(list,param);
                // param is captured per row. clickListener is read at click time, so
                // setCategoryClickListener may be called before or after setCategoryList.
                childView.setCategoryViewClickListener(new CategoryChildView.categoryViewClickListener() {
                    @Override
                    public void categoryViewClick(String value,String name) {
                        if(clickListener!=null){
                            clickListener.categoryClick(value,param,name);
                        }
                    }
                });
            }
        }
    }

    public void setCategoryClickListener(categoryClickListener listener) {
        this.clickListener = listener;
    }

    public interface categoryClickListener {
        void categoryClick(String value, String param,String name);
    }
}
