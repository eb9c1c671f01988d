/*
 * Groups RecyclerView view holders, one nested class per row kind: topic rows, entry rows with a
 * horizontal list, list rows, single- and three-picture posts, sub-items of entries and lists, an
 * empty-data row, web data rows and short lists. Each holder declares public widget fields marked
 * @BindView with a layout id. Its constructor passes the holder and the row view to
 * ButterKnife.bind, which fills those fields through the matching SearchHolder$..._ViewBinding
 * class. If a required widget is missing or has the wrong class, the holder's construction throws.
 */
package com.velvenia.neets.util;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.velvenia.neets.R;
import com.velvenia.neets.module.detail.widget.HorizontalRecyclerView;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * SearchHolder has no fields or methods of its own. It only groups the static nested holders, so
 * each one can be created without an outer instance.
 */
public class SearchHolder {
    public static class TopicViewHolder extends RecyclerView.ViewHolder {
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

        public TopicViewHolder(View v) {
            super(v);
            // ButterKnife.bind finds, by reflection, the class named after this holder's binary
            // name plus _ViewBinding, here SearchHolder$TopicViewHolder_ViewBinding, and runs its
            // constructor. That constructor sets every @BindView field, or throws
            // IllegalStateException for a missing or wrongly typed view. The returned Unbinder is
            // not kept.
            ButterKnife.bind(this, v);
        }
    }

    public static class EntryViewNoHolder extends RecyclerView.ViewHolder {

        public EntryViewNoHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    public static class EntryViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_bg)
        public ImageView iv_bg;
        @BindView(R.id.lrecyclerview_entry)
        public HorizontalRecyclerView lrecyclerview_entry;
        @BindView(R.id.ll_more)
        public LinearLayout ll_more;
        @BindView(R.id.tv_title)
        public TextView tv_title;
        @BindView(R.id.rl_top)
        public RelativeLayout rl_top;
        @BindView(R.id.rl_second)
        public RelativeLayout rl_second;
        @BindView(R.id.rl_bottom)
        public RelativeLayout rl_bottom;
        @BindView(R.id.fl)
        public FrameLayout fl;

        public EntryViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    public static class ListViewHolder extends RecyclerView.ViewHolder {
        /**
         * lrecyclerview_list uses the same HorizontalRecyclerView widget class as
         * EntryViewHolder's lrecyclerview_entry, but under a different id.
         */
        @BindView(R.id.lrecyclerview_list)
        public HorizontalRecyclerView lrecyclerview_list;
        @BindView(R.id.ll_more)
        public LinearLayout ll_more;
        @BindView(R.id.rl_bottom)
        public RelativeLayout rl_bottom;

        public ListViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    //一张图的viewholder
    public static class OneViewHolder extends RecyclerView.ViewHolder {
        /**
         * The header fields tv_head through iv_vatar and the footer fields title through
         * layout_user use the same ids and names as in MoreViewHolder. Only layoutImage,
         * layoutPlay, img, tvGif and time belong to this holder alone.
         */
        @BindView(R.id.tv_head)
        public TextView tv_head;
        @BindView(R.id.tv_name)
        public TextView tv_name;
        @BindView(R.id.tv_date)
        public TextView tv_date;
        @BindView(R.id.userTag)
        public ImageView avaterTag;
        @BindView(R.id.iv_vatar)
        public ImageView iv_vatar;
        /**
         * Declared as a plain View, so any widget under layout_image or layout_play is accepted
         * without a cast check.
         */
        @BindView(R.id.layout_image)
        public View layoutImage;
        @BindView(R.id.layout_play)
        public View layoutPlay;
        @BindView(R.id.image_one)
        public ImageView img;
        @BindView(R.id.tv_gif)
        public TextView tvGif;
        @BindView(R.id.time)
        public TextView time;
        @BindView(R.id.tv_title)
        public TextView title;
        @BindView(R.id.tv_content)
        public TextView content;
        @BindView(R.id.topicsView)
        public RecyclerView topicsView;
        @BindView(R.id.tv_reply)
        public TextView tv_reply;
        @BindView(R.id.tv_like)
        public TextView tv_like;
        @BindView(R.id.view_line)
        public View view_line;
        @BindView(R.id.re_like)
        public View like;
        @BindView(R.id.img_like)
        public ImageView img_like;
        @BindView(R.id.layout_user)
        public RelativeLayout layout_user;

        public OneViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    //三张图的viewholder
    public static class MoreViewHolder extends RecyclerView.ViewHolder {
        /**
         * Shares its header and footer ids with OneViewHolder. The block between the blank lines
         * below holds the picture widgets.
         */
        @BindView(R.id.tv_head)
        public TextView tv_head;
        @BindView(R.id.tv_name)
        public TextView tv_name;
        @BindView(R.id.tv_date)
        public TextView tv_date;
        @BindView(R.id.userTag)
        public ImageView avaterTag;
        @BindView(R.id.iv_vatar)
        public ImageView iv_vatar;

        @BindView(R.id.layout_pic)
        public LinearLayout linearLayout;
        @BindView(R.id.tv_gif_one)
        public TextView tv_gif_one;
        @BindView(R.id.img_note)
        public ImageView img_note;
        @BindView(R.id.tv_gif_two)
        public TextView tv_gif_two;
        /**
         * The fields img1 and img2 read the ids img_note2 and img_note3, so the field numbers run
         * one behind the id numbers, and img_note takes the unnumbered first slot.
         */
        @BindView(R.id.img_note2)
        public ImageView img1;
        @BindView(R.id.tv_num)
        public TextView tvNum;
        @BindView(R.id.img_note3)
        public ImageView img2;
        /**
         * A plain View field, so the binding looks up img_layout3 without checking its class.
         */
        @BindView(R.id.img_layout3)
        public View layoutImg3;
        @BindView(R.id.tv_gif_three)
        public TextView tv_gif_three;

        @BindView(R.id.tv_title)
        public TextView title;
        @BindView(R.id.tv_content)
        public TextView content;
        @BindView(R.id.topicsView)
        public RecyclerView topicsView;
        @BindView(R.id.tv_reply)
        public TextView tv_reply;
        @BindView(R.id.tv_like)
        public TextView tv_like;
        @BindView(R.id.view_line)
        public View view_line;
        @BindView(R.id.re_like)
        public View like;
        @BindView(R.id.img_like)
        public ImageView img_like;
        @BindView(R.id.layout_user)
        public RelativeLayout layout_user;

        public MoreViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public static class EntrySubViewHolder extends RecyclerView.ViewHolder {
        /**
         * This public itemView hides RecyclerView.ViewHolder's final itemView. Code that holds the
         * object as an EntrySubViewHolder reads the RelativeLayout bound from item_view. Code that
         * holds it as a RecyclerView.ViewHolder reads the root view given to super(v).
         */
        @BindView(R.id.item_view)
        public RelativeLayout itemView;
        @BindView(R.id.videoLogoImageView)
        public RoundedImageView videoimage;
        @BindView(R.id.titleTextView)
        public TextView videoname;
        @BindView(R.id.pubInfoTextView)
        public TextView videopubinfo;
        @BindView(R.id.subscribeNumTextView)
        public TextView videosubscribeNum;
        @BindView(R.id.tv_type)
        public TextView tv_type;
        @BindView(R.id.ll_hot)
        public LinearLayout ll_hot;

        public EntrySubViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    public static class ListSubViewHolder extends RecyclerView.ViewHolder {
        /**
         * As in EntrySubViewHolder, this itemView field hides the inherited one, so the declared
         * type of the reference decides which view is read.
         */
        @BindView(R.id.item_view)
        public RelativeLayout itemView;
        @BindView(R.id.drama_pic)
        public ImageView drama_pic;
        @BindView(R.id.tv_drama_title)
        public TextView title;
        @BindView(R.id.tv_item)
        public TextView tvTotal;
        @BindView(R.id.tv_creater)
        public TextView tvcreate;

        public ListSubViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    public static class NoMoreViewHolder extends RecyclerView.ViewHolder {
        /**
         * Both fields are required, so the layout given to this holder must contain rl_nodata and
         * tv_nodata.
         */
        @BindView(R.id.rl_nodata)
        public RelativeLayout rl_nodata;
        @BindView(R.id.tv_nodata)
        public TextView tv_nodata;

        public NoMoreViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    public static class WebDataViewHolder extends RecyclerView.ViewHolder {
        /**
         * Here the id recyclerView is bound as a RecyclerView, while WebNewDataViewHolder and
         * ShortViewHolder bind the same id as an LRecyclerView. So each holder needs the widget
         * class it expects under that id.
         */
        @BindView(R.id.recyclerView)
        public RecyclerView recyclerView;
        @BindView(R.id.number)
        public TextView tvNumber;

        public WebDataViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    public static class WebNewDataViewHolder extends RecyclerView.ViewHolder {
        /**
         * Construction fails if the view under recyclerView is not an LRecyclerView.
         */
        @BindView(R.id.recyclerView)
        public LRecyclerView mRecyclerView;
        @BindView(R.id.rl_top)
        public RelativeLayout rl_top;
        @BindView(R.id.rl_bottom)
        public RelativeLayout rl_bottom;

        public WebNewDataViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    public static class ShortViewHolder extends RecyclerView.ViewHolder {
        /**
         * Binds the same LRecyclerView and rl_bottom pair as WebNewDataViewHolder, but without its
         * rl_top.
         */
        @BindView(R.id.recyclerView)
        public LRecyclerView mRecyclerView;
        @BindView(R.id.rl_bottom)
        public RelativeLayout rl_bottom;

        public ShortViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }
}
