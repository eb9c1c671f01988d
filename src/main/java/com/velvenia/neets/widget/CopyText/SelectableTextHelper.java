/*
 * Keeps one selection over the TextView's text: a pair of offsets plus a single highlight span on
 * the view's own Spannable text. Offsets of -1 mean nothing is selected. The constructor hooks a
 * long-click listener and a scroll listener. The first long press creates the two CursorHandle
 * popups and the OperateWindow. After that, every change goes through select(), and then the
 * handles and the bar are placed from the text layout through offsetPosition(). Handle drags turn
 * finger positions back into offsets through TextLayoutUtil, and hideSelectView() clears the span,
 * the offsets and the popups.
 */
package com.velvenia.neets.widget.CopyText;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.text.Layout;
import android.text.Spannable;
import android.text.style.BackgroundColorSpan;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velvenia.neets.R;
import com.velvenia.neets.util.DisplayUtils;

/**
 * Lets the user select and copy text of a TextView. A long press selects the whole text,
 * highlights it, shows a handle at each end and a "复制 / 全选" bar above it. Dragging a handle
 * moves that end; "复制" puts the selection on the clipboard and ends the selection. Scrolling
 * the screen hides the selection; destroy() removes everything from the TextView.
 */
public class SelectableTextHelper {
    /**
     * ARGB light blue highlight, used unless the builder sets another color.
     */
    private static final int DEFAULT_SELECTION_COLOR = 0xFFAFE1F4;
    /**
     * Handle side in dp; the constructor converts it to pixels.
     */
    private static final int DEFAULT_HANDLE_SIZE_DP = 24;

    private final TextView textView;
    private final Context context;
    private final int selectedColor;
    private final int handleColor;
    /**
     * Handle side in pixels. It sizes the drawn drop and shifts the start handle left of its
     * offset.
     */
    private final int handleSize;

    /**
     * The TextView's own text once it has been made spannable, so a span set here shows in the
     * view directly.
     */
    private Spannable spannable;
    /**
     * Created once and reused. Setting a span that is already attached moves it, so there is never
     * more than one highlight.
     */
    private BackgroundColorSpan selectionSpan;
    /**
     * Both offsets are -1 when nothing is selected; otherwise 0 <= selectionStart < selectionEnd
     * <= text length.
     */
    private int selectionStart = -1;
    private int selectionEnd = -1;
    /**
     * The two handles and the bar are created together on the first long press and nulled by
     * destroy(), so a null startHandle means none exist.
     */
    private CursorHandle startHandle;
    private CursorHandle endHandle;
    private OperateWindow operateWindow;
    /**
     * Scratch buffer for getLocationInWindow, reused on every move instead of allocating a new
     * array.
     */
    private final int[] location = new int[2];
    /**
     * Both listeners are kept in fields so that destroy() can detach them.
     */
    private final ViewTreeObserver.OnScrollChangedListener scrollListener;
    private final View.OnLongClickListener longClickListener;

    private SelectableTextHelper(Builder builder) {
        textView = builder.textView;
        context = textView.getContext();
        selectedColor = builder.selectedColor;
        handleColor = builder.cursorHandleColor;
        handleSize = DisplayUtils.dp2px(context, builder.cursorHandleSizeInDp);

        longClickListener = new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showSelectView();
                // Returning true consumes the long press, so the view does not also run its
                // default long-click handling.
                return true;
            }
        };
        // This replaces any long-click listener the TextView already had.
        textView.setOnLongClickListener(longClickListener);
        // Runs on every scroll in the view tree. A selection whose TextView has left the screen is
        // hidden, and one that is still visible has its handles and bar moved to follow the text.
        scrollListener = new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                if (isSelecting() && !isOnScreen()) {
                    hideSelectView();
                } else if (isSelecting()) {
                    showHandles();
                    operateWindow.show();
                }
            }
        };
        textView.getViewTreeObserver().addOnScrollChangedListener(scrollListener);
    }

    private boolean isSelecting() {
        // A zero-length range counts as no selection.
        return selectionStart >= 0 && selectionEnd > selectionStart;
    }

    private boolean isOnScreen() {
        // getGlobalVisibleRect returns false when no part of the view is visible, for example when
        // it is scrolled out of its parent.
        return textView.isShown() && textView.getWindowToken() != null
                && textView.getGlobalVisibleRect(new Rect());
    }

    private void showSelectView() {
        // Without a layout there are no positions for the handles, and empty text has nothing to
        // select.
        if (textView.getLayout() == null || textView.getText().length() == 0) {
            return;
        }
        if (!(textView.getText() instanceof Spannable)) {
            // Setting the text again with BufferType.SPANNABLE makes getText() return a Spannable
            // that spans can be attached to.
            textView.setText(textView.getText(), TextView.BufferType.SPANNABLE);
        }
        spannable = (Spannable) textView.getText();
        if (startHandle == null) {
            startHandle = new CursorHandle(true);
            endHandle = new CursorHandle(false);
            operateWindow = new OperateWindow();
        }
        select(0, textView.getText().length());
        showHandles();
        operateWindow.show();
    }

    private void select(int start, int end) {
        if (spannable == null) {
            return;
        }
        // The arguments may come in either order and may be out of range. For example, select(12,
        // 5) on 8-character text gives start 5 and end 8.
        selectionStart = Math.max(0, Math.min(start, end));
        selectionEnd = Math.min(spannable.length(), Math.max(start, end));
        if (selectionSpan == null) {
            selectionSpan = new BackgroundColorSpan(selectedColor);
        }
        // With INCLUSIVE_EXCLUSIVE, text inserted at the start point extends the highlight, while
        // text inserted at the end point does not.
        spannable.setSpan(selectionSpan, selectionStart, selectionEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    private String selectedText() {
        // Returns an empty string when nothing is selected.
        return isSelecting() ? spannable.subSequence(selectionStart, selectionEnd).toString() : "";
    }

    private void showHandles() {
        startHandle.showAt(selectionStart);
        endHandle.showAt(selectionEnd);
    }

    private void hideSelectView() {
        // The null checks let this run before the first selection and run more than once.
        if (spannable != null && selectionSpan != null) {
            spannable.removeSpan(selectionSpan);
        }
        selectionStart = -1;
        selectionEnd = -1;
        if (startHandle != null) {
            startHandle.dismiss();
            endHandle.dismiss();
            operateWindow.dismiss();
        }
    }

    /**
     * Ends any selection and detaches the helper from the TextView.
     */
    public void destroy() {
        // Without this removal the scroll listener would keep firing and repositioning popups for
        // a dead helper.
        textView.getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
        textView.setOnLongClickListener(null);
        textView.setLongClickable(false);
        hideSelectView();
        // The popups are dropped here, and because the long-click listener is gone, no new
        // selection can start.
        startHandle = null;
        endHandle = null;
        operateWindow = null;
    }

    /**
     * Window position of the character offset: x at its left edge, y at its line's bottom.
     */
    private int[] offsetPosition(int offset) {
        // Layout coordinates are relative to the text area, so the total padding is added and the
        // view's scroll subtracted before adding the view's window position. For example,
        // primaryHorizontal 40, padding 10, scrollX 0 and the view at x 100 give x 150. The method
        // expects a non-null layout.
        Layout layout = textView.getLayout();
        textView.getLocationInWindow(location);
        int line = layout.getLineForOffset(offset);
        int x = (int) layout.getPrimaryHorizontal(offset) + textView.getTotalPaddingLeft() - textView.getScrollX() + location[0];
        int y = layout.getLineBottom(line) + textView.getTotalPaddingTop() - textView.getScrollY() + location[1];
        return new int[]{x, y};
    }

    /**
     * A drop-shaped handle under one end of the selection that the user drags.
     */
    private class CursorHandle extends View {
        /**
         * True for the handle at selectionStart, which sits to the left of its offset.
         */
        private final boolean isStart;
        private final PopupWindow popup;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private int downX;
        private int downY;
        /**
         * Window position where the popup was last placed; drag motion is measured from it.
         */
        private int[] shownAt = new int[2];

        CursorHandle(boolean isStart) {
            super(context);
            this.isStart = isStart;
            paint.setColor(handleColor);
            popup = new PopupWindow(this, handleSize, handleSize);
            // Turning clipping off lets a handle extend past the screen edge when the selection
            // reaches the side of the text.
            popup.setClippingEnabled(false);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // Draws a circle of diameter handleSize plus one filled quarter square, giving a drop
            // shape with one sharp corner.
            float r = handleSize / 2f;
            canvas.drawCircle(r, r, r, paint);
            // The square corner points at the selected text: top-right for the start handle,
            // top-left for the end handle.
            if (isStart) {
                canvas.drawRect(r, 0, handleSize, r, paint);
            } else {
                canvas.drawRect(0, 0, r, r, paint);
            }
        }

        void showAt(int offset) {
            int[] pos = offsetPosition(offset);
            // The start handle moves left by its width so that its top-right corner lands on the
            // offset. The end handle's top-left corner lands there directly.
            int x = isStart ? pos[0] - handleSize : pos[0];
            shownAt = new int[]{x, pos[1]};
            if (popup.isShowing()) {
                // update moves the existing window, and -1 keeps its width and height.
                popup.update(x, pos[1], -1, -1);
            } else {
                popup.showAtLocation(textView, Gravity.NO_GRAVITY, x, pos[1]);
            }
        }

        void dismiss() {
            popup.dismiss();
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = (int) event.getRawX();
                    downY = (int) event.getRawY();
                    // The bar is hidden while dragging and comes back when the finger lifts.
                    operateWindow.dismiss();
                    return true;
                case MotionEvent.ACTION_MOVE:
                    textView.getLocationInWindow(location);
                    // The point the handle's tip would be at, in the TextView's coordinates.
                    int tipX = shownAt[0] + (int) event.getRawX() - downX + (isStart ? handleSize : 0) - location[0];
                    // Going up half a handle from its top puts the point inside the text line
                    // above it. For example, shownAt y 500, a drag of 30 down, handleSize 48 and
                    // view top 200 give tipY = 500 + 30 - 24 - 200 = 306.
                    int tipY = shownAt[1] + (int) event.getRawY() - downY - handleSize / 2 - location[1];
                    int previous = isStart ? selectionStart : selectionEnd;
                    // Passing the previous offset keeps the current line unless the point is more
                    // than half a line away from it.
                    int offset = TextLayoutUtil.getHysteresisOffset(textView, tipX, tipY, previous);
                    if (offset >= 0 && offset != previous) {
                        if (isStart) {
                            // Clamping keeps at least one character selected. For example, a start
                            // handle dragged past selectionEnd 10 stops at offset 9.
                            select(Math.min(offset, selectionEnd - 1), selectionEnd);
                        } else {
                            select(selectionStart, Math.max(offset, selectionStart + 1));
                        }
                        // This is saved before showAt replaces shownAt, so the size of the jump
                        // can be measured.
                        int[] previousShownAt = shownAt;
                        showAt(isStart ? selectionStart : selectionEnd);
                        // Keep the finger's grip on the handle while it jumps to the new offset.
                        downX += shownAt[0] - previousShownAt[0];
                        // Without this shift, the next move would add the jump a second time and
                        // the handle would run ahead of the finger.
                        downY += shownAt[1] - previousShownAt[1];
                    }
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Both up and cancel bring the bar back, placed at the new selection.
                    operateWindow.show();
                    return true;
                default:
                    // Other actions fall through to the default View handling.
                    return super.onTouchEvent(event);
            }
        }
    }

    /**
     * The dark "复制 / 全选" bar shown above the selection (below it at the top of the screen).
     */
    private class OperateWindow {
        private final PopupWindow popup;
        private final LinearLayout content;

        OperateWindow() {
            content = new LinearLayout(context);
            content.setOrientation(LinearLayout.HORIZONTAL);
            GradientDrawable background = new GradientDrawable();
            background.setColor(Color.parseColor("#E6333333"));
            background.setCornerRadius(DisplayUtils.dp2px(context, 4));
            content.setBackground(background);
            // Copy puts the plain text on the clipboard, using the text as its label too, and then
            // ends the selection. If there is no clipboard service, only the selection ends.
            content.addView(item(R.string.widget_copy, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    if (clipboard != null) {
                        String text = selectedText();
                        clipboard.setPrimaryClip(ClipData.newPlainText(text, text));
                    }
                    hideSelectView();
                }
            }));
            content.addView(item(R.string.widget_select_all, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Select all widens the current selection to the whole text and places the
                    // handles and the bar again.
                    select(0, spannable.length());
                    showHandles();
                    show();
                }
            }));
            // The bar is measured once here so that show() knows its size before it has ever been
            // displayed. The UNSPECIFIED constant works as a whole spec because its size bits are
            // 0.
            content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            // A non-focusable popup lets touches outside it keep reaching the TextView and the
            // handles.
            popup = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
            popup.setClippingEnabled(false);
        }

        private TextView item(int textRes, View.OnClickListener listener) {
            TextView item = new TextView(context);
            item.setText(textRes);
            item.setTextColor(Color.WHITE);
            item.setTextSize(14);
            int h = DisplayUtils.dp2px(context, 14);
            int v = DisplayUtils.dp2px(context, 8);
            item.setPadding(h, v, h, v);
            item.setOnClickListener(listener);
            return item;
        }

        void show() {
            // Guards against positioning the bar when there is no selection, such as after a hide.
            if (!isSelecting()) {
                return;
            }
            Layout layout = textView.getLayout();
            textView.getLocationInWindow(location);
            int startLine = layout.getLineForOffset(selectionStart);
            // Top of the selection's first line in window coordinates, computed the way
            // offsetPosition computes a line bottom.
            int lineTop = layout.getLineTop(startLine) + textView.getTotalPaddingTop() - textView.getScrollY() + location[1];
            int height = content.getMeasuredHeight();
            // The bar sits 8 dp above that line. If that would place it above the window top, it
            // moves below the end offset's line, past the handle.
            int y = lineTop - height - DisplayUtils.dp2px(context, 8);
            if (y < 0) {
                y = offsetPosition(selectionEnd)[1] + handleSize;
            }
            int width = content.getMeasuredWidth();
            // The bar is left-aligned with the selection start and then clamped to the screen. For
            // example, x 700 with a bar 200 wide on a 720 px screen becomes 520.
            int x = (int) layout.getPrimaryHorizontal(selectionStart) + textView.getTotalPaddingLeft() + location[0];
            x = Math.max(0, Math.min(x, TextLayoutUtil.getScreenWidth(context) - width));
            if (popup.isShowing()) {
                popup.update(x, y, -1, -1);
            } else {
                popup.showAtLocation(textView, Gravity.NO_GRAVITY, x, y);
            }
        }

        void dismiss() {
            popup.dismiss();
        }
    }

    /**
     * Collects the optional colors and handle size. build() attaches the helper to the TextView at
     * once.
     */
    public static class Builder {
        private final TextView textView;
        /**
         * Default ARGB handle color.
         */
        private int cursorHandleColor = 0xFF1379D6;
        private int selectedColor = DEFAULT_SELECTION_COLOR;
        /**
         * A float, so fractional dp sizes are accepted.
         */
        private float cursorHandleSizeInDp = DEFAULT_HANDLE_SIZE_DP;

        public Builder(TextView textView) {
            this.textView = textView;
        }

        public Builder setCursorHandleColor(int cursorHandleColor) {
            this.cursorHandleColor = cursorHandleColor;
            return this;
        }

        public Builder setCursorHandleSizeInDp(float cursorHandleSizeInDp) {
            this.cursorHandleSizeInDp = cursorHandleSizeInDp;
            return this;
        }

        public Builder setSelectedColor(int selectedColor) {
            this.selectedColor = selectedColor;
            return this;
        }

        public SelectableTextHelper build() {
            return new SelectableTextHelper(this);
        }
    }
}
