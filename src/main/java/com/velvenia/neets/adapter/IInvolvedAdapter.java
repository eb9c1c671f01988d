/*
 * Lists topics the user has taken part in. Each row shows the topic's image and, below it, a
 * nested vertical list of that row's notes. addData swaps in the list and redraws.
 * onBindViewHolder loads the image through GlideCacheUtil and builds a fresh IInvolvedTextAdapter
 * for the notes.
 */
package com.velvenia.neets.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velvenia.neets.R;
import com.velvenia.neets.model.communitybean.IInvolvedBean;
import com.velvenia.neets.util.GlideCacheUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;

public class IInvolvedAdapter extends RecyclerView.Adapter<IInvolvedAdapter.IInvolvedHolder> {

    /**
     * The caller's ArrayList itself, null until addData; getItemCount then reports 0.
     */
    private ArrayList<IInvolvedBean> dataList;
    private Activity activity;

    public IInvolvedAdapter(Activity activity) {
        this.activity = activity;

    }

    @NonNull
    @Override
    public IInvolvedHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.iinvo_lveda_item, parent, false);
        return new IInvolvedHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull IInvolvedHolder viewHolder, int i) {
        // getTopic must return non-null here, as its image URL is read without a check.
        IInvolvedBean involvedBean = dataList.get(i);
        String imagUrl = involvedBean.getTopic().getImageUrl();
        GlideCacheUtil.getInstance().loadImageView(activity, imagUrl, viewHolder.imageView);
        // The nested list is set only when notes exist. A recycled row with no notes has its
        // nested adapter cleared.
        if (null != involvedBean.getNotes() && involvedBean.getNotes().size() > 0) {
            // Each bind with notes gives the nested list a new layout manager and a new
            // IInvolvedTextAdapter, filled through addData, rather than reusing the ones the
            // recycled holder had.
            viewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
            IInvolvedTextAdapter iInvolvedTextAdapter = new IInvolvedTextAdapter(activity);
            viewHolder.recyclerView.setAdapter(iInvolvedTextAdapter);
            iInvolvedTextAdapter.addData(involvedBean.getNotes());
        } else {
            viewHolder.recyclerView.setAdapter(null);
        }
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    public void addData(ArrayList<IInvolvedBean> list) {
        dataList = list;
        notifyDataSetChanged();
    }


    /**
     * Holds the topic image and the nested RecyclerView for the notes, both found once by id.
     */
    static class IInvolvedHolder extends RecyclerView.ViewHolder {
        private RoundedImageView imageView;
        private RecyclerView recyclerView;

        public IInvolvedHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.my_note_imgview);
            recyclerView = itemView.findViewById(R.id.mRecyclerView);
        }

    }
}
