/*
 * Shows a ranked list of hot search topics, each row with the topic name and a rank badge, and
 * passes each tap with its item and position to the base adapter's click listener. Rows are read
 * from the base class list mList.
 */
package com.velvenia.neets.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvenia.neets.R;
import com.velvenia.neets.model.communitybean.SearchHotTopicBean;
import com.velvenia.neets.module.mvp.base.BaseRvAdapter;
import com.velvenia.neets.module.mvp.base.BaseRvHolder;

/**搜索热门话题列表*/


public class SearchHotTopicAdapter extends BaseRvAdapter<BaseRvHolder ,SearchHotTopicBean> {


    public SearchHotTopicAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public BaseRvHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaseRvHolder(mInflater.inflate(R.layout.search_hot_item ,parent ,false)) ;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRvHolder holder, final int position) {
        final SearchHotTopicBean item = mList.get(position);
        holder.setText(R.id.titleTextView ,item.getTopicName());
        TextView numberLogoTextView = holder.getTextViewById(R.id.numberLogoTextView);
        // The rank is shown 1-based, so position 0 displays "1".
        numberLogoTextView.setText((position + 1)+"");
        // The top three positions each get their own badge image and every other position gets a
        // shared one; every branch sets a background, so a recycled row never keeps an earlier
        // badge.
        if(position < 3){

            if(position == 0){
                numberLogoTextView.setBackgroundResource(R.mipmap.search_hot_first);
            }else if (position == 1){
                numberLogoTextView.setBackgroundResource(R.mipmap.search_hot_second);
            }else if(position == 2){

                numberLogoTextView.setBackgroundResource(R.mipmap.search_hot_third);

            }

        }else {
            numberLogoTextView.setBackgroundResource(R.mipmap.search_hot_other);

        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnItemClickListener != null){
                    mOnItemClickListener.onItemClick(item ,position);
                }
            }
        });



    }
}
