package com.velvenia.neets.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.Gravity;
import android.view.View;

import com.velvenia.neets.util.DisplayUtils;

/**
 * The reason picker of BottonChoicePopwindw shown in the middle of the screen, for "not
 * interested" feedback. It shows itself as soon as it is built, over the activity the context
 * belongs to.
 */
public class CenterChoicePopwindw extends BottonChoicePopwindw {

    public CenterChoicePopwindw(Context context) {
        super(context);
        setWidth(context.getResources().getDisplayMetrics().widthPixels - 2 * DisplayUtils.dp2px(context, 32));
        Activity activity = findActivity(context);
        if (activity != null) {
            View anchor = activity.getWindow().getDecorView();
            showAtLocation(anchor, Gravity.CENTER, 0, 0);
        }
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
