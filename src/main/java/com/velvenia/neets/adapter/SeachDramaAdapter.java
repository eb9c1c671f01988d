/*
 * Binds a list of HotListBean entries to cards that show a keyword-highlighted title, an item
 * count, the creator's name, a cover image and a collect toggle. Tapping the toggle sends a POST
 * that needs the user to be logged in, and it either collects or cancels the entry, chosen by the
 * label currently shown. On a successful reply the callback updates the entry's opState and
 * rebinds that row, so onBindViewHolder redraws the icon and label. It also sets the static
 * isclect flag and posts a CollectionDramaEvent on the default EventBus. setKeyWord supplies the
 * term that titles are highlighted with, and it is read on each bind.
 */
package com.velvenia.neets.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.velvenia.neets.BurialPointStatistics.SendMessageService;
import com.velvenia.neets.R;
import com.velvenia.neets.constant.ResourceConstants;
import com.velvenia.neets.http.HttpTask;
import com.velvenia.neets.http.HttpTaskCallBack;
import com.velvenia.neets.model.event.CollectionDramaEvent;
import com.velvenia.neets.model.result.BaseResult;
import com.velvenia.neets.model.result.HotListBean;
import com.velvenia.neets.model.result.HttpResult;
import com.velvenia.neets.module.mvp.helper.IntentJump;
import com.velvenia.neets.util.CacheManagerUtil;
import com.velvenia.neets.util.SpannedUtil;
import com.velvenia.neets.util.StringUtil;
import com.velvenia.neets.widget.CustomView.CustomToastView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class SeachDramaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Holds the caller's list itself, since the constructor assigns the reference; the collect
     * callbacks change entries in it by position, and getItemCount reads its size.
     */
    private ArrayList<HotListBean> hotList = new ArrayList<>();
    private Context context;
    /**
     * Static, so it is shared by every instance and can be read without one; it is set to true
     * after any successful collect or cancel reply and is never reset here.
     */
    public static boolean isclect = false;
    /**
     * Search term passed to SpannedUtil.getTitle on each bind; changing it affects a row only once
     * that row is rebound.
     */
    private String keyWord;

    public SeachDramaAdapter(Context context, ArrayList<HotListBean> videos) {
        this.context = context;
        this.hotList =videos;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SearchDramaViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.search_drama_item, parent, false));
    }

    @Override
    public void onBindViewHolder( final RecyclerView.ViewHolder holder, final int position) {
        final HotListBean bean = hotList.get(position);
        // opState 1 means collected; any other value, including the 0 written by a cancel, shows
        // the uncollected icon and label. Both branches set both views, so a recycled holder never
        // keeps the previous row's state.
        if (bean.getOpState()==1){
            ((SearchDramaViewHolder) holder).collectIcon.setBackgroundResource(R.mipmap.icon_video_collectioned_active);
            ((SearchDramaViewHolder) holder).collectText.setText("已收藏");
        }else {
            ((SearchDramaViewHolder) holder).collectIcon.setBackgroundResource(R.mipmap.icon_video_collect);
            ((SearchDramaViewHolder) holder).collectText.setText("收藏");
        }
        // An empty or null title is cleared explicitly, so a recycled row does not keep showing
        // the old title.
        if (StringUtil.isNotEmpty(bean.getTitle())){
            ((SearchDramaViewHolder) holder).title.setText(SpannedUtil.getTitle(bean.getTitle(),keyWord, "#D91515") );
        }else {
            ((SearchDramaViewHolder) holder).title.setText( "");
        }
        ((SearchDramaViewHolder) holder).count.setText(bean.getItemCount()+"条内容");
        ((SearchDramaViewHolder) holder).creator.setText("@"+bean.getInsertUserName());
        ((SearchDramaViewHolder) holder).collectContainer.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // When the user is not logged in, no request is sent and the login screen
                        // is opened instead.
                        if (CacheManagerUtil.getinstance().isLogin()){
                            // The action is chosen from the label on screen, not from
                            // bean.getOpState(); the two agree because the bind above sets them
                            // together.
                            if (((SearchDramaViewHolder) holder).collectText.getText().toString().equals("收藏")){
                                collectDrama(bean.getId(),position);
                                // The analytics event is sent at click time, right after the
                                // request starts, so it is recorded whether or not the collect
                                // succeeds.
                                CollectEvent();
                            }else {
                                canclerCollection(bean.getId(),position);
                            }

                        }else {
                            IntentJump.goNewLoginActivity(context);

                        }

            }
        });
        if(holder==null&& StringUtil.isEmpty(bean.getImageUrl())){
            return;
        }
        // The placeholder shows while loading, the error image on a failed load and the fallback
        // when the URL is null, all using the same default icon; ALL keeps both the source and the
        // transformed image in the disk cache.
        RequestOptions options=new RequestOptions()
                .centerCrop()
                .placeholder(R.mipmap.icon_video_default)
                .error(R.mipmap.icon_video_default)
                .fallback(R.mipmap.icon_video_default)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context)
                .load(bean.getImageUrl())
                .transition(DrawableTransitionOptions.withCrossFade())
                .apply(options)
                .into(((SeachDramaAdapter.SearchDramaViewHolder) holder).poster);

    }
    /**
     * Reports a collect tap to SendMessageService with a JSON payload that holds only the src
     * field; if building the payload throws, the event is still sent with a null payload.
     */
    public void CollectEvent(){
        org.json.JSONObject jsonObject =null;
        try {
            jsonObject = new org.json.JSONObject();
            jsonObject.put("src", "搜索剧单");
        } catch (Exception e) {

            e.printStackTrace();
        }

        SendMessageService.sendEvent("搜索剧单","SeachDramaActivity","rlFavorite","count","推荐清单收藏",jsonObject);

    }
    static class SearchDramaViewHolder  extends RecyclerView.ViewHolder{
        View rootView;
        TextView title;//剧单标题
        TextView creator;//剧单制作人
        ImageView poster;//剧单封面
        TextView count;//剧单影片数量
        TextView collectText;//收藏状态文字
        LinearLayout collectContainer;
        ImageView collectIcon;
        public SearchDramaViewHolder(View itemView) {
            super(itemView);
            poster = (ImageView) itemView.findViewById(R.id.drama_pic);
            title = (TextView) itemView.findViewById(R.id.tv_drama_title);
            count = (TextView) itemView.findViewById(R.id.tv_item);
            creator = (TextView) itemView.findViewById(R.id.tv_creater);
            collectContainer = (LinearLayout)itemView.findViewById(R.id.linearLayout_btn);
            collectIcon = (ImageView)itemView.findViewById(R.id.iamge_collect);
            collectText = (TextView)itemView.findViewById(R.id.tv_drama_collect);
            rootView = itemView;
        }
    }
    private void collectDrama(String actId, final int position){

        // The entry id is appended as a path segment, so id 42 posts to API_COLLECTION_DRAMA +
        // "/42". The position was captured at bind time, and the callback uses it later to find
        // the entry.
        new HttpTask(context).execute(ResourceConstants.API_COLLECTION_DRAMA+"/"+actId,"POST", new HttpTaskCallBack() {
            @Override
            public void callBack(HttpResult result) {
                // A code of -1 is the only case treated as a failed request, and it shows the
                // generic interface error toast.
                if (result.code != -1 ) {
                    BaseResult mResult;
                    // A body that fastjson cannot parse, or one that parses to null, ends the
                    // callback with no toast and no change of state.
                    try {
                        mResult =  JSON.parseObject(result.result,new TypeReference<BaseResult<String>>(){});
                    } catch (RuntimeException e) {
                        return;
                    }
                    if(mResult == null){
                        return;
                    }
                    // Only the code string "0" counts as success; any other code leaves the entry
                    // unchanged and just shows the server's message.
                    if(mResult.getCode().equals("0")){
                        isclect = true;
                        EventBus.getDefault().post(new CollectionDramaEvent(true));
                        // The entry is changed in place and written back to the same index, then
                        // only that row is rebound, which redraws the collected icon and label.
                        HotListBean videosBean = hotList.get(position);
                        videosBean.setOpState(1);
                        hotList.set(position,videosBean);
                        notifyItemChanged(position);
                        CustomToastView.showToast(context,mResult.getMessage());
                    }else{
                        CustomToastView.showToast(context,mResult.getMessage());
                    }
                } else {
                    Toast.makeText(context, context.getString(R.string.common_interface_exception), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 取消收藏
     * @param actId
     * @param position
     */
    public  void canclerCollection(String actId, final int position){
        // Follows the same steps as collectDrama against the cancel endpoint, with the same error
        // handling; on success it writes opState 0, so the next bind shows the uncollected state.
        new HttpTask(context).execute(ResourceConstants.API_CANCLE_COLLECTION+"/"+actId,"POST", new HttpTaskCallBack() {
            @Override
            public void callBack(HttpResult result) {
                if (result.code != -1) {
                    BaseResult mResult;
                    try {
                        mResult =  JSON.parseObject(result.result,new TypeReference<BaseResult<String>>(){});
                    } catch (RuntimeException e) {
                        return;
                    }
                    if(mResult == null){
                        return;
                    }
                    if(mResult.getCode().equals("0")){
                        isclect = true;
                        EventBus.getDefault().post(new CollectionDramaEvent(true));
                        HotListBean videosBean = hotList.get(position);
                        videosBean.setOpState(0);
                        hotList.set(position,videosBean);
                        notifyItemChanged(position);
                        CustomToastView.showToast(context,mResult.getMessage());

                    }else{
                        CustomToastView.showToast(context,mResult.getMessage());
                    }
                } else {
                    Toast.makeText(context, context.getString(R.string.common_interface_exception), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return hotList.size();
    }
}
