/*
 * Wires a MergeAccountActivity to its layout. The two-argument constructor finds each required
 * view under the source and stores it in the matching activity field. For the six clickable views
 * it also keeps the view and attaches a debouncing listener that forwards to onViewClicked. Views
 * are matched by id and checked against the field type, so a missing id or a wrong widget class
 * throws during construction. unbind must be called once after binding: it nulls every activity
 * field, detaches the six listeners and marks the binding cleared.
 */
package com.velvenia.neets.module.login.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvenia.neets.R;

public class MergeAccountActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards; a null here is how a repeated unbind is detected.
   */
  private MergeAccountActivity target;

  /**
   * Each clickable view is kept in its own field, so unbind can still remove its listener after
   * the activity's fields are nulled.
   */
  private View backView;

  private View iamgeAnimView;

  private View tvSelectView;

  private View iamgeAnim2View;

  private View tvSelect2View;

  private View tvCopyView;

  @UiThread
  public MergeAccountActivity_ViewBinding(MergeAccountActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MergeAccountActivity_ViewBinding(final MergeAccountActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the exception message raised when the view is
    // missing.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // Each clickable view gets its own listener instance, and all of them call the same
    // onViewClicked, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views without a click handler are looked up and cast in one call and are not kept here,
    // since unbind has no listener to remove from them.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iamge_anim, "field 'iamgeAnim' and method 'onViewClicked'");
    // castView throws if the found view is not an ImageView, and names the field in the message.
    target.iamgeAnim = Utils.castView(view, R.id.iamge_anim, "field 'iamgeAnim'", ImageView.class);
    iamgeAnimView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select, "field 'tvSelect' and method 'onViewClicked'");
    target.tvSelect = Utils.castView(view, R.id.tv_select, "field 'tvSelect'", TextView.class);
    tvSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvSubscribeContent = Utils.findRequiredViewAsType(source, R.id.tv_subscribe_content, "field 'tvSubscribeContent'", TextView.class);
    target.tvWatchedContent = Utils.findRequiredViewAsType(source, R.id.tv_watched_content, "field 'tvWatchedContent'", TextView.class);
    target.tvCollectContent = Utils.findRequiredViewAsType(source, R.id.tv_collect_content, "field 'tvCollectContent'", TextView.class);
    target.tvCreateContent = Utils.findRequiredViewAsType(source, R.id.tv_create_content, "field 'tvCreateContent'", TextView.class);
    target.tvNoteContent = Utils.findRequiredViewAsType(source, R.id.tv_note_content, "field 'tvNoteContent'", TextView.class);
    target.tvTimesContent = Utils.findRequiredViewAsType(source, R.id.tv_times_content, "field 'tvTimesContent'", TextView.class);
    target.tvFishContent = Utils.findRequiredViewAsType(source, R.id.tv_fish_content, "field 'tvFishContent'", TextView.class);
    target.tvOrderContent = Utils.findRequiredViewAsType(source, R.id.tv_order_content, "field 'tvOrderContent'", TextView.class);
    target.tvPhone2 = Utils.findRequiredViewAsType(source, R.id.tv_phone2, "field 'tvPhone2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iamge_anim2, "field 'iamgeAnim2' and method 'onViewClicked'");
    target.iamgeAnim2 = Utils.castView(view, R.id.iamge_anim2, "field 'iamgeAnim2'", ImageView.class);
    iamgeAnim2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select2, "field 'tvSelect2' and method 'onViewClicked'");
    target.tvSelect2 = Utils.castView(view, R.id.tv_select2, "field 'tvSelect2'", TextView.class);
    tvSelect2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvSubscribeContent2 = Utils.findRequiredViewAsType(source, R.id.tv_subscribe_content2, "field 'tvSubscribeContent2'", TextView.class);
    target.tvWatchedContent2 = Utils.findRequiredViewAsType(source, R.id.tv_watched_content2, "field 'tvWatchedContent2'", TextView.class);
    target.tvCollectContent2 = Utils.findRequiredViewAsType(source, R.id.tv_collect_content2, "field 'tvCollectContent2'", TextView.class);
    target.tvCreateContent2 = Utils.findRequiredViewAsType(source, R.id.tv_create_content2, "field 'tvCreateContent2'", TextView.class);
    target.tvNoteContent2 = Utils.findRequiredViewAsType(source, R.id.tv_note_content2, "field 'tvNoteContent2'", TextView.class);
    target.tvTimesContent2 = Utils.findRequiredViewAsType(source, R.id.tv_times_content2, "field 'tvTimesContent2'", TextView.class);
    target.tvFishContent2 = Utils.findRequiredViewAsType(source, R.id.tv_fish_content2, "field 'tvFishContent2'", TextView.class);
    target.tvOrderContent2 = Utils.findRequiredViewAsType(source, R.id.tv_order_content2, "field 'tvOrderContent2'", TextView.class);
    target.alert = Utils.findRequiredViewAsType(source, R.id.alert, "field 'alert'", TextView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
    target.alert2 = Utils.findRequiredViewAsType(source, R.id.alert2, "field 'alert2'", TextView.class);
    target.linearLayout2 = Utils.findRequiredViewAsType(source, R.id.linearLayout2, "field 'linearLayout2'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_copy, "field 'tvCopy' and method 'onViewClicked'");
    target.tvCopy = Utils.castView(view, R.id.tv_copy, "field 'tvCopy'", TextView.class);
    tvCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MergeAccountActivity target = this.target;
    // Reading target into a local first lets the method null the field before clearing anything,
    // so a second call fails here instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these fields are nulled, any later access to these views from the activity throws a
    // NullPointerException rather than reaching a stale view.
    target.back = null;
    target.title = null;
    target.tvPhone = null;
    target.iamgeAnim = null;
    target.tvSelect = null;
    target.tvSubscribeContent = null;
    target.tvWatchedContent = null;
    target.tvCollectContent = null;
    target.tvCreateContent = null;
    target.tvNoteContent = null;
    target.tvTimesContent = null;
    target.tvFishContent = null;
    target.tvOrderContent = null;
    target.tvPhone2 = null;
    target.iamgeAnim2 = null;
    target.tvSelect2 = null;
    target.tvSubscribeContent2 = null;
    target.tvWatchedContent2 = null;
    target.tvCollectContent2 = null;
    target.tvCreateContent2 = null;
    target.tvNoteContent2 = null;
    target.tvTimesContent2 = null;
    target.tvFishContent2 = null;
    target.tvOrderContent2 = null;
    target.alert = null;
    target.linearLayout = null;
    target.alert2 = null;
    target.linearLayout2 = null;
    target.tvCopy = null;

    // Each listener is removed before its kept view reference is dropped. Each listener refers to
    // the activity, so leaving it on the view would keep the activity reachable through that view.
    backView.setOnClickListener(null);
    backView = null;
    iamgeAnimView.setOnClickListener(null);
    iamgeAnimView = null;
    tvSelectView.setOnClickListener(null);
    tvSelectView = null;
    iamgeAnim2View.setOnClickListener(null);
    iamgeAnim2View = null;
    tvSelect2View.setOnClickListener(null);
    tvSelect2View = null;
    tvCopyView.setOnClickListener(null);
    tvCopyView = null;
  }
}
