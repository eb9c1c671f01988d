/*
 * Plays a short video by loading the URL from the "url" intent extra into an X5WebView. The
 * WebViewClient records the title and address of each finished page, and the WebChromeClient
 * drives the progress bar and the page's fullscreen video: showCustomView places the video view in
 * a black FullscreenHolder on the window's decor view in landscape, and exitFullscreen reverses
 * this when the page hides it or the back key is pressed. A JavaScript bridge named "Android" lets
 * the page choose among four X5 video display modes, each applied on the main thread. Audio focus
 * is requested on every resume and abandoned in onDestroy.
 */
package com.velvenia.neets.module.search;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvenia.neets.Interface.WebViewJavaScriptFunction;
import com.velvenia.neets.R;
import com.velvenia.neets.util.StringUtil;
import com.velvenia.neets.widget.CustomView.X5WebView;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class ShortVideoPlayActivity extends AppCompatActivity {
    @BindView(R.id.button_left)
    LinearLayout buttonLeft;
    @BindView(R.id.button_finish)
    LinearLayout buttonFinish;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_url)
    TextView tvUrl;
    @BindView(R.id.button_refer)
    LinearLayout buttonRefer;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.video_webView)
    X5WebView videoWebView;
    /**
     * customView, fullscreenContainer and customViewCallback are set together in showCustomView
     * and cleared in exitFullscreen; a non-null customView means fullscreen video is showing.
     */
    private View customView;
    private FrameLayout fullscreenContainer;
    private IX5WebChromeClient.CustomViewCallback customViewCallback;
    /**
     * Match-parent in both directions, used both for the video inside the holder and for the
     * holder inside the decor view.
     */
    protected static final FrameLayout.LayoutParams COVER_SCREEN_PARAMS = new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    private String url;//播放url
    /**
     * Address of the last page that finished loading; the refresh button reloads it in preference
     * to the starting url.
     */
    private String pageUrl;//当前界面的url

    private AudioManager audioManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_short_video_play);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);

        // Binding must follow setContentView because the views are looked up in the content just
        // set, and initWebView below uses the bound fields.
        ButterKnife.bind(this);
        initWindowAndUrl();
        initWebView();
    }

    //初始化
    private void initWindowAndUrl() {
        // Build.VERSION.SDK is a string, so it is parsed before being compared with the API level.
        if (Integer.parseInt(Build.VERSION.SDK) >= Build.VERSION_CODES.HONEYCOMB) {// 开启硬件加速
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        }

        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        url = getIntent().getStringExtra("url");

    }

    public void initWebView() {
        videoWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                title.setText(webView.getTitle());
                tvUrl.setText(url);

                // Kept so the refresh button reloads the page the user reached, not only the first
                // one.
                pageUrl = url;
            }
        });
        videoWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                return super.onJsConfirm(view, url, message, result);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {//进度条
                // The bar is hidden once loading reaches 100 and shown with the current value
                // below that.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
            }

            //隐藏或全屏时被调用
            @Override
            public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
                // Called by the page when its video enters fullscreen; the view and callback are
                // handed to showCustomView.
                showCustomView(view, customViewCallback);
            }

            @Override
            public void onHideCustomView() {
                // exitFullscreen does nothing unless a custom view is showing.
                ShortVideoPlayActivity.this.exitFullscreen();
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(null, url, message, result);
            }
        });

        // The page calls these as methods of the "Android" object. Only methods annotated with
        // @JavascriptInterface are reachable from JavaScript. They run on the bridge's thread, so
        // the web view is changed on the main thread.
        videoWebView.addJavascriptInterface(new WebViewJavaScriptFunction() {
            @Override
            public void onJsFunctionCalled(String tag) {
            }


            // Each bridge method hands its work to the main thread and ends, so the page's call
            // returns at once.
            @JavascriptInterface
            public void onX5ButtonClicked() {
                runOnUiThread(() -> setVideoDefaultScreen());
            }

            @JavascriptInterface
            public void onCustomButtonClicked() {
                runOnUiThread(() -> setVideoStandardFullScreen());
            }

            @JavascriptInterface
            public void onLiteWndButtonClicked() {
                runOnUiThread(() -> setVideoLiteWndScreen());
            }

            @JavascriptInterface
            public void onPageVideoClicked() {
                runOnUiThread(() -> setVideoPageScreen());
            }

        }, "Android");
        videoWebView.loadUrl(url);
    }

    @OnClick({R.id.button_finish, R.id.button_left, R.id.button_refer})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.button_finish:
                finish();
                break;
            case R.id.button_left:
                // Back steps through web history before it closes the screen.
                if (videoWebView.canGoBack()) {
                    videoWebView.goBack();
                } else {
                    finish();
                }
                break;
            case R.id.button_refer:
                // Reloads the last finished page, or the starting url if no page has finished yet.
                if (StringUtil.isNotEmpty(pageUrl)) {
                    videoWebView.loadUrl(pageUrl);
                } else {
                    videoWebView.loadUrl(url);
                }
                break;
        }
    }

    private void showCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
        // if a view already exists then immediately terminate the new one
        if (customView != null) {
            // Only one fullscreen view is kept; a second request is answered by telling its
            // callback the view is hidden.
            callback.onCustomViewHidden();
            return;
        }
        // Landscape and FLAG_FULLSCREEN are set before the video view is attached.
        enterFullscreen();

        this.getWindow().getDecorView();
        FrameLayout mDecorView = (FrameLayout) this.getWindow().getDecorView();
        fullscreenContainer = new ShortVideoPlayActivity.FullscreenHolder(this);
        // The holder is added to the decor view, so it covers the whole window, including the
        // toolbar and web view of the layout.
        fullscreenContainer.addView(view, COVER_SCREEN_PARAMS);
        mDecorView.addView(fullscreenContainer, COVER_SCREEN_PARAMS);

        customView = view;
        // Passing false sets FLAG_FULLSCREEN; see setFullScreenFlag.
        setFullScreenFlag(false);
        customViewCallback = callback;
    }

    /**
     * Fit the browser into fullscreen mode
     */
    private void enterFullscreen() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Reverse the operation in {@link ShortVideoPlayActivity#enterFullscreen()}
     */
    private void exitFullscreen() {
        // Guards against a hide request when no fullscreen view is showing, which would otherwise
        // reach customViewCallback while it is null.
        if (customView == null) {
            return;
        }
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(attrs);
        // Clears the layout-no-limits flag as well as fullscreen, then returns to portrait.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setFullScreenFlag(true);
        FrameLayout mDecorView = (FrameLayout) this.getWindow().getDecorView();
        mDecorView.removeView(fullscreenContainer);
        fullscreenContainer = null;
        customView = null;
        // The callback is told after the holder is removed so the page can take back its video
        // view.
        customViewCallback.onCustomViewHidden();
        videoWebView.setVisibility(View.VISIBLE);
    }

    // set fullscreen flag
    private void setFullScreenFlag(boolean full) {

        // Only FLAG_FULLSCREEN is touched, via the mask: true writes 0 into that bit and clears
        // it, false writes the flag and sets it.
        int bits = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        if (full) {
            bits = 0;
        } else {
            bits = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        }
        getWindow().setFlags(bits, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Exceptions from the default handling are printed and not rethrown.
        try {
            super.onConfigurationChanged(newConfig);


        } catch (Exception e) {

            e.printStackTrace();
        }
    }


    /**
     * 视频以 X5 模式播放
     */
    private void setVideoDefaultScreen() {
        // getX5WebViewExtension returns null when the X5 core is not in use, and then nothing is
        // changed; the four mode setters differ only in the standardFullScreen, supportLiteWnd and
        // DefaultVideoScreen values they send.
        if (videoWebView.getX5WebViewExtension() != null) {
            Bundle data = new Bundle();
            data.putBoolean("standardFullScreen", false);
            data.putBoolean("supportLiteWnd", false);
            data.putInt("DefaultVideoScreen", 2);
            videoWebView.getX5WebViewExtension().invokeMiscMethod("setVideoParams", data);

        }
    }

    /**
     * 全屏模式播放
     */
    private void setVideoStandardFullScreen() {
        if (videoWebView.getX5WebViewExtension() != null) {
            Bundle data = new Bundle();
            data.putBoolean("standardFullScreen", true);
            data.putBoolean("supportLiteWnd", false);
            data.putInt("DefaultVideoScreen", 2);
            videoWebView.getX5WebViewExtension().invokeMiscMethod("setVideoParams", data);

        }
    }

    /**
     * 小窗模式播放
     */
    private void setVideoLiteWndScreen() {
        if (videoWebView.getX5WebViewExtension() != null) {
            Bundle data = new Bundle();
            data.putBoolean("standardFullScreen", false);
            data.putBoolean("supportLiteWnd", true);
            data.putInt("DefaultVideoScreen", 2);
            videoWebView.getX5WebViewExtension().invokeMiscMethod("setVideoParams", data);

        }
    }

    /**
     * 页面模式播放
     */
    private void setVideoPageScreen() {
        if (videoWebView.getX5WebViewExtension() != null) {
            Bundle data = new Bundle();
            data.putBoolean("standardFullScreen", false);
            data.putBoolean("supportLiteWnd", false);
            data.putInt("DefaultVideoScreen", 1);
            videoWebView.getX5WebViewExtension().invokeMiscMethod("setVideoParams", data);

        }
    }

    /***
     * 监听当前播放页面的生命周期
     */
    @Override
    protected void onDestroy() {
        // The web view is hidden, removed from its parent and only then destroyed; the field is
        // nulled so later code can see it is gone.
        if (videoWebView != null) {
            videoWebView.getSettings().setBuiltInZoomControls(true);
            videoWebView.setVisibility(View.GONE);
            ViewGroup parent = (ViewGroup) videoWebView.getParent();
            parent.removeView(videoWebView);
            videoWebView.destroy();
            videoWebView = null;
        }
        //释放音频控制器
        audioManager.abandonAudioFocus(audioFocusListener);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        //重新获取焦点
        requestAudioFocus();

    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                //全屏的时候
                if (customView != null) {
                    exitFullscreen();
                } else {
                    if (videoWebView.canGoBack()) {
                        videoWebView.goBack();
                    } else {
                        finish();
                    }
                }

                // Returning true consumes the back key so the default handling does not also close
                // the activity.
                return true;
            default:
                return super.onKeyUp(keyCode, event);
        }
    }

    /**监听焦点变化*/
    private AudioManager.OnAudioFocusChangeListener audioFocusListener = focusChange -> {
    };


    /**
     * 获取视屏应用音频的焦点
     *
     * @return 是否获取成功
     */
    private boolean requestAudioFocus() {
        // AUDIOFOCUS_GAIN_TRANSIENT requests focus for the music stream for a short time; the
        // method returns true only when the request is granted.
        int result = audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC,
                //短暂获取焦点，但是不允许其他音乐播放
                AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        return result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }


    /**
     * Black backing for the fullscreen video; returning true from onTouchEvent takes every touch
     * the video view leaves unhandled, so none reaches the views beneath.
     */
    static class FullscreenHolder extends FrameLayout {
        public FullscreenHolder(Context ctx) {
            super(ctx);
            setBackgroundColor(ctx.getResources().getColor(android.R.color.black));
        }

        @Override
        public boolean onTouchEvent(MotionEvent evt) {
            return true;
        }
    }
}
