package com.velvenia.neets.menu;

import android.content.Context;
import android.graphics.Color;

import com.velvenia.neets.util.DisplayUtils;

/**
 * Look of one SectorMenuButton button: its icon, the padding around the icon and the colour of
 * the round background.
 */
public class ButtonData {
    private int iconResId;
    private int iconPaddingPx;
    private int backgroundColor = Color.WHITE;

    /**
     * A button showing the drawable, padded by iconPaddingDp on every side.
     */
    public static ButtonData buildIconButton(Context context, int iconResId, float iconPaddingDp) {
        ButtonData data = new ButtonData();
        data.iconResId = iconResId;
        data.iconPaddingPx = DisplayUtils.dp2px(context, iconPaddingDp);
        return data;
    }

    public void setBackgroundColorId(Context context, int colorResId) {
        backgroundColor = context.getResources().getColor(colorResId);
    }

    public void setBackgroundColor(int color) {
        backgroundColor = color;
    }

    public int getIconResId() {
        return iconResId;
    }

    public int getIconPaddingPx() {
        return iconPaddingPx;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }
}
