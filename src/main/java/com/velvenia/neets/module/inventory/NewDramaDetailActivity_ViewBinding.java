/*
 * Wires the drama detail activity's layout views into the activity's fields and sends clicks on
 * eight of them to the activity's one onViewClicked method. unbind undoes all of that. The
 * constructor looks up each view by id under the source view and casts it to the field's type. A
 * missing id or a wrong type makes the lookup throw, and the quoted field description names the
 * failing field. Each clickable view is also kept in a field of this object, so unbind can detach
 * its listener after the activity's references are cleared. unbind works once; a second call
 * throws.
 */
package com.velvenia.neets.module.inventory;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvenia.neets.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class NewDramaDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields get filled. unbind sets this to null, and that null is how a repeated
   * unbind is detected.
   */
  private NewDramaDetailActivity target;

  /**
   * This and the other View fields are kept only so unbind can remove the click listeners after
   * the activity's own view fields have been nulled.
   */
  private View viewImageBack;

  private View viewImageSetting;

  private View viewImageShare;

  private View viewBtnAdd;

  private View viewIamgeAdd;

  private View viewImageCollect;

  private View viewHintView;

  private View viewBtnCollect;

  /**
   * Binds against the whole window's decor view, so every id must be findable in the window when
   * this runs; any id not yet present makes a lookup throw.
   */
  @UiThread
  public NewDramaDetailActivity_ViewBinding(NewDramaDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewDramaDetailActivity_ViewBinding(final NewDramaDetailActivity target, View source) {
    this.target = target;

    // Reused for each clickable view. The view is found as a plain View first, so the same
    // instance can be stored, given the listener and cast for the activity field.
    View view;
    target.pic = Utils.findRequiredViewAsType(source, R.id.pic, "field 'pic'", ImageView.class);
    target.shadow = Utils.findRequiredViewAsType(source, R.id.shadow, "field 'shadow'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDescribe = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'tvDescribe'", TextView.class);
    target.iamgeLine = Utils.findRequiredViewAsType(source, R.id.iamge_line, "field 'iamgeLine'", ImageView.class);
    target.imageList = Utils.findRequiredViewAsType(source, R.id.image_list, "field 'imageList'", RelativeLayout.class);
    target.userList = Utils.findRequiredViewAsType(source, R.id.user_list, "field 'userList'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.image_back, "field 'imageBack' and method 'onViewClicked'");
    target.imageBack = Utils.castView(view, R.id.image_back, "field 'imageBack'", ImageView.class);
    viewImageBack = view;
    // ButterKnife's debouncing listener swallows a click that arrives while another debounced
    // click is still being dispatched, so near-simultaneous taps do not both reach the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All clickable views share this handler, and the activity tells them apart by v, the view
        // that was clicked.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_setting, "field 'imageSetting' and method 'onViewClicked'");
    target.imageSetting = Utils.castView(view, R.id.image_setting, "field 'imageSetting'", ImageView.class);
    viewImageSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_share, "field 'imageShare' and method 'onViewClicked'");
    target.imageShare = Utils.castView(view, R.id.image_share, "field 'imageShare'", ImageView.class);
    viewImageShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iamge_add, "field 'iamgeAdd' and method 'onViewClicked'");
    target.iamgeAdd = Utils.castView(view, R.id.iamge_add, "field 'iamgeAdd'", ImageView.class);
    viewIamgeAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_collect, "field 'imageCollect' and method 'onViewClicked'");
    target.imageCollect = Utils.castView(view, R.id.image_collect, "field 'imageCollect'", ImageView.class);
    viewImageCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    // The field name tvCollectNum differs from the layout id collect_num, so renaming either one
    // means changing this line.
    target.tvCollectNum = Utils.findRequiredViewAsType(source, R.id.collect_num, "field 'tvCollectNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_collect, "field 'btnCollect' and method 'onViewClicked'");
    target.btnCollect = Utils.castView(view, R.id.btn_collect, "field 'btnCollect'", Button.class);
    viewBtnCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'onViewClicked'");
    target.btnAdd = Utils.castView(view, R.id.btn_add, "field 'btnAdd'", Button.class);
    viewBtnAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The type here must match the layout element, a RoundedImageView, or the cast inside the
    // lookup throws.
    target.userAddImage = Utils.findRequiredViewAsType(source, R.id.user_add_image, "field 'userAddImage'", RoundedImageView.class);
    target.userAddName = Utils.findRequiredViewAsType(source, R.id.user_add_name, "field 'userAddName'", TextView.class);
    target.userInfoLayout = Utils.findRequiredViewAsType(source, R.id.user_info_layout, "field 'userInfoLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.hint_view, "field 'hintView' and method 'onViewClicked'");
    // hint_view is cast to Toolbar, so the layout must declare it as a Toolbar or a subclass,
    // otherwise castView throws.
    target.hintView = Utils.castView(view, R.id.hint_view, "field 'hintView'", Toolbar.class);
    viewHintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.linearEmpty = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'linearEmpty'", LinearLayout.class);
    target.tvEmptyHint = Utils.findRequiredViewAsType(source, R.id.tv_empty_hint, "field 'tvEmptyHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewDramaDetailActivity target = this.target;
    // Guards against a double unbind, which would otherwise fail with a null dereference below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields stops the activity from keeping the old view hierarchy
    // reachable; any later use of these fields in the activity gets a NullPointerException.
    target.pic = null;
    target.shadow = null;
    target.tvTitle = null;
    target.tvDescribe = null;
    target.iamgeLine = null;
    target.imageList = null;
    target.userList = null;
    target.imageBack = null;
    target.imageSetting = null;
    target.imageShare = null;
    target.iamgeAdd = null;
    target.imageCollect = null;
    target.toolbar = null;
    target.toolbarLayout = null;
    target.appBar = null;
    target.recyclerView = null;
    target.coordinatorLayout = null;
    target.toolbarTitle = null;
    target.tvCollectNum = null;
    target.btnCollect = null;
    target.btnAdd = null;
    target.userAddImage = null;
    target.userAddName = null;
    target.userInfoLayout = null;
    target.hintView = null;
    target.tvHint = null;
    target.linearEmpty = null;
    target.tvEmptyHint = null;

    // Each anonymous listener captures target, so removing it stops the views from keeping the
    // activity reachable.
    viewImageBack.setOnClickListener(null);
    viewImageBack = null;
    viewImageSetting.setOnClickListener(null);
    viewImageSetting = null;
    viewImageShare.setOnClickListener(null);
    viewImageShare = null;
    viewIamgeAdd.setOnClickListener(null);
    viewIamgeAdd = null;
    viewImageCollect.setOnClickListener(null);
    viewImageCollect = null;
    viewBtnCollect.setOnClickListener(null);
    viewBtnCollect = null;
    viewBtnAdd.setOnClickListener(null);
    viewBtnAdd = null;
    viewHintView.setOnClickListener(null);
    viewHintView = null;
  }
}
