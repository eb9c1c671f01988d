/*
 * Connects the views of NewVideoSeriesSubActivity's layout to its fields, routes taps on four of
 * them to its handler methods, and undoes all of it in unbind. The constructor finds each id under
 * the given root and casts it into the target's field. For the back image, the recommend text, the
 * all text and the watched layout, it also keeps the view in a private field and installs a
 * debounced click listener. Those kept views let unbind detach the listeners later. unbind must
 * run at most once, after the constructor.
 */
package com.velvenia.neets.module.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvenia.neets.R;

public class NewVideoSeriesSubActivity_ViewBinding implements Unbinder {
  /**
   * Cleared first in unbind, so a second unbind call finds null and throws.
   */
  private NewVideoSeriesSubActivity target;

  private View viewImageBack;

  private View viewRecomentTextView;

  private View viewAllTextView;

  private View viewLayoutWatched;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set or
   * the required lookups fail.
   */
  @UiThread
  public NewVideoSeriesSubActivity_ViewBinding(NewVideoSeriesSubActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewVideoSeriesSubActivity_ViewBinding(final NewVideoSeriesSubActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing id fails here with an exception that quotes the field description; a view of the
    // wrong type fails in castView on the next line.
    view = Utils.findRequiredView(source, R.id.image_back, "field 'imageBack'");
    target.imageBack = Utils.castView(view, R.id.image_back, "field 'imageBack'", ImageView.class);
    viewImageBack = view;
    // Debounced listener: rapid repeated taps collapse into one backImageClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backImageClick();
      }
    });
    // Title and state views get no listener, so nothing is kept for them and unbind only nulls
    // their fields.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.imageState = Utils.findRequiredViewAsType(source, R.id.image_state, "field 'imageState'", ImageView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.recomentTextView, "field 'recomentTextView'");
    target.recomentTextView = Utils.castView(view, R.id.recomentTextView, "field 'recomentTextView'", TextView.class);
    viewRecomentTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.recommendTextViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.allTextView, "field 'allTextView'");
    target.allTextView = Utils.castView(view, R.id.allTextView, "field 'allTextView'", TextView.class);
    viewAllTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.allTextViewClick();
      }
    });
    target.seriesViewPager = Utils.findRequiredViewAsType(source, R.id.seriesViewPager, "field 'seriesViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.layout_watched, "field 'layoutWatched'");
    target.layoutWatched = Utils.castView(view, R.id.layout_watched, "field 'layoutWatched'", LinearLayout.class);
    viewLayoutWatched = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.watchStateImageClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewVideoSeriesSubActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageBack = null;
    target.tvTitle = null;
    target.imageState = null;
    target.tvState = null;
    target.recomentTextView = null;
    target.allTextView = null;
    target.seriesViewPager = null;
    target.layoutWatched = null;

    viewImageBack.setOnClickListener(null);
    viewImageBack = null;
    viewRecomentTextView.setOnClickListener(null);
    viewRecomentTextView = null;
    viewAllTextView.setOnClickListener(null);
    viewAllTextView = null;
    viewLayoutWatched.setOnClickListener(null);
    viewLayoutWatched = null;
  }
}
