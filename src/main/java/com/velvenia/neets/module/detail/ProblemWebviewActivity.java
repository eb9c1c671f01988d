/*
 * Shows a help page in an embedded web view, using the URL and title passed by the caller, with a
 * progress bar and two header buttons. initview reads the "Title" and "URL" extras, fills the
 * title and hooks up the buttons. It installs a chrome client that drives the progress bar and a
 * view client that screens link navigation, then loads the URL. The right button opens a popup
 * offering to open the same URL in a browser.
 */
package com.velvenia.neets.module.detail;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velvenia.neets.R;
import com.velvenia.neets.widget.CustomView.X5WebView;
import com.velvenia.neets.widget.PopWindow.OpenBrowserPop;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class ProblemWebviewActivity extends AppCompatActivity {
    private String title;
    private String url;
    private ProgressBar progressBar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_problem_webview);
        initview();
    }
    public void initview(){
        Intent intent = getIntent();
        // Each extra is read only when present; an absent one leaves the field null, and that null
        // then reaches setText and loadUrl.
        if(intent!=null) {
            if (intent.hasExtra("Title")) { title = intent.getStringExtra("Title"); }
            if (intent.hasExtra("URL")) { url = intent.getStringExtra("URL"); }
        }
        TextView t=findViewById(R.id.title);
        t.setText(title);
        X5WebView   mWebView=   findViewById(R.id.webview);
        LinearLayout buttonLeft=findViewById(R.id.button_left);
        LinearLayout buttonRight=findViewById(R.id.button_right);
        buttonLeft.setOnClickListener(buttonClickListener);
        buttonRight.setOnClickListener(buttonClickListener);
        progressBar = findViewById(R.id.progressBar);
        mWebView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden; any lower value shows it again, so a later navigation
                // makes it reappear.
                if(newProgress==100){
                    progressBar.setVisibility(View.GONE);
                }else{
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
            }
        });
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true stops the web view from loading any address that contains "app:",
                // so such links do nothing here; other addresses fall through to the default
                // handling.
                if (!TextUtils.isEmpty(url)&&url.contains("app:")) {
                    return true;
                }
                System.out.println(url);
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        mWebView.loadUrl(url);
    }

    private View.OnClickListener buttonClickListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.button_left:
                    finish();
                    break;
                case R.id.button_right:
                    OpenBrowserPop openBrowserPop=new OpenBrowserPop(ProblemWebviewActivity.this,url);
                    openBrowserPop.showAsDropDown(findViewById(R.id.button_right));
                    break;
            }
        }
    };
}
