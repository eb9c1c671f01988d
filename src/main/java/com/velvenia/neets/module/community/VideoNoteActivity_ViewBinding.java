/*
 * Connects a VideoNoteActivity's fields to the views in its layout and routes clicks on nine of
 * them to the activity's onViewClicked. The constructor looks up each id under the source view,
 * casts it and assigns the field. For the clickable ones it also keeps the view here and attaches
 * a debouncing listener. unbind reverses this: it nulls every field, then detaches each kept
 * listener and drops the kept views, and a second call throws.
 */
package com.velvenia.neets.module.community;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvenia.neets.R;
import com.velvenia.neets.widget.CustomView.CircleImageView;
import com.velvenia.neets.widget.MyRelativeLayout;
import com.velvenia.neets.widget.gsyplayer.LandLayoutVideo;

public class VideoNoteActivity_ViewBinding implements Unbinder {
    private VideoNoteActivity target;

    /**
     * Views that received click listeners are kept here as well as on the activity, so unbind can
     * still detach their listeners after it has nulled the activity's fields.
     */
    private View titleLeftView;
    private View titleCenterView;
    private View relativeUserInfoView;
    private View likedImgsView;
    private View layoutLikeView;
    private View relaLayoutView;
    private View imgAlbumView;
    private View imgCameraView;
    /**
     * The release view has no field on the activity, so this reference is the only one the binding
     * keeps for it.
     */
    private View releaseView;

    @UiThread
    public VideoNoteActivity_ViewBinding(VideoNoteActivity target) {
        // The window's decor view is the search root, so setContentView must have run before this
        // constructor.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VideoNoteActivity_ViewBinding(final VideoNoteActivity target, View source) {
        this.target = target;

        // Plain fields are found and cast in one step; the quoted string names the field in the
        // error raised when the id is missing or the view is not the expected type, here the app's
        // LandLayoutVideo.
        target.detailPlayer = Utils.findRequiredViewAsType(source, R.id.detail_player, "field 'detailPlayer'", LandLayoutVideo.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
        target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
        target.rootLayout = Utils.findRequiredViewAsType(source, R.id.frame_layout, "field 'rootLayout'", CoordinatorLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
        // view is reused for each clickable id: it is found without a cast so it can be kept for
        // unbind, then cast for the activity's field.
        View view;
        view = Utils.findRequiredView(source, R.id.title_left, "field 'titleLeft' and method 'onViewClicked'");
        target.titleLeft = Utils.castView(view, R.id.title_left, "field 'titleLeft'", TextView.class);
        titleLeftView = view;
        // ButterKnife's debouncing listener suppresses rapid repeat clicks and passes the clicked
        // view on. Since all nine listeners call the same onViewClicked, that method must tell the
        // views apart by the view it receives.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Same pattern as title_left: the field is set, the view is kept in titleCenterView, and
        // clicks go to onViewClicked.
        view = Utils.findRequiredView(source, R.id.title_center, "field 'titleCenter' and method 'onViewClicked'");
        target.titleCenter = Utils.castView(view, R.id.title_center, "field 'titleCenter'", TextView.class);
        titleCenterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // title is bound as a plain TextView with no click handling, unlike title_left and
        // title_center above.
        target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.relative_user_info, "field 'relativeUserInfo' and method 'onViewClicked'");
        target.relativeUserInfo = Utils.castView(view, R.id.relative_user_info, "field 'relativeUserInfo'", RelativeLayout.class);
        relativeUserInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // userImageView is cast to the app's CircleImageView, so the layout must declare that
        // class at this id or the binding fails when the activity starts.
        target.userImageView = Utils.findRequiredViewAsType(source, R.id.userImageView, "field 'userImageView'", CircleImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.avaterTag = Utils.findRequiredViewAsType(source, R.id.userTag, "field 'avaterTag'", ImageView.class);
        target.myCardview = Utils.findRequiredViewAsType(source, R.id.my_cardview, "field 'myCardview'", LinearLayout.class);
        target.rvItemVideo = Utils.findRequiredViewAsType(source, R.id.rv_itemVideo, "field 'rvItemVideo'", RecyclerView.class);
        target.layoutNoLiked = Utils.findRequiredViewAsType(source, R.id.layout_noLiked, "field 'layoutNoLiked'", TextView.class);
        target.layoutLiked = Utils.findRequiredViewAsType(source, R.id.layout_liked, "field 'layoutLiked'", LinearLayout.class);
        target.numLike = Utils.findRequiredViewAsType(source, R.id.num_like, "field 'numLike'", TextView.class);
        view = Utils.findRequiredView(source, R.id.liked_imgs, "field 'likedImgs' and method 'onViewClicked'");
        target.likedImgs = Utils.castView(view, R.id.liked_imgs, "field 'likedImgs'", RelativeLayout.class);
        likedImgsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_like, "field 'layoutLike' and method 'onViewClicked'");
        target.layoutLike = Utils.castView(view, R.id.layout_like, "field 'layoutLike'", LinearLayout.class);
        layoutLikeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.imgLike = Utils.findRequiredViewAsType(source, R.id.img_like, "field 'imgLike'", ImageView.class);
        target.tvLike = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'tvLike'", TextView.class);
        target.topicsView = Utils.findRequiredViewAsType(source, R.id.topicsView, "field 'topicsView'", RecyclerView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.editText = Utils.findRequiredViewAsType(source, R.id.ed_pl, "field 'editText'", EditText.class);
        target.tvLaud = Utils.findRequiredViewAsType(source, R.id.tv_laud, "field 'tvLaud'", TextView.class);
        target.myLaud = Utils.findRequiredViewAsType(source, R.id.my_laud, "field 'myLaud'", ImageView.class);
        target.tvIssue = Utils.findRequiredViewAsType(source, R.id.tv_issue, "field 'tvIssue'", TextView.class);
        // rela_layout is both a field and a click target, so its view is kept in relaLayoutView
        // for unbind.
        view = Utils.findRequiredView(source, R.id.rela_layout, "field 'relaLayout' and method 'onViewClicked'");
        target.relaLayout = Utils.castView(view, R.id.rela_layout, "field 'relaLayout'", RelativeLayout.class);
        relaLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // bottomLayout must be a MyRelativeLayout in the layout for the type check to pass.
        target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", MyRelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.img_album, "field 'imgAlbum' and method 'onViewClicked'");
        target.imgAlbum = Utils.castView(view, R.id.img_album, "field 'imgAlbum'", ImageView.class);
        imgAlbumView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_camera, "field 'imgCamera' and method 'onViewClicked'");
        target.imgCamera = Utils.castView(view, R.id.img_camera, "field 'imgCamera'", ImageView.class);
        imgCameraView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.footer = Utils.findRequiredViewAsType(source, R.id.footer, "field 'footer'", TextView.class);
        target.loding = Utils.findRequiredViewAsType(source, R.id.loding, "field 'loding'", ProgressBar.class);
        target.tvEmptyInfo = Utils.findRequiredViewAsType(source, R.id.tv_empty_info, "field 'tvEmptyInfo'", TextView.class);
        target.eEmpty = Utils.findRequiredViewAsType(source, R.id.eEmpty, "field 'eEmpty'", RelativeLayout.class);
        target.tv_follow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'tv_follow'", TextView.class);
        // tv_release is bound only for its click, so the lookup message names just the method and
        // no activity field is assigned.
        view = Utils.findRequiredView(source, R.id.tv_release, "method 'onViewClicked'");
        releaseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoNoteActivity target = this.target;
        // target is read and cleared before anything else, so a repeated call fails here before it
        // reaches the kept views below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the activity holding references to views after unbinding.
        target.detailPlayer = null;
        target.toolbar = null;
        target.toolbarLayout = null;
        target.appBar = null;
        target.rootLayout = null;
        target.scrollView = null;
        target.titleLeft = null;
        target.titleCenter = null;
        target.title = null;
        target.relativeUserInfo = null;
        target.userImageView = null;
        target.tvName = null;
        target.tvTime = null;
        target.avaterTag = null;
        target.myCardview = null;
        target.rvItemVideo = null;
        target.layoutNoLiked = null;
        target.layoutLiked = null;
        target.numLike = null;
        target.likedImgs = null;
        target.layoutLike = null;
        target.imgLike = null;
        target.tvLike = null;
        target.topicsView = null;
        target.recyclerView = null;
        target.editText = null;
        target.tvLaud = null;
        target.myLaud = null;
        target.tvIssue = null;
        target.relaLayout = null;
        target.bottomLayout = null;
        target.imgAlbum = null;
        target.imgCamera = null;
        target.footer = null;
        target.loding = null;
        target.tvEmptyInfo = null;
        target.eEmpty = null;
        target.tv_follow = null;

        // Each listener is removed from its view, which drops the reference the view held to a
        // listener that captured target; then the kept view itself is released.
        titleLeftView.setOnClickListener(null);
        titleLeftView = null;
        titleCenterView.setOnClickListener(null);
        titleCenterView = null;
        relativeUserInfoView.setOnClickListener(null);
        relativeUserInfoView = null;
        likedImgsView.setOnClickListener(null);
        likedImgsView = null;
        layoutLikeView.setOnClickListener(null);
        layoutLikeView = null;
        relaLayoutView.setOnClickListener(null);
        relaLayoutView = null;
        imgAlbumView.setOnClickListener(null);
        imgAlbumView = null;
        imgCameraView.setOnClickListener(null);
        imgCameraView = null;
        // The release view is cleared last, the same way as the views bound to activity fields.
        releaseView.setOnClickListener(null);
        releaseView = null;
    }
}
