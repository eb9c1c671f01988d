/*
 * Builds the subscription page from two groups, recently watched entries and other subscriptions,
 * which the constructor copies in that order into allList so positions map onto one index space.
 * getItemCount and getItemViewType place a title row at position 0, a second title row after the
 * recent entries when there are any, up to eight other entries, and a last slot. That last slot is
 * a more tile when other entries exist, and otherwise the empty view. With both lists empty, only
 * the empty view remains. onBindViewHolder maps positions back into allList by subtracting the
 * title rows. delete removes a recent entry once the server replies with success, then rebinds the
 * shifted rows and posts an event.
 */
package com.velvenia.neets.module.Discovery.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvenia.neets.BurialPointStatistics.SendMessageService;
import com.velvenia.neets.R;
import com.velvenia.neets.constant.ResourceConstants;
import com.velvenia.neets.http.HttpRequest;
import com.velvenia.neets.http.HttpRequestCallback;
import com.velvenia.neets.model.event.DeleteRecentlyVideoEvent;
import com.velvenia.neets.module.Discovery.model.SubScribeBean;
import com.velvenia.neets.module.MainFrameActivity;
import com.velvenia.neets.module.detail.NewVideoDetailActivity;
import com.velvenia.neets.module.inventory.AllSubscribeActivity;
import com.velvenia.neets.util.GlideCacheUtil;
import com.velvenia.neets.util.StringUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 订阅列表适配器
 */
public class SubscribeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * The recent entries, which are the only tiles shown with a delete icon. delete removes from
     * this list and from allList at the same index.
     */
    private List<SubScribeBean.ListBean> recentList = new ArrayList<>();
    /**
     * The other subscriptions, of which at most the first eight are shown.
     */
    private List<SubScribeBean.ListBean> otherList = new ArrayList<>();
    /**
     * Recent entries followed by other entries, in a separate list filled in the constructor.
     * delete keeps it in step with recentList.
     */
    private ArrayList<SubScribeBean.ListBean> allList = new ArrayList<>();
    /**
     * Used only as the number shown on the more tile.
     */
    private int contentCount;
    /**
     * Passed unchanged in the DeleteRecentlyVideoEvent posted after a successful delete.
     */
    private int sourceType;

    public SubscribeListAdapter(Context context, List<SubScribeBean.ListBean> recentList, List<SubScribeBean.ListBean> otherList, int contentCount, int sourceType) {
        this.contentCount = contentCount;
        this.sourceType = sourceType;
        this.context = context;
        this.recentList = recentList;
        this.otherList = otherList;
        allList.addAll(recentList);
        allList.addAll(otherList);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case 1:
                holder = new TitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.subscribe_view_title, parent, false));
                break;
            case 2:
                holder = new DramaViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.discovery_drama_item, parent, false));
                break;
            case 3:
                // Type 3 is the empty view. Tapping its image casts context to MainFrameActivity
                // and calls swichfragemnt, so context must be that activity whenever the empty
                // view can appear.
                holder = new EmptyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.subscribe_empty, parent, false));
                break;
        }
        return holder;

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof TitleViewHolder) {
            // Position 0 gets the recent-group icons only when recent entries exist. Every other
            // title row uses the other-group icons, including the row after the recent entries
            // when there are no other entries.
            if (position == 0) {
                if (recentList.size()>0) {
                    ((TitleViewHolder) holder).typeImage.setImageResource(R.mipmap.icon_guankan);
                    ((TitleViewHolder) holder).tagImage.setImageResource(R.mipmap.icon_recently);
                }
                else {
                    ((TitleViewHolder) holder).typeImage.setImageResource(R.mipmap.icon_zhui);
                    ((TitleViewHolder) holder).tagImage.setImageResource(R.mipmap.icon_zj);
                }
            }else{
                ((TitleViewHolder) holder).typeImage.setImageResource(R.mipmap.icon_zhui);
                ((TitleViewHolder) holder).tagImage.setImageResource(R.mipmap.icon_zj);
            }
        } else if (holder instanceof DramaViewHolder) {
            // Drama holders serve recent entries, other entries and the more tile, so each branch
            // resets the info, count and delete views left by an earlier bind. Positions 1 to
            // recentList.size() are recent entries at allList index position - 1. With no recent
            // entries this branch never runs, because position 0 is a title row.
            if (position <= recentList.size()) {
                final SubScribeBean.ListBean item = allList.get(position - 1);
                ((DramaViewHolder) holder).titleText.setText(item.getTitle());
                if (StringUtil.isNotEmpty(item.getPhoto())) {
                    GlideCacheUtil.getInstance().loadimage(context,item.getPhoto(), ((DramaViewHolder) holder).coverImage);
                } else {
                    ((DramaViewHolder) holder).coverImage.setImageResource(R.mipmap.bg_default);
                }
                ((DramaViewHolder) holder).infoText.setVisibility(View.VISIBLE);
                ((DramaViewHolder) holder).moreCountText.setVisibility(View.GONE);
                ((DramaViewHolder) holder).infoText.setText(item.getText(item));
                ((DramaViewHolder) holder).infoText.setText("");
                ((DramaViewHolder) holder).deleteImage.setVisibility(View.VISIBLE);
                ((DramaViewHolder) holder).deleteImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // position is captured at bind time, but delete finds the row by id when
                        // the reply arrives, so rows that shifted in the meantime do not matter.
                        delete(item.getId(),position);

                    }
                });
                ((DramaViewHolder) holder).coverImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        goToItemDetail(item);
                        // Logs the tap with sort = position + 1, so the first recent tile, at
                        // adapter position 1, reports 2.
                        recentlyWatch(item.getId(),item.getTitle(),position);
                    }
                });
            } else if (position == getItemCount() - 1) {
                ((DramaViewHolder) holder).coverImage.setImageResource(R.mipmap.icon_drama_item_more);
                ((DramaViewHolder) holder).moreCountText.setVisibility(View.VISIBLE);
                ((DramaViewHolder) holder).moreCountText.setText(contentCount+"条内容");
                ((DramaViewHolder) holder).titleText.setText("");
                ((DramaViewHolder) holder).infoText.setVisibility(View.GONE);
                ((DramaViewHolder) holder).deleteImage.setVisibility(View.GONE);
                ((DramaViewHolder) holder).coverImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // This is the more tile, the last slot. It reaches this branch as a drama
                        // holder whenever other entries exist, shows contentCount, and opens the
                        // full list.
                        context.startActivity(new Intent(context, AllSubscribeActivity.class));
                    }
                });
            } else {
                if(recentList.size()>0){
                    // After the recent entries and the title row that follows them, position p
                    // maps to allList index p - 2, which lands in the other entries. With 2 recent
                    // entries, position 4 gives index 2, the first other entry.
                    final SubScribeBean.ListBean item = allList.get(position-2);
                    ((DramaViewHolder) holder).titleText.setText(item.getTitle());
                    if (StringUtil.isNotEmpty(item.getPhoto())) {
                        GlideCacheUtil.getInstance().loadimage(context,item.getPhoto(), ((DramaViewHolder) holder).coverImage);
                    } else {
                        ((DramaViewHolder) holder).coverImage.setImageResource(R.mipmap.bg_default);
                    }
                    ((DramaViewHolder) holder).infoText.setVisibility(View.VISIBLE);
                    ((DramaViewHolder) holder).moreCountText.setVisibility(View.GONE);
                    ((DramaViewHolder) holder).infoText.setText(item.getText(item));
                    ((DramaViewHolder) holder).infoText.setText("");
                    ((DramaViewHolder) holder).deleteImage.setVisibility(View.GONE);
                    ((DramaViewHolder) holder).coverImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            goToItemDetail(item);
                        }
                    });
                }else{
                    // With no recent entries only position 0 is a title row, so position p maps to
                    // allList index p - 1.
                    final SubScribeBean.ListBean item = allList.get(position-1);
                    ((DramaViewHolder) holder).titleText.setText(item.getTitle());
                    if (StringUtil.isNotEmpty(item.getPhoto())) {
                        GlideCacheUtil.getInstance().loadimage(context,item.getPhoto(), ((DramaViewHolder) holder).coverImage);
                    } else {
                        ((DramaViewHolder) holder).coverImage.setImageResource(R.mipmap.bg_default);
                    }
                    ((DramaViewHolder) holder).moreCountText.setVisibility(View.GONE);
                    ((DramaViewHolder) holder).infoText.setVisibility(View.VISIBLE);
                    ((DramaViewHolder) holder).infoText.setText(item.getText(item));
                    ((DramaViewHolder) holder).infoText.setText("");
                    ((DramaViewHolder) holder).deleteImage.setVisibility(View.GONE);
                    ((DramaViewHolder) holder).coverImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            goToItemDetail(item);
                        }
                    });
                }
            }
        } else {
            ((EmptyViewHolder) holder).defaultImage.setImageResource(R.mipmap.icon_gengxin);
            ((EmptyViewHolder)holder).defaultImage.setOnClickListener(v -> {
                    ((MainFrameActivity)context).swichfragemnt();
            });
        }
    }


    @Override
    public int getItemViewType(int position) {
        // This must agree with getItemCount case by case. The second title row sits at
        // recentList.size() + 1, directly after the recent entries.
        if (recentList.size()> 0&&otherList.size()>0) {
            if(position==0||position==recentList.size()+1){
                return 1;
            }else return 2;
        }else if(recentList.size()> 0&&otherList.size()==0) {
            if(position==0||position==recentList.size()+1){
                return 1;
            }else if(position == getItemCount()-1){
                // With no other entries, the last slot is the empty view instead of a more tile.
                return 3;
            }else return 2;
        }else if(recentList.size()==0&&otherList.size()>0){
            if(position ==0){
                return 1;
            }else {
                return 2;
            }
        }else {
            // Both lists are empty, so the single slot is the empty view.
            return 3;
        }
    }

    @Override
    public int getItemCount() {
            if (recentList.size() > 0 && otherList.size() > 0) {
                // The extra 3 are the two title rows and the more tile, and other entries are
                // capped at 8. For example, 2 recent and 12 other entries give 2 + 8 + 3 = 13
                // slots.
                return otherList.size()>8?recentList.size()+8+3:recentList.size()+otherList.size()+3;
            } else if(recentList.size() > 0 && otherList.size() == 0){
                // Two title rows plus the empty view.
                return recentList.size() + 3;
            }else if(recentList.size() == 0&&otherList.size() > 0){
                // One title row plus the more tile, with other entries capped at 8, so the cap
                // gives 1 + 8 + 1 = 10.
                return   otherList.size()>8?10:otherList.size()+2;
            }else return 1;
    }
    /**
     * Opens the detail screen with the entry's id and title as the VideoId and VideoName extras.
     */
    public void goToItemDetail(SubScribeBean.ListBean item){
        Intent intent=new Intent();
        intent.setClass(context,NewVideoDetailActivity.class);
        intent.putExtra("VideoId",item.getId());
        intent.putExtra("VideoName",item.getTitle());
        context.startActivity(intent);
    }
    /**
     * On success, removes the recent entry with this id, looked up when the reply arrives. Its
     * recentList index also indexes allList because recent entries lead both. On failure or error
     * nothing changes.
     */
    public void delete(String resId,int position){
        // The id is appended to the delete URL. The failure and error callbacks below leave the
        // lists untouched.
        HttpRequest.Instance(context).Url(ResourceConstants.SUB_DELETE + resId).HttpDelete(new HttpRequestCallback() {
            @Override
            public void onSuccess(String result, int code) {
                int index = -1;
                for (int i = 0; i < recentList.size(); i++) {
                    if (resId.equals(recentList.get(i).getId())) {
                        index = i;
                        break;
                    }
                }
                if (index < 0) {
                    return;
                }
                // Recent entry i sits at adapter position i + 1, because position 0 is the recent
                // title row.
                int position = index + 1;
                // Both lists drop the same index, so allList stays recent-then-other and the
                // position arithmetic in onBindViewHolder still holds.
                allList.remove(index);
                recentList.remove(index);
                notifyItemRemoved(position);
                // Later rows are rebound because their click listeners captured old positions and
                // their allList indices shift down by one. For example, 3 recent and 2 other
                // entries give 8 rows. Deleting the first recent entry, at position 1, leaves 7
                // rows and rebinds positions 1 to 6.
                notifyItemRangeChanged(position, getItemCount() -position);
                // Removing the last recent entry switches getItemCount and getItemViewType to
                // another case, where the second title row disappears, so the whole list is
                // redrawn.
                if(recentList.size()==0){
                    notifyDataSetChanged();
                }
                // Posted only after a successful removal, carrying the sourceType given to the
                // constructor.
                EventBus.getDefault().post(new DeleteRecentlyVideoEvent(sourceType));
            }

            @Override
            public void onFiled(int code) {

            }

            @Override
            public void Error(String result) {

            }
        });

    }

    /**
     * Serves recent tiles, other tiles and the more tile alike, so the views it holds keep state
     * from the previous bind until reset.
     */
    class DramaViewHolder extends RecyclerView.ViewHolder {
        RoundedImageView coverImage;
        View rootView;
        TextView titleText,infoText,moreCountText;
        ImageView deleteImage;

        DramaViewHolder(View view) {
            super(view);
            coverImage = view.findViewById(R.id.videoImageView);
            titleText = view.findViewById(R.id.drama_title);
            moreCountText = view.findViewById(R.id.tv_discribe);
            infoText = view.findViewById(R.id.tv_video_info);
            deleteImage = view.findViewById(R.id.image_delete);
            rootView = view;
        }
    }

    class EmptyViewHolder extends RecyclerView.ViewHolder {
        View rootView;
        ImageView defaultImage;

        EmptyViewHolder(View view) {
            super(view);
            defaultImage = view.findViewById(R.id.iamge_default);
            rootView = view;
        }
    }

    class TitleViewHolder extends RecyclerView.ViewHolder {
        ImageView tagImage, typeImage;

        TitleViewHolder(View view) {
            super(view);
            typeImage = view.findViewById(R.id.image_type);
            tagImage = view.findViewById(R.id.image_tag);
        }
    }
    /**
     * Builds an analytics payload with videoId, videoName and sort = position + 1. If a put fails,
     * the trace is printed and the event is still sent with the object as far as it was filled.
     */
    public void recentlyWatch(String videoId,String videoName,int position){
        JSONObject jsonObject=null;
        try {
             jsonObject=new JSONObject();
            jsonObject.put("videoId",videoId);
            jsonObject.put("videoName",videoName);
            jsonObject.put("sort",position+1);
        }catch (Exception e){
            e.printStackTrace();
        }
        SendMessageService.sendEvent("首页","DiscoveryFragment","recentlyWatch","count","最近观看",jsonObject);
    }
}
