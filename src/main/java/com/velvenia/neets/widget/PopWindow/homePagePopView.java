/*
 * Builds a popup menu of text rows from a list of strings and places it above or below an anchor
 * view. The constructor inflates a vertical container, fixes the window at 105dp wide with wrapped
 * height, and fills it through addItems. show asks calculatePosition for the vertical offset, and
 * that call also picks the container background for the side chosen. A row tap reports its
 * position to the listener set by setOnItemClickListener and then dismisses the popup, so the
 * listener can be set any time before a tap.
 */
package com.velvenia.neets.widget.PopWindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velvenia.neets.R;
import com.velvenia.neets.util.DisplayUtils;
import com.luck.picture.lib.tools.ScreenUtils;

import java.util.List;

public class homePagePopView extends PopupWindow {

    private Context context;
    /**
     * Vertical layout inflated from pop_home_page; rows and dividers are added to it, and it is
     * both the popup content and the view measured to place it.
     */
    private final LinearLayout container;
    /**
     * Read at tap time, so it may still be null then; in that case a tap only dismisses the popup.
     */
    private OnItemClickListener listener;


    public homePagePopView(Context context, List<String> list) {
        this.context = context;

        container = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.pop_home_page, null);

        setOutsideTouchable(false);
        setContentView(container);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Fixed width of 105dp; the rows fill it and center their text within it.
        setWidth(DisplayUtils.dp2px(context, 105));
        setFocusable(true);

        // A transparent window background leaves the visible shape to the container background
        // chosen in calculatePosition.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        //动态添加每一个item
        addItems(list);
    }

    /**
     * 动态添加每一个item选项
     * @param list
     */
    private void addItems(List<String> list) {
        // A null or empty list adds nothing, so the popup shows only what the layout itself
        // inflates.
        if (list == null || list.size() == 0){
            return;
        }

        // One shared params object per kind: rows are 40.5dp high, dividers 0.5dp, and both fill
        // the width.
        LinearLayout.LayoutParams itemParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dp2px(context,40.5f));
        LinearLayout.LayoutParams lineParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dp2px(context,0.5f));

        for (int i = 0; i < list.size(); i++) {
            String itemStr = list.get(i);
            TextView itemTextView = new TextView(context);
            itemTextView.setText(itemStr);
            itemTextView.setTextSize(14);
            itemTextView.setTextColor(Color.parseColor("#333333"));
            itemTextView.setGravity(Gravity.CENTER);
            itemTextView.setLayoutParams(itemParam);
            container.addView(itemTextView);

            //添加分割线
            if (i != list.size() - 1){//最后一个不需要加分割线
                // Dividers go only between rows, so three strings give row, line, row, line, row.
                TextView line = new TextView(context);
                line.setLayoutParams(lineParam);
                line.setBackgroundColor(Color.parseColor("#e1e1e1"));
                container.addView(line);
            }

            // Copy of the loop index for the click handler, so the reported position counts
            // strings only: the second string reports 1 though it is the third child view.
            final int index = i;
            itemTextView.setOnClickListener(new View.OnClickListener() {//设置item的点击事件
                @Override
                public void onClick(View view) {
                    if (listener != null){
                        listener.clickItem(index);
                    }
                    dismiss();
                }
            });
        }
    }

    /**
     * 展示弹窗
     * @param view 锚点View
     */
    public void show(View view){
        int[] showPoint = calculatePosition(view,container);
        int xOff = showPoint[0];
        int yOff = showPoint[1];

        //最后再加上自己的偏移量
        int yExtraOff = 0;

        xOff = xOff - 0;
        yOff = yOff + yExtraOff;

        // Gravity.END pins the popup 16dp in from the window's end edge, and its top edge sits at
        // the y value from calculatePosition.
        showAtLocation(view, Gravity.END | Gravity.TOP,
                DisplayUtils.dp2px(context, 16), yOff);
    }

    /**
     * 根据锚点view计算弹窗位置
     *
     * @param anchorView
     * @param contentView
     * @return
     */
    private int[] calculatePosition(View anchorView, View contentView) {
        int[] result = new int[2];
        int[] point = new int[2];

        // Screen coordinates of the anchor's top-left corner; point[1] is its top edge.
        anchorView.getLocationOnScreen(point);// 获取坐标位置

        int anchorHeight = anchorView.getHeight();

        int screenHeight = ScreenUtils.getScreenHeight(anchorView.getContext());
        int screenWidth = ScreenUtils.getScreenWidth(anchorView.getContext());
        // Measures the container with no size limit to learn its natural height and width before
        // the popup is laid out.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int contentHeight = contentView.getMeasuredHeight();
        int contentWidth = contentView.getMeasuredWidth();

        // Opens upward when the space below the anchor is smaller than the content: with a 2000px
        // screen, an anchor top at 1700 and height 100, only 200px remain, so a 300px menu goes
        // above.
        boolean isNeedShowUp = screenHeight - point[1] - anchorHeight < contentHeight;

        // yOff,正值向下偏，负值向上偏
        int yExtraOff = DisplayUtils.dp2px(context, 5);

        if (isNeedShowUp) {
            result[0] = screenWidth-contentWidth;
            // Continuing the example with 5dp as 15px: y = 1700 - 300 + 15 = 1415, so the menu
            // bottom ends 15px into the anchor.
            result[1] = point[1] - contentHeight + yExtraOff;
            contentView.setBackgroundResource(R.drawable.homepage_pop_top);//箭头朝下
        }else{
            result[0] = screenWidth-contentWidth;
            // The top starts 5dp above the anchor's bottom edge.
            result[1] = point[1] + anchorHeight - yExtraOff;
            contentView.setBackgroundResource(R.drawable.homepage_pop);//箭头朝上
        }

        return result;
    }

    /**
     * Receives the zero-based index of the tapped string in the list given to the constructor.
     */
    public interface OnItemClickListener{
        void clickItem(int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener = listener;
    }
}
