/*
 * A popup of message actions built from one chat message. It offers Copy only when the message's
 * first element is text, always offers Delete, and offers Revoke only for the user's own messages
 * that did not fail to send. Each row's label is turned back into a MenuType when tapped, passed
 * to the listener, and the popup is dismissed. show places the popup above and to the left of the
 * touch point, falling back per axis when that would go off screen.
 */
package com.velvenia.neets.module.IM.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velvenia.neets.R;
import com.velvenia.neets.module.IM.model.Message;
import com.velvenia.neets.util.DisplayUtils;
import com.luck.picture.lib.tools.ScreenUtils;
import com.tencent.imsdk.TIMElemType;

import java.util.ArrayList;
import java.util.List;

public class SelecterMenu extends PopupWindow {

    private final LinearLayout menuLayout;
    private final Context context;

    private OnMenuSelecterListener listener;

    public SelecterMenu(Context context, Message msg) {

        this.context = context;

        menuLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.pop_im_selecter_menu, null);


        // The popup is focusable, so it takes focus while shown.
        this.setOutsideTouchable(false);

        // 设置弹出窗体的View
        this.setContentView(menuLayout);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可获取焦点
        this.setFocusable(true);

        buildMenu(msg);
    }

    private void buildMenu(Message msg) {


        List<String> menuList = new ArrayList<String>();
        // Only element 0 is checked, so a message whose first element is text gets Copy whatever
        // its other elements are.
        if (msg.getMessage().getElement(0).getType() == TIMElemType.Text) {
            menuList.add(MenuType.COPY.getValue());
        }
        menuList.add(MenuType.DELETE.getValue());

        // Revoke needs both conditions; a failed own message offers only Delete, plus Copy if its
        // first element is text.
        if (msg.isSelf() && !msg.isSendFail()) {
            menuList.add(MenuType.REVOKE.getValue());
        }

        // Every row is a fixed 110dp by 50dp, with 12dp side padding.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DisplayUtils.dp2px(context,110f), DisplayUtils.dp2px(context,50f));
        int padding = DisplayUtils.dp2px(context,12f);

        for (final String item : menuList) {
            TextView textView = new TextView(context);
            textView.setText(item);
            textView.setTextSize(16f);
            textView.setTextColor(Color.parseColor("#333333"));
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setLayoutParams(params);
            textView.setPadding(padding,0,padding,0);
            textView.setBackgroundResource(R.drawable.ripple_white);
            menuLayout.addView(textView);

            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The row's label is mapped back to its MenuType, so it must match one of
                        // the MenuType values exactly.
                        listener.onMenuSelecter(MenuType.getType(item));
                        dismiss();
                    }
                }
            });
        }

    }

    /**
     * The coordinates are truncated to int and used as window coordinates for showAtLocation with
     * NO_GRAVITY.
     */
    public void show(View view, float x, float y) {

        int[] location = computePosition((int) x, (int) y, menuLayout);

        // setElevation exists only from API 21, so older devices show the popup without a shadow.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setElevation(8f);
        }

        menuLayout.setFocusable(true);
        menuLayout.setFocusableInTouchMode(true);

        menuLayout.requestFocus();

        this.showAtLocation(view,Gravity.NO_GRAVITY,location[0],location[1]);
    }


    /**
     * 计算弹出位置，坐标为负时改用触点位置
     */
    private int[] computePosition(int x, int y, View view) {

        int[] location = new int[2];

        int sHeight = ScreenUtils.getScreenHeight(view.getContext());
        int sWidth = ScreenUtils.getScreenWidth(view.getContext());

        // The menu is measured before it is shown so its size is known when it is placed.
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);


        int popodHeight = view.getMeasuredHeight();
        int popodWidth = view.getMeasuredWidth();


        // For example, a touch at (500, 800) with a 330 × 450 pixel menu gives (170, 350), so the
        // menu's lower-right corner sits at the touch point. With x = 100, 100 − 330 is negative,
        // so the left edge becomes 100 instead.
        location[0] = x - popodWidth;
        location[1] = y - popodHeight;

        if (location[0] < 0) {
            location[0] = x;
        }
        if (location[1] < 0) {
            location[1] = y;
        }
        return location;
    }

    public enum MenuType {
        NONE(""),
        COPY("复制"),
        DELETE("删除"),
        REVOKE("撤回");

        private String value;

        MenuType(String value) {
            this.value = value;
        }

        public String getValue() {
            return this.value;
        }

        /**
         * Linear search by label; any text that matches no value gives NONE.
         */
        public static MenuType getType(String value) {
            for (MenuType type : values()) {
                if (TextUtils.equals(type.getValue(), value)) {
                    return type;
                }
            }
            return NONE;
        }

    }


    public void setOnMenuSelecterListener(OnMenuSelecterListener listener) {
        this.listener = listener;
    }

    public interface OnMenuSelecterListener {
        void onMenuSelecter(MenuType type);
    }
}
