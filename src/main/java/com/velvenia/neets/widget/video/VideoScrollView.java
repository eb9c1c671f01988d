/*
 * Shows a titled, horizontally scrolling row of video cards with a clickable total label and an
 * empty-state text. One of three fill methods (hot-list beans, subscription beans or Video models)
 * clears the row and inflates one card per entry. Each card's click goes to a listener plus an
 * analytics event, or opens NewVideoDetailActivity, or shows a toast. Episode status labels come
 * from comparing the watched and current episode counts. setEmpty and setExit swap the scroll view
 * and the empty text. The hot-video click listener is static, so one listener serves every
 * instance, while the total-button listener belongs to each instance.
 */
package com.velvenia.neets.widget.video;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.velvenia.neets.BurialPointStatistics.SendMessageService;
import com.velvenia.neets.R;
import com.velvenia.neets.model.Photo;
import com.velvenia.neets.model.Video;
import com.velvenia.neets.model.result.HotListBean;
import com.velvenia.neets.model.result.SubscribeBean;
import com.velvenia.neets.module.detail.NewVideoDetailActivity;
import com.velvenia.neets.module.mvp.base.BaseCustomView;
import com.velvenia.neets.util.GlideCacheUtil;
import com.velvenia.neets.util.StringUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;

import org.json.JSONObject;

public class VideoScrollView extends BaseCustomView {
    private TextView titleView;
    private TextView totalView;
    private LinearLayout videoLayout;
    private Context context;
    private ImageView tagImage;
    private HorizontalScrollView scrollView;
    private TextView emptyTextView;
    private RelativeLayout relativeLayout;
    /**
     * Static, so it is shared by all VideoScrollView instances; setClickListener on any instance
     * or on the class replaces it for every row.
     */
    private static ClickListener hotVideoClickListener;
    private AllButtonClickListener allButtonClickListener;

    public VideoScrollView(Context context, AttributeSet attrs) {
        // The constructor keeps its own context field. The item builders use getContext() for
        // inflation and image loading, and the caller-supplied context for starting activities.
        super(context, attrs);
        this.context = context;
    }

    @Override
    protected int getContentView() {
        // Layout resource handed to the base class; the ids looked up in initView are expected to
        // exist in it.
        return R.layout.view_video_scrollview;
    }

    @Override
    protected void initView(View view, TypedArray styledAttrs) {
        // Every view field is assigned here, so the setters below throw NullPointerException if
        // they are called before initView has run.
        titleView = view.findViewById(R.id.titleTextView);
        totalView = view.findViewById(R.id.totalTextView);
        tagImage = view.findViewById(R.id.image_tag);
        totalView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (allButtonClickListener != null) {
                    allButtonClickListener.ClickListener(titleView.getText().toString(),totalView.getText().toString());
                }
            }
        });
        videoLayout = view.findViewById(R.id.videoLayout);
        emptyTextView = view.findViewById(R.id.tv_describe_null);
        relativeLayout = view.findViewById(R.id.relative_layout);
       scrollView = view.findViewById(R.id.horizontal_scrollview);
    }

    public void setEmpty(){
        // Pairs with setExit, which shows the scroll view and hides the empty text again.
        scrollView.setVisibility(GONE);
        emptyTextView.setVisibility(VISIBLE);
    }

    public void removeviews(){
        // Makes the scroll view visible and clears the cards but leaves the empty text's
        // visibility alone, so after setEmpty both can be visible until setExit is called.
        scrollView.setVisibility(VISIBLE);
        videoLayout.removeAllViews();
    }

    public void setExit(){
        scrollView.setVisibility(VISIBLE);
        emptyTextView.setVisibility(GONE);
    }

    public void setTitle(String title) {
        // Null or empty titles are ignored, so the previous title stays rather than being blanked.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
    }

    public void setImage(int id) {
        tagImage.setBackgroundResource(id);
    }

    public void setNoIcon() {
        tagImage.setVisibility(GONE);
    }

    public void removeview() {
        videoLayout.removeAllViews();
    }

    /**
     * Hides the relative layout by setting it to GONE; no method here makes it visible again.
     */
    public void setVisible() {
        relativeLayout.setVisibility(GONE);
    }

    public void setTotal(String name) {
        totalView.setText(name);
    }

    public void setTotalTextSize(int size) {
        // TextView.setTextSize(float) interprets the value as scaled pixels (sp).
        totalView.setTextSize(size);
    }

    public void setTotalTextColor(String color) {
        // Color.parseColor accepts forms such as "#RRGGBB", "#AARRGGBB" or a known colour name,
        // and throws IllegalArgumentException for anything else.
        totalView.setTextColor(Color.parseColor(color));
    }

    public void setHotVideoList(ArrayList<HotListBean> videoList,final int listType) {
        // On a null or empty list nothing is cleared, so the cards from the previous call stay on
        // screen.
        if (videoList != null && videoList.size() > 0) {
            videoLayout.removeAllViews();
            for (final HotListBean bean : videoList) {
                // Inflating with a null parent ignores the item root's layout params, so addView
                // gives each card the LinearLayout's default params.
                View itemView = LayoutInflater.from(getContext()).inflate(R.layout.scrollview_drama_item, null);
                RoundedImageView imageView = itemView.findViewById(R.id.video_list_roundedimageview);
                TextView textView = itemView.findViewById(R.id.tv_item_name);
                if (StringUtil.isNotEmpty(bean.getImageUrl())) {
                    // timestamp query parameter forces a fresh image load
                    String url = bean.getImageUrl()+"?"+String.valueOf(System.currentTimeMillis());
                    GlideCacheUtil.getInstance().loadIamgeNoCache(getContext(), url, imageView);
                }else{
                    imageView.setBackgroundResource(R.mipmap.icon_video_default);
                }
                textView.setText(bean.getTitle());
                // Each click handler captures its own bean and the method's listType. The static
                // listener is read at click time, so a listener set after the list was built still
                // receives the clicks.
                itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (hotVideoClickListener != null) {
                            hotVideoClickListener.clickListener(bean.getId(), listType);
                        }

                        // A listType of 1 tags the analytics area as the collected-list label;
                        // every other value falls through to the own-list label.
                        if(listType == 1) {
                            dramaEvent(bean.getTitle(),bean.getId(),"我收藏的清单");
                        }  else {

                            dramaEvent(bean.getTitle(),bean.getId(),"我的清单");
                        }
                    }
                });
                videoLayout.addView(itemView);
            }
        }
    }

    public void setData(ArrayList<SubscribeBean.ListBean> subscribeBeanlist, final Context context, int Type) {
        // Unlike the other two fill methods, this one clears the row even when the list is empty,
        // and a null list throws NullPointerException in the for-each.
        videoLayout.removeAllViews();
        int position = 0;
        for (final SubscribeBean.ListBean item : subscribeBeanlist) {
            // Incremented before use, so positions are 1-based: the first item is sent to
            // sendEvent as sort 1, the third as 3.
            position ++ ;
            String url = item.getPhoto();
            String name = item.getTitle();
            View view = LayoutInflater.from(getContext()).inflate(R.layout.view_video_itemview, null);
            ImageView imageView = view.findViewById(R.id.videoImageView);
            TextView textView = view.findViewById(R.id.viedoNameTextView);
            TextView seriesTextView = view.findViewById(R.id.seriesTextView);
            ImageView recently = view.findViewById(R.id.image_recycently);
            TextView info = view.findViewById(R.id.tv_video_info);
            // A final copy is needed for the anonymous listener to capture; each card keeps the
            // position it had when built.
            final int p = position ;
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(context, NewVideoDetailActivity.class);
                    intent.putExtra("VideoId", item.getId());
                    intent.putExtra("VideoName", item.getTitle());
                    context.startActivity(intent);

                    sendEvent(item.getTitle(), item.getId(),p);
                }
            });
            if (!TextUtils.isEmpty(url)) {
                GlideCacheUtil.getInstance().loadimage(getContext(), url, imageView);
            }
            if (!TextUtils.isEmpty(name)) {
                textView.setText(name);
            }

            // Type 0 writes status into seriesTextView and hides info, while any other Type hides
            // seriesTextView and writes into info. The two branches use the same state rules,
            // except that Type 0 sets nothing when the subtype is empty.
            if (Type == 0) {
                info.setVisibility(GONE);
                if (StringUtil.isNotEmpty(item.getSubtype())) {
                    // For movies only state 1 gets the film label; any other state gets the
                    // waiting label.
                    if (item.getSubtype().equals("movie")) {
                        if (item.getState() == 1) {
                            seriesTextView.setText("电影");
                        } else {
                            seriesTextView.setText("等待更新");
                        }
                    } else {
                        // State 0 means the series is still airing. Equal counts mean caught up,
                        // so the to-be-updated label is shown. Watched 3 of current 10 gives
                        // "7集未看". A watched count of 0 or below with unequal counts sets no text,
                        // so the layout's default remains.
                        if (item.getState() == 0) {
                            if (StringUtil.isNotEmpty(item.getWatchSeriesNum()) && StringUtil.isNotEmpty(item.getCurrentSeries())) {
                                // Double parsing accepts counts sent as decimals, and the cast
                                // truncates them, so "12.0" gives 12. A non-numeric string throws
                                // NumberFormatException.
                                int num1 = (int) Double.parseDouble(item.getWatchSeriesNum());
                                int num2 = (int) Double.parseDouble(item.getCurrentSeries());
                                if (num1 == num2) {
                                    seriesTextView.setText("待更新");
                                } else if (num1 > 0) {
                                    seriesTextView.setText(num2 - num1 + "集未看");
                                }

                            }

                        } else if (item.getState() == 1) {
                            if (StringUtil.isNotEmpty(item.getWatchSeriesNum()) && StringUtil.isNotEmpty(item.getCurrentSeries())) {
                                int num1 = (int) Double.parseDouble(item.getWatchSeriesNum());
                                int num2 = (int) Double.parseDouble(item.getCurrentSeries());
                                if (num1 == num2) {
                                    if (num2 > 0) {
                                        seriesTextView.setText("已看完");
                                    }
                                } else if (num1 > 0) {
                                    seriesTextView.setText(num2 - num1 + "集未看");
                                }

                            }

                        } else if (item.getState() == 2) {
                            seriesTextView.setText("等待更新");
                        }
                    }
                }
            } else {
                seriesTextView.setVisibility(View.GONE);
                // Comparing from the literal side keeps a null subtype from throwing; a null
                // subtype falls to the series branch.
                if ("movie".equals(item.getSubtype())) {
                    if (item.getState() == 1) {
                        info.setText("电影");
                    } else {
                        info.setText("等待更新");
                    }

                } else {
                    if (item.getState() == 0) {
                        if (StringUtil.isNotEmpty(item.getWatchSeriesNum()) && StringUtil.isNotEmpty(item.getCurrentSeries())) {
                            int num1 = (int) Double.parseDouble(item.getWatchSeriesNum());
                            int num2 = (int) Double.parseDouble(item.getCurrentSeries());
                            if (num1 == num2) {
                                info.setText("待更新");
                            } else if (num1 > 0) {
                                info.setText(num2 - num1 + "集未看");
                            }

                        }

                    } else if (item.getState() == 1) {
                        if (StringUtil.isNotEmpty(item.getWatchSeriesNum()) && StringUtil.isNotEmpty(item.getCurrentSeries())) {
                            int num1 = (int) Double.parseDouble(item.getWatchSeriesNum());
                            int num2 = (int) Double.parseDouble(item.getCurrentSeries());
                            if (num1 == num2) {
                                if (num1 > 0) {
                                    info.setText("已看完");
                                }

                            } else if (num1 > 0) {
                                info.setText(num2 - num1 + "集未看");
                            }

                        }

                    } else if (item.getState() == 2) {
                        info.setText("等待更新");
                    }
                }
            }

            // Only state 1 sets the recently-updated icon; other values leave the layout's own
            // background.
            if (item.getRecentlyState() == 1) {
                recently.setBackgroundResource(R.mipmap.icon_zuijing);
            }
            videoLayout.addView(view);
        }

    }

    public void setVideoList(ArrayList<Video> videoList, final Context context, int Type) {
        // A null or empty list returns without clearing, leaving the previous cards in place.
        if (videoList != null && videoList.size() > 0) {
            videoLayout.removeAllViews();
            for (int i = 0; i < videoList.size(); i++) {
                final Video video = videoList.get(i);
                String photo = video.getPhotos();
                String name = video.getTitle();
                String url = "";
                if (!TextUtils.isEmpty(photo)) {
                    // photos holds a JSON object string that fastjson maps onto Photo, and only
                    // its large URL is used. A malformed string makes parseObject throw, and a
                    // JSON null literal would make photo1 null.
                    Photo photo1 = JSON.parseObject(photo, new TypeReference<Photo>() {
                    });
                    url = photo1.getLarge();
                }
                String series = video.getSeriesText();
                View view = LayoutInflater.from(getContext()).inflate(R.layout.view_video_itemview, null);
                ImageView imageView = view.findViewById(R.id.videoImageView);
                TextView textView = view.findViewById(R.id.viedoNameTextView);
                TextView seriesTextView = view.findViewById(R.id.seriesTextView);
                ImageView recently = view.findViewById(R.id.image_recycently);
                TextView info = view.findViewById(R.id.tv_video_info);
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An enable value of "1" makes the click show a toast instead of opening
                        // the detail page. Any other value, including null or empty, opens it.
                        if (StringUtil.isNotEmpty(video.getEnable()) && video.getEnable().equals("1")) {
                            Toast.makeText(context, "该条目已下架", Toast.LENGTH_SHORT).show();
                        } else {
                            Intent intent = new Intent();
                            intent.setClass(context, NewVideoDetailActivity.class);
                            intent.putExtra("VideoId", video.getId());
                            intent.putExtra("VideoName", video.getTitle());
                            context.startActivity(intent);
                        }

                    }
                });
                if (!TextUtils.isEmpty(url)) {
                    GlideCacheUtil.getInstance().loadimage(getContext(), url, imageView);
                }
                if (!TextUtils.isEmpty(name)) {
                    textView.setText(name);
                }
                // A missing series text is replaced by a fixed not-yet-aired label, so
                // seriesTextView is always set here.
                if (!TextUtils.isEmpty(series)) {
                    seriesTextView.setText(series);
                } else {
                    seriesTextView.setText("未开播");
                }

                // Only Type 1 fills info; for other Types info keeps the text from the inflated
                // layout.
                if (Type == 1) {
                    if ("movie".equals(video.getSubtype())) {
                        // State is a String here, so it is compared to "1" and "0" rather than to
                        // ints as in setData. A finished movie gets an empty info text.
                        if(StringUtil.isNotEmpty(video.getState()) && video.getState().equals("1")){
                            info.setText("");
                        }else {
                            info.setText("待更新");
                        }
                    } else {
                        if (StringUtil.isNotEmpty(video.getState()) && video.getState().equals("0")) {
                            if (StringUtil.isNotEmpty(video.getWatchSeriesNum()) && StringUtil.isNotEmpty(video.getCurrentSeries())) {
                                // Parsed through double and truncated, as in setData. Unlike
                                // setData, a watched count of 0 or below with unequal counts shows
                                // the no-watch-record label, so watched 0 of current 5 gives that
                                // label and not "5集未看".
                                int num1 = (int) Double.parseDouble(video.getWatchSeriesNum());
                                int num2 = (int) Double.parseDouble(video.getCurrentSeries());
                                if (num1 == num2) {
                                    info.setText("待更新");
                                } else if (num1 > 0) {
                                    info.setText(num2-num1 + "集未看");
                                }else{
                                    info.setText("无观看记录");
                                }
                            }
                        } else if (StringUtil.isNotEmpty(video.getState()) && video.getState().equals("1")) {
                            if (StringUtil.isNotEmpty(video.getWatchSeriesNum()) && StringUtil.isNotEmpty(video.getCurrentSeries())) {
                                int num1 = (int) Double.parseDouble(video.getWatchSeriesNum());
                                int num2 = (int) Double.parseDouble(video.getCurrentSeries());
                                if (num1 == num2) {
                                    info.setText("已看完");
                                } else if (num1 > 0) {
                                    info.setText(num2-num1 + "集未看");
                                }else{
                                    info.setText("无观看记录");
                                }
                            }

                        }
                    }
                }
                videoLayout.addView(view);
            }
        }
    }

    /**
     * Static, so the listener is installed class-wide; passing null stops hot-list clicks from
     * being forwarded, but their analytics events are still sent.
     */
    public static void setClickListener(ClickListener listener) {
        hotVideoClickListener = listener;
    }

    public interface ClickListener {
        void clickListener(String id, int listType);
    }

    public void dramaEvent(String name,String itemId,String position) {
        // JSONObject.put declares JSONException, hence the try. If a put throws, the partly filled
        // object is still sent, because sendEvent is called after the catch.
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("tab", "我的");
            jsonObject.put("area", position);
            jsonObject.put("name", name);
            jsonObject.put("itemId", itemId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        SendMessageService.sendEvent("我的", "InventoryFragment", "videoList", "count", "清单页点击", jsonObject);
    }
    public void setAllButtonClickListener(AllButtonClickListener listener) {
        this.allButtonClickListener = listener;
    }
    public interface AllButtonClickListener {
        void ClickListener(String title,String total);
    }

    /**
     * position is the 1-based index captured in setData and is sent under the key "sort".
     */
    public void sendEvent(String name,String itemId,int position){
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("name", name);
            jsonObject.put("itemId", itemId);
            jsonObject.put("sort", position);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Both analytics methods send through the same static SendMessageService.sendEvent. This
        // one uses fixed home-page and subscription labels, and dramaEvent uses the my-page and
        // list labels.
        SendMessageService.sendEvent("首页", "DiscoveryFragment",  "myRSS", "count","我的订阅", jsonObject);
    }
}
