package com.velvenia.neets.oss.aliyun;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Shows the state of a file upload on screen. The upload service calls it from its own threads;
 * every change is posted to the main thread. The progress bar and the info text are optional
 * (null views are skipped).
 */
public class UIDisplayer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ProgressBar progressBar;
    private final TextView infoView;

    public UIDisplayer(ProgressBar progressBar, TextView infoView) {
        this.progressBar = progressBar;
        this.infoView = infoView;
    }

    /**
     * Percent done, 0 to 100.
     */
    public void updateProgress(final int progress) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (progressBar != null) {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(progress);
                }
                if (infoView != null) {
                    infoView.setText(progress + "%");
                }
            }
        });
    }

    public void uploadComplete() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (progressBar != null) {
                    progressBar.setProgress(100);
                }
                if (infoView != null) {
                    infoView.setText("上传完成");
                }
            }
        });
    }

    public void uploadFail(final String message) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (progressBar != null) {
                    progressBar.setProgress(0);
                }
                if (infoView != null) {
                    infoView.setText(message);
                }
            }
        });
    }
}
