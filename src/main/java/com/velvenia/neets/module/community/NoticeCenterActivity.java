/*
 * Serves as a hub for notices. It clears the new-message flag on creation and rebuilds two lists
 * on every resume, each of which opens another screen when tapped. The two-column grid uses
 * NoticeCenterAdapter: position 0 opens NoticeActivity and any other position opens
 * ReplyNoticeActivity. The single-row ItemAdapter opens SubscribesActivity, and the top-right
 * button opens NoticeCenterSettingActivity.
 */
package com.velvenia.neets.module.community;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvenia.neets.Interface.AdapterClickListener;
import com.velvenia.neets.R;
import com.velvenia.neets.adapter.NoticeCenterAdapter;
import com.velvenia.neets.model.event.BadgeEvent;
import com.velvenia.neets.util.SPUtils;
import com.velvenia.neets.util.StatusBarUtil2;

import org.greenrobot.eventbus.EventBus;

public class NoticeCenterActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * on create
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notive_centrt);

        StatusBarUtil2.myStatusBar(this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // The flag is cleared and a BadgeEvent(false) is posted on the default EventBus only when
        // the stored flag is set, so later visits post nothing.
        Boolean isHasNewMsg = (Boolean) SPUtils.get(this, "isHasNewMsg", false);
        if (isHasNewMsg) {
            SPUtils.put(this, "isHasNewMsg", false);
            BadgeEvent badgeEvent = new BadgeEvent(false);
            EventBus.getDefault().post(badgeEvent);
        }
    }



    /**
     * on resume
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Views are looked up and adapters recreated on each resume, so returning from a child
        // screen rebinds both lists with fresh adapters.
        initViews();
    }



    /**
     * 初始化视图
     */
    private void initViews() {
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);
        TextView settingsButton = (TextView) findViewById(R.id.searchBtn);
        RelativeLayout backLayout = (RelativeLayout) findViewById(R.id.img_back);
        // This view is separate from R.id.mRecyclerView and holds the single row managed by
        // ItemAdapter.
        RecyclerView itemView = (RecyclerView) findViewById(R.id.RecyclerView);
        itemView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        ItemAdapter itemAdapter = new ItemAdapter();
        itemView.setAdapter(itemAdapter);

        backLayout.setOnClickListener(this);
        settingsButton.setOnClickListener(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this,2));
        //为recyclerView设置适配器
        NoticeCenterAdapter myAdapter = new NoticeCenterAdapter(this);

        recyclerView.setAdapter(myAdapter);
        itemAdapter.setItemClickListener(new AdapterClickListener() {
            @Override
            public void ItemClickListener(int pos, View view) {

                // The position is ignored, because the list's only row always opens
                // SubscribesActivity.
                Intent it = new Intent(NoticeCenterActivity.this,SubscribesActivity.class);
                startActivity(it);
            }
        });

        // 为recyclerView添加监听器
        myAdapter.setAdapterClickListener(new AdapterClickListener() {
            @Override
            public void ItemClickListener(int pos, View view) {
                // Every position other than 0, for example 1, opens ReplyNoticeActivity.
                if(pos==0){
                    Intent it = new Intent(NoticeCenterActivity.this,NoticeActivity.class);
                    startActivity(it);
                }else{
                    Intent it = new Intent(NoticeCenterActivity.this,ReplyNoticeActivity.class);
                    startActivity(it);
                }
            }
        });

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.searchBtn:
                Intent it = new Intent(NoticeCenterActivity.this,NoticeCenterSettingActivity.class);
                startActivity(it);
                break;
            default:
                break;

        }
    }

    /**
     * item holder
     */
    static class ItemHolder extends RecyclerView.ViewHolder {

        /**
         * This is the clickable area inside the notice_center_notice_item layout.
         */
        private RelativeLayout layout;

        public ItemHolder(View itemView) {
            super(itemView);

            layout = (RelativeLayout)itemView.findViewById(R.id.relative_layout);

        }

    }

    /**
     * item adapter
     */
    static class ItemAdapter extends RecyclerView.Adapter<ItemHolder> {

        /**
         * setItemClickListener sets this; while it is null, taps on the row do nothing.
         */
        AdapterClickListener clickListener;

        /**
         * On bind view holder
         *
         * @param holder   holder
         * @param position position
         */
        @Override
        public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
            // Both framework callbacks delegate, to bindItem here and to createHolder below.
            bindItem(holder, position);
        }




        /**
         * on create view holder
         *
         * @param parent   parent
         * @param viewType viewType
         */
        @NonNull
        @Override
        public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        public void setItemClickListener(AdapterClickListener listener) {
            clickListener = listener;
        }

        /**
         * 获得item holder
         *
         * @param parent   parent
         * @param viewType viewType
         * @return item holder
         */
        @NonNull
        public ItemHolder createHolder(@NonNull ViewGroup parent, int viewType) {
            // The view is inflated with attachToRoot set to false, so the RecyclerView adds it
            // itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.notice_center_notice_item, parent, false);
            return new ItemHolder(view);
        }


        /**
         * 绑定
         *
         * @param holder   holder
         * @param position item的位置
         */
        public void bindItem(@NonNull final ItemHolder holder, int position) {
            holder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (clickListener != null) {
                        // The position is read when the click happens rather than captured at bind
                        // time, so it reflects the holder's current place.
                        int pos = holder.getLayoutPosition();
                        clickListener.ItemClickListener(pos, v);
                    }
                }
            });
        }

        /**
         * Get item count
         *
         * @return item的个数
         */
        @Override
        public int getItemCount() {
            // The list always has exactly one row, so a laid-out click reports position 0.
            return 1;
        }

    }
}
