package com.velvenia.neets.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.FrameLayout;

import com.velvenia.neets.R;
import com.velvenia.neets.util.Logger;

/**
 * "Exit the app?" dialog with an ad slot above the question. The slot is identified by the
 * position id passed to show(); no ad SDK serves ads in this build, so the slot stays hidden.
 * "退出" closes the dialog and calls back, "取消" only closes it.
 */
public class ExitAppDialog extends Dialog {
    private final Callback callback;
    private final FrameLayout adContainer;

    public ExitAppDialog(Activity activity, Callback callback) {
        super(activity, R.style.customDialog);
        this.callback = callback;
        setContentView(R.layout.widget_exit_app_dialog);
        setCanceledOnTouchOutside(true);
        adContainer = (FrameLayout) findViewById(R.id.exit_ad_container);
        findViewById(R.id.exit_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.exit_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (ExitAppDialog.this.callback != null) {
                    ExitAppDialog.this.callback.onClose();
                }
            }
        });
    }

    /**
     * The position MainFrameActivity shows the dialog for at launch, where it only carries its ad.
     */
    static final String LAUNCH_POS_ID = "<launch-ad-pos-id>";

    /**
     * Shows the dialog for the ad position; the ad slot is emptied and stays hidden while there is
     * no ad for it. Without an ad the launch position has nothing to show, so only leaving asks.
     */
    public void show(String posId) {
        adContainer.removeAllViews();
        adContainer.setVisibility(View.GONE);
        Logger.d("ExitAppDialog", "no ad for position " + posId);
        if (LAUNCH_POS_ID.equals(posId)) {
            return;
        }
        show();
    }

    public interface Callback {
        /**
         * The user chose to exit.
         */
        void onClose();
    }
}
