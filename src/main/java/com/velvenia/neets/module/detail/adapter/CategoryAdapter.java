/*
 * Binds search or category result items into a RecyclerView of swipeable rows, with an optional
 * footer row. When `hasMore` is false, `getItemCount` adds one extra position, and
 * `getItemViewType` maps it to type 2 so `onCreateViewHolder` inflates the footer layout instead
 * of the swipe item. Binding fills each row's text, turns the 0–10 rating into five star icons,
 * and styles the subscribe button from `opState`. A content click stores `clickedPosition` before
 * opening the detail screen for a result, so a later `setOpstate` call can restyle that same row.
 * After `setReady(true)`, the next bind of position 0 expands that row's swipe menu and shows a
 * guide overlay, one time per call.
 */
package com.velvenia.neets.module.detail.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.velvenia.neets.R;
import com.velvenia.neets.module.detail.bean.SearchBean;
import com.velvenia.neets.module.detail.bean.SearchBean.ListBean;
import com.velvenia.neets.module.mvp.base.BaseRvAdapter;
import com.velvenia.neets.module.mvp.base.BaseRvHolder;
import com.velvenia.neets.module.mvp.helper.IntentJump;
import com.velvenia.neets.util.DimenUtil;
import com.velvenia.neets.util.SPUtils;
import com.velvenia.neets.util.StringUtil;
import com.velvenia.neets.widget.CustomView.SwipeMenuLayout;
import com.velvenia.neets.widget.GuideView;

import java.util.List;

public class CategoryAdapter extends BaseRvAdapter<BaseRvHolder, SearchBean.ListBean> {
    /**
     * One-shot flag for the guide overlay; `onBindViewHolder` clears it the first time it binds
     * position 0 while it is true.
     */
    private boolean ready = false;
    /**
     * True means no footer row. `setMore` does not notify the adapter, so the new item count only
     * shows after the caller refreshes the list.
     */
    private boolean hasMore = true;
    /**
     * Position of the last content click. It starts at 0, so calling `setOpstate` before any click
     * changes row 0.
     */
    private int clickedPosition=0;

    public void setReady(boolean ready){
        this.ready = ready;
    }
    public void setMore(boolean more){
        this.hasMore = more;
    }
    private Context context;
    private Activity activity;
    /**
     * The context is cast to `Activity`, so passing any other kind of `Context` throws
     * `ClassCastException` here.
     */
    public CategoryAdapter(Context context) {
        super(context);
        this.context = context;
        activity = (Activity) context;
    }

    @NonNull
    @Override
    public BaseRvHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1:
                return new BaseRvHolder(mInflater.inflate(R.layout.category_test_swipe_item, parent, false));
            case 2:
                return new BaseRvHolder(mInflater.inflate(R.layout.category_foot_view, parent, false));
        }
        return null;
    }
    /**
     * Writes the new state into the bean at the last clicked position and rebinds only that row.
     * The size check skips the update when the list has shrunk below that position since the
     * click.
     */
    public void setOpstate(Integer opState){
        if (clickedPosition<mList.size()) {
            mList.get(clickedPosition).setOpState(opState);
            notifyItemChanged(clickedPosition);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRvHolder holder, final int position) {
        // Footer rows (type 2) need no data, so only type 1 rows are bound.
        if (getItemViewType(position) == 1) {
            final ListBean bean = mList.get(position);
            holder.setGlideResource(context, R.id.item_image, bean.getPhoto());
            holder.setText(R.id.tv_item_title, bean.getTitle());
            // Joins year, subtype text, countries and genres with slashes; for example 2019, "A",
            // "B", "C" gives "2019/A/B/C". Without genres it gives "2019/A/B".
            if (StringUtil .isNotEmpty( bean.getGenres())) {
                holder.setText(R.id.tv_item_deacribe, bean.getPubYear() + "/" + bean.getSubtypeTxt() + "/" + bean.getCountries() + "/" + bean.getGenres());
            }else {
                holder.setText(R.id.tv_item_deacribe, bean.getPubYear() + "/" + bean.getSubtypeTxt() + "/" + bean.getCountries() + "");

            }
           // Movies show no episode count. Every other subtype, including a null subtype, shows
           // "共N集" built from `getEpisodesCount`.
           if (bean.getSubtype() != null&& bean.getSubtype().equals("movie")){
               holder.setText(R.id.tv_item_series, "");
            }else {
                holder.setText(R.id.tv_item_series, String.valueOf( "共" + bean.getEpisodesCount() + "集"));
            }

            double rating =bean.getRating();
            holder.setText(R.id.tv_rat,String.valueOf(rating));
            holder.setText(R.id.tv_hot_point,String.valueOf( bean.getHot()));


            // Each of the five stars covers 2 rating points. An exact even value fills rating/2
            // stars, and a value between two even numbers adds a half star. For example, 7.3 falls
            // in (6, 8): three full stars, a half fourth star and an empty fifth. A rating below 0
            // or above 10 matches no branch, so the star images keep whatever they held before.
            if (rating==0) {
                holder.setImageResource(R.id.grade_one, R.mipmap.icon_grade_empty);
                holder.setImageResource(R.id.grade_two, R.mipmap.icon_grade_empty);
                holder.setImageResource(R.id.grade_three, R.mipmap.icon_grade_empty);
                holder.setImageResource(R.id.grade_four, R.mipmap.icon_grade_empty);
                holder.setImageResource(R.id.grade_five, R.mipmap.icon_grade_empty);
            }else if (rating>0 && rating <2) {
                holder.setImageResource(R.id.grade_one,R.mipmap.icon_grade_half);
                holder.setImageResource(R.id.grade_two,R.mipmap.icon_grade_empty);
                holder.setImageResource(R.id.grade_three,R.mipmap.icon_grade_empty);
                holder.setImageResource(R.id.grade_four,R.mipmap.icon_grade_empty);
                holder.setImageResource(R.id.grade_five,R.mipmap.icon_grade_empty);
            } else if (rating == 2) {
                holder.setImageResource(R.id.grade_one,R.mipmap.icon_grade_all);
                holder.setImageResource(R.id.grade_two,R.mipmap.icon_grade_empty);
                holder.setImageResource(R.id.grade_three,R.mipmap.icon_grade_empty);
                holder.setImageResource(R.id.grade_four,R.mipmap.icon_grade_empty);
                holder.setImageResource(R.id.grade_five,R.mipmap.icon_grade_empty);
            } else if (rating >2 && rating <4) {
                holder.setImageResource(R.id.grade_one,R.mipmap.icon_grade_all);
                holder.setImageResource(R.id.grade_two,R.mipmap.icon_grade_half);
                holder.setImageResource(R.id.grade_three,R.mipmap.icon_grade_empty);
                holder.setImageResource(R.id.grade_four,R.mipmap.icon_grade_empty);
                holder.setImageResource(R.id.grade_five,R.mipmap.icon_grade_empty);
            }else if (rating == 4) {
                holder.setImageResource(R.id.grade_one,R.mipmap.icon_grade_all);
                holder.setImageResource(R.id.grade_two,R.mipmap.icon_grade_all);
                holder.setImageResource(R.id.grade_three,R.mipmap.icon_grade_empty);
                holder.setImageResource(R.id.grade_four,R.mipmap.icon_grade_empty);
                holder.setImageResource(R.id.grade_five,R.mipmap.icon_grade_empty);
            } else if (rating >4 && rating <6) {
                holder.setImageResource(R.id.grade_one,R.mipmap.icon_grade_all);
                holder.setImageResource(R.id.grade_two,R.mipmap.icon_grade_all);
                holder.setImageResource(R.id.grade_three,R.mipmap.icon_grade_half);
                holder.setImageResource(R.id.grade_four,R.mipmap.icon_grade_empty);
                holder.setImageResource(R.id.grade_five,R.mipmap.icon_grade_empty);
            } else if (rating == 6) {
                holder.setImageResource(R.id.grade_one,R.mipmap.icon_grade_all);
                holder.setImageResource(R.id.grade_two,R.mipmap.icon_grade_all);
                holder.setImageResource(R.id.grade_three,R.mipmap.icon_grade_all);
                holder.setImageResource(R.id.grade_four,R.mipmap.icon_grade_empty);
                holder.setImageResource(R.id.grade_five,R.mipmap.icon_grade_empty);
            } else if (rating >6 && rating <8) {
                holder.setImageResource(R.id.grade_one,R.mipmap.icon_grade_all);
                holder.setImageResource(R.id.grade_two,R.mipmap.icon_grade_all);
                holder.setImageResource(R.id.grade_three,R.mipmap.icon_grade_all);
                holder.setImageResource(R.id.grade_four,R.mipmap.icon_grade_half);
                holder.setImageResource(R.id.grade_five,R.mipmap.icon_grade_empty);
            } else if (rating == 8) {
                holder.setImageResource(R.id.grade_one,R.mipmap.icon_grade_all);
                holder.setImageResource(R.id.grade_two,R.mipmap.icon_grade_all);
                holder.setImageResource(R.id.grade_three,R.mipmap.icon_grade_all);
                holder.setImageResource(R.id.grade_four,R.mipmap.icon_grade_all);
                holder.setImageResource(R.id.grade_five,R.mipmap.icon_grade_empty);
            } else if (rating >8 && rating < 10) {
                holder.setImageResource(R.id.grade_one,R.mipmap.icon_grade_all);
                holder.setImageResource(R.id.grade_two,R.mipmap.icon_grade_all);
                holder.setImageResource(R.id.grade_three,R.mipmap.icon_grade_all);
                holder.setImageResource(R.id.grade_four,R.mipmap.icon_grade_all);
                holder.setImageResource(R.id.grade_five,R.mipmap.icon_grade_half);
            } else if (rating == 10) {
                holder.setImageResource(R.id.grade_one,R.mipmap.icon_grade_all);
                holder.setImageResource(R.id.grade_two,R.mipmap.icon_grade_all);
                holder.setImageResource(R.id.grade_three,R.mipmap.icon_grade_all);
                holder.setImageResource(R.id.grade_four,R.mipmap.icon_grade_all);
                holder.setImageResource(R.id.grade_five,R.mipmap.icon_grade_all);
            }

            // For movies, states 0 and 1 both read "已上线". For series, state 0 shows "连载中" when
            // `currentSeries` is "0" or "-1", and otherwise "更新至" plus that value. `currentSeries`
            // must be non-null in that case because `equals` is called on it. States other than
            // 0–2 leave the tag text unchanged.
            if (bean.getSubtype() != null&& bean.getSubtype().equals("movie")){
                if (bean.getState() == 0) {
                    holder.setText(R.id.tv_tag, "已上线");
                } else if (bean.getState() == 1) {
                    holder.setText(R.id.tv_tag, String.valueOf("已上线"));
                } else if (bean.getState() == 2) {
                    holder.setText(R.id.tv_tag,String.valueOf("未开播"));
                }
            }else {
                if (bean.getState() == 0) {
                    if (bean.getCurrentSeries().equals("0")||bean.getCurrentSeries().equals("-1")) {
                        holder.setText(R.id.tv_tag, "连载中");
                    } else {
                        holder.setText(R.id.tv_tag, "更新至" + bean.getCurrentSeries());
                    }
                } else if (bean.getState() == 1) {
                    holder.setText(R.id.tv_tag, String.valueOf("已完结"));
                } else if (bean.getState() == 2) {
                    holder.setText(R.id.tv_tag,String.valueOf("未开播"));
                }
            }

            // `null` gives the default unfollowed look. 0 adds the follow badge and the subscribed
            // button style. 1 adds the watched badge but keeps the default button. The `null` test
            // comes first because the later `==` comparisons unbox the `Integer`.
            Integer opState = bean.getOpState();

            if (opState == null) {
                holder.setVisible(R.id.image_tag, false);
                holder.setCardBackgroundColor(R.id.card_subscribe, context.getResources().getColor(R.color.colorPrimary));
                holder.setText(R.id.tv_describe, "追剧");
                holder.setTextColor(R.id.tv_describe, context.getResources().getColor(R.color.umeng_black));
                holder.setImageResource(R.id.image_subscribe, R.mipmap.icon_item_describe);
            } else if (opState==0) {
                holder.setVisible(R.id.image_tag, true);
                holder.setImageResource(R.id.image_tag, R.mipmap.label_follow);
                holder.setCardBackgroundColor(R.id.card_subscribe, context.getResources().getColor(R.color.item_subscribe_bg));
                holder.setText(R.id.tv_describe, "已追");
                holder.setTextColor(R.id.tv_describe, context.getResources().getColor(R.color.footprint_timecolor));
                holder.setImageResource(R.id.image_subscribe, R.mipmap.icon_has_subscribe);
            } else if (opState==1) {
                holder.setVisible(R.id.image_tag, true);
                holder.setImageResource(R.id.image_tag, R.mipmap.icon_category_watched);
                holder.setCardBackgroundColor(R.id.card_subscribe, context.getResources().getColor(R.color.colorPrimary));
                holder.setText(R.id.tv_describe, "追剧");
                holder.setTextColor(R.id.tv_describe, context.getResources().getColor(R.color.umeng_black));
                holder.setImageResource(R.id.image_subscribe, R.mipmap.icon_item_describe);
            }

            // The position is recorded before the detail screen opens, so `setOpstate` knows which
            // row to update afterwards; 40 is the request code passed along.
            holder.setOnClickListener(R.id.card_content, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickedPosition = position;
                    IntentJump.goToVideoDetailActivityForResult(activity,bean.getId(),bean.getTitle(),40);
                }
            });
            // Closes whichever swipe menu `SwipeMenuLayout` has cached as open before handing the
            // item to the optional collect listener.
            holder.setOnClickListener(R.id.card_collect, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SwipeMenuLayout viewCache = SwipeMenuLayout.getViewCache();
                    if (null != viewCache) {
                        viewCache.smoothClose();
                    }
                    if (collectListener != null) {
                        collectListener.itemCollect(bean, position);
                    }
                }
            });

            // Works the same way as the collect button, but reports to the subscribe listener.
            holder.setOnClickListener(R.id.card_subscribe, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SwipeMenuLayout viewCache = SwipeMenuLayout.getViewCache();
                    if (null != viewCache) {
                        viewCache.smoothClose();
                    }
                    if (subscribeListener != null) {
                        subscribeListener.itemSubscribe(bean, position);
                    }
                }
            });

            // Runs only for position 0 while `ready` is set. It clears `ready` and stores false
            // under "CategoryGVShow", so the expand and the guide happen once.
            if (position==0 && ready) {
                ready = false;
                SPUtils.saveBoolean(context, "CategoryGVShow", false);
                SwipeMenuLayout viewById = (SwipeMenuLayout) holder.getViewById(R.id.swipe_menu_layout);
                viewById.smoothExpand();
                guideViewShow(viewById);
            }
        }
    }

    @Override
    public int getItemCount() {
        // With 10 items and `hasMore` false this returns 11, and position 10 becomes the footer.
        return hasMore ? mList.size() : mList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // While more data may come, every row is a content row; otherwise only the last position
        // is type 2.
        if (hasMore) {
            return 1;
        } else {
            return position + 1 == getItemCount() ? 2 : 1;
        }
    }

    /**
     * Held in a field so the click callback built inside `guideViewShow` can reach the built
     * instance and hide it.
     */
    private GuideView guideView;

    /**
     * Builds an image overlay anchored to the given view in the bottom-right direction. The
     * highlight is a rectangle with radius 8, offset by -20dp horizontally and 70dp vertically,
     * over the shadow background colour; a tap on the overlay hides it.
     */
    public void guideViewShow(View view){
        ImageView customGuideView = new ImageView(activity);
        customGuideView.setImageResource(R.mipmap.icon_cotegory);
        RelativeLayout.LayoutParams lllparam = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        customGuideView.setLayoutParams(lllparam);

        // Screen-edge values from `DimenUtil`, passed to `setGvoffset` together with the fixed 62
        // and 66.
        int  getleft = DimenUtil.getleft(activity);
        int  getright = DimenUtil.getright(activity);

        guideView = GuideView.Builder.newInstance(activity)
                .setTargetView(view)
                .setCustomGuideView(customGuideView)
                .setDirction(GuideView.Direction.RIGHT_BOTTOM)
                .setRadius(8)
                .setOffset(DimenUtil.dip2px(context,-20),DimenUtil.dip2px(context,70))
                .setGvoffset(62,66,getleft,getright)
                .setShape(GuideView.MyShape.RECTANGULAR)
                .setBgColor(context.getResources().getColor(R.color.shadow))
                .setOnclickListener(new GuideView.OnClickCallback() {
                    @Override
                    public void onClickedGuideView() {
                        guideView.hide();
                    }
                })
                .build();
        guideView.show();
    }
  
    /**
     * Optional; when it is null, subscribe clicks only close the open swipe menu.
     */
    private itemSubscribeListener subscribeListener;

    public void setItemSubscribeListener(itemSubscribeListener listener) {
        this.subscribeListener = listener;
    }

    public interface itemSubscribeListener {
        void itemSubscribe(ListBean listBean, int posstion);
    }

    /**
     * Returns the adapter's own backing list, not a copy, so edits to it change what the adapter
     * shows without any notification.
     */
    public List<ListBean> getDataList() {
        return mList;
    }
    /**
     * Optional; when it is null, collect clicks only close the open swipe menu.
     */
    private itemCollectListener collectListener;
    public interface itemCollectListener {
        void itemCollect(ListBean listBean, int posstion);
    }

    public void setCollectListener(itemCollectListener listener) {
        this.collectListener = listener;
    }

}
