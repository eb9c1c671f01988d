package com.velvenia.neets.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.velvenia.neets.module.mvp.base.BaseApplication;
import com.velvenia.neets.util.StringUtil;
import com.velvenia.neets.widget.CustomView.CustomToastView;

import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 微信回调页面：WeChat opens it with the answer to a login (SendAuth) or a share (SendMessageToWX).
 * A login answer carries a code, which is exchanged for the user's openid and unionid and handed
 * to the LoginListener (login page or account binding page); a share answer becomes a message for
 * the ShareListener.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private static final String TAG = "WXEntryActivity";

    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
    private static final String APP_SECRET = "YOUR_WECHAT_APP_SECRET";
    /**
     * The state sent with the login request and checked on its answer.
     */
    public static final String LOGIN_STATE = "neets_wx_login";
    private static final String ACCESS_TOKEN_URL = "https://api.weixin.qq.com/sns/oauth2/access_token";

    private static ShareListener shareListener;
    private static LoginListener loginListener;

    private IWXAPI api;

    public static void setShareListener(ShareListener listener) {
        shareListener = listener;
    }

    public static void setLoginListener(LoginListener listener) {
        loginListener = listener;
    }

    /**
     * Asks WeChat for a login authorisation; its answer comes back to the listener. Returns false,
     * asking nothing, when WeChat is not installed.
     */
    public static boolean sendLoginRequest(Context context, LoginListener listener) {
        IWXAPI wxApi = WXAPIFactory.createWXAPI(context, APP_ID, true);
        wxApi.registerApp(APP_ID);
        if (!wxApi.isWXAppInstalled()) {
            return false;
        }
        setLoginListener(listener);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = LOGIN_STATE;
        wxApi.sendReq(req);
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, APP_ID, false);
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            onAuthResp((SendAuth.Resp) resp);
        } else if (resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
            String msg;
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    msg = "分享成功";
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    msg = "分享取消";
                    break;
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    msg = "分享被拒绝";
                    break;
                default:
                    msg = "分享失败";
                    break;
            }
            if (shareListener != null) {
                shareListener.ShareListener(msg);
            } else {
                CustomToastView.showToast(this, msg);
            }
        }
        finish();
    }

    private void onAuthResp(SendAuth.Resp resp) {
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                if (LOGIN_STATE.equals(resp.state) && StringUtil.isNotEmpty(resp.code)) {
                    requestOpenId(resp.code);
                } else {
                    CustomToastView.showToast(this, "微信授权失败");
                }
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                CustomToastView.showToast(this, "取消授权");
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                CustomToastView.showToast(this, "拒绝授权");
                break;
            default:
                CustomToastView.showToast(this, "微信授权失败");
                break;
        }
    }

    /**
     * Exchanges the login code for the user's openid and unionid at WeChat's OAuth service; the
     * answer goes to the LoginListener on the main thread.
     */
    private static void requestOpenId(String code) {
        String url = ACCESS_TOKEN_URL + "?appid=" + APP_ID + "&secret=" + APP_SECRET
                + "&code=" + code + "&grant_type=authorization_code";
        final Handler handler = new Handler(Looper.getMainLooper());
        new OkHttpClient().newCall(new Request.Builder().url(url).get().build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.w(TAG, "access_token request failed", e);
                handler.post(() -> CustomToastView.showToast(BaseApplication.getContext(), "微信授权失败"));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body() != null ? response.body().string() : "";
                String openId = null;
                String unionId = null;
                try {
                    JSONObject json = new JSONObject(body);
                    openId = json.optString("openid", null);
                    unionId = json.optString("unionid", null);
                } catch (Exception e) {
                    Log.w(TAG, "access_token answer: " + body, e);
                }
                final String finalOpenId = openId;
                final String finalUnionId = StringUtil.isNotEmpty(unionId) ? unionId : openId;
                handler.post(() -> {
                    if (StringUtil.isEmpty(finalOpenId)) {
                        CustomToastView.showToast(BaseApplication.getContext(), "微信授权失败");
                    } else if (loginListener != null) {
                        loginListener.LoginListener(finalOpenId, finalUnionId);
                    }
                });
            }
        });
    }

    /**
     * Result of a WeChat share: "分享成功", "分享取消", "分享被拒绝" or "分享失败".
     */
    public interface ShareListener {
        void ShareListener(String msg);
    }

    /**
     * A WeChat login was authorised: the user's openid and unionid (the openid when WeChat gives
     * no unionid).
     */
    public interface LoginListener {
        void LoginListener(String openId, String unionId);
    }
}
