/*
 * Groups three RecyclerView view holders that look up their child views once, in the constructor,
 * and expose them as public fields for an adapter to read and fill. The first holder keeps only a
 * container layout. The other two each keep a container, a title and a description text view,
 * three image views and a close layout. Every lookup uses a fixed resource id, so the row layout
 * inflated for a holder must contain those ids, or the matching field is null. No binding or click
 * logic lives here; callers work on the fields directly.
 */
package com.velvenia.neets.util;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvenia.neets.R;

public class AdTopicDetailViewHolder {


    /**
     * Keeps only the layout found by adContainerLayout; anything shown inside it is added by the
     * caller.
     */
    public static class AdGdtViewHolder extends RecyclerView.ViewHolder{

        public RelativeLayout adContainerLayout;
        public AdGdtViewHolder(View itemView) {
            super(itemView);
            adContainerLayout=itemView.findViewById(R.id.adContainerLayout);
        }
    }

    /**
     * Keeps the seven child views of a row that uses the csj ids, so the adapter can set both
     * texts and up to three images without repeated lookups.
     */
    public static class AdCsjViewHolder extends RecyclerView.ViewHolder{

        public RelativeLayout adCsjContainerLayout;

        public TextView csjTitleTextView;

        public TextView csjDescTextView;

        public ImageView csjItemImageView1;

        public ImageView csjItemImageView2;

        public ImageView csjItemImageView3;

        public RelativeLayout csjCloseNeetsAdLayout;

        public AdCsjViewHolder(View itemView) {
            super(itemView);
            adCsjContainerLayout=itemView.findViewById(R.id.adCsjContainerLayout);
            csjTitleTextView=itemView.findViewById(R.id.csjTitleTextView);
            csjDescTextView=itemView.findViewById(R.id.csjDescTextView);
            csjItemImageView1=itemView.findViewById(R.id.csj_item_image1);
            csjItemImageView2=itemView.findViewById(R.id.csj_item_image2);
            csjItemImageView3=itemView.findViewById(R.id.csj_item_image3);
            csjCloseNeetsAdLayout=itemView.findViewById(R.id.csjCloseNeetsAdLayout);
        }
    }

    /**
     * Same shape as the csj holder but bound to the neets ids, so it needs a row layout that
     * defines those ids.
     */
    public static class AdNeetsViewHolder extends RecyclerView.ViewHolder{

        public RelativeLayout adNeetsContainerLayout;

        public TextView neetsTitleTextView;

        public TextView neetsDescTextView;

        public ImageView neetsItemImageView1;

        public ImageView neetsItemImageView2;

        public ImageView neetsItemImageView3;

        public RelativeLayout neetsCloseNeetsAdLayout;
        public AdNeetsViewHolder(View itemView) {
            super(itemView);

            adNeetsContainerLayout=itemView.findViewById(R.id.adNeetsContainerLayout);
            neetsTitleTextView=itemView.findViewById(R.id.neetsTitleTextView);
            neetsDescTextView=itemView.findViewById(R.id.neetsDescTextView);
            neetsItemImageView1=itemView.findViewById(R.id.neets_item_image1);
            neetsItemImageView2=itemView.findViewById(R.id.neets_item_image2);
            neetsItemImageView3=itemView.findViewById(R.id.neets_item_image3);
            neetsCloseNeetsAdLayout=itemView.findViewById(R.id.neetsCloseNeetsAdLayout);
        }
    }

}
