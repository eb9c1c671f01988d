/*
 * Shows a small popup with one entry that opens the given url in whatever app handles a view
 * intent for it. The url is captured by the click handler when the popup is built. An empty url
 * makes the entry do nothing, and the popup stays open. The height is fixed at 65dp, converted
 * with DimenUtil.
 */
package com.velvenia.neets.widget.PopWindow;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.velvenia.neets.R;
import com.velvenia.neets.util.DimenUtil;
import com.velvenia.neets.util.StringUtil;

public class OpenBrowserPop extends PopupWindow {

    private Context context;
    public OpenBrowserPop(Context context, final String url){
        this.context = context;
        View contentView = LayoutInflater.from(context).inflate(R.layout.open_browse_pop, null);
        LinearLayout openByBrowser = contentView.findViewById(R.id.open_by_browser);
        openByBrowser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening and dismissing happen only for a non-empty url; otherwise the tap is
                // ignored.
                if(StringUtil.isNotEmpty(url)){
                    openUrl(url);
                    dismiss();
                }
            }
        });
        setOutsideTouchable(false);
        setContentView(contentView);
        // A fixed 65dp height converted to pixels; the width wraps the content.
        setHeight( DimenUtil.dip2px(context,65f));
        setWidth(RelativeLayout.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        setBackgroundDrawable(dw);

    }

    /**
     * Starts an ACTION_VIEW intent on the parsed url from the stored context. If no installed app
     * can handle the url, startActivity throws ActivityNotFoundException.
     */
    private void openUrl(String url){
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        context.startActivity(intent);
    }
}
