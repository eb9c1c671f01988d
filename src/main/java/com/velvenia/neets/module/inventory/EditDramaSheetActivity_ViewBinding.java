/*
 * Binds the activity's fields to views found under a source view and routes clicks on four of them
 * to onViewClicked. The one-argument constructor uses the window's decor view as the source. A
 * required lookup throws if the id is missing or the view has another type. Clickable views are
 * kept in fields so that unbind can remove their listeners.
 */
package com.velvenia.neets.module.inventory;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvenia.neets.R;

public class EditDramaSheetActivity_ViewBinding implements Unbinder {
  private EditDramaSheetActivity target;

  private View publicHederLeftView;

  private View publicHeaderRightView;

  private View dramaSheetImageView;

  private View editLinearlayoutView;

  @UiThread
  public EditDramaSheetActivity_ViewBinding(EditDramaSheetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditDramaSheetActivity_ViewBinding(final EditDramaSheetActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.public_heder_left, "field 'publicHederLeft' and method 'onViewClicked'");
    target.publicHederLeft = Utils.castView(view, R.id.public_heder_left, "field 'publicHederLeft'", LinearLayout.class);
    publicHederLeftView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled on
    // the main thread, so a double tap runs onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without click handlers are found and cast in one step and need no stored reference.
    target.publicHeaderTitle = Utils.findRequiredViewAsType(source, R.id.public_header_title, "field 'publicHeaderTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.public_header_right, "field 'publicHeaderRight' and method 'onViewClicked'");
    target.publicHeaderRight = Utils.castView(view, R.id.public_header_right, "field 'publicHeaderRight'", Button.class);
    publicHeaderRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.drama_sheet_image, "field 'dramaSheetImage' and method 'onViewClicked'");
    target.dramaSheetImage = Utils.castView(view, R.id.drama_sheet_image, "field 'dramaSheetImage'", ImageView.class);
    dramaSheetImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.editTextDramaName = Utils.findRequiredViewAsType(source, R.id.editText_drama_name, "field 'editTextDramaName'", EditText.class);
    target.editTextDescribe = Utils.findRequiredViewAsType(source, R.id.editText_describe, "field 'editTextDescribe'", EditText.class);
    view = Utils.findRequiredView(source, R.id.edit_linearlayout, "field 'editLinearlayout' and method 'onViewClicked'");
    target.editLinearlayout = Utils.castView(view, R.id.edit_linearlayout, "field 'editLinearlayout'", LinearLayout.class);
    editLinearlayoutView = view;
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
    EditDramaSheetActivity target = this.target;
    // target is nulled below, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.publicHederLeft = null;
    target.publicHeaderTitle = null;
    target.publicHeaderRight = null;
    target.dramaSheetImage = null;
    target.editTextDramaName = null;
    target.editTextDescribe = null;
    target.editLinearlayout = null;

    // Removing the listeners drops their references to the activity, which was captured by the
    // anonymous classes.
    publicHederLeftView.setOnClickListener(null);
    publicHederLeftView = null;
    publicHeaderRightView.setOnClickListener(null);
    publicHeaderRightView = null;
    dramaSheetImageView.setOnClickListener(null);
    dramaSheetImageView = null;
    editLinearlayoutView.setOnClickListener(null);
    editLinearlayoutView = null;
  }
}
