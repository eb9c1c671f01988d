/*
 * Shows an action popup for one subscribed item and reports which entry was tapped to a single
 * listener, as that entry's label text plus the item id passed to the constructor. Building the
 * popup dims the host activity's window to 0.7 alpha right away, even before it is shown. The
 * dismiss listener sets the alpha back to 1, so every way of closing restores the window,
 * including the plain cancel text. Each action entry dismisses first and then calls
 * mClickListener, so setItemClickListener must be called before the popup is shown or taps only
 * close it.
 */
package com.velvenia.neets.widget.PopWindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velvenia.neets.R;

public class AllSubscribePopView extends PopupWindow {
    /**
     * Null until setItemClickListener runs; every click handler checks it, so a missing listener
     * means taps only close the popup.
     */
    public itemClickListener mClickListener;

    public AllSubscribePopView(final Context mContext, final String itemId, long topTime) {
        // The cast requires an Activity context, because the dimming changes that activity's
        // window attributes; any other Context throws ClassCastException here.
        Activity activity = (Activity) mContext;
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = 0.7f;
        activity.getWindow().setAttributes(params);
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.all_subscribe_popwindow, null);
        LinearLayout watchedLayout = contentView.findViewById(R.id.linelayout_watched);
        LinearLayout cancelLayout = contentView.findViewById(R.id.linearLayout_cancle);
        LinearLayout toTopLayout = contentView.findViewById(R.id.item_to_top);

        TextView toTopText = contentView.findViewById(R.id.item_to_toptext);
        ImageView topImage = contentView.findViewById(R.id.image_top);
        TextView cancel = contentView.findViewById(R.id.tv_cancle);

        // A positive topTime marks the item as already pinned and swaps the text and icon. The pin
        // entry's callback sends whatever text is on screen, so the receiver gets "取消置顶" in that
        // case and the layout's default text otherwise.
        if (topTime > 0) {
            toTopText.setText("取消置顶");
            topImage.setBackgroundResource(R.mipmap.icon_active_top);
        }
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        toTopLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mClickListener != null) {
                    // The text is read at click time rather than stored, which keeps the reported
                    // action in step with the label chosen above.
                    mClickListener.itemClickListener(toTopText.getText().toString(), itemId);
                }
            }
        });
        watchedLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();

                if (mClickListener != null) {
                    // The watched and cancel entries send fixed labels, so the receiver must
                    // compare against these exact strings.
                    mClickListener.itemClickListener("已看完", itemId);
                }
            }
        });
        cancelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();

                if (mClickListener != null) {
                    mClickListener.itemClickListener("取消追剧", itemId);
                }
            }
        });
        setOutsideTouchable(false);
        setContentView(contentView);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        // A 0xb0 alpha black background; PopupWindow needs a background drawable for the focusable
        // popup to close on the back key on older platform versions.
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        setBackgroundDrawable(dw);
        setAnimationStyle(R.style.take_photo_anim);
        // The alpha is restored here rather than in each click handler, so dismiss calls from the
        // buttons and from the system all undim the window.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = activity.getWindow().getAttributes();
                params.alpha = 1f;
                activity.getWindow().setAttributes(params);
            }
        });

    }

    public void setItemClickListener(itemClickListener ItemClickListener) {
        mClickListener = ItemClickListener;
    }

    public interface itemClickListener {
        void itemClickListener(String clickItem, String id);

    }

}
