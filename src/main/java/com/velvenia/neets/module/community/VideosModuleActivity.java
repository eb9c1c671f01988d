/*
 * Shows a short-video module as a vertical list under a collapsing header image, and lets a
 * logged-in user like, report and share each video note. initView reads the Intent extras,
 * registers this activity as the WeChat share listener and wires the adapter's like, share and
 * more callbacks. initData then loads the module through the presenter. Like and cancel-like
 * requests record the tapped position in likePositions, and their responses consume those
 * positions in order. A finished share is counted using the note id kept in sharedNoteId.
 * onDestroy removes the listener again.
 */
package com.velvenia.neets.module.community;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.velvenia.neets.R;
import com.velvenia.neets.adapter.VideosModuleAdapter;
import com.velvenia.neets.model.BaseMsgBean;
import com.velvenia.neets.model.communitybean.NoteVideosModuleBean;
import com.velvenia.neets.module.community.contract.VideosModuleContract;
import com.velvenia.neets.module.community.model.VideosModuleModel;
import com.velvenia.neets.module.community.presenter.VideosModulePresenter;
import com.velvenia.neets.module.mvp.base.BaseMvpActivity;
import com.velvenia.neets.module.mvp.helper.IntentJump;
import com.velvenia.neets.util.SPUtils;
import com.velvenia.neets.util.ToastUitl;
import com.velvenia.neets.widget.ActionSheetDialog;
import com.velvenia.neets.widget.BottonChoicePopwindw;
import com.velvenia.neets.widget.PopWindow.SharePopWindow;
import com.velvenia.neets.wxapi.WXEntryActivity;

import java.util.LinkedList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/*
 * 短视频模块(横向展示的模块)：头图 + 模块里的视频笔记，可点赞、举报、分享
 * */
public class VideosModuleActivity extends BaseMvpActivity<VideosModulePresenter, VideosModuleModel> implements VideosModuleContract.View, WXEntryActivity.ShareListener {

    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_layout)
    CollapsingToolbarLayout toolbarLayout;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    @BindView(R.id.pic)
    ImageView pic;
    @BindView(R.id.shadow)
    ImageView shadow;
    @BindView(R.id.share_num)
    TextView shareNum;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * The note id is appended to form the shared link, e.g. note 42 gives this prefix followed by
     * "42".
     */
    static final String SHARE_URL_PREFIX = "https://notely.example/postDetail/";

    private String moduleId;
    private VideosModuleAdapter adapter;
    /**
     * 正在点赞/取消点赞的条目位置，按请求的顺序；每个接口返回后更新最早的那一条。
     */
    private final LinkedList<Integer> likePositions = new LinkedList<>();
    /**
     * Id of the note most recently passed to share. The popup's completion and the WeChat callback
     * both read it, so a later share replaces the id that an earlier, unfinished one would report.
     */
    private int sharedNoteId;
    /**
     * Kept so returnFeedback can dismiss the reason picker after a successful report; it holds
     * only the most recently opened picker.
     */
    private BottonChoicePopwindw choicePopup;

    @Override
    protected int getContentView() {
        return R.layout.activity_videos_module;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initComponent() {
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        moduleId = getIntent().getStringExtra("id");
        // 微信分享的结果由 WXEntryActivity 回调到这里
        WXEntryActivity.setShareListener(this);
        String backgroundColor = getIntent().getStringExtra("backgroundColor");
        String imageUrl = getIntent().getStringExtra("imageUrl");

        // 头图从上一页点击的图片放大过来
        ViewCompat.setTransitionName(pic, "videos_module_pic");
        if (!TextUtils.isEmpty(imageUrl)) {
            Glide.with(this).load(imageUrl).into(pic);
        }
        // The extra holds only hex digits, e.g. "FF6600" becomes "#FF6600"; an unreadable value
        // makes Color.parseColor throw IllegalArgumentException.
        if (!TextUtils.isEmpty(backgroundColor)) {
            // 颜色值不带 "#"
            int color = Color.parseColor("#" + backgroundColor);
            coordinatorLayout.setBackgroundColor(color);
            // The same colour fills the collapsed toolbar, so the bar matches the page once the
            // header scrolls away.
            toolbarLayout.setContentScrimColor(color);
        }

        toolbar.setNavigationIcon(R.drawable.icon_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new VideosModuleAdapter(this);
        adapter.setClickListener(new VideosModuleAdapter.ClickListener<NoteVideosModuleBean.ListBean>() {
            @Override
            public void clickLike(boolean isLike, NoteVideosModuleBean.ListBean bean, int pos) {
                // Anonymous users are sent to login and no request is made, so no position is
                // queued for them.
                if (!SPUtils.isLogin(VideosModuleActivity.this)) {
                    IntentJump.goNewLoginActivity(VideosModuleActivity.this);
                    return;
                }
                // The position is queued before the request so that the matching response can find
                // it. For example, taps at positions 3 and then 5 are updated in that order as the
                // responses return.
                likePositions.add(pos);
                if (isLike) {
                    mPresenter.likeNote(bean.getId() + "");
                } else {
                    mPresenter.cancelLikeNote(bean.getId() + "");
                }
            }

            @Override
            public void clickShare(NoteVideosModuleBean.ListBean bean) {
                share(bean);
            }

            @Override
            public void clickMore(NoteVideosModuleBean.ListBean bean, View view) {
                showReport(bean);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        mPresenter.getVideosModule(moduleId);
    }

    private void share(final NoteVideosModuleBean.ListBean bean) {
        if (!SPUtils.isLogin(this)) {
            IntentJump.goNewLoginActivity(this);
            return;
        }
        sharedNoteId = bean.getId();
        // A note without a video is shared with an empty image URL.
        String snapshot = bean.getNoteVideo() != null ? bean.getNoteVideo().getSnapshotUrl() : "";
        // Notes without a title are shared under a fixed fallback title, and the link is the
        // prefix plus the note id.
        SharePopWindow sharePopWindow = new SharePopWindow(this, SHARE_URL_PREFIX + bean.getId(),
                !TextUtils.isEmpty(bean.getTitle()) ? bean.getTitle() : "来自Notely的分享",
                "www.notely.example", snapshot, null, "1");
        // Counts the share on the server when the popup reports completion, using sharedNoteId
        // rather than the bean passed in.
        sharePopWindow.setOnCompleteListener(new SharePopWindow.onCompleteListener() {
            @Override
            public void onComplete() {
                mPresenter.addShare(sharedNoteId + "");
            }
        });
        sharePopWindow.showAtLocation(coordinatorLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * 举报：选原因后提交 feedback(feedbackType 0 = 笔记)
     */
    private void showReport(final NoteVideosModuleBean.ListBean bean) {
        if (!SPUtils.isLogin(this)) {
            IntentJump.goNewLoginActivity(this);
            return;
        }
        new ActionSheetDialog(this).builder().setTitle(null).setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addSheetItem("举报", ActionSheetDialog.SheetItemColor.Red, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        // The reason picker is built only after the user picks the report item,
                        // and the reasons chosen in it go straight to feedback.
                        choicePopup = new BottonChoicePopwindw(VideosModuleActivity.this);
                        choicePopup.showAtLocation(coordinatorLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        choicePopup.setBottonChoiceClickListener(new BottonChoicePopwindw.BottonChoiceClickListener() {
                            @Override
                            public void BottonChoiceClick(boolean unsuitable, boolean abuse, boolean obscene, boolean unlawful, boolean advertising, boolean other) {
                                feedback(bean.getId(), unsuitable, abuse, obscene, unlawful, advertising, other);
                            }
                        });
                    }
                }).show();
    }

    /**
     * Builds the report body: each selected reason adds its bit to reasonFlag and its label to the
     * comma-separated reason. For example, unsuitable plus advertising give reasonFlag 1 + 8 = 9
     * and reason "引起不适,广告传销". With nothing selected, the flag is 0 and the reason is an empty
     * string.
     */
    private void feedback(int noteId, boolean unsuitable, boolean abuse, boolean obscene, boolean unlawful, boolean advertising, boolean other) {
        // reasonFlag 为原因的位集合：1 引起不适、2 政治反动、4 语言恶意攻击、8 广告传销、16 淫秽色情、32 其他
        StringBuilder reason = new StringBuilder();
        int reasonFlag = 0;
        if (unsuitable) {
            reason.append("引起不适");
            reasonFlag += 1;
        }
        if (unlawful) {
            // A comma is added only when reason already holds text, so the list never starts with
            // a comma.
            reason.append(reason.length() > 0 ? "," : "").append("政治反动");
            reasonFlag += 2;
        }
        if (abuse) {
            reason.append(reason.length() > 0 ? "," : "").append("语言恶意攻击");
            reasonFlag += 4;
        }
        if (advertising) {
            reason.append(reason.length() > 0 ? "," : "").append("广告传销");
            reasonFlag += 8;
        }
        if (obscene) {
            reason.append(reason.length() > 0 ? "," : "").append("淫秽色情");
            reasonFlag += 16;
        }
        if (other) {
            reason.append(reason.length() > 0 ? "," : "").append("其他");
            reasonFlag += 32;
        }
        JSONObject json = new JSONObject();
        json.put("resourceId", noteId);
        json.put("feedbackType", 0);
        json.put("reasonFlag", reasonFlag);
        json.put("reason", reason.toString());
        // The JSON is serialised with fastjson and posted as a UTF-8 JSON request body.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toJSONString());
        mPresenter.feedback(body);
    }

    @Override
    public void returnVideosModule(NoteVideosModuleBean noteVideosModuleBean) {
        List<NoteVideosModuleBean.ListBean> list = noteVideosModuleBean != null ? noteVideosModuleBean.getList() : null;
        adapter.refresh(list);
        // Shows how many notes were loaded, or 0 when the response or its list is null.
        shareNum.setText("共" + (list != null ? list.size() : 0) + "个视频");
    }

    @Override
    public void returnLikeNote(BaseMsgBean baseMsgBean) {
        // Takes the oldest pending position. If returnFail has cleared the queue, this is null and
        // no item is changed.
        Integer likePosition = likePositions.poll();
        // Positions past the end of the current list are skipped, e.g. after a refresh left fewer
        // items.
        if (likePosition != null && likePosition < adapter.getItemCount()) {
            NoteVideosModuleBean.ListBean bean = adapter.getList().get(likePosition);
            // The count is raised locally and the adapter redraws the item as liked, without
            // reloading the module.
            bean.setLikeCount(bean.getLikeCount() + 1);
            adapter.clickLike(likePosition);
        }
    }

    @Override
    public void returnCancelLikeNote(BaseMsgBean baseMsgBean) {
        Integer likePosition = likePositions.poll();
        if (likePosition != null && likePosition < adapter.getItemCount()) {
            NoteVideosModuleBean.ListBean bean = adapter.getList().get(likePosition);
            // The count cannot go below 0, so a cancel on a note showing 0 likes leaves it at 0.
            bean.setLikeCount(Math.max(bean.getLikeCount() - 1, 0));
            adapter.cancelLike(likePosition);
        }
    }

    @Override
    public void returnFeedback(BaseMsgBean baseMsgBean) {
        ToastUitl.showShort("举报成功");
        // Closes the last reason picker if one was opened.
        if (choicePopup != null) {
            choicePopup.dismiss();
        }
    }

    @Override
    public void returnAddShare(BaseMsgBean baseMsgBean) {
    }

    @Override
    public void ShareListener(String msg) {
        ToastUitl.showShort(msg);
        // Only this exact success message counts the share; any other message is just shown.
        if ("分享成功".equals(msg)) {
            mPresenter.addShare(sharedNoteId + "");
        }
    }

    @Override
    public void returnFail(String message) {
        // Any failed request, including a report or a share, drops every pending like position, so
        // like responses still in flight then change nothing.
        likePositions.clear();
        if (!TextUtils.isEmpty(message)) {
            ToastUitl.showShort(message);
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the listener set in initView, so later share results are no longer delivered to
        // this destroyed activity.
        WXEntryActivity.setShareListener(null);
        super.onDestroy();
    }
}
