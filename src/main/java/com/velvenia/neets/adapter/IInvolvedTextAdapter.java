/*
 * Shows a list of note titles, one text row each, and opens NoteActivity for the tapped note. The
 * list stays null until addData hands one over, which also redraws every row, so until then
 * getItemCount reports zero and no row is bound. onBindViewHolder sets the text and a click
 * listener that looks up the note by the holder's current position and passes it to the next
 * screen as a serializable extra under the key "IInvolvedBean".
 */
package com.velvenia.neets.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvenia.neets.R;
import com.velvenia.neets.model.communitybean.IInvolvedBean;
import com.velvenia.neets.module.community.NoteActivity;

import java.util.List;

public class IInvolvedTextAdapter extends RecyclerView.Adapter<IInvolvedTextAdapter.TitleViewHolder> {
    private Activity activity;
    private List<IInvolvedBean.NotesBean> notes;

    public IInvolvedTextAdapter(Activity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    public TitleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.iinvo_lved_text_item, parent, false);
        TitleViewHolder titleViewHolder = new TitleViewHolder(view);
        return titleViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull TitleViewHolder holder, int position) {
        String showContent = notes.get(position).getShowContent();
        holder.titleView.setText(showContent);
        holder.titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, not taken from the bind call, so the note
                // opened matches the row as it is laid out now.
                int layoutPosition = holder.getLayoutPosition();
                IInvolvedBean.NotesBean notesBean = notes.get(layoutPosition);//点击的这个帖子的信息
                //启动详情界面
                Intent intent = new Intent(activity, NoteActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("IInvolvedBean",notesBean);
                intent.putExtras(bundle);
                activity.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return notes == null ? 0 : notes.size();
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later edits to that list show up after
     * the next notify.
     */
    public void addData(List<IInvolvedBean.NotesBean> notes) {
        this.notes = notes;
        notifyDataSetChanged();
    }

    static class TitleViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;

        public TitleViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);

        }
    }
}
