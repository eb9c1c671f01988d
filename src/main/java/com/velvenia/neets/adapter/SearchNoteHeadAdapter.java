/*
 * Lists at most six topic matches. The first five show "#" plus the topic name, passed with the
 * search keyword for highlighting. A sixth row, present only with six or more topics, is a fixed
 * "more related topics" entry. Taps go to the inherited item click listener.
 */
package com.velvenia.neets.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.velvenia.neets.R;
import com.velvenia.neets.model.communitybean.SearchTopicBean;
import com.velvenia.neets.module.mvp.base.BaseRvAdapter;
import com.velvenia.neets.module.mvp.base.BaseRvHolder;
import com.velvenia.neets.util.SpannedUtil;

public class SearchNoteHeadAdapter extends BaseRvAdapter<BaseRvHolder, SearchTopicBean.ListBean> {
    private String keyWord;

    public void setKeyWord(String keyWord) {
        this.keyWord=keyWord;
    }

    public SearchNoteHeadAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemCount() {
        // For example, 9 topics give 6 rows and 4 topics give 4. With exactly 6, the sixth topic's
        // row is the "more" entry.
        return mList.size () <6?mList.size ():6;
    }

    @NonNull
    @Override
    public BaseRvHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseRvHolder baseRvHolder = new BaseRvHolder (mInflater.inflate (R.layout.item_search_topic, parent, false));
        return baseRvHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final BaseRvHolder holder, int position) {
        // Given the cap above, index 5 is the only position that reaches the else branch.
        if (position < 5) {
            final SearchTopicBean.ListBean topic = mList.get (position);
            holder.setText (R.id.tv_topic, SpannedUtil.getTitle( "#"+topic.getTopicName (),keyWord,"#D91515"));
            holder.itemView.setOnClickListener (new View.OnClickListener () {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick (topic, position);
                    }
                }
            });
        } else {
            holder.setText (R.id.tv_topic, "更多相关话题");
            holder.itemView.setOnClickListener (new View.OnClickListener () {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        // The "more" row reports a null topic and position 5, so the listener can
                        // tell it apart from topic taps.
                        mOnItemClickListener.onItemClick (null, 5);
                    }
                }
            });
        }


    }

}
