/*
 * Builds a full-width dialog anchored to the bottom of the screen and keeps its item rows in a
 * list until show. builder must run first, because it creates the dialog and views that setTitle,
 * the cancel setters and show rely on. addSheetItem only records items, and show rebuilds the rows
 * from that list each time, so items added later appear on the next show. Tapping an item, the
 * title (when a title listener is set) or cancel dismisses the dialog before any callback runs.
 */
package com.velvenia.neets.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.velvenia.neets.R;
import com.velvenia.neets.util.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * iOS-style action sheet rising from the bottom: an optional title, the items in the order added,
 * and a cancel button. Tapping an item closes the sheet and reports the item's 1-based index.
 */
public class ActionSheetDialog {
    private final Context context;
    /**
     * Created in builder and null until then.
     */
    private Dialog dialog;
    private TextView titleView;
    private LinearLayout itemsLayout;
    private ScrollView scrollView;
    /**
     * Kept in the order added. Position plus one is the index the item's listener receives.
     */
    private final List<SheetItem> items = new ArrayList<>();
    private TitleClickListener titleClickListener;

    public ActionSheetDialog(Context context) {
        this.context = context;
    }

    /**
     * Builds the dialog; call it before the setters.
     */
    public ActionSheetDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.widget_action_sheet, null);
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // The minimum width of the full screen keeps the sheet from shrinking to the width of its
        // content.
        view.setMinimumWidth(metrics.widthPixels);
        titleView = (TextView) view.findViewById(R.id.sheet_title);
        itemsLayout = (LinearLayout) view.findViewById(R.id.sheet_items);
        scrollView = (ScrollView) view.findViewById(R.id.sheet_scroll);
        view.findViewById(R.id.sheet_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Without a title listener, tapping the title does nothing and the sheet stays open.
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (titleClickListener != null) {
                    dialog.dismiss();
                    titleClickListener.TileClick(v);
                }
            }
        });

        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        // The no-title feature has to be requested before setContentView, because Android rejects
        // window feature requests once content is added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        if (window != null) {
            // Bottom-left gravity with zero offsets and match-parent width makes the sheet span
            // the bottom edge.
            window.setGravity(Gravity.LEFT | Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.x = 0;
            lp.y = 0;
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        }
        return this;
    }

    /**
     * An empty or null title shows none.
     */
    public ActionSheetDialog setTitle(String title) {
        if (TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        }
        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * A null colour shows the item in the default blue.
     */
    public ActionSheetDialog addSheetItem(String text, SheetItemColor color, OnSheetItemClickListener listener) {
        items.add(new SheetItem(text, color, listener));
        return this;
    }

    /**
     * Tapping the title closes the sheet and calls this listener.
     */
    public void setTitleClickListener(TitleClickListener titleClickListener) {
        this.titleClickListener = titleClickListener;
    }

    public void show() {
        fillItems();
        dialog.show();
    }

    private void fillItems() {
        // Clears the rows from an earlier show so that calling show again does not duplicate the
        // items.
        itemsLayout.removeAllViews();
        int itemHeight = DisplayUtils.dp2px(context, 45);
        // More than 7 items scroll inside a box of 7 rows.
        if (items.size() > 7) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) scrollView.getLayoutParams();
            params.height = itemHeight * 7;
            scrollView.setLayoutParams(params);
        }
        for (int i = 0; i < items.size(); i++) {
            // Captured for the click handler as a 1-based index, so the third item reports 3.
            final int index = i + 1;
            final SheetItem item = items.get(i);
            // A divider goes above every item except the first. The first also gets one when the
            // title is visible, separating it from the title. setTitle therefore has to run before
            // show for this check to see the title.
            if (i > 0 || titleView.getVisibility() == View.VISIBLE) {
                View line = new View(context);
                line.setBackgroundColor(context.getResources().getColor(R.color.widget_line));
                itemsLayout.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        Math.max(1, DisplayUtils.dp2px(context, 0.5f))));
            }
            TextView textView = new TextView(context);
            textView.setText(item.name);
            textView.setTextSize(18);
            textView.setGravity(Gravity.CENTER);
            // A null colour falls back to Blue. The enum's name field holds the hex string that
            // parseColor reads.
            textView.setTextColor(Color.parseColor((item.color == null ? SheetItemColor.Blue : item.color).getName()));
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The sheet closes before the listener runs, and it closes even when the item
                    // has no listener.
                    dialog.dismiss();
                    if (item.listener != null) {
                        item.listener.onClick(index);
                    }
                }
            });
            itemsLayout.addView(textView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight));
        }
    }

    private static class SheetItem {
        final String name;
        final SheetItemColor color;
        final OnSheetItemClickListener listener;

        SheetItem(String name, SheetItemColor color, OnSheetItemClickListener listener) {
            this.name = name;
            this.color = color;
            this.listener = listener;
        }
    }

    public enum SheetItemColor {
        /**
         * Each constant carries a hex colour string that fillItems passes to Color.parseColor.
         */
        Blue("#037BFF"), Red("#FD4A2E");

        private final String name;

        SheetItemColor(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    public interface OnSheetItemClickListener {
        /**
         * @param which 1-based position of the item
         */
        void onClick(int which);
    }

    public interface TitleClickListener {
        /**
         * Runs after the sheet has been dismissed, and receives the title view that was tapped.
         */
        void TileClick(View view);
    }
}
