/*
 * Shows a full-width overlay with a translucent black background, built from a fixed layout, that
 * closes when its root view is tapped. The height is the screen height run through dp2px, and
 * clipping is off so the window may extend past the screen edges. The class has no listener and no
 * other state; callers create it and show it themselves.
 */
package com.velvenia.neets.widget.PopWindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.velvenia.neets.R;
import com.velvenia.neets.util.DimenUtil;
import com.velvenia.neets.util.DisplayUtils;

public class NetAlertPopWindow extends PopupWindow {

    public NetAlertPopWindow(Context mContext) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.net_alert_pop_window, null);
        // The whole inflated view is the only tap target, so a tap anywhere on the content closes
        // the overlay.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setOutsideTouchable(false);
        setContentView(view);
        setWidth(RelativeLayout.LayoutParams.MATCH_PARENT);
        // The screen height is passed as the dp argument of dp2px, so the pixel height scales with
        // density.
        setHeight(DisplayUtils.dp2px(mContext, DimenUtil.getScreenHeight(mContext)));
        setClippingEnabled(false);
        ColorDrawable dw = new ColorDrawable(0x60000000);
        setBackgroundDrawable(dw);
    }
}
