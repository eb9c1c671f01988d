/*
 * Builds OkHttp requests for the app's backend and runs each one synchronously, handing the
 * response body text to a ResourceCallBack before the method returns. Every method follows the
 * same path: encode the parameters (query string, JSON, form or multipart), add common headers,
 * add an Authorization header when a stored user has a non-empty alias id, execute through the
 * shared httpResource, then return 0 or -1. setContext must be called before any request, because
 * the stored user and the version header are both read from the context. Callers see the response
 * only through the callback, and the int result reports failure differently from method to method.
 */
package com.velvenia.neets.http;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.velvenia.neets.module.login.model.User;
import com.velvenia.neets.util.DeviceUtils;
import com.velvenia.neets.util.SPUtils;
import com.velvenia.neets.util.StringUtil;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class ResourceUtil {

    /**
     * Content type for the JSON bodies built by the post overloads; uploadImage and userImage
     * shadow it with a local image/jpeg type.
     */
    public static final MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
    /**
     * Executes every request made by this instance; it is created once in the constructor and
     * reused.
     */
    private HttpResource httpResource;
    /**
     * Source of the stored user and the version header; it stays unset until setContext runs.
     */
    protected Context context;
    private boolean hean = false;

    public ResourceUtil() {
        httpResource = new HttpResource();
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void isHean(boolean hean) {
        this.hean = hean;
    }

    public void addHean() {

    }


    /**
     * 圈子 使用的get方法
     */
    public int getCommunity(String url, Map<String, Object> params,
                            ResourceCallBack back) {
        // Same flow as get, but it sends the community realm header instead of the main one. It
        // returns -1 only when executing the call throws IOException; a non-success status closes
        // the response, skips the callback and still returns 0.
        User user = SPUtils.getObject(context, "user", null);
        String string_url = url + "?";
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            String key = entry.getKey();
            String value = "";
            if (entry.getValue() != null) {
                value = entry.getValue().toString();
            }
            // Each key and value is percent-encoded with Uri.encode and followed by '&', and a
            // null value becomes an empty string, so {page=1, q=null} gives url?page=1&q=& at this
            // point.
            string_url += Uri.encode(key) + "=" + Uri.encode(value) + "&";
        }
        // Drops the final character, which is the last '&' when there are parameters or the '?'
        // itself when the map is empty, so an empty map requests the bare url.
        string_url = string_url.substring(0, string_url.length() - 1);
        Request.Builder builder = new Request.Builder().url(string_url)
                .addHeader("Accept", "application/json")
                .addHeader("X-Neets-Realm", "neets-community")
                .addHeader("Connection", "keep-alive")
                .addHeader("X-Neets-Version", DeviceUtils.getVersionHeader(context))
        ;
        // The Authorization header is attached only when a user object is stored and its alias id
        // is non-empty; otherwise the request goes out without it.
        if (user != null && !TextUtils.isEmpty(user.getAliasId())) {
            builder.addHeader("Authorization", "userId=" + user.getAliasId());
        }


        Request request = builder
                .build();
        try {
            Response response = httpResource.newCall(request).execute();
            int code = response.code();
            if (response.isSuccessful() && back != null) {
                // string() reads the whole body into memory and closes it, so this branch needs no
                // separate close.
                String data = response.body().string();
                back.callBack(data);
            } else {
                // Closing here releases the unread response when the status is not successful or
                // when no callback was given.
                response.close();
            }
        } catch (IOException e) {
            return -1;
        }
        return 0;
    }


    /**
     * 正常 方式 无配置
     */
    public int get(String url, Map<String, Object> params,
                   ResourceCallBack back) {
        // Query-string GET for the main realm; the URL building, headers and return codes match
        // getCommunity.
        User user = SPUtils.getObject(context, "user", null);
        String string_url = url + "?";
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            String key = entry.getKey();
            String value = "";
            if (entry.getValue() != null) {
                value = entry.getValue().toString();
            }
            string_url += Uri.encode(key) + "=" + Uri.encode(value) + "&";
        }
        string_url = string_url.substring(0, string_url.length() - 1);
        Request.Builder builder = new Request.Builder().url(string_url)
                .addHeader("Accept", "application/json")
                .addHeader("X-Neets-Realm", "neets-main")
                .addHeader("Connection", "keep-alive")
                .addHeader("X-Neets-Version", DeviceUtils.getVersionHeader(context))
                ;
        if (user != null && !TextUtils.isEmpty(user.getAliasId())) {
            builder.addHeader("Authorization", "userId=" + user.getAliasId());
        }


        Request request = builder
                .build();
        try {
            Response response = httpResource.newCall(request).execute();
            int code = response.code();
            if (response.isSuccessful() && back != null) {
                String data = response.body().string();
                back.callBack(data);
            } else {
                response.close();
            }
        } catch (IOException e) {
            return -1;
        }
        return 0;
    }

    /**
     * 请求体为Map方式 请求体为string 有realm
     */
    public int post(String url, Map<String, Object> params,
                    ResourceCallBack back) {
        // Serializes the map with fastjson into the JSON body. Unlike the GET methods, this
        // returns -1 for a non-success status and also when back is null, because that case falls
        // into the else branch even after a successful call.
        String json = JSON.toJSONString(params);
        RequestBody body = RequestBody.create(mediaType, json);
        User user = SPUtils.getObject(context, "user", User.class);
        Request.Builder builder = new Request.Builder().url(url).post(body)
                .addHeader("Accept", "application/json")
                .addHeader("X-Neets-Realm", "neets-main")
                .addHeader("Connection", "keep-alive")
                .addHeader("X-Neets-Version", DeviceUtils.getVersionHeader(context))
                ;
        if (user != null && !TextUtils.isEmpty(user.getAliasId())) {
            builder.addHeader("Authorization", "userId=" + user.getAliasId());
        }

        Request request = builder
                .build();
        try {
            Response response = httpResource.newCall(request).execute();
            if (response.isSuccessful() && back != null) {
                String data = response.body().string();
                back.callBack(data);
            } else {
                response.close();
                return -1;
            }
        } catch (IOException e) {
            return -1;
        }
        return 0;
    }


    /**
     * 请求体为Map方式 请求体为string 可配置realm
     */
    public int post(String url, Map<String, Object> params,
                    ResourceCallBack back, String realm) {
        // Same as the three-argument post, but the caller chooses the realm header, and a
        // channelCode header is added that carries the same value as X-Neets-Version.
        String json = JSON.toJSONString(params);
        RequestBody body = RequestBody.create(mediaType, json);
        User user = SPUtils.getObject(context, "user", User.class);
        Request.Builder builder = new Request.Builder().url(url).post(body)
                .addHeader("Accept", "application/json")
                .addHeader("channelCode", DeviceUtils.getVersionHeader(context))
                .addHeader("X-Neets-Realm", realm)
                .addHeader("Connection", "keep-alive")
                .addHeader("X-Neets-Version", DeviceUtils.getVersionHeader(context))
                ;
        if (user != null && !TextUtils.isEmpty(user.getAliasId())) {
            builder.addHeader("Authorization", "userId=" + user.getAliasId());
        }


        Request request = builder
                .build();
        try {
            Response response = httpResource.newCall(request).execute();
            if (response.isSuccessful() && back != null) {
                String data = response.body().string();
                back.callBack(data);
            } else {
                response.close();
                return -1;
            }
        } catch (IOException e) {
            return -1;
        }
        return 0;
    }

    /**
     * 请求体为表单方式 realm为neets-main
     */
    public int postObject(String url, Map<String, Object> params,
                          ResourceCallBack back) {

        // Builds a form-encoded body in which each map entry becomes one field holding
        // value.toString(), in the map's iteration order.
        FormBody.Builder requestBodyBuilder = new FormBody.Builder();

        Iterator<String> iterator = params.keySet().iterator();

        while (iterator.hasNext()) {

            String key = iterator.next();
            Object value = params.get(key);

            System.out.println(key + "  " + value);

            requestBodyBuilder.add(key, value.toString());
        }

        RequestBody body = requestBodyBuilder.build();
        User user = SPUtils.getObject(context, "user", User.class);
        Request.Builder builder = new Request.Builder().url(url).post(body)
                .addHeader("Accept", "application/json")
                .addHeader("X-Neets-Realm", "neets-main")
                .addHeader("Connection", "keep-alive")
                .addHeader("X-Neets-Version", DeviceUtils.getVersionHeader(context))
                ;
        if (user != null && !TextUtils.isEmpty(user.getAliasId())) {
            builder.addHeader("Authorization", "userId=" + user.getAliasId());
        }


        Request request = builder
                .build();
        try {
            Response response = httpResource.newCall(request).execute();
            if (response.isSuccessful() && back != null) {
                String data = response.body().string();
                back.callBack(data);
            } else {
                response.close();
                // Like the JSON post overloads, a non-success status or a null callback gives -1.
                return -1;
            }
        } catch (IOException e) {
            return -1;
        }
        return 0;
    }

    /**
     * 请求体为json字符串
     */
    public int post(String url, String json, ResourceCallBack back) {
        // Sends the caller's JSON string unchanged, with the main realm header.
        RequestBody body = RequestBody.create(mediaType, json);
        User user = SPUtils.getObject(context, "user", User.class);
        Request.Builder builder = new Request.Builder().url(url).post(body)
                .addHeader("Accept", "application/json")
                .addHeader("X-Neets-Realm", "neets-main")
                .addHeader("Connection", "keep-alive")
                .addHeader("X-Neets-Version", DeviceUtils.getVersionHeader(context))
                ;
        if (user != null && !TextUtils.isEmpty(user.getAliasId())) {
            builder.addHeader("Authorization", "userId=" + user.getAliasId());
        }


        Request request = builder
                .build();
        try {
            Response response = httpResource.newCall(request).execute();
            // Logs the HTTP status message before the success check, so failed statuses are logged
            // too.
            Log.i("ResourceUtil", response.message());
            if (response.isSuccessful() && back != null) {
                String data = response.body().string();
                back.callBack(data);
            } else {
                // Unlike the Map-based post overloads, a non-success status only closes the
                // response and the method still returns 0.
                response.close();
            }
        } catch (IOException e) {
            return -1;
        }
        return 0;
    }


    /**
     * 上传图像
     */
    public int uploadImage(String url, Map<String, Object> params,
                           ResourceCallBack callBack) {

        User user = SPUtils.getObject(context, "user", User.class);
        // The local path of the image comes from the "file" entry of params; the other entries
        // become plain multipart fields below.
        String path = (String) params.get("file");
        Request request = null;

        try {

            MultipartBody.Builder multipartBuilder = null;
            String filename = null;
            File file = null;

            // With an empty path, no file part is added below and the upload goes out with only
            // the other fields.
            if (StringUtil.isNotEmpty(path)) {
                file = new File(path);
                filename = file.getName();
            }

            // Each file part is labelled image/jpeg whatever the file's actual format.
            MediaType mediaType = MediaType
                    .parse("image/jpeg");
            multipartBuilder = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM);
            if (params != null) {


                for (String key : params.keySet()) {
                    if (key.equals("file")) {
                        if (StringUtil.isNotEmpty(filename)) {
                            // The "file" key becomes a part named "file" whose filename is the
                            // last path segment, e.g. /sdcard/a/b.jpg uploads as b.jpg.
                            multipartBuilder.addFormDataPart("file", filename,
                                    RequestBody.create(mediaType, file));
                        }
                    } else {
                        // A non-String value throws ClassCastException. That exception is caught
                        // by the outer handler and returns -1, the failure code.
                        multipartBuilder.addFormDataPart(key,
                                (String) params.get(key));
                    }
                }
            }

            RequestBody requestBody = multipartBuilder.build();
            // Without a usable user the request carries no headers at all; with one it gets
            // Authorization and X-Neets-Version but none of the Accept, realm or keep-alive
            // headers the other methods send.
            if (user == null || !StringUtil.isNotEmpty(user.getAliasId())) {
                request = new Request.Builder()
                        .url(url)
                        .post(requestBody)
                        .build();
            } else {

                request = new Request.Builder()
                        .url(url)
                        .post(requestBody)
                        .addHeader("Authorization", "userId=" + user.getAliasId())
                        .addHeader("X-Neets-Version", DeviceUtils.getVersionHeader(context))
                        .build();

            }

            // The inner catch turns network failures into -1; the outer catch handles anything
            // else thrown while building the body or request and prints its stack trace.
            try {
                Response response = httpResource.newCall(request).execute();
                Log.i("ResourceUtil", response.message());
                if (response.isSuccessful() && callBack != null) {
                    String data = response.body().string();
                    callBack.callBack(data);
                } else {
                    response.close();
                }
            } catch (IOException e) {
                return -1;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }

        return 0;
    }


    /**
     * 上传
     */
    public int userImage(String url, Map<String, Object> params,
                         ResourceCallBack callBack) {


        // Same multipart upload as uploadImage, with three differences: the path is used without
        // an emptiness check, the file part is named "avterFile", and an authenticated request
        // gets only the Authorization header.
        User user = SPUtils.getObject(context, "user", User.class);
        String path = (String) params.get("file");
        Request request = null;

        try {

            MultipartBody.Builder multipartBuilder = null;
            String filename = null;
            File file = null;

            // new File(path) throws NullPointerException when params has no "file" entry; the
            // outer catch turns that into -1.
            file = new File(path);
            filename = file.getName();

            MediaType mediaType = MediaType
                    .parse("image/jpeg");
            multipartBuilder = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM);
            if (params != null) {


                for (String key : params.keySet()) {
                    if (key.equals("file")) {
                        multipartBuilder
                                .addFormDataPart("avterFile", filename,
                                        RequestBody.create(mediaType, file));
                    } else {
                        multipartBuilder.addFormDataPart(key,
                                (String) params.get(key));
                    }
                }
            }

            RequestBody requestBody = multipartBuilder.build();
            if (user == null || TextUtils.isEmpty(user.getAliasId())) {
                request = new Request.Builder()
                        .url(url)
                        .post(requestBody)
                        .build();
            } else {

                request = new Request.Builder()
                        .url(url)
                        .post(requestBody)
                        .addHeader("Authorization", "userId=" + user.getAliasId())
                        .build();

            }

            try {
                Response response = httpResource.newCall(request).execute();
                Log.i("ResourceUtil", response.message());
                if (response.isSuccessful() && callBack != null) {
                    String data = response.body().string();
                    callBack.callBack(data);
                } else {
                    // A non-success status closes the response and still returns 0, so callers can
                    // tell it from success only by the missing callback.
                    response.close();
                }
            } catch (IOException e) {
                return -1;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }

        return 0;
    }

}
