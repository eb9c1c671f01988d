/*
 * Renders each topic as a "#name" tag row, using BaseRvAdapter's list, inflater and context. The
 * two-argument constructor gives mode 0: a tap then opens the topic detail screen through
 * IntentJump. Any other mode hands the topic id to the base adapter's item-click listener instead,
 * letting the host screen decide what happens.
 */
package com.velvenia.neets.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.velvenia.neets.R;
import com.velvenia.neets.model.Topics;
import com.velvenia.neets.module.mvp.base.BaseRvAdapter;
import com.velvenia.neets.module.mvp.base.BaseRvHolder;
import com.velvenia.neets.module.mvp.helper.IntentJump;

import java.util.List;

public class TopicsTagAdapter extends BaseRvAdapter<BaseRvHolder, Topics> {
    /**
     * Click behaviour switch. Zero navigates directly, and any other value delegates the click.
     */
    private int mode;
    public TopicsTagAdapter(Context context, List<Topics> list) {
        this(context, list, 0);
    }

    public TopicsTagAdapter(Context context, List<Topics> list, int mode) {
        super(context, list);
        this.mode = mode;
    }

    @NonNull
    @Override
    public BaseRvHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaseRvHolder(mInflater.inflate(R.layout.item_tag_topic, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRvHolder holder, int position) {
        final Topics topic = mList.get(position);
        holder.setText(R.id.tv_topic, "#" + topic.getTopicName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int topicId = topic.getTopicId();
                if(mode != 0){
                    // Passes null in place of a view and the topic id as the second argument. In
                    // this mode the listener has to be set before the user can tap a tag.
                    mOnItemClickListener.onItemClick(null,topicId);
                }else{
                    IntentJump.goTopicDetailsActivity(mContext, topicId);
                }
            }
        });
    }

}
