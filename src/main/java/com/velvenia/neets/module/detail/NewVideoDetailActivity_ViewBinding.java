/*
 * Connects the video detail activity's layout to its fields and routes six views' clicks into one
 * handler, using ButterKnife's lookup helpers. The one-argument constructor uses the activity
 * window's decor view as the search root and passes it to the two-argument one. That constructor
 * looks up each view by id, casts it to the field's type and stores it on the activity. The back
 * and share images, the topic text, and the describe, watch and collect rows each get a debounced
 * listener that calls onViewClicked, and those six views are also kept here. unbind undoes this
 * once: it nulls every view field of the activity and strips the six listeners.
 */
package com.velvenia.neets.module.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.velvenia.neets.R;
import com.velvenia.neets.widget.CustomView.ExpandTextView;
import com.velvenia.neets.widget.CustomView.ExpandableTextView;
import com.makeramen.roundedimageview.RoundedImageView;

public class NewVideoDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; null after unbind, so a repeated unbind throws.
   */
  private NewVideoDetailActivity target;

  /**
   * This field and the next five exist only so unbind can detach the click listeners the
   * constructor installed.
   */
  private View imageBackView;

  private View imageShareView;

  private View tvTopicView;

  private View describeView;

  private View watchView;

  private View collectView;

  @UiThread
  public NewVideoDetailActivity_ViewBinding(NewVideoDetailActivity target) {
    // The decor view is the root of the whole window, so ids anywhere in the activity's content
    // are reachable; the content must already be set, or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewVideoDetailActivity_ViewBinding(final NewVideoDetailActivity target, View source) {
    this.target = target;

    View view;
    target.arcIamge = Utils.findRequiredViewAsType(source, R.id.arc_iamge, "field 'arcIamge'", ImageView.class);
    target.tvItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_title, "field 'tvItemTitle'", TextView.class);
    target.tvItemDeacribe = Utils.findRequiredViewAsType(source, R.id.tv_item_deacribe, "field 'tvItemDeacribe'", TextView.class);
    target.gradeOne = Utils.findRequiredViewAsType(source, R.id.grade_one, "field 'gradeOne'", ImageView.class);
    target.gradeTwo = Utils.findRequiredViewAsType(source, R.id.grade_two, "field 'gradeTwo'", ImageView.class);
    target.gradeThree = Utils.findRequiredViewAsType(source, R.id.grade_three, "field 'gradeThree'", ImageView.class);
    target.gradeFour = Utils.findRequiredViewAsType(source, R.id.grade_four, "field 'gradeFour'", ImageView.class);
    target.gradeFive = Utils.findRequiredViewAsType(source, R.id.grade_five, "field 'gradeFive'", ImageView.class);
    target.tvHotPoint = Utils.findRequiredViewAsType(source, R.id.tv_hot_point, "field 'tvHotPoint'", TextView.class);
    target.lineGrade = Utils.findRequiredViewAsType(source, R.id.line_grade, "field 'lineGrade'", LinearLayout.class);
    target.itemActor = Utils.findRequiredViewAsType(source, R.id.item_actor, "field 'itemActor'", LinearLayout.class);
    // Clickable views are first fetched as plain View and then cast, so the same object fills the
    // field and also receives the listener.
    view = Utils.findRequiredView(source, R.id.image_back, "field 'imageBack' and method 'onViewClicked'");
    target.imageBack = Utils.castView(view, R.id.image_back, "field 'imageBack'", ImageView.class);
    imageBackView = view;
    // All six listeners call the same onViewClicked, so the activity has to branch on the passed
    // view's id; the debouncing drops a repeat click that arrives before the earlier one is
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.imageContinue = Utils.findRequiredViewAsType(source, R.id.image_continue, "field 'imageContinue'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.image_share, "field 'imageShare' and method 'onViewClicked'");
    target.imageShare = Utils.castView(view, R.id.image_share, "field 'imageShare'", ImageView.class);
    imageShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.iamgeItem = Utils.findRequiredViewAsType(source, R.id.iamge_item, "field 'iamgeItem'", RoundedImageView.class);
    target.imageItemLable = Utils.findRequiredViewAsType(source, R.id.image_item_lable, "field 'imageItemLable'", ImageView.class);
    target.tvItemLable = Utils.findRequiredViewAsType(source, R.id.tv_item_lable, "field 'tvItemLable'", TextView.class);
    // The stl_tabs view fills the field named tablayout; ids and field names need not match, so
    // renaming either side must update this lookup.
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.stl_tabs, "field 'tablayout'", SlidingTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_topic, "field 'tvTopic' and method 'onViewClicked'");
    target.tvTopic = Utils.castView(view, R.id.tv_topic, "field 'tvTopic'", TextView.class);
    tvTopicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvDescribe = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'tvDescribe'", TextView.class);
    view = Utils.findRequiredView(source, R.id.describe, "field 'describe' and method 'onViewClicked'");
    target.describe = Utils.castView(view, R.id.describe, "field 'describe'", LinearLayout.class);
    describeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.imageWatch = Utils.findRequiredViewAsType(source, R.id.image_watch, "field 'imageWatch'", ImageView.class);
    target.tvWatch = Utils.findRequiredViewAsType(source, R.id.tv_watch, "field 'tvWatch'", TextView.class);
    view = Utils.findRequiredView(source, R.id.watch, "field 'watch' and method 'onViewClicked'");
    target.watch = Utils.castView(view, R.id.watch, "field 'watch'", LinearLayout.class);
    watchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.imageCollect = Utils.findRequiredViewAsType(source, R.id.image_collect, "field 'imageCollect'", ImageView.class);
    target.tvCollect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'tvCollect'", TextView.class);
    view = Utils.findRequiredView(source, R.id.collect, "field 'collect' and method 'onViewClicked'");
    target.collect = Utils.castView(view, R.id.collect, "field 'collect'", LinearLayout.class);
    collectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBarLayout'", AppBarLayout.class);
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
    // Two different expanding text widgets are bound: tv_expandview as ExpandTextView and tv_actor
    // as ExpandableTextView; if the layout swaps their classes, the cast throws.
    target.expandView = Utils.findRequiredViewAsType(source, R.id.tv_expandview, "field 'expandView'", ExpandTextView.class);
    target.tvActor = Utils.findRequiredViewAsType(source, R.id.tv_actor, "field 'tvActor'", ExpandableTextView.class);
    target.recently = Utils.findRequiredViewAsType(source, R.id.recentlyWatch, "field 'recently'", RelativeLayout.class);
    target.tvRcently = Utils.findRequiredViewAsType(source, R.id.recently_title, "field 'tvRcently'", TextView.class);
    target.itemTitle = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'itemTitle'", TextView.class);
    target.tvRat = Utils.findRequiredViewAsType(source, R.id.tv_rat, "field 'tvRat'", TextView.class);
    target.imageSub = Utils.findRequiredViewAsType(source, R.id.image_subscribe, "field 'imageSub'", ImageView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rl_main_view, "field 'rootView'", RelativeLayout.class);
    target.actor = Utils.findRequiredViewAsType(source, R.id.actor, "field 'actor'", TextView.class);
    target.briefIntroduction = Utils.findRequiredViewAsType(source, R.id.brief_introduction, "field 'briefIntroduction'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewVideoDetailActivity target = this.target;
    // Reading and then clearing this.target first makes a repeated unbind fail here rather than
    // redo the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field lets the activity drop its references to the layout; any use of
    // these fields after unbinding must expect null.
    target.arcIamge = null;
    target.tvItemTitle = null;
    target.tvItemDeacribe = null;
    target.gradeOne = null;
    target.gradeTwo = null;
    target.gradeThree = null;
    target.gradeFour = null;
    target.gradeFive = null;
    target.tvHotPoint = null;
    target.lineGrade = null;
    target.itemActor = null;
    target.imageBack = null;
    target.imageContinue = null;
    target.imageShare = null;
    target.iamgeItem = null;
    target.imageItemLable = null;
    target.tvItemLable = null;
    target.tablayout = null;
    target.viewpager = null;
    target.tvTopic = null;
    target.tvDescribe = null;
    target.describe = null;
    target.imageWatch = null;
    target.tvWatch = null;
    target.watch = null;
    target.imageCollect = null;
    target.tvCollect = null;
    target.collect = null;
    target.toolbar = null;
    target.appBarLayout = null;
    target.toolbarLayout = null;
    target.expandView = null;
    target.tvActor = null;
    target.recently = null;
    target.tvRcently = null;
    target.itemTitle = null;
    target.tvRat = null;
    target.imageSub = null;
    target.rootView = null;
    target.actor = null;
    target.briefIntroduction = null;

    // The listeners hold the activity through the captured target, so detaching them stops the six
    // views from keeping it reachable; the saved views are released afterwards.
    imageBackView.setOnClickListener(null);
    imageBackView = null;
    imageShareView.setOnClickListener(null);
    imageShareView = null;
    tvTopicView.setOnClickListener(null);
    tvTopicView = null;
    describeView.setOnClickListener(null);
    describeView = null;
    watchView.setOnClickListener(null);
    watchView = null;
    collectView.setOnClickListener(null);
    collectView = null;
  }
}
