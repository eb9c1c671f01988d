/*
 * Shows one row of category choices: a header text view plus one inflated text view for each list
 * entry, with entries named "不限" left out. The click handlers keep one choice looking selected.
 * Tapping an entry clears every entry's highlight, highlights the tapped one and dims the header.
 * Tapping the header clears all entries and highlights the header again. Both paths report a value
 * and name to the single registered listener. setCategoryItemList reads allCategoryText, so
 * initView must have run before it is called.
 */
package com.velvenia.neets.module.detail.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvenia.neets.R;
import com.velvenia.neets.module.detail.bean.CategoryBean;
import com.velvenia.neets.module.mvp.base.BaseCustomView;

import java.util.ArrayList;
import java.util.List;

public class CategoryChildView extends BaseCustomView {
    private TextView allCategoryText;
    private LinearLayout contentLayout;
    /**
     * Starts empty and is replaced, not copied, by setCategoryItemList; only its first entry is
     * ever read, by the header click.
     */
    private List<CategoryBean.ListsBean> items = new ArrayList<>();
    /**
     * Single receiver for both header and entry clicks; it is checked at click time, so it may be
     * set before or after the items.
     */
    private categoryViewClickListener clickListener;
    private int index;

    public CategoryChildView(Context context, int index) {
        super(context);
        this.index = index;
    }

    @Override
    protected int getContentView() {
        return R.layout.category_child_view;
    }

    @Override
    protected void initView(View view, TypedArray a) {
        contentLayout = view.findViewById(R.id.category_content);
        allCategoryText = view.findViewById(R.id.tv_all_category);
        // The header starts in bold, matching the selected look it gets back when clicked.
        TextPaint paint = allCategoryText.getPaint();
        paint.setFakeBoldText(true);
        // Header click reports the first stored entry's value and name. In "order" mode that is
        // the same entry whose name the header shows. A non-empty list must be set before the
        // header can be tapped, since get(0) is called on it.
        allCategoryText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //全部分类点击
                CategoryBean.ListsBean listsBean = items.get(0);
                if (clickListener != null) {
                    clickListener.categoryViewClick(listsBean.getValue(), listsBean.getName());
                }
                // Clears colour and bold on every child of contentLayout.
                for (int i = 0; i < contentLayout.getChildCount(); i++) {
                    //非全部item置为非选中
                    TextView categoryTextView = contentLayout.getChildAt(i).findViewById(R.id.categoryTextView);
                    categoryTextView.setTextColor(getResources().getColor(R.color.category_unselect_color));
                    TextPaint paint = categoryTextView.getPaint();
                    paint.setFakeBoldText(false);
                }
                // Restores the header's selected background, colour and bold, the reverse of what
                // each entry click applies to it.
                allCategoryText.setBackground(getContext().getResources().getDrawable(R.drawable.allcategory_textview_shape));
                allCategoryText.setTextColor(getContext().getResources().getColor(R.color.footprint_textcolor));
                TextPaint paint = allCategoryText.getPaint();
                paint.setFakeBoldText(true);
            }
        });
    }

    /**
     * Entry views are appended to contentLayout without removing earlier ones, so a second call
     * adds a second set. param selects the mode and must not be null, since equals is called on
     * it.
     */
    public void setCategoryItemList(final List<CategoryBean.ListsBean> list, String param) {
        items = list;

        // In "order" mode the first entry becomes the header label instead of a button; for
        // example the list [A, B, 不限, C] shows header A and buttons B and C.
        if (param.equals("order")) {
            CategoryBean.ListsBean bean = list.get(0);
            allCategoryText.setText(bean.getName());
            for (int i = 1; i < list.size(); i++) {
                CategoryBean.ListsBean listsBean = list.get(i);
                String name = listsBean.getName();
                // value and name are captured per entry, so each click handler reports its own
                // entry.
                final String value = listsBean.getValue();
                if (!name.equals("不限")) {
                    // Each entry gets its own inflated copy of the item layout, which the click
                    // loops later search by the categoryTextView id.
                    View view = LayoutInflater.from(getContext()).inflate(R.layout.category_text_view, null);
                    final TextView categoryTextView = view.findViewById(R.id.categoryTextView);
                    categoryTextView.setText(name);
                    categoryTextView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Clearing every entry first and highlighting the tapped one
                            // afterwards leaves exactly one entry highlighted; in the reverse
                            // order the tapped entry would be cleared too.
                            for (int i = 0; i < contentLayout.getChildCount(); i++) {
                                //非当前item置为非选中
                                TextView categoryTextView = contentLayout.getChildAt(i).findViewById(R.id.categoryTextView);
                                categoryTextView.setTextColor(getResources().getColor(R.color.category_unselect_color));
                                TextPaint paint = categoryTextView.getPaint();
                                paint.setFakeBoldText(false);
                            }
                            //当前item置为选中
                            categoryTextView.setTextColor(getResources().getColor(R.color.category_select_color_new));
                            TextPaint paint = categoryTextView.getPaint();
                            paint.setFakeBoldText(true);
                            if (clickListener != null) {
                                clickListener.categoryViewClick(value, name);
                            }
                            // Dims the header, the opposite of the header click, which restores
                            // it.
                            allCategoryText.setBackground(getContext().getResources().getDrawable(R.drawable.allcategory_textview_unselector_shape));
                            allCategoryText.setTextColor(getContext().getResources().getColor(R.color.footprint_timecolor));
                            TextPaint allCateforyPaint = allCategoryText.getPaint();
                            allCateforyPaint.setFakeBoldText(false);
                        }
                    });
                    contentLayout.addView(view);
                }
            }
        } else {
            // Any other mode turns every entry from index 0 into a button, still skipping "不限",
            // and leaves the header text as the layout set it.
            for (int i = 0; i < list.size(); i++) {
                CategoryBean.ListsBean listsBean = list.get(i);
                String name = listsBean.getName();
                final String value = listsBean.getValue();
                if (!name.equals("不限")) {
                    View view = LayoutInflater.from(getContext()).inflate(R.layout.category_text_view, null);
                    final TextView categoryTextView = view.findViewById(R.id.categoryTextView);
                    categoryTextView.setText(name);
                    categoryTextView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Same selection steps as the "order" branch: clear all entries,
                            // highlight this one, report it, dim the header.
                            for (int i = 0; i < contentLayout.getChildCount(); i++) {
                                //非当前item置为非选中
                                TextView categoryTextView = contentLayout.getChildAt(i).findViewById(R.id.categoryTextView);
                                categoryTextView.setTextColor(getResources().getColor(R.color.category_unselect_color));
                                TextPaint paint = categoryTextView.getPaint();
                                paint.setFakeBoldText(false);
                            }
                            //当前item置为选中
                            categoryTextView.setTextColor(getResources().getColor(R.color.category_select_color_new));
                            TextPaint paint = categoryTextView.getPaint();
                            paint.setFakeBoldText(true);
                            if (clickListener != null) {
                                clickListener.categoryViewClick(value, name);
                            }
                            allCategoryText.setBackground(getContext().getResources().getDrawable(R.drawable.allcategory_textview_unselector_shape));
                            allCategoryText.setTextColor(getContext().getResources().getColor(R.color.footprint_timecolor));
                            TextPaint allCateforyPaint = allCategoryText.getPaint();
                            allCateforyPaint.setFakeBoldText(false);
                        }
                    });
                    contentLayout.addView(view);
                }
            }
        }
    }

    /**
     * Replaces any earlier listener; only one is kept.
     */
    public void setCategoryViewClickListener(categoryViewClickListener listener) {
        this.clickListener = listener;
    }

    public interface categoryViewClickListener {
        void categoryViewClick(String value, String name);
    }
}
