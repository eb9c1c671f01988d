/*
 * Connects VideoPlayActivity's view fields and click handling to its layout. The constructor looks
 * up each id under a root view, casts the result to the field's type and stores it on the
 * activity. Ten clickable views get a debouncing listener that forwards to the activity's
 * onViewClicked, and references to those views are kept here. unbind reverses all of this exactly
 * once: it drops the activity reference, nulls every bound field and removes the ten listeners, so
 * a second call throws.
 */
package com.velvenia.neets.module.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvenia.neets.R;
import com.velvenia.neets.widget.CustomView.X5WebView;
import com.makeramen.roundedimageview.RoundedImageView;

public class VideoPlayActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings have already been
   * released.
   */
  private VideoPlayActivity target;

  /**
   * These ten views carry listeners that capture target. They are kept so unbind can detach those
   * listeners, including on the four buttons that have no field on the activity.
   */
  private View llMoreView;
  private View openLinkView;
  private View feedbackGeneralView;
  private View feedbackGoodView;
  private View changeUrlView;
  private View cantPlayView;
  private View leftButtonView;
  private View referButtonView;
  private View finishButtonView;
  private View badNetButtonView;

  @UiThread
  public VideoPlayActivity_ViewBinding(VideoPlayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoPlayActivity_ViewBinding(final VideoPlayActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found as a plain View, given its listener, and cast
    // into a field only where the activity has one.
    View view;
    // Each required lookup throws when the id is absent or the view has the wrong type, and the
    // description string names the field in the error. The layout and the activity's fields must
    // therefore stay in step, or binding fails at startup.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvUrl = Utils.findRequiredViewAsType(source, R.id.tv_url, "field 'tvUrl'", TextView.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", RelativeLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.video_webView, "field 'webView'", X5WebView.class);
    target.neetsImageView = Utils.findRequiredViewAsType(source, R.id.neetsImageView, "field 'neetsImageView'", ImageView.class);
    target.closeNeetsAdTextView = Utils.findRequiredViewAsType(source, R.id.closeNeetsAdTextView, "field 'closeNeetsAdTextView'", TextView.class);
    // Bound as a plain View with no cast, so any widget type under that id is accepted.
    target.closeNeetsAdSplitView = Utils.findRequiredView(source, R.id.closeNeetsAdSplitView, "field 'closeNeetsAdSplitView'");
    target.closeNeetsAdImageView = Utils.findRequiredViewAsType(source, R.id.closeNeetsAdImageView, "field 'closeNeetsAdImageView'", ImageView.class);
    target.closeNeetsAdLayout = Utils.findRequiredViewAsType(source, R.id.closeNeetsAdLayout, "field 'closeNeetsAdLayout'", RelativeLayout.class);
    target.neetsAdLayout = Utils.findRequiredViewAsType(source, R.id.neetsAdLayout, "field 'neetsAdLayout'", RelativeLayout.class);
    target.csjImageView = Utils.findRequiredViewAsType(source, R.id.csjImageView, "field 'csjImageView'", RoundedImageView.class);
    target.csjTitleTextView = Utils.findRequiredViewAsType(source, R.id.csjTitleTextView, "field 'csjTitleTextView'", TextView.class);
    target.csjDescTextView = Utils.findRequiredViewAsType(source, R.id.csjDescTextView, "field 'csjDescTextView'", TextView.class);
    target.csjTagTextView = Utils.findRequiredViewAsType(source, R.id.csjTagTextView, "field 'csjTagTextView'", TextView.class);
    target.csjAdTagTextView = Utils.findRequiredViewAsType(source, R.id.csjAdTagTextView, "field 'csjAdTagTextView'", TextView.class);
    target.closeCsjAdImageView = Utils.findRequiredViewAsType(source, R.id.closeCsjAdImageView, "field 'closeCsjAdImageView'", ImageView.class);
    target.csjAdLayout = Utils.findRequiredViewAsType(source, R.id.csjAdLayout, "field 'csjAdLayout'", RelativeLayout.class);
    target.gdtAdLayout = Utils.findRequiredViewAsType(source, R.id.gdtAdLayout, "field 'gdtAdLayout'", RelativeLayout.class);
    target.adLayout = Utils.findRequiredViewAsType(source, R.id.adLayout, "field 'adLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_more, "field 'llMore' and method 'onViewClicked'");
    target.llMore = Utils.castView(view, R.id.ll_more, "field 'llMore'", LinearLayout.class);
    llMoreView = view;
    // The debouncing listener ignores repeat clicks until the next frame. Every clickable view
    // routes to the same onViewClicked, which must tell them apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bottmBar = Utils.findRequiredViewAsType(source, R.id.bottm_bar, "field 'bottmBar'", RelativeLayout.class);
    target.tipLayout = Utils.findRequiredViewAsType(source, R.id.tipLayout, "field 'tipLayout'", RelativeLayout.class);
    target.interceptorImageView = Utils.findRequiredViewAsType(source, R.id.interceptorImageView, "field 'interceptorImageView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.openLinkTextView, "field 'openlinkTextView' and method 'onViewClicked'");
    target.openlinkTextView = Utils.castView(view, R.id.openLinkTextView, "field 'openlinkTextView'", TextView.class);
    openLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.interceptorLayout = Utils.findRequiredViewAsType(source, R.id.interceptorLayout, "field 'interceptorLayout'", RelativeLayout.class);
    // The field named constraintLayout is bound to the feedbackLayout id.
    target.constraintLayout = Utils.findRequiredViewAsType(source, R.id.feedbackLayout, "field 'constraintLayout'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.general_layout, "field 'feedbackGeneral' and method 'onViewClicked'");
    target.feedbackGeneral = Utils.castView(view, R.id.general_layout, "field 'feedbackGeneral'", LinearLayout.class);
    feedbackGeneralView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.good_layout, "field 'feedbackGood' and method 'onViewClicked'");
    target.feedbackGood = Utils.castView(view, R.id.good_layout, "field 'feedbackGood'", LinearLayout.class);
    feedbackGoodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_change_url, "field 'changeUrl' and method 'onViewClicked'");
    target.changeUrl = Utils.castView(view, R.id.button_change_url, "field 'changeUrl'", RelativeLayout.class);
    changeUrlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cant_play, "field 'tvCantPlay' and method 'onViewClicked'");
    target.tvCantPlay = Utils.castView(view, R.id.btn_cant_play, "field 'tvCantPlay'", TextView.class);
    cantPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvUrlNumber = Utils.findRequiredViewAsType(source, R.id.url_number, "field 'tvUrlNumber'", TextView.class);
    // This button and the next three have no field on the activity; the stored view reference is
    // the only way unbind can reach them to remove the listener.
    view = Utils.findRequiredView(source, R.id.button_left, "method 'onViewClicked'");
    leftButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_refer, "method 'onViewClicked'");
    referButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_finish, "method 'onViewClicked'");
    finishButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bad_net, "method 'onViewClicked'");
    badNetButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Marked CallSuper, so an overriding unbind must still call this one, or the fields and
   * listeners below stay in place.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copies target to a local and clears the field before anything else, so a repeated call hits
    // the IllegalStateException instead of clearing twice.
    VideoPlayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each field the constructor set, so the activity no longer holds views after unbinding;
    // the views themselves stay in the hierarchy.
    target.title = null;
    target.tvUrl = null;
    target.topBar = null;
    target.progressBar = null;
    target.webView = null;
    target.neetsImageView = null;
    target.closeNeetsAdTextView = null;
    target.closeNeetsAdSplitView = null;
    target.closeNeetsAdImageView = null;
    target.closeNeetsAdLayout = null;
    target.neetsAdLayout = null;
    target.csjImageView = null;
    target.csjTitleTextView = null;
    target.csjDescTextView = null;
    target.csjTagTextView = null;
    target.csjAdTagTextView = null;
    target.closeCsjAdImageView = null;
    target.csjAdLayout = null;
    target.gdtAdLayout = null;
    target.adLayout = null;
    target.llMore = null;
    target.bottmBar = null;
    target.tipLayout = null;
    target.interceptorImageView = null;
    target.openlinkTextView = null;
    target.interceptorLayout = null;
    target.constraintLayout = null;
    target.feedbackGeneral = null;
    target.feedbackGood = null;
    target.changeUrl = null;
    target.tvCantPlay = null;
    target.tvUrlNumber = null;

    // Removing each listener breaks the path from the view back to target through the anonymous
    // listener; the stored reference is then dropped so this object holds no views either.
    llMoreView.setOnClickListener(null);
    llMoreView = null;
    openLinkView.setOnClickListener(null);
    openLinkView = null;
    feedbackGeneralView.setOnClickListener(null);
    feedbackGeneralView = null;
    feedbackGoodView.setOnClickListener(null);
    feedbackGoodView = null;
    changeUrlView.setOnClickListener(null);
    changeUrlView = null;
    cantPlayView.setOnClickListener(null);
    cantPlayView = null;
    leftButtonView.setOnClickListener(null);
    leftButtonView = null;
    referButtonView.setOnClickListener(null);
    referButtonView = null;
    finishButtonView.setOnClickListener(null);
    finishButtonView = null;
    badNetButtonView.setOnClickListener(null);
    badNetButtonView = null;
  }
}
