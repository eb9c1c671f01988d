/*
 * Hosts a web page for inviting friends and bridges it to native code. onCreate loads inviteUrl
 * with a stored state parameter, and the page can call the JsInterface object exposed as
 * neetsAndroid. share and setHeaderBar pass their JSON to mHandler, which does the UI work on the
 * main thread; push starts native screens chosen by getClassName, and getData returns user or
 * tracking JSON. getData and setHeaderBar act only when currentPageUrl has the same scheme and
 * host as inviteUrl. A connectivity receiver and the WebView error callback replace the page with
 * an error panel, and the reload button brings it back.
 */
package com.velvenia.neets.module.my;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.velvenia.neets.R;
import com.velvenia.neets.broadcastReceiver.NetWorkStateReceiver;
import com.velvenia.neets.module.MainFrameActivity;
import com.velvenia.neets.module.community.AddTopicActivity;
import com.velvenia.neets.module.inventory.AllInventoryActivity;
import com.velvenia.neets.module.inventory.CreateNewDramaActivity;
import com.velvenia.neets.module.login.model.User;
import com.velvenia.neets.module.login.ui.NewLoginActivity;
import com.velvenia.neets.util.CacheManagerUtil;
import com.velvenia.neets.util.DeviceUtils;
import com.velvenia.neets.util.GsonUtil;
import com.velvenia.neets.util.SPUtils;
import com.velvenia.neets.util.StringUtil;
import com.velvenia.neets.util.VersionUtil;
import com.velvenia.neets.widget.PopWindow.SharePopWindow;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class InviteFriendActivity extends AppCompatActivity implements NetWorkStateReceiver.NetDisConnectListener {
    @BindView(R.id.web_view)
    WebView webView;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView tvTitle;
    @BindView(R.id.tv_record)
    TextView record;
    @BindView(R.id.btn_reload)
    Button btnReload;
    @BindView(R.id.net_error)
    LinearLayout netError;
    @BindView(R.id.top_bar)
    RelativeLayout topbar;
    @BindView(R.id.image_bg)
    ImageView imageViewbg;
    int actionType;//headbar最右侧按钮的动作类型。0：跳转url， 1：调用js回调
    /**
     * inviteUrl is both the first page loaded and the reference origin for isInviteOrigin.
     * Changing its scheme or host therefore also changes which pages may use getData and
     * setHeaderBar.
     */
    String inviteUrl = "https://store.app.example/invite-friends";
    /**
     * rightUrl and rightCallback are filled from the "right" object of a header message. The
     * record button uses one or the other depending on actionType.
     */
    String rightUrl = "";
    String rightCallback = "";
    /**
     * lastUrl holds the last URL passed to the string form of shouldOverrideUrlLoading, and it is
     * where the reload button returns.
     */
    private String lastUrl = null;
    /**
     * currentPageUrl is written on the UI thread in onPageStarted and read by the bridge methods,
     * which the WebView calls on its own background thread. volatile makes the latest write
     * visible to that thread.
     */
    private volatile String currentPageUrl = null;
    private NetWorkStateReceiver netReceiver;
    @SuppressLint("HandlerLeak")
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                // share sends what 0. optString yields "" for a missing key, so absent fields
                // become empty strings rather than errors; only malformed JSON reaches the catch.
                case 0: {
                    String json = msg.getData().getString("Json");
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        String url = jsonObject.optString("Url");
                        String title = jsonObject.optString("Title");
                        String content = jsonObject.optString("Content");
                        String image = jsonObject.optString("Imageurl");
                        // The popup is shown against rootView at the bottom centre, with no
                        // offset.
                        SharePopWindow window = new SharePopWindow(InviteFriendActivity.this, url, title, content, image, null, "1");
                        window.showAtLocation((View) findViewById(R.id.rootView),
                                android.view.Gravity.BOTTOM | android.view.Gravity.CENTER_HORIZONTAL, 0, 0);
                    } catch (Exception e) {
                        Log.w("InviteFriendActivity", "share failed", e);
                    }
                    break;
                }
                // setHeaderBar sends what 1. title and isShow use getString and getBoolean, which
                // throw when the key is missing, so a message without either changes nothing and
                // is only logged.
                case 1: {
                    String json = msg.getData().getString("Json");
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        String title = jsonObject.getString("title");
                        boolean isshow = jsonObject.getBoolean("isShow");
                        String backgroundColor = jsonObject.optString("backgroundColor");
                        String backgroundImage = jsonObject.optString("backgroundImage");

                        tvTitle.setText(title);
                        if (isshow){
                            imageViewbg.setVisibility(View.VISIBLE);
                        }else {
                            imageViewbg.setVisibility(View.GONE);
                        }
                        // A background colour wins over an image: if both are given, only the
                        // colour is applied. parseColor accepts forms such as "#RRGGBB"; an
                        // invalid value is logged and the image is not tried instead.
                        if (StringUtil.isNotEmpty(backgroundColor)){
                            try {
                                imageViewbg.setBackgroundColor(Color.parseColor(backgroundColor));
                            } catch (IllegalArgumentException e) {
                                Log.w("InviteFriendActivity", "invalid header color", e);
                            }
                        }else if (StringUtil.isNotEmpty(backgroundImage)){
                            Glide.with(InviteFriendActivity.this).load(backgroundImage).into(imageViewbg);
                        }
                        // "right" is itself a JSON string nested in the message and parsed again.
                        // Its text and type are required; type 0 also needs url, and any other
                        // type needs callback. Fields set before a failure stay set: with type 0
                        // and no url, actionType becomes 0, rightUrl keeps its old value and the
                        // button text is unchanged.
                        String rightStr = jsonObject.optString("right");
                        if (StringUtil.isNotEmpty(rightStr)) {
                            JSONObject jsonObjectright = new JSONObject(rightStr);
                            String rightText = jsonObjectright.getString("text");
                            actionType = jsonObjectright.getInt("type");
                            if (actionType == 0) {
                                // 0：跳转url
                                rightUrl = jsonObjectright.getString("url");
                            } else {
                                // 1：调用js回调
                                rightCallback = jsonObjectright.getString("callback");
                            }
                            record.setText(rightText);
                        }
                    } catch (Exception e) {
                        Log.w("InviteFriendActivity", "invalid header json", e);
                    }
                    break;
                }
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: the layout must exist before ButterKnife.bind, and initWebView must
        // install the settings, the bridge and the clients before the first loadUrl.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_market);
        ButterKnife.bind(this);
        initWebView();
        registbroadcast();
        NetWorkStateReceiver.setNetDisConnectListener(this);
        String state = SPUtils.readString(this, "StoreState");
        // The stored StoreState is appended as the state query parameter, so a value "a1" gives
        // inviteUrl + "?state=a1".
        webView.loadUrl(inviteUrl+"?state="+state);
        record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each branch needs both the matching actionType and a non-empty target, so before
                // any header message arrives the button does nothing. A callback named "refresh"
                // would run as javascript:refresh().
                if (actionType == 0 && StringUtil.isNotEmpty(rightUrl)) {
                    // 跳转URL
                    webView.loadUrl(rightUrl);
                } else if (actionType == 1 && StringUtil.isNotEmpty(rightCallback)) {
                    // 调用js回调
                    webView.loadUrl("javascript:" + rightCallback + "()");
                }
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back first walks the WebView history and closes the activity only when there is
                // nothing left to go back to.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
            }
        });
    }

    public void registbroadcast(){
        // The receiver listens for connectivity changes. It is registered here and unregistered in
        // onDestroy, so the two calls must stay paired with onCreate.
        netReceiver = new NetWorkStateReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(netReceiver,filter);
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(netReceiver);
        super.onDestroy();
    }

    private void initWebView() {
        WebSettings webSettings = webView.getSettings();
        // JavaScript must be on for the page to reach the neetsAndroid bridge. LOAD_NO_CACHE, set
        // below, makes every load fetch from the network.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

        //缩放操作
        webSettings.setSupportZoom(true); //支持缩放，默认为true。是下面那个的前提。
        webSettings.setBuiltInZoomControls(false); //设置内置的缩放控件。若为false，则该WebView不可缩放
        webSettings.setUseWideViewPort(true);//设置此属性，可任意比例缩放。大视图模式
        webSettings.setLoadWithOverviewMode(true); //和setUseWideViewPort(true)一起解决网页自适应问题
        webSettings.setGeolocationEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        //注入js
        webView.addJavascriptInterface(new JsInterface(), "neetsAndroid");

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Recording the URL at page start means the bridge's origin check sees the page
                // now loading before that page's scripts run.
                currentPageUrl = url;
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only a failure of the top-level document brings up the error panel; a failing
                // image or script leaves the page visible.
                if (request.isForMainFrame()) {
                    netError.setVisibility(View.VISIBLE);
                    webView.setVisibility(View.GONE);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Stores the URL a link is navigating to. super returns false, so the WebView
                // still loads it itself.
                lastUrl = url;
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                return super.shouldInterceptRequest(view, request);
            }

        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                super.onProgressChanged(view, progress);
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                super.onShowCustomView(view, callback);
            }

            @Override
            public void onHideCustomView() {
                super.onHideCustomView();
            }


            @Override
            public void onRequestFocus(WebView view) {
                super.onRequestFocus(view);
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }

        });
    }

    @OnClick(R.id.btn_reload)
    public void onViewClicked() {
        // The WebView is made visible again before loading so the result can be seen. If no link
        // has been followed, this reloads the bare inviteUrl, which, unlike in onCreate, carries
        // no state parameter.
        netError.setVisibility(View.GONE);
        webView.setVisibility(View.VISIBLE);
        if (StringUtil.isNotEmpty(lastUrl)) {
            webView.loadUrl(lastUrl);
        } else {
            webView.loadUrl(inviteUrl);
        }
    }

    /**
     * Compares only the scheme and host, ignoring case, path, port and query. A page on the same
     * host with another path passes; the same host over a different scheme fails; a null URL, as
     * before any page has started, also fails.
     */
    private boolean isInviteOrigin(String url) {
        if (url == null) {
            return false;
        }
        Uri page = Uri.parse(url);
        Uri base = Uri.parse(inviteUrl);
        return base.getScheme() != null && base.getScheme().equalsIgnoreCase(page.getScheme())
                && base.getHost() != null && base.getHost().equalsIgnoreCase(page.getHost());
    }

    @Override
    public void NetDisConnect() {
        // Shows the same error panel as a main-frame load error; the reload button is the way
        // back.
        netError.setVisibility(View.VISIBLE);
        webView.setVisibility(View.GONE);
    }


    public class JsInterface {


        @JavascriptInterface
        public void share(String json) {
            // share performs no origin check and passes the raw JSON to mHandler as what 0.
            Message m = new Message();
            Bundle b = new Bundle();
            b.putString("Json", json);
            m.setData(b);
            m.what = 0;
            mHandler.sendMessage(m);
        }

        @JavascriptInterface
        public void push(String json) {
            // pageName selects a target through getClassName; an unknown name gives null and
            // nothing starts. category, recomendList and topic all open MainFrameActivity and
            // differ only in the FLG extra. Any exception, such as a missing pageName, is
            // swallowed.
            try {
                JSONObject jsonObject = new JSONObject(json);

                String pageName = jsonObject.getString("pageName");
                Class className = getClassName(pageName);
                if (className != null) {
                    if (pageName.equals("category")) {
                        Intent intent = new Intent();
                        intent.setClass(InviteFriendActivity.this, className);
                        intent.putExtra("FLG", "add_video");
                        startActivity(intent);
                    } else if (pageName.equals("recomendList")) {
                        Intent intent = new Intent();
                        intent.setClass(InviteFriendActivity.this, className);
                        intent.putExtra("FLG", "collect_video_list");
                        startActivity(intent);
                    } else if (pageName.equals("topic")) {
                        Intent intent = new Intent();
                        intent.setClass(InviteFriendActivity.this, className);
                        intent.putExtra("FLG", "topic");
                        startActivity(intent);
                    } else if (pageName.equals("myList")) {
                        Intent intent = new Intent();
                        intent.setClass(InviteFriendActivity.this, AllInventoryActivity.class);
                        intent.putExtra("FLG", "Create");
                        startActivity(intent);
                    } else if (pageName.equals("editUserInfo")) {
                        // The user object stored in preferences under "user" is passed to the
                        // editing screen as an extra.
                        User user = SPUtils.getObject(InviteFriendActivity.this, "user", User.class);
                        Intent intent = new Intent();
                        intent.putExtra("user", user);
                        intent.setClass(InviteFriendActivity.this, className);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent();
                        intent.setClass(InviteFriendActivity.this, className);
                        startActivity(intent);
                    }
                }
            } catch (Exception e) {

            }
        }

        @JavascriptInterface
        public String getData(String json) {
            String result = "";
            // Returns "" when the current page is not on the invite origin, and also for any key
            // other than "user" or "log".
            if (!isInviteOrigin(currentPageUrl)) {
                return result;
            }
            if (json.equals("user")) {
                Map<String, String> user = new HashMap<>();
                // Produces JSON such as {"id":"<user id>"} from the cached user id.
                user.put("id",CacheManagerUtil.getinstance().getUserId());
                result = GsonUtil.getInstance().toJson(user);
            } else if (json.equals("log")) {

                // The tracer id is read under a key that includes the simple version name, so each
                // app version has its own entry.
                String tracerId = SPUtils.readString(InviteFriendActivity.this, "TracerId"
                        + VersionUtil.getVersionNameSimple());
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("tracerId", tracerId);
                    jsonObject.put("deviceId", DeviceUtils.getIMEI(InviteFriendActivity.this));
                    result = jsonObject.toString();
                } catch (Exception e) {

                }

            }
            return result;

        }

        @JavascriptInterface
        public void setHeaderBar(String json) {
            // The origin check runs on the bridge thread against currentPageUrl; only calls that
            // pass reach mHandler as what 1.
            if (!isInviteOrigin(currentPageUrl)) {
                return;
            }
            Message m = new Message();
            Bundle b = new Bundle();
            b.putString("Json", json);
            m.setData(b);
            m.what = 1;
            mHandler.sendMessage(m);
        }
    }


    /**
     * Maps bridge page names to activity classes. Four names (home, category, recomendList and
     * topic) map to MainFrameActivity, and an unknown name returns null, which push treats as
     * nothing to open.
     */
    public Class getClassName(String string) {
        Class activity;
        switch (string) {
            case "home":
                activity = MainFrameActivity.class;
                break;
            case "login":
                activity = NewLoginActivity.class;
                break;
            case "category":
                activity = MainFrameActivity.class;
                break;
            case "recomendList":
                activity = MainFrameActivity.class;
                break;
            case "topic":
                activity = MainFrameActivity.class;
                break;
            case "editUserInfo":
                activity = UserInfoDetailActivity.class;
                break;
            case "createCard":
                activity = AddTopicActivity.class;
                break;
            case "createList":
                activity = CreateNewDramaActivity.class;
                break;
            case "myList":
                activity = AllInventoryActivity.class;
                break;
            default:
                activity = null;
                break;
        }
        return activity;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Returning true consumes the Back key release, so the default handling does not also
        // close the screen. The history walk matches the back image.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }


}
