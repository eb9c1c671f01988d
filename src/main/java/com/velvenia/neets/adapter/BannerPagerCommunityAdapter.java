/*
 * Feeds a looping image banner from either note items or topic items, and the isNote flag chooses
 * which list is shown. Data arrives through setData (notes) or setTopicsData (topics). Each
 * notifyDataSetChanged makes ViewPager rebuild every page, because getItemPosition reports
 * POSITION_NONE. instantiateItem inflates one rounded image per page, wraps the endless pager
 * position onto the active list and loads the module image through GlideCacheUtil. It also
 * attaches a click that passes the item's bean to the listener set with
 * setImageViewOnClickListener, and destroyItem removes the page view again.
 */
package com.velvenia.neets.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.velvenia.neets.R;
import com.velvenia.neets.model.communitybean.CommunityHomeBean;
import com.velvenia.neets.util.GlideCacheUtil;
import com.velvenia.neets.util.StringUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BannerPagerCommunityAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener{

    /**
     * Only one of these lists is shown at a time, chosen by isNote. setData refills notes in
     * place, while setTopicsData may replace topics with the caller's own list object.
     */
    private List<CommunityHomeBean.NoteModulesBean.NotesBean> notes=new ArrayList<>();
    private List<CommunityHomeBean.TopicModulesBean.TopicsBean> topics=new ArrayList<>();
    private Context context;
    private ImageViewOnClickListener clickListener;
    /**
     * True shows notes and false, the default, shows topics; setData is the only method here that
     * changes it.
     */
    public boolean isNote=false;

    public BannerPagerCommunityAdapter(Context context) {
        this.context = context;
    }


    /**
     * 提供给外层设置数据的回调方法
     * @param notesBeans
     */
    public void setData(List<CommunityHomeBean.NoteModulesBean.NotesBean> notesBeans,boolean isNote) {
        // Clearing and then copying keeps the adapter's own list, so later changes to notesBeans
        // do not reach it.
        notes.clear();
        notes.addAll(notesBeans);
        this.isNote=isNote;
        notifyDataSetChanged();
    }

    public void setTopicsData(List<CommunityHomeBean.TopicModulesBean.TopicsBean> topicsBeans) {
        // Takes effect only while topics is empty, so later calls are ignored once it holds items.
        // Adding the empty topics into topicsBeans adds nothing, and the adapter then keeps the
        // caller's list object itself, so the caller and the adapter share it.
        if(topics.size()==0){
            topics.clear();
            topicsBeans.addAll(topics);
            topics=topicsBeans;
            notifyDataSetChanged();
        }

    }

    // 定义监听器回调
    public interface ImageViewOnClickListener {
        public void imageViewOnClickListener(Object bean);
    }

    @Override
    public int getCount() {
        // An effectively endless count lets the banner be swiped on and on; instantiateItem maps
        // each position back onto the data with a modulo.
        return Integer.MAX_VALUE;
    }
    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes ViewPager destroy and recreate every page after
        // notifyDataSetChanged, so new data appears even though pages are not tracked by position.
        return POSITION_NONE;
    }
    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This works because instantiateItem returns the inflated page view itself as the page's
        // key object.
        return view == object;
    }
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if(false==isNote){
            if (topics == null || topics.size() <= 0) {
                return null;
            }
            View bannerPageView = LayoutInflater.from(context).inflate(R.layout.banner_item, null, false);
            RoundedImageView imageView = (RoundedImageView) bannerPageView.findViewById(R.id.baner_roundimageview);
            // The modulo wraps the huge pager position onto the list; for example, with 3 topics,
            // position 7 shows topics.get(1).
            final CommunityHomeBean.TopicModulesBean.TopicsBean bean = topics.get(position % topics.size());
            String moduleImage = bean.getModuleImage();
            String param = null;
            String id = null;
            try {
                JSONObject jsonParam = new JSONObject(moduleImage);
                param = jsonParam.getString("param");

                JSONObject jsonId = new JSONObject(param);
                id = jsonId.getString("id");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The image load starts only when the module image string is non-empty.
            if (StringUtil.isNotEmpty(bean.getModuleImage())) {
                GlideCacheUtil.getInstance().loadImage(context,bean.getModuleImage(),imageView);
            }
            // Topic pages get inset padding and FIT_XY stretching, while note pages use
            // CENTER_CROP without padding.
            imageView.setPadding(16, 24, 16, 24);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setCornerRadius(10);
            imageView.setBorderWidth(2);
            imageView.setBorderColor(context.getResources().getColor(R.color.discovery_shape_color));
            //设置每个item的单击事件
            bannerPageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so one set after the pages were built
                    // still receives clicks. The bean, however, was fixed when the page was built.
                    if (clickListener != null) {
                        clickListener.imageViewOnClickListener(bean);
                    }
                }
            });

            container.addView(bannerPageView);
            return bannerPageView;
        }else{
            if (notes == null || notes.size() <= 0) {
                return null;
            }
            View bannerPageView = LayoutInflater.from(context).inflate(R.layout.banner_item, null, false);
            RoundedImageView imageView = (RoundedImageView) bannerPageView.findViewById(R.id.baner_roundimageview);
            // Same wrap-around as in the topic branch, applied to notes.
            final CommunityHomeBean.NoteModulesBean.NotesBean bean = notes.get(position % notes.size());
            String moduleImage = bean.getModuleImage();
            String param = null;
            String id = null;
            try {
                JSONObject jsonParam = new JSONObject(moduleImage);
                param = jsonParam.getString("param");

                JSONObject jsonId = new JSONObject(param);
                id = jsonId.getString("id");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (StringUtil.isNotEmpty(bean.getModuleImage())) {
                GlideCacheUtil.getInstance().loadImage(context,bean.getModuleImage(),imageView);
            }
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setCornerRadius(10);
            imageView.setBorderWidth(2);
            imageView.setBorderColor(context.getResources().getColor(R.color.discovery_shape_color));
            //设置每个item的单击事件
            bannerPageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.imageViewOnClickListener(bean);
                        Log.i("setOnClickListener", "onClick: ." + bean.getId());
                    }
                }
            });

            container.addView(bannerPageView);
            return bannerPageView;
        }

    }
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Undoes the addView from instantiateItem; the key object is the page view itself.
        container.removeView((View) object);
}

    /**
     * These page-change callbacks are empty, so paging behaviour comes only from the adapter
     * methods above.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public ImageViewOnClickListener getImageViewOnClickListener() {
        return clickListener;
    }

    public void setImageViewOnClickListener(ImageViewOnClickListener clickListener) {
        this.clickListener = clickListener;
    }

}
