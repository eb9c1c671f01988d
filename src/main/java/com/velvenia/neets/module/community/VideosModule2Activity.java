/*
 * Shows a non-horizontal short-video module: a header image above a two-column grid of video
 * notes. initView reads the module id, background colour and image URL from the launching Intent
 * and sets up the grid. initData then asks the presenter for the module with that id, so it relies
 * on initView having run first. The presenter answers through returnVideosModule, which hands the
 * list to the adapter, or through returnFail, which shows a toast. The contract's like,
 * cancel-like, feedback and share callbacks do nothing here.
 */
package com.velvenia.neets.module.community;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velvenia.neets.R;
import com.velvenia.neets.adapter.VideosModule2Adapter;
import com.velvenia.neets.model.BaseMsgBean;
import com.velvenia.neets.model.communitybean.NoteVideosModuleBean;
import com.velvenia.neets.module.community.contract.VideosModuleContract;
import com.velvenia.neets.module.community.model.VideosModuleModel;
import com.velvenia.neets.module.community.presenter.VideosModulePresenter;
import com.velvenia.neets.module.mvp.base.BaseMvpActivity;
import com.velvenia.neets.util.ToastUitl;

import java.util.List;

/*
 * 短视频模块(非横向展示的模块)：头图 + 两列的视频笔记，点击进入视频笔记详情
 * */
public class VideosModule2Activity extends BaseMvpActivity<VideosModulePresenter, VideosModuleModel> implements VideosModuleContract.View {

    private View rootLayout;
    private TextView titleView;
    private ImageView pic;
    private RecyclerView recyclerView;
    private VideosModule2Adapter adapter;
    /**
     * Read from the "id" extra in initView and passed unchanged to the presenter in initData; it
     * is null when the extra is absent.
     */
    private String moduleId;

    @Override
    protected int getContentView() {
        return R.layout.activity_videos_module2;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void initPresenter() {
        // Connects the presenter to this view and the injected model, so its results come back
        // through the return methods below.
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initComponent() {
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        rootLayout = findViewById(R.id.root_layout);
        titleView = (TextView) findViewById(R.id.tv_title);
        pic = (ImageView) findViewById(R.id.pic);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleView.setText("短视频");

        moduleId = getIntent().getStringExtra("id");
        String backgroundColor = getIntent().getStringExtra("backgroundColor");
        String imageUrl = getIntent().getStringExtra("imageUrl");
        // The extra holds only hex digits, e.g. "F5F5F5" becomes "#F5F5F5"; a value
        // Color.parseColor cannot read throws IllegalArgumentException.
        if (!TextUtils.isEmpty(backgroundColor)) {
            // 颜色值不带 "#"
            rootLayout.setBackgroundColor(Color.parseColor("#" + backgroundColor));
        }
        // Without an image URL the header is set to GONE, so it takes no space in the layout
        // instead of leaving an empty gap.
        if (TextUtils.isEmpty(imageUrl)) {
            pic.setVisibility(View.GONE);
        } else {
            Glide.with(this).load(imageUrl).into(pic);
        }

        // Two spans per row give the two-column grid.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new VideosModule2Adapter(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        mPresenter.getVideosModule(moduleId);
    }

    @Override
    public void returnVideosModule(NoteVideosModuleBean noteVideosModuleBean) {
        // A null response becomes a null list, which is passed to refresh as it is.
        List<NoteVideosModuleBean.ListBean> list = noteVideosModuleBean != null ? noteVideosModuleBean.getList() : null;
        adapter.refresh(list);
    }

    @Override
    public void returnLikeNote(BaseMsgBean baseMsgBean) {
    }

    @Override
    public void returnCancelLikeNote(BaseMsgBean baseMsgBean) {
    }

    @Override
    public void returnFeedback(BaseMsgBean baseMsgBean) {
    }

    @Override
    public void returnAddShare(BaseMsgBean baseMsgBean) {
    }

    @Override
    public void returnFail(String message) {
        // Null or empty messages are dropped without showing anything.
        if (!TextUtils.isEmpty(message)) {
            ToastUitl.showShort(message);
        }
    }
}
