/*
 * Groups the ViewHolder classes used for the list's item kinds; each is a static nested
 * RecyclerView.ViewHolder for one item layout. Every constructor passes the inflated item view to
 * its superclass and then calls ButterKnife.bind. That call fills the @BindView fields by looking
 * each id up inside that view, through the matching binding class in this package. The fields are
 * public, so code outside the holder reads and sets them directly. They are filled only once the
 * constructor returns, and every annotated id must exist in the layout the holder is built from.
 */
package com.velvenia.neets.util;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.velvenia.neets.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.youth.banner.Banner;

/**
 * Description：话题首页的ViewHolder
 */
public class TopicHomeHolder {

    /**
     * Holds a single Banner under R.id.viewPager. The field is named viewPager, but its type is
     * the Banner widget.
     */
    public static class BannerViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.viewPager)
        public Banner viewPager;

        /**
         * super(view) stores the item view as itemView, and the superclass rejects a null view
         * before any binding happens. ButterKnife.bind then searches that same view for each
         * annotated id.
         */
        public BannerViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds a title row plus four fixed topic slots, each slot a LinearLayout ll_topic_N with a
     * TextView tv_topic_N. The fields fix the count at four, and all eight ids must exist in the
     * layout.
     */
    public static class TopicCollectionViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_title)
        public LinearLayout ll_title;
        @BindView(R.id.tv_title)
        public TextView tv_title;
        @BindView(R.id.tv_topic_one)
        public TextView tv_topic_one;
        @BindView(R.id.tv_topic_two)
        public TextView tv_topic_two;
        @BindView(R.id.tv_topic_three)
        public TextView tv_topic_three;
        @BindView(R.id.tv_topic_four)
        public TextView tv_topic_four;

        @BindView(R.id.ll_topic_one)
        public LinearLayout ll_topic_one;
        @BindView(R.id.ll_topic_two)
        public LinearLayout ll_topic_two;
        @BindView(R.id.ll_topic_three)
        public LinearLayout ll_topic_three;
        @BindView(R.id.ll_topic_four)
        public LinearLayout ll_topic_four;

        public TopicCollectionViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds a nested RecyclerView plus a title LinearLayout and the tv_groom TextView. Its list id
     * is mRecyclerView, not recyclerView.
     */
    public static class ShufflingViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.mRecyclerView)
        public RecyclerView recyclerView;
        @BindView(R.id.tv_groom)
        public TextView tv_groom;
        @BindView(R.id.ll_title)
        public LinearLayout ll_title;

        public ShufflingViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Shares the shuffling holder's mRecyclerView, ll_title and tv_groom ids. It adds
     * tv_elated_five, a RelativeLayout, a RoundedImageView and two plain Views, view_line and
     * view_line2.
     */
    public static class PostageStampViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.mRecyclerView)
        public RecyclerView recyclerView;
        @BindView(R.id.ll_title)
        public LinearLayout ll_title;
        @BindView(R.id.tv_groom)
        public TextView tv_groom;
        @BindView(R.id.tv_elated_five)
        public TextView tv_elated_five;
        @BindView(R.id.rl_relative_layout)
        public RelativeLayout rl_relative_layout;
        @BindView(R.id.my_elated)
        public RoundedImageView my_elated;
        /**
         * Declared as plain View, so the binding uses an uncast lookup and any view type with
         * these ids fits.
         */
        @BindView(R.id.view_line)
        public View view_line;
        @BindView(R.id.view_line2)
        public View view_line2;

        public PostageStampViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds a title row and a list under the id lRecyclerView. The field keeps the name
     * recyclerView, but its type is LRecyclerView rather than RecyclerView.
     */
    public static class VideoMoreViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.lRecyclerView)
        public LRecyclerView recyclerView;
        @BindView(R.id.ll_title)
        public LinearLayout ll_title;
        @BindView(R.id.tv_title)
        public TextView tv_title;


        public VideoMoreViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds title and content TextViews, the ll_title and ll_layout LinearLayouts, a
     * HorizontalScrollView named hs, another LinearLayout ll_hs, and the two ImageViews described
     * by their own comments.
     */
    public static class VideoHorizontalViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ll_title)
        public LinearLayout ll_title;
        @BindView(R.id.tv_title)
        public TextView tv_title;
        @BindView(R.id.tv_content)
        public TextView tv_content;
        @BindView(R.id.ll_layout)
        public LinearLayout ll_layout;
        @BindView(R.id.horizontal_scrollview)
        public HorizontalScrollView hs;
        @BindView(R.id.ll_hs)
        public LinearLayout ll_hs;
        @BindView(R.id.iv_bg)
        public ImageView iv_bg;//背景图片
        @BindView(R.id.iv_layer)
        public ImageView iv_layer;//遮罩图

        public VideoHorizontalViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public static class NoViewHolder extends RecyclerView.ViewHolder {

        public NoViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Holds a nested RecyclerView under the id recyclerView and a LinearLayout btnMore under
     * btn_more.
     */
    public static class ArticleViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.recyclerView)
        public RecyclerView recyclerView;

        @BindView(R.id.btn_more)
        public LinearLayout btnMore;

        public ArticleViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Holds sixteen views, including a nested RecyclerView and a second list, recycler_more_topic.
     * Unlike OnePicViewHolder, it has no image_one, play, layer, duration, gif or layout_pic
     * views.
     */
    public static class MorePicViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        public TextView tv_name;
        @BindView(R.id.tv_date)
        public TextView tv_date;

        @BindView(R.id.tv_title)
        public TextView tv_title;
        @BindView(R.id.tv_content)
        public TextView tv_content;
        @BindView(R.id.tv_abstract)
        public TextView tv_abstract;


        @BindView(R.id.tv_reply)
        public TextView tv_reply;
        @BindView(R.id.tv_like)
        public TextView tv_like;
        @BindView(R.id.iv_vatar)
        public ImageView iv_vatar;
        /**
         * Bound to the id settop. Because the field name differs from the id in case, searching
         * layouts for setTop finds nothing.
         */
        @BindView(R.id.settop)
        public TextView setTop;
        @BindView(R.id.recyclerView)
        public RecyclerView recyclerView;
        @BindView(R.id.re_like)
        public RelativeLayout re_like;
        @BindView(R.id.img_like)
        public ImageView img_like;
        @BindView(R.id.linear_layout)
        public LinearLayout linearLayout;
        @BindView(R.id.layout_user)
        public LinearLayout layout_user;
        @BindView(R.id.recycler_more_topic)
        public RecyclerView recycler_more_topic;

        @BindView(R.id.iv_mark)
        public ImageView iv_mark;


        public MorePicViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds twenty-one views: the same text, like, user and recycler_more_topic views as
     * MorePicViewHolder except its nested recyclerView. It adds image_one, iv_play, iv_layer,
     * tv_duration, tv_gif and the FrameLayout layoutPic.
     */
    public static class OnePicViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        public TextView tv_name;
        /**
         * Named tv_data but bound to the id tv_date, the id that MorePicViewHolder binds to a
         * field called tv_date.
         */
        @BindView(R.id.tv_date)
        public TextView tv_data;

        @BindView(R.id.tv_title)
        public TextView tv_title;
        @BindView(R.id.tv_content)
        public TextView tv_content;
        @BindView(R.id.tv_abstract)
        public TextView tv_abstract;
        /**
         * A plain ImageView here, while the custom picture holders declare image_one as
         * RoundedImageView. The declared type sets the cast that the binding performs.
         */
        @BindView(R.id.image_one)
        public ImageView image_one;
        @BindView(R.id.iv_play)
        public ImageView iv_play;
        @BindView(R.id.iv_layer)
        public ImageView iv_layer;

        @BindView(R.id.tv_reply)
        public TextView tv_reply;
        @BindView(R.id.tv_like)
        public TextView tv_like;
        @BindView(R.id.tv_duration)
        public TextView tv_duration;
        @BindView(R.id.tv_gif)
        public TextView tv_gif;
        @BindView(R.id.iv_vatar)
        public ImageView iv_vatar;
        @BindView(R.id.settop)
        public TextView setTop;
        @BindView(R.id.re_like)
        public RelativeLayout re_like;
        @BindView(R.id.img_like)
        public ImageView img_like;
        @BindView(R.id.linear_layout)
        public LinearLayout linearLayout;
        @BindView(R.id.layout_user)
        public LinearLayout layout_user;
        @BindView(R.id.recycler_more_topic)
        public RecyclerView recycler_more_topic;
        @BindView(R.id.layout_pic)
        public FrameLayout layoutPic;

        @BindView(R.id.iv_mark)
        public ImageView iv_mark;


        public OnePicViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * The Custom holders form a series, each with a tv_title and one to five RoundedImageViews
     * from image_one upward. Each one adds exactly one image field to the previous, and every
     * declared id must be in the layout used.
     */
    public static class CustomOnePicViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        public TextView tv_title;
        @BindView(R.id.image_one)
        public RoundedImageView image_one;

        public CustomOnePicViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public static class CustomTwoPicViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        public TextView tv_title;
        @BindView(R.id.image_one)
        public RoundedImageView image_one;
        @BindView(R.id.image_two)
        public RoundedImageView image_two;

        public CustomTwoPicViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public static class CustomThreePicViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        public TextView tv_title;
        @BindView(R.id.image_one)
        public RoundedImageView image_one;
        @BindView(R.id.image_two)
        public RoundedImageView image_two;
        @BindView(R.id.image_three)
        public RoundedImageView image_three;

        public CustomThreePicViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public static class CustomFourPicViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        public TextView tv_title;
        @BindView(R.id.image_one)
        public RoundedImageView image_one;
        @BindView(R.id.image_two)
        public RoundedImageView image_two;
        @BindView(R.id.image_three)
        public RoundedImageView image_three;
        @BindView(R.id.image_four)
        public RoundedImageView image_four;

        public CustomFourPicViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * The largest of the series, with five RoundedImageViews, image_one to image_five, plus the
     * title.
     */
    public static class CustomFivePicViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        public TextView tv_title;
        @BindView(R.id.image_one)
        public RoundedImageView image_one;
        @BindView(R.id.image_two)
        public RoundedImageView image_two;
        @BindView(R.id.image_three)
        public RoundedImageView image_three;
        @BindView(R.id.image_four)
        public RoundedImageView image_four;
        @BindView(R.id.image_five)
        public RoundedImageView image_five;

        /**
         * Binding fills all six fields, so the layout for this holder needs every id from
         * image_one to image_five.
         */
        public CustomFivePicViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
