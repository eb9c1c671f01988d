/*
 * A modal dialog showing a title over a runtime-built list of tappable options. setData fills the
 * title and rows and then shows the dialog. A tap passes the row's zero-based index to the
 * listener and dismisses the dialog. The window is sized to 72% of the screen width and wraps its
 * height.
 */
package com.velvenia.neets.module.IM.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvenia.neets.R;
import com.velvenia.neets.util.DisplayUtils;

import java.util.List;

public class ReportDialog extends Dialog {

    private TextView titleView;
    private LinearLayout itemLayout;
    private Context context;

    public ReportDialog(@NonNull Context context) {
        // The dialog's window appearance comes from the Custom_Progress style.
        super(context, R.style.Custom_Progress);
        this.context = context;
        initLayout();
    }

    private void initLayout() {

        // Inflated with no parent and then set as the content view, which supplies the layout
        // params.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_report, null);
        setContentView(view);

        titleView = view.findViewById(R.id.title);
        itemLayout = view.findViewById(R.id.layout_item);

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // For example, a 1080-pixel-wide screen gives 1080 × 0.72 = 777.6, truncated to 777
        // pixels.
        lp.width = (int) (metrics.widthPixels * 0.72); // 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);

        // Only outside touches are disabled here; the back-key cancel behavior is left unchanged.
        setCanceledOnTouchOutside(false);

    }

    /**
     * Each call adds rows to itemLayout and then shows the dialog.
     */
    public void setData(String title, List<String> items, final OnSelectItemListener listener) {

        titleView.setText(title);

        // With a null or empty list, only the title is shown.
        if (items == null || items.size() <= 0) {
            show();
            return;
        }


        // Each row is 45dp tall, and each divider above a row is 0.5dp tall.
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dp2px(context, 45f));
        LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dp2px(context, 0.5f));
        for (int i = 0; i < items.size(); i++) {

            final String strItem = items.get(i);

            // A divider is added before each row, so the first row also has a line above it.
            TextView line = new TextView(context);
            line.setLayoutParams(lineParams);
            line.setBackgroundColor(Color.parseColor("#e1e1e1"));
            itemLayout.addView(line);

            TextView textView = new TextView(context);
            textView.setText(strItem);
            textView.setTextSize(16);
            textView.setTextColor(Color.parseColor("#666666"));
            textView.setGravity(Gravity.CENTER);
            textView.setLayoutParams(textParams);
            itemLayout.addView(textView);

            // A final copy of the loop index that the click listener can capture.
            final int position = i;

            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // With no listener, tapping a row does nothing and the dialog stays open.
                    if (listener != null) {
                        listener.onSelect(position);
                        dismiss();
                    }

                }
            });
        }
        show();

    }

    public interface OnSelectItemListener
    {
        public void onSelect(int position);
    }
}
