/*
 * Shows an edit, delete and cancel action popup and forwards the first two choices to a listener.
 * The constructor wires all three views to this class's onClick, which switches on the view id.
 * The host activity's window is dimmed to 0.7 alpha as soon as the popup is built. The dismiss
 * listener returns it to 1 whichever way the popup closes.
 */
package com.velvenia.neets.widget.PopWindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velvenia.neets.R;

public class InventorySettingPop extends PopupWindow implements View.OnClickListener {

    /**
     * Package-private and null until setViewClickListener; onClick checks it, so without a
     * listener edit and delete only close the popup.
     */
    viewClickListener clickListener;

    public InventorySettingPop(Context mContext) {
        // Requires an Activity context; the cast fails with ClassCastException otherwise, and the
        // window dimming needs the activity's window.
        Activity activity = (Activity) mContext;
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = 0.7f;
        activity.getWindow().setAttributes(params);
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.inventory_setting_popwindow, null);
        LinearLayout edit = contentView.findViewById(R.id.linearLayout_edit);
        LinearLayout delete = contentView.findViewById(R.id.linearLayout_delete);
        TextView cancle = contentView.findViewById(R.id.cancle);
        edit.setOnClickListener(this);
        delete.setOnClickListener(this);
        cancle.setOnClickListener(this);
        setOutsideTouchable(false);
        setContentView(contentView);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        setBackgroundDrawable(dw);
        setAnimationStyle(R.style.take_photo_anim);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = activity.getWindow().getAttributes();
                params.alpha = 1f;
                activity.getWindow().setAttributes(params);
            }
        });

    }


    @Override
    public void onClick(View v) {
        // Every branch dismisses before calling back, so the callback runs with the popup already
        // closing. Cancel has no callback at all. Only the three registered views reach this
        // method, so default does nothing.
        switch (v.getId()) {
            case R.id.linearLayout_edit:
                dismiss();
                if (clickListener != null) {
                    clickListener.editClick();
                }
                break;
            case R.id.linearLayout_delete:
                dismiss();
                if (clickListener != null) {
                    clickListener.deleteClick();
                }
                break;
            case R.id.cancle:
                dismiss();
                break;
            default:
                break;
        }
    }

    public void setViewClickListener(viewClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Implemented by the caller; editClick and deleteClick each fire at most once per popup,
     * because the popup is dismissed in the same tap.
     */
    public interface viewClickListener {
        void editClick();

        void deleteClick();
    }
}
