/*
 * Turns an H5 page's navigation request into a native screen launch by starting MainFrameActivity
 * with the extras isH5 set to "yes", page set to the type, and id.
 */
package com.velvenia.neets.module.my.advertisement.util;

import android.content.Context;
import android.content.Intent;

import com.velvenia.neets.module.MainFrameActivity;

public class AdIntentUtil {
    /**
     * h5跳转原生页面
     */
    public static void h5ToNavivePage(Context mContext,String type, String id) {
        // type must be non-null because equals is called on it. The values videodetail, list, note
        // and goods all build the same intent, and any other type starts nothing.
        if (type.equals("videodetail")) {

            // The intent has no FLAG_ACTIVITY_NEW_TASK, which Android requires when starting from
            // a non-Activity context, so mContext should be an Activity.
            Intent intent = new Intent();
            intent.setClass(mContext, MainFrameActivity.class);
            intent.putExtra("isH5", "yes");
            intent.putExtra("page", type);
            intent.putExtra("id", id);
            mContext.startActivity(intent);
        } else if (type.equals("list")) {//列表页
            Intent intent = new Intent();
            intent.setClass(mContext, MainFrameActivity.class);
            intent.putExtra("isH5", "yes");
            intent.putExtra("page", type);
            intent.putExtra("id", id);
            mContext.startActivity(intent);
        } else if (type.equals("note")) {
            Intent intent = new Intent();
            intent.setClass(mContext, MainFrameActivity.class);
            intent.putExtra("isH5", "yes");
            intent.putExtra("page", type);
            intent.putExtra("id", id);
            mContext.startActivity(intent);
        } else if (type.equals("goods")) {
            Intent intent = new Intent();
            intent.setClass(mContext, MainFrameActivity.class);
            intent.putExtra("isH5", "yes");
            intent.putExtra("page", type);
            intent.putExtra("id", id);
            mContext.startActivity(intent);
        }
    }
}
