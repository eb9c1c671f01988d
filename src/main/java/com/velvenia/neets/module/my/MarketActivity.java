/*
 * Shows the store as a web page in a WebView. The first URL is built from MARKET_URL, the stored
 * store state and an optional goodsId extra, and a JavaScript bridge named "neetsAndroid" is
 * attached before loading. Bridge methods run off the main thread, so share and setHeaderBar pass
 * their JSON to mHandler as messages 0 and 1 and the UI work happens on the main thread. push
 * starts app activities, and getData returns a string directly. The WebViewClient stores the
 * starting page in currentPageUrl for the bridge's origin check, and stores navigations in lastUrl
 * for the reload button. Back walks the WebView history before it closes the screen.
 */
package com.velvenia.neets.module.my;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velvenia.neets.R;
import com.velvenia.neets.constant.ResourceConstants;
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

/**
 * @Description:商城（我的 → 商城，或 isH5 page=goods 深链，extra "goodsId" 打开某件商品）
 * <p>
 * The store is an H5 page under the store's base address (ResourceConstants.MARKET_URL), given the
 * store state ("StoreState") like the invite page. The page talks to the app through the JS
 * object "neetsAndroid": share(json), push(json) to open an app page, getData("user"|"log") (only
 * for store pages) and setHeaderBar(json) for the title bar.
 */
public class MarketActivity extends AppCompatActivity {

    private WebView webView;
    private ImageView back;
    private TextView tvTitle;
    private TextView record;
    private Button btnReload;
    /**
     * Error panel that takes the WebView's place when a main-frame load fails.
     */
    private LinearLayout netError;
    /**
     * Header background, shown or hidden by setHeaderBar's isShow flag.
     */
    private ImageView imageViewbg;

    /**
     * Serves both as the base of the URLs loaded here and as the reference origin in
     * isStoreOrigin.
     */
    private String storeUrl;
    /**
     * Kept so the reload button has a target before any navigation has been recorded.
     */
    private String firstUrl;
    int actionType;//headbar最右侧按钮的动作类型。0：跳转url， 1：调用js回调
    /**
     * While it is empty, the right-hand button does nothing for action type 0; rightCallback works
     * the same way for type 1.
     */
    String rightUrl = "";
    String rightCallback = "";
    /**
     * Set by shouldOverrideUrlLoading and null until the page navigates.
     */
    private String lastUrl = null;
    /**
     * Volatile because onPageStarted writes it on the main thread while bridge methods read it on
     * another thread.
     */
    private volatile String currentPageUrl = null;

    /**
     * A Handler made with no looper binds to the creating thread's looper. Activity fields are set
     * up on the main thread, so these messages run there.
     */
    @SuppressLint("HandlerLeak")
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The JSON sits under the key "Json", which JsInterface.send uses when it builds the
            // message.
            String json = msg.getData().getString("Json");
            switch (msg.what) {
                case 0:
                    try {
                        // Bad JSON is only printed, and no share window appears.
                        JSONObject jsonObject = new JSONObject(json);
                        // Missing keys become "" through optString, so the share window still
                        // opens with blank fields.
                        SharePopWindow window = new SharePopWindow(MarketActivity.this, jsonObject.optString("Url"),
                                jsonObject.optString("Title"), jsonObject.optString("Content"),
                                jsonObject.optString("Imageurl"), null, "1");
                        window.showAtLocation((View) findViewById(R.id.rootView), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 1:
                    try {
                        // setHeaderBar throws when "title" or "isShow" is missing. If "isShow" is
                        // missing, the title has already changed but nothing after it is applied.
                        setHeaderBar(new JSONObject(json));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_market);
        webView = (WebView) findViewById(R.id.web_view);
        back = (ImageView) findViewById(R.id.back);
        tvTitle = (TextView) findViewById(R.id.title);
        record = (TextView) findViewById(R.id.tv_record);
        btnReload = (Button) findViewById(R.id.btn_reload);
        netError = (LinearLayout) findViewById(R.id.net_error);
        imageViewbg = (ImageView) findViewById(R.id.image_bg);
        // Default title until a page sets its own through setHeaderBar.
        tvTitle.setText("商城");

        storeUrl = ResourceConstants.MARKET_URL;
        // The splash screen saves this value in returnState on start-up.
        String state = SPUtils.readString(this, "StoreState");
        String goodsId = getIntent().getStringExtra("goodsId");
        if (StringUtil.isNotEmpty(goodsId)) {
            // Uri.encode keeps the id from changing the path or query: goodsId "a b" gives
            // ".../goods/a%20b?state=...".
            firstUrl = storeUrl + "/goods/" + Uri.encode(goodsId) + "?state=" + state;
        } else {
            // Opens the store home, carrying the same state parameter as a goods page.
            firstUrl = storeUrl + "?state=" + state;
        }
        // The settings, client and bridge must be in place before loadUrl so that the first page
        // already has them.
        initWebView();
        webView.loadUrl(firstUrl);

        record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // For type 1, a callback "refresh" runs javascript:refresh() in the page. A type
                // with no matching value set does nothing.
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
                goBack();
            }
        });
        btnReload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the error panel before reloading; a new main-frame error shows it again.
                netError.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
                // Retries the last navigated URL if there is one, otherwise the first URL.
                webView.loadUrl(StringUtil.isNotEmpty(lastUrl) ? lastUrl : firstUrl);
            }
        });
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void initWebView() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // With LOAD_NO_CACHE every load goes to the network, so a failure offline shows the error
        // panel.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //注入js
        webView.addJavascriptInterface(new JsInterface(), "neetsAndroid");

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Recorded before any bridge call from the new page can arrive, so the origin
                // check sees the page that is loading.
                currentPageUrl = url;
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Failed sub-resources such as one image leave the page visible; only a failure of
                // the page itself swaps in the error panel.
                if (request.isForMainFrame()) {
                    netError.setVisibility(View.VISIBLE);
                    webView.setVisibility(View.GONE);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                lastUrl = url;
                // Returning the default leaves the WebView to load the URL itself, while the URL
                // is kept for reloads.
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
    }

    /**
     * {title, isShow, backgroundColor, backgroundImage, right:{text, type (0 url / 1 js callback), url, callback}}
     */
    private void setHeaderBar(JSONObject jsonObject) throws Exception {
        tvTitle.setText(jsonObject.getString("title"));
        // getBoolean requires "isShow" and throws when it is missing or not a boolean.
        imageViewbg.setVisibility(jsonObject.getBoolean("isShow") ? View.VISIBLE : View.GONE);
        String backgroundColor = jsonObject.optString("backgroundColor");
        String backgroundImage = jsonObject.optString("backgroundImage");
        // A colour takes precedence over an image. Color.parseColor throws on a malformed value,
        // and then the right button is not updated.
        if (StringUtil.isNotEmpty(backgroundColor)) {
            imageViewbg.setBackgroundColor(Color.parseColor(backgroundColor));
        } else if (StringUtil.isNotEmpty(backgroundImage)) {
            Glide.with(this).load(backgroundImage).into(imageViewbg);
        }
        JSONObject right = jsonObject.optJSONObject("right");
        // "right" may arrive as a nested object or as a string holding JSON, and both are parsed.
        if (right == null && StringUtil.isNotEmpty(jsonObject.optString("right"))) {
            right = new JSONObject(jsonObject.getString("right"));
        }
        if (right != null) {
            record.setText(right.optString("text"));
            // optInt returns 0 when "type" is missing, so the button then acts as a URL link.
            actionType = right.optInt("type");
            if (actionType == 0) {
                rightUrl = right.optString("url");
            } else {
                rightCallback = right.optString("callback");
            }
        }
    }

    /**
     * getData and setHeaderBar answer only pages of the store itself.
     */
    private boolean isStoreOrigin(String url) {
        // Before the first page has started there is no URL, and the check fails.
        if (url == null) {
            return false;
        }
        Uri page = Uri.parse(url);
        Uri base = Uri.parse(storeUrl);
        // Only scheme and host are compared, without regard to case; port and path are ignored. An
        // http page does not match an https store.
        return base.getScheme() != null && base.getScheme().equalsIgnoreCase(page.getScheme())
                && base.getHost() != null && base.getHost().equalsIgnoreCase(page.getHost());
    }

    public class JsInterface {

        @JavascriptInterface
        public void share(String json) {
            // Handed to the main thread as message 0, which opens the share window.
            send(0, json);
        }

        @JavascriptInterface
        public void setHeaderBar(String json) {
            // Checks the page recorded at the last onPageStarted, not the URL of the frame making
            // the call.
            if (!isStoreOrigin(currentPageUrl)) {
                return;
            }
            send(1, json);
        }

        /**
         * Wraps the JSON in a Bundle so that mHandler's handleMessage can read it on the main
         * thread.
         */
        private void send(int what, String json) {
            Message m = new Message();
            Bundle b = new Bundle();
            b.putString("Json", json);
            m.setData(b);
            m.what = what;
            mHandler.sendMessage(m);
        }

        @JavascriptInterface
        public void push(String json) {
            try {
                // A missing pageName throws and is only printed; an unknown name maps to null and
                // opens nothing.
                String pageName = new JSONObject(json).getString("pageName");
                Class className = getClassName(pageName);
                if (className == null) {
                    return;
                }
                Intent intent = new Intent(MarketActivity.this, className);
                // "category", "recomendList" and "topic" all open MainFrameActivity, and the FLG
                // extra tells it which one was asked for. "home" opens it with no extra.
                if (pageName.equals("category")) {
                    intent.putExtra("FLG", "add_video");
                } else if (pageName.equals("recomendList")) {
                    intent.putExtra("FLG", "collect_video_list");
                } else if (pageName.equals("topic")) {
                    intent.putExtra("FLG", "topic");
                } else if (pageName.equals("myList")) {
                    intent.putExtra("FLG", "Create");
                } else if (pageName.equals("editUserInfo")) {
                    // Passes the user object saved under "user" to the profile screen.
                    intent.putExtra("user", SPUtils.getObject(MarketActivity.this, "user", User.class));
                }
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public String getData(String json) {
            // Any request other than "user" or "log", and any page outside the store, gets "".
            String result = "";
            if (!isStoreOrigin(currentPageUrl)) {
                return result;
            }
            if ("user".equals(json)) {
                Map<String, String> user = new HashMap<>();
                user.put("id", CacheManagerUtil.getinstance().getUserId());
                // Gives {"id": ...} with the cached user id.
                result = GsonUtil.getInstance().toJson(user);
            } else if ("log".equals(json)) {
                String tracerId = SPUtils.readString(MarketActivity.this, "TracerId"
                        + VersionUtil.getVersionNameSimple());
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("tracerId", tracerId);
                    // Gives the page the saved tracer id together with the device id.
                    jsonObject.put("deviceId", DeviceUtils.getIMEI(MarketActivity.this));
                    result = jsonObject.toString();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return result;
        }
    }

    /**
     * Maps a page name from the store to the activity that push opens; names not listed give null.
     */
    public Class getClassName(String string) {
        switch (string) {
            case "home":
            case "category":
            case "recomendList":
            case "topic":
                return MainFrameActivity.class;
            case "login":
                return NewLoginActivity.class;
            case "editUserInfo":
                return UserInfoDetailActivity.class;
            case "createCard":
                return AddTopicActivity.class;
            case "createList":
                return CreateNewDramaActivity.class;
            case "myList":
                return AllInventoryActivity.class;
            default:
                return null;
        }
    }

    private void goBack() {
        // Goes back through the page history first and closes the screen only when there is none
        // left.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            // Consuming the key stops the default back handling from closing the screen past the
            // page history.
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Releases the WebView before the activity's own teardown.
        webView.destroy();
        super.onDestroy();
    }
}
