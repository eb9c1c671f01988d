/*
 * Connects AllInventoryActivity's layout to its fields and click handler. The constructor finds
 * each required view by id under the given root and casts it to the field's type. For the back
 * area and the create-sheet text it also attaches a debouncing listener that forwards to
 * onViewClicked. unbind reverses this by nulling the six fields and detaching both listeners, and
 * it can run only once.
 */
package com.velvenia.neets.module.inventory;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.velvenia.neets.R;

public class AllInventoryActivity_ViewBinding implements Unbinder {
  private AllInventoryActivity target;

  /**
   * Kept apart from the target's fields so unbind can still detach the listener after those fields
   * are nulled.
   */
  private View publicHederLeftView;

  private View tvCreateSheetView;

  @UiThread
  public AllInventoryActivity_ViewBinding(AllInventoryActivity target) {
    // Without an explicit root, the window's decor view is searched, which covers the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllInventoryActivity_ViewBinding(final AllInventoryActivity target, View source) {
    this.target = target;

    View view;
    // Fails with an error naming this field and method if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.public_heder_left, "field 'publicHederLeft' and method 'onViewClicked'");
    target.publicHederLeft = Utils.castView(view, R.id.public_heder_left, "field 'publicHederLeft'", LinearLayout.class);
    publicHederLeftView = view;
    // Debouncing drops repeat taps that arrive before the current click has been handled, so rapid
    // taps give one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.publicHeaderTitle = Utils.findRequiredViewAsType(source, R.id.public_header_title, "field 'publicHeaderTitle'", TextView.class);
    target.publicHeaderRight = Utils.findRequiredViewAsType(source, R.id.public_header_right, "field 'publicHeaderRight'", Button.class);
    target.itemTotal = Utils.findRequiredViewAsType(source, R.id.item_total, "field 'itemTotal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_create_sheet, "field 'tvCreateSheet' and method 'onViewClicked'");
    target.tvCreateSheet = Utils.castView(view, R.id.tv_create_sheet, "field 'tvCreateSheet'", TextView.class);
    tvCreateSheetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.listDramaSheetView = Utils.findRequiredViewAsType(source, R.id.list_drama_sheet_view, "field 'listDramaSheetView'", LRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllInventoryActivity target = this.target;
    // target doubles as the bound flag: clearing it first makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.publicHederLeft = null;
    target.publicHeaderTitle = null;
    target.publicHeaderRight = null;
    target.itemTotal = null;
    target.tvCreateSheet = null;
    target.listDramaSheetView = null;

    publicHederLeftView.setOnClickListener(null);
    publicHederLeftView = null;
    tvCreateSheetView.setOnClickListener(null);
    tvCreateSheetView = null;
  }
}
