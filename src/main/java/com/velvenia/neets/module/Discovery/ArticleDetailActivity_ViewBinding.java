/*
 * A ButterKnife binder that finds each view by id under a root view, stores it in the matching
 * field of ArticleDetailActivity, and connects the five clickable views to onViewClicked. unbind
 * undoes both steps: it clears every field and detaches every listener. The target reference
 * serves as the sign that the binding is still live.
 */
package com.velvenia.neets.module.Discovery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvenia.neets.R;
import com.velvenia.neets.widget.CustomView.X5WebView;
import com.makeramen.roundedimageview.RoundedImageView;

public class ArticleDetailActivity_ViewBinding implements Unbinder {
  /**
   * This is set to null by unbind, which is how a second unbind is detected.
   */
  private ArticleDetailActivity target;

  /**
   * These five views are kept only so that unbind can remove the click listeners installed on
   * them.
   */
  private View backView;

  private View shareView;

  private View itemCardView;

  private View itemInventoryView;

  private View topicView;

  @UiThread
  public ArticleDetailActivity_ViewBinding(ArticleDetailActivity target) {
    // The window's decor view is used as the root, so every id must exist somewhere in the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArticleDetailActivity_ViewBinding(final ArticleDetailActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws when the id is absent, and the quoted text names the field and
    // method in the error message.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // The debouncing listener drops a repeated click arriving before the first one has been
    // handled, so one tap cannot run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share, "field 'share' and method 'onViewClicked'");
    target.share = Utils.castView(view, R.id.share, "field 'share'", ImageView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // A view used only as a field is found and cast in one call, which throws if the view is
    // absent or has the wrong type.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.srcUrl = Utils.findRequiredViewAsType(source, R.id.srcUrl, "field 'srcUrl'", TextView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", X5WebView.class);
    target.srcFrom = Utils.findRequiredViewAsType(source, R.id.src_from, "field 'srcFrom'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", RoundedImageView.class);
    target.itemTitle = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'itemTitle'", TextView.class);
    target.gradeOne = Utils.findRequiredViewAsType(source, R.id.grade_one, "field 'gradeOne'", ImageView.class);
    target.gradeTwo = Utils.findRequiredViewAsType(source, R.id.grade_two, "field 'gradeTwo'", ImageView.class);
    target.gradeThree = Utils.findRequiredViewAsType(source, R.id.grade_three, "field 'gradeThree'", ImageView.class);
    target.gradeFour = Utils.findRequiredViewAsType(source, R.id.grade_four, "field 'gradeFour'", ImageView.class);
    target.gradeFive = Utils.findRequiredViewAsType(source, R.id.grade_five, "field 'gradeFive'", ImageView.class);
    target.tvRat = Utils.findRequiredViewAsType(source, R.id.tv_rat, "field 'tvRat'", TextView.class);
    target.tvHotPoint = Utils.findRequiredViewAsType(source, R.id.tv_hot_point, "field 'tvHotPoint'", TextView.class);
    // The card is both a field and a click source, so it is found first, kept, cast and given a
    // listener. The inventory card and topic card follow the same pattern.
    view = Utils.findRequiredView(source, R.id.item_card, "field 'itemCard' and method 'onViewClicked'");
    target.itemCard = Utils.castView(view, R.id.item_card, "field 'itemCard'", CardView.class);
    itemCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.inventoryFrom = Utils.findRequiredViewAsType(source, R.id.inventory_from, "field 'inventoryFrom'", TextView.class);
    target.inventoryIamge = Utils.findRequiredViewAsType(source, R.id.inventory_iamge, "field 'inventoryIamge'", RoundedImageView.class);
    target.inventoryTitle = Utils.findRequiredViewAsType(source, R.id.inventory_title, "field 'inventoryTitle'", TextView.class);
    target.includeSrc = Utils.findRequiredViewAsType(source, R.id.include_src, "field 'includeSrc'", TextView.class);
    target.collectNum = Utils.findRequiredViewAsType(source, R.id.collect_num, "field 'collectNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item_inventory, "field 'itemInventory' and method 'onViewClicked'");
    target.itemInventory = Utils.castView(view, R.id.item_inventory, "field 'itemInventory'", CardView.class);
    itemInventoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.topicFrom = Utils.findRequiredViewAsType(source, R.id.topic_from, "field 'topicFrom'", TextView.class);
    target.topicImage = Utils.findRequiredViewAsType(source, R.id.topic_image, "field 'topicImage'", RoundedImageView.class);
    target.topicTitle = Utils.findRequiredViewAsType(source, R.id.topic_title, "field 'topicTitle'", TextView.class);
    target.peopleNumber = Utils.findRequiredViewAsType(source, R.id.people_number, "field 'peopleNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.topic, "field 'topic' and method 'onViewClicked'");
    target.topic = Utils.castView(view, R.id.topic, "field 'topic'", CardView.class);
    topicView = view;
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
    ArticleDetailActivity target = this.target;
    // Calling unbind twice is an error rather than a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the activity's view fields are null, and the null checks in its scroll
    // callbacks are what keep them from failing.
    target.back = null;
    target.share = null;
    target.title = null;
    target.srcUrl = null;
    target.webview = null;
    target.srcFrom = null;
    target.image = null;
    target.itemTitle = null;
    target.gradeOne = null;
    target.gradeTwo = null;
    target.gradeThree = null;
    target.gradeFour = null;
    target.gradeFive = null;
    target.tvRat = null;
    target.tvHotPoint = null;
    target.itemCard = null;
    target.inventoryFrom = null;
    target.inventoryIamge = null;
    target.inventoryTitle = null;
    target.includeSrc = null;
    target.collectNum = null;
    target.itemInventory = null;
    target.topicFrom = null;
    target.topicImage = null;
    target.topicTitle = null;
    target.peopleNumber = null;
    target.topic = null;

    // Each anonymous listener captures the activity, so removing it stops these views from keeping
    // the activity reachable.
    backView.setOnClickListener(null);
    backView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    itemCardView.setOnClickListener(null);
    itemCardView = null;
    itemInventoryView.setOnClickListener(null);
    itemInventoryView = null;
    topicView.setOnClickListener(null);
    topicView = null;
  }
}
