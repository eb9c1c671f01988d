package com.velvenia.neets.widget.CopyText;

import android.content.Context;
import android.text.Layout;
import android.widget.TextView;

/**
 * Measurements for text selection: screen width and which character of a TextView lies under a
 * point (coordinates relative to the TextView).
 */
public class TextLayoutUtil {

    /**
     * Screen width in px.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * The character offset at (x, y), or -1 before the text has been laid out. While dragging a
     * handle a point only half a line away from the previous offset's line keeps that line, so
     * the handle does not jitter between lines.
     */
    public static int getHysteresisOffset(TextView textView, int x, int y, int previousOffset) {
        Layout layout = textView.getLayout();
        if (layout == null) {
            return -1;
        }
        int line = layout.getLineForVertical(y - textView.getTotalPaddingTop() + textView.getScrollY());
        if (previousOffset >= 0 && previousOffset <= textView.getText().length()) {
            int previousLine = layout.getLineForOffset(previousOffset);
            int previousTop = layout.getLineTop(previousLine);
            int previousBottom = layout.getLineBottom(previousLine);
            int half = (previousBottom - previousTop) / 2;
            int localY = y - textView.getTotalPaddingTop() + textView.getScrollY();
            if ((line == previousLine + 1 && localY - previousBottom < half)
                    || (line == previousLine - 1 && previousTop - localY < half)) {
                line = previousLine;
            }
        }
        return layout.getOffsetForHorizontal(line, x - textView.getTotalPaddingLeft() + textView.getScrollX());
    }
}
