/*
 * Keeps one OkHttpClient per host type and routes every request that client sends through an
 * interceptor that logs the URL and adds headers. getInstance looks the helper up in a static
 * SparseArray keyed by the type's integer code and builds it on first use, so all callers asking
 * for the same type share one client. Headers are chosen by type, and the cached user id is read
 * again on each request, so a login or logout applies to the next call without rebuilding the
 * client.
 */
package com.velvenia.neets.module.mvp.helper;

import android.text.TextUtils;
import android.util.SparseArray;

import com.velvenia.neets.module.mvp.base.BaseApplication;
import com.velvenia.neets.util.CacheManagerUtil;
import com.velvenia.neets.util.DeviceUtils;
import com.velvenia.neets.util.Logger;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * OKhttp请求帮助类
 */
public class OkHttpHelper {
    /**
     * In seconds. It is used for the read, connect and write limits alike.
     */
    public static final int TIME_OUT = 10;

    private OkHttpClient okHttpClient;
    /**
     * Keyed by HostType.getType() rather than by the enum itself, and sized to the number of
     * HostType values. Two types that return the same code would share one helper.
     */
    private static SparseArray<OkHttpHelper> instances = new SparseArray<>(HostType.values().length);

    /**
     * Creates the helper for this type on the first call and returns that same object on every
     * later call with the same code.
     */
    public static synchronized OkHttpHelper getInstance(HostType type) {

        OkHttpHelper helper = instances.get(type.getType());
        if (helper == null) {
            synchronized (OkHttpHelper.class) {
                // re-read under the lock so concurrent callers share one instance
                helper = instances.get(type.getType());
                if (helper == null) {
                    helper = new OkHttpHelper(type);
                    instances.put(type.getType(), helper);
                }
            }
        }
        return helper;
    }

    private OkHttpHelper(final HostType type) {
        // Runs for every call made on this client. The URL is logged before any header is added,
        // so the log shows the request as the caller built it.
        Interceptor interceptor = chain -> {
            Request request = chain.request();
            Logger.i("url：", request.url().toString());
            request = addHeaders(type, request);
            return chain.proceed(request);
        };
        // All three timeouts are TIME_OUT, so a stalled connect, write or read each fails after 10
        // seconds.
        okHttpClient = new OkHttpClient.Builder()
                .readTimeout(TIME_OUT, TimeUnit.SECONDS)
                .connectTimeout(TIME_OUT, TimeUnit.SECONDS)
                .writeTimeout(TIME_OUT, TimeUnit.SECONDS)
                .addInterceptor(interceptor)
                .build();

    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }


    /**
     * 设置通用请求头
     */
    private Request addHeaders(HostType type, Request request) {
        // Works on a copy of the request. OkHttp's addHeader appends, so a header the caller
        // already set stays and a second value is added beside it.
        Request.Builder builder = request.newBuilder();
        String userId = CacheManagerUtil.getinstance().getUserId();
        // If the cached user id is null or empty, the Authorization header is left off entirely.
        if (!TextUtils.isEmpty(userId)) {
            builder.addHeader("Authorization", "userId=" + userId);
        }
        // Only the realm header is shared by every listed type. IM and STORE get nothing beyond
        // it, and a type that is not listed gets no type-specific header at all.
        switch (type) {
            case MAIN:

                builder.addHeader("X-Neets-Realm", "neets-main")
                        .addHeader("X-Neets-Version", DeviceUtils.getVersionHeader(BaseApplication.getContext()));
                break;
            case COMMUNITY:
                // The community type also gets a fixed authorization literal, the audit state and
                // a JSON content type, on top of the realm and version.
                builder.addHeader("X-Neets-Realm", "neets-community")
                        .addHeader("X-Neets-Version", DeviceUtils.getVersionHeader(BaseApplication.getContext()))
                        .addHeader("X-Neets-Authorization", "mac token='' mac=''")
                        .addHeader("X-Is-Audited", DeviceUtils.getAuditState(BaseApplication.getContext()))
                        .addHeader("Content-Type", "application/json");
                break;
            case IM:
                builder.addHeader("X-Neets-Realm", "neets-mc");
                break;
            case USERCENTER:
                builder.addHeader("X-Neets-Realm", "neets-uc")
                        .addHeader("X-Neets-Version", DeviceUtils.getVersionHeader(BaseApplication.getContext()));
                break;
            case STORE:
                builder.addHeader("X-Neets-Realm", "neets-store");
                break;
            default:
                break;
        }
        return builder.build();
    }


}
