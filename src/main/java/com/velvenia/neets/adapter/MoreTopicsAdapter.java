/*
 * Shows topics as chips, up to maxSelect, which is 5 by default. With isShowDelete true, each
 * topic chip has a delete icon. While there are fewer than maxSelect topics, one extra "#添加话题"
 * chip follows them and opens AddIsSearchTopicActivity for a result. With isShowDelete false,
 * every row is a plain chip without the icon. The view type comes from the mode and the position,
 * and onBindViewHolder styles each of the three types. A delete edits the list in place, notifies
 * the RecyclerView and reports the remaining list to the delete listener, and an item tap reports
 * its position to the item listener.
 */
package com.velvenia.neets.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvenia.neets.R;
import com.velvenia.neets.model.communitybean.SearchKeyWord;
import com.velvenia.neets.module.community.AddIsSearchTopicActivity;
import com.velvenia.neets.util.DisplayUtils;
import com.velvenia.neets.util.ToastUitl;

import java.util.ArrayList;
import java.util.List;

public class MoreTopicsAdapter extends RecyclerView.Adapter<MoreTopicsAdapter.ViewHolder> {
    private List<SearchKeyWord> topics = new ArrayList<>();
    /**
     * Also set through setTypeDelete. Changing it changes getItemCount and getItemViewType, and
     * the RecyclerView only picks that up after a notify call.
     */
    public boolean isShowDelete=true;//点击删除工具展示隐藏
    public static final int TYPE_HIDE = 1;
    public static final int TYPE_SHOW = 2;
    public static final int TYPE_DELETE = 3;
    private LayoutInflater inflater;
    private Context context;
    /**
     * Cap on the number of topics. Once it is reached, the add chip drops out of the count.
     */
    private int maxSelect=5;

    public MoreTopicsAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
    }

    public void setSelectMax(int maxSelect){
        this.maxSelect = maxSelect;
    }

    /**
     * Keeps the given list itself, and the delete handler removes from that same list, so the
     * caller's list shrinks too. Nothing is notified here.
     */
    public void setList(List<SearchKeyWord> topics) {
        this.topics = topics;
    }

    @Override
    public int getItemCount() {
        // Example with maxSelect 5 and isShowDelete true: 3 topics give 4 rows, and the last one
        // is the add chip, while 5 topics give 5 rows and no add chip. With isShowDelete false the
        // count is just the topic count, and a null list gives 0.
        if(topics!=null){
            if(isShowDelete){
                if(topics.size()<maxSelect) {
                    return topics.size() + 1;
                }else{
                    return topics.size();
                }
            }else{
                return topics.size();
            }
        }else{
            return 0;
        }

    }

    @Override
    public int getItemViewType(int position) {
        // The index equal to topics.size() is the add chip, which only exists in the count while
        // below the cap. Every other index in this mode is a topic with a delete icon.
        if (isShowDelete) {
            if (isAddPosition(position)) {
                return TYPE_SHOW;
            } else {
                return TYPE_HIDE;
            }
        }else{
            return TYPE_DELETE;
        }
    }
    public class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_add_topic)
        TextView mAddTopic;
        @BindView(R.id.iv_del)
        ImageView iv_del;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = inflater.inflate(R.layout.item_more_topic,parent,false);
        return new ViewHolder(view);
    }
    //判断是否是末尾的添加话题位置
    private boolean isAddPosition(int position) {
        return position == topics.size();
    }
    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        if(getItemViewType(position)==TYPE_SHOW){
            RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            params1.setMargins(DisplayUtils.dp2px(context,13),DisplayUtils.dp2px(context,10),0,DisplayUtils.dp2px(context,10));
            holder.mAddTopic.setLayoutParams(params1);
            holder.mAddTopic.setBackgroundResource(R.drawable.rectangle_add_topic_bg);
            holder.mAddTopic.setText("  #添加话题  ");

            holder.mAddTopic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, AddIsSearchTopicActivity.class);
                    ((Activity)context).startActivityForResult(intent,2);
                }
            });
            holder. iv_del.setVisibility(View.INVISIBLE);
        }else if(getItemViewType(position)==TYPE_HIDE){
            holder. iv_del.setVisibility(View.VISIBLE);

            holder. iv_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is taken at click time. NO_POSITION means the holder is no longer in the
                    // adapter, and then nothing is removed.
                    int position = holder.getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        if(topics!=null && topics.size()==1){
                            ToastUitl.showShort("要添加一个话题哦");
                        }
                        topics.remove(position);//删除数据源,移除集合中当前下标的数据
                        notifyItemRemoved(position);//刷新被删除的地方
                        // A full list gets its add chip back at the end, so the count stays.
                        if (topics.size() == maxSelect - 1) {
                            // Example: with maxSelect 5 and five topics, removing index 1 leaves
                            // four, so index 4 is announced as the new add chip.
                            notifyItemInserted(topics.size());
                        }
                        // Rebinds from the removed index onward so those rows read their new
                        // positions.
                        notifyItemRangeChanged(position,topics.size());//刷新被删除数据，以及其后面的数据
                        mItemClickDeleteListener.onItemClickDelete(topics);
                    }

                }
            });
            RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            params1.setMargins(DisplayUtils.dp2px(context,13),DisplayUtils.dp2px(context,10),0,DisplayUtils.dp2px(context,10));
            holder.mAddTopic.setLayoutParams(params1);
            holder.mAddTopic.setBackgroundResource(R.drawable.rectangle_topic_bg);
            // The regex strips every CR and LF so the name stays on one line between the padded
            // "#" and the trailing spaces.
            holder.mAddTopic.setText("  #"+topics.get(position).getTopicName().replaceAll("(\\r\\n|\\r|\\n|\\n\\r)", "")+"  ");
            if (mItemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final int position = holder.getAdapterPosition();
                        mItemClickListener.onItemClick(position, v);

                    }
                });
            }
        }else if(getItemViewType(position)==TYPE_DELETE){
            RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            //如果只有一个
            if(topics!=null && topics.size()==1){
                // A lone chip also gets a 10dp right margin, while with more chips only the 10dp
                // top margin is set.
                params1.setMargins(0,DisplayUtils.dp2px(context,10),DisplayUtils.dp2px(context,10),0);
            }else {
                params1.setMargins(0, DisplayUtils.dp2px(context, 10), 0, 0);
            }
            holder.mAddTopic.setLayoutParams(params1);
            // Plain chips show no delete icon, and INVISIBLE keeps the icon's space in the layout.
            holder.iv_del.setVisibility(View.INVISIBLE);
            holder.mAddTopic.setBackgroundResource(R.drawable.rectangle_topic_bg);
            try {
                holder.mAddTopic.setText(" #"+topics.get(position).getTopicName().replaceAll("(\\r\\n|\\r|\\n|\\n\\r)", "")+" ");
            } catch (Exception e) {

            }
            if (mItemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final int position = holder.getAdapterPosition();
                        mItemClickListener.onItemClick(position, v);
                    }
                });
            }
        }
    }
    /**
     * Both listeners stay null until set. The item listener is checked when a row is bound, so
     * setting it later leaves rows that are already bound without a tap handler until they are
     * bound again.
     */
    protected OnItemClickListener mItemClickListener;
    protected onItemClickDeleteListener mItemClickDeleteListener;
    public interface OnItemClickListener {

        public void onItemClick(int position, View v);
    }
    public interface onItemClickDeleteListener {

        public void onItemClickDelete(List<SearchKeyWord> topics);
    }
    public void setOnItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }
    public void setOnItemClickDeleteListener(onItemClickDeleteListener mOnItemClickDeleteListener) {
        this.mItemClickDeleteListener = mOnItemClickDeleteListener;
    }

    public void setTypeDelete(boolean typeDelete) {
        isShowDelete = typeDelete;
    }
}
