/*
 * Shows each series of a theme as one line of blue text and reports taps on it. Rows are built in
 * code with no layout file, each series is taken by position from the base class list mList, and a
 * tap hands that series and its bound position to the base class listener, if one is set.
 */
package com.velvenia.neets.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvenia.neets.model.NewWebSeachBean;
import com.velvenia.neets.module.detail.bean.WebSourceBean;
import com.velvenia.neets.module.mvp.base.BaseRvAdapter;
import com.velvenia.neets.module.mvp.base.BaseRvHolder;
import com.velvenia.neets.util.DisplayUtils;

import java.util.ArrayList;

public class SearchThemeAdapter extends BaseRvAdapter<BaseRvHolder,WebSourceBean.ListBean.ThemesBean.SeriesBean>{

    private ArrayList<NewWebSeachBean.ListBean.ThemesBean.SeriesBean>seriesList=new ArrayList<>();
    public SearchThemeAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public BaseRvHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        TextView textView=new TextView(mContext);
        textView.setTextColor(Color.parseColor("#4A7DC9"));
        textView.setTextSize(14);
        textView.setMaxLines(1);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        // Padding is 20dp on the left and 12dp above and below, converted to pixels for the screen
        // density, with none on the right; text longer than one line is cut with an ellipsis at
        // the end.
        textView.setPadding(DisplayUtils.dp2px(mContext,20),DisplayUtils.dp2px(mContext,12),0,DisplayUtils.dp2px(mContext,12));
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        return new BaseRvHolder(textView);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRvHolder baseRvHolder, final int i) {
        final  WebSourceBean.ListBean.ThemesBean.SeriesBean seriesBean=mList.get(i);
        ((TextView)baseRvHolder.itemView).setText(seriesBean.getSeriesName());
        // The listener is read at tap time, so one set after binding still gets taps; the index
        // passed is the one captured when the row was bound.
        baseRvHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mOnItemClickListener!=null){
                    mOnItemClickListener.onItemClick(seriesBean,i);
                }
            }
        });
    }
}
