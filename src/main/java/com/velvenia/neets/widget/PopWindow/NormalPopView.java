/*
 * Builds a popup of plain text rows from a list of titles and reports the tapped row's index to an
 * optional listener. The constructor inflates a LinearLayout and adds one TextView per title, with
 * a thin divider between rows. show measures that content and places it beside the anchor view,
 * above the anchor when the space below is too small. The background drawable is chosen to match
 * the side the popup opens on.
 */
package com.velvenia.neets.widget.PopWindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velvenia.neets.R;
import com.velvenia.neets.util.DisplayUtils;
import com.luck.picture.lib.tools.ScreenUtils;

import java.util.List;

/**
 * 只是单纯列表的PopupWindow
 */
public class NormalPopView extends PopupWindow {

    private Context context;
    /**
     * Row and divider views are added to this layout, and computePosition measures it before the
     * window is shown.
     */
    private final LinearLayout contentView;
    private OnItemClickListener itemClickListener;

    public NormalPopView(final Context context, List<String> titles) {
        this.context = context;
        contentView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.pop_normal, null);
        setOutsideTouchable(false);
        setContentView(contentView);
        setHeight(LayoutParams.WRAP_CONTENT);
        setWidth(LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        addItems(titles);
    }

    /**
     * A null or empty list adds nothing, so the popup is shown empty. Rows are 45dp high and
     * dividers 0.5dp.
     */
    private void addItems(List<String> titles) {
        if (titles == null || titles.size() == 0) return;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtils.dp2px(context, 45));
        LinearLayout.LayoutParams layoutParams_line = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtils.dp2px(context, 0.5f));

        for (int i = 0; i < titles.size(); i++) {
            final String title = titles.get(i);
            final TextView tv = new TextView(context);
            tv.setText(title);
            tv.setTextSize(15);
            tv.setTextColor(Color.parseColor("#666666"));
            tv.setGravity(Gravity.CENTER);
            tv.setLayoutParams(layoutParams);
            contentView.addView(tv);
            // Dividers go only between rows: three titles give row, line, row, line, row.
            if (i != titles.size() - 1) {
                TextView line = new TextView(context);
                line.setLayoutParams(layoutParams_line);
                line.setBackgroundColor(Color.parseColor("#e1e1e1"));
                contentView.addView(line);
            }
            // A copy of the loop index per row, so each listener reports its own position rather
            // than the final loop value.
            final int index = i;
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        // The listener runs before dismiss, so it sees the popup still open.
                        itemClickListener.clickItem(index);
                    }
                    dismiss();
                }
            });
        }
    }

    public void show(View anchorView) {
        //防止遮盖
        int[] location = computePosition(anchorView, contentView);
        // Moves the popup 20 more pixels to the left of the computed right-aligned x.
        location[0] = location[0] - 20;

        showAtLocation(anchorView, Gravity.START | Gravity.TOP, location[0], location[1]);
    }

    /**
     * Returns screen x and y for the popup's top-left corner. It opens downward when the content
     * fits below the anchor and upward otherwise, right-aligned with a 3dp margin either way.
     */
    private int[] computePosition(View anchorView, View contentView) {
        int[] location = new int[2];
        int[] locationScreen = new int[2];
        anchorView.getLocationOnScreen(locationScreen);
        int height = anchorView.getHeight();
        int screenH = ScreenUtils.getScreenHeight(anchorView.getContext());

        int screenW = ScreenUtils.getScreenWidth(anchorView.getContext());
        // This measures the content's natural size before it is attached.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int contentHeight = contentView.getMeasuredHeight();
        int contentWidth = contentView.getMeasuredWidth();
        // Example: screen height 1920, anchor top at 1700 and anchor height 100 leave 120 pixels
        // below. A 300-pixel-high content then opens upward at y = 1700 - 300 + padding.
        boolean isNeedShowUp = (screenH - locationScreen[1] - height < contentHeight);
        int padding = DisplayUtils.dp2px(context, 3);
        if (isNeedShowUp) {
            location[0] = (screenW - contentWidth) - padding;
            location[1] = locationScreen[1] - contentHeight + padding;
            contentView.setBackgroundResource(R.drawable.community_popover_top);
        } else {
            // Both branches use the same x; only y and the background drawable differ.
            location[0] = screenW - contentWidth - padding;
            location[1] = locationScreen[1] + height - padding;
            contentView.setBackgroundResource(R.drawable.community_popover);
        }
        return location;
    }

    public interface OnItemClickListener {
        void clickItem(int index);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
