/*
 * Sends HTTP requests to the app's server through OkHttp and passes each outcome to a MyCallBack:
 * the response body as a string, or an int failure code. getNetClient lazily creates one shared
 * NetClient. Its sending methods build a Request from a URL and a form, JSON or multipart body,
 * add headers based on the User stored under the key "user", and enqueue the call on a client from
 * initOkHttpClient. Two pieces of state persist between calls: formParams, which callers fill
 * through getParams before a POST or PUT CallFormBody, and headers, which initDefaultHeaders
 * rebuilds. Results come through OkHttp's enqueue callbacks, so they arrive on a background
 * thread, not the Android main thread.
 */
package com.velvenia.neets.http;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.velvenia.neets.Interface.ProgressRequestListener;
import com.velvenia.neets.module.login.model.User;
import com.velvenia.neets.module.mvp.base.BaseApplication;
import com.velvenia.neets.util.DeviceUtils;
import com.velvenia.neets.util.SPUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;

public class NetClient {

    private static final MediaType pngMediaType = MediaType.parse("image/png");

    /**
     * Built once in the constructor, but the request methods below send through new clients from
     * initOkHttpClient, so settings changed on this instance do not reach them.
     */
    public final OkHttpClient client;
    private static NetClient instance;

    /**
     * Default headers from the most recent initDefaultHeaders run. It stays null until
     * CallFormBody or CallSynchronizationFormBody is first called with a null map, and getMap
     * returns it as it is.
     */
    private HashMap<String, String> headers;
    /**
     * Pending form fields that callers add through getParams. A POST or PUT in CallFormBody turns
     * them into the request body.
     */
    private FormBody.Builder formParams = new FormBody.Builder();

    /**
     * Returns the live builder, not a copy, so fields added here stay queued until the next POST
     * or PUT through CallFormBody sends them.
     */
    public FormBody.Builder getParams() {
        return formParams;
    }

    private NetClient() {
        this.client = this.initOkHttpClient();
    }

    /**
     * Each call builds a separate client with 100-second connect, write and read timeouts. Every
     * sending method calls this once per request.
     */
    public OkHttpClient initOkHttpClient() {
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(100, TimeUnit.SECONDS)//设置连接超时
                .writeTimeout(100, TimeUnit.SECONDS)//设置写入超时
                .readTimeout(100, TimeUnit.SECONDS)//设置读取超时
                .build();
        return okHttpClient;
    }

    /**
     * Creates the shared instance on the first call and returns that same object afterwards. The
     * constructor is private, so this is the only way to obtain a NetClient.
     */
    public static NetClient getNetClient() {
        if (instance == null) {
            instance = new NetClient();
        }
        return instance;
    }

    /**
     * Sends a plain GET to url and reports the outcome to callBack. Unlike the other methods, it
     * adds no user or app headers.
     */
    public void callNet(String url, final MyCallBack callBack) {
        Request requet = new Request.Builder()
                .url(url)
                .build();
        getNetClient().initOkHttpClient().newCall(requet).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("IOException", "onFailure: " + e.getMessage());
                callBack.onFailure(-1);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Only status 200 counts as success. A 404, for example, closes the response
                // unread and reports onFailure(404), while a network IOException reports -1
                // instead.
                if (response.code() == 200) {
                    callBack.onResponse(response.body().string());
                }else {
                    // The body is never read on this branch, so it is closed here to release the
                    // connection. On the success branch, string() reads the body and closes it
                    // itself.
                    response.close();
                    callBack.onFailure(response.code());
                }
            }
        });
    }

    /**
     * The mode picks the HTTP method. map, when non-null, supplies the complete header set; when
     * null, the headers come from initDefaultHeaders.
     */
    public void CallFormBody(String url, HashMap<String, String> map, Mode mode, final MyCallBack callBack) {
        Request.Builder builder = null;
        // POST and PUT send the fields added through getParams, and the builder is then cleared
        // for the next request. Any mode outside these four, or null, leaves builder null and addHeader
        // throws NullPointerException.
        if (mode == Mode.POST) {
            builder = new Request.Builder()
                    .url(url)
                    .post(formParams.build());
            formParams = new FormBody.Builder();
        } else if (mode == Mode.GET) {
            // GET and DELETE send no body and leave any fields queued through getParams in place
            // for a later POST or PUT.
            builder = new Request.Builder()
                    .url(url)
                    .get();
        } else if (mode == Mode.DELETE) {
            builder = new Request.Builder()
                    .url(url)
                    .delete();
        } else if (mode == Mode.PUT) {
            builder = new Request.Builder()
                    .url(url)
                    .put(formParams.build());
            formParams = new FormBody.Builder();
        }
        // A non-null map replaces the defaults entirely. Passing {"Authorization": "x"} sends only
        // that one header, with no app headers.
        if (map != null) {
            for (Map.Entry<String, String> entity : map.entrySet()) {
                builder.addHeader(entity.getKey(), entity.getValue());
            }
        } else {
            // Rebuilds the shared headers map from the stored user on every call, so a login or
            // logout since the last request is reflected.
            initDefaultHeaders();
            for (Map.Entry<String, String> entity : headers.entrySet()) {
                builder.addHeader(entity.getKey(), entity.getValue());
            }
        }
        Request request = builder.build();
        getNetClient().initOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callBack.onFailure(-1);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Any HTTP status, including error statuses, reaches onResponse with the body
                // text. onFailure(-1) is used only for IOExceptions such as a timeout or an
                // unreachable host.
                callBack.onResponse(response.body().string());
            }
        });
    }

    /**
     * Builds a request with the same header rules as CallFormBody. POST and PUT, however, replace
     * formParams before building, so their body has no fields and anything queued through
     * getParams is discarded.
     */
    public void CallSynchronizationFormBody(String url, HashMap<String, String> map, Mode mode, final MyCallBack back) {

        Request.Builder builder = null;
        if (mode == Mode.POST) {
            formParams = new FormBody.Builder();
            builder = new Request.Builder()
                    .url(url)
                    .post(formParams.build());
        } else if (mode == Mode.GET) {
            builder = new Request.Builder()
                    .url(url)
                    .get();
        } else if (mode == Mode.DELETE) {
            builder = new Request.Builder()
                    .url(url)
                    .delete();
        } else if (mode == Mode.PUT) {
            formParams = new FormBody.Builder();
            builder = new Request.Builder()
                    .url(url)
                    .put(formParams.build());
        }

        if (map != null) {
            for (Map.Entry<String, String> entity : map.entrySet()) {
                builder.addHeader(entity.getKey(), entity.getValue());
            }
        } else {
            initDefaultHeaders();
            for (Map.Entry<String, String> entity : headers.entrySet()) {
                builder.addHeader(entity.getKey(), entity.getValue());
            }
        }
    }

    /**
     * Fills the headers field with the app's default header set. Authorization is included only
     * when a stored user has a non-empty aliasId.
     */
    private void initDefaultHeaders() {

        String user_token = "";
        // Returns null when no user is saved; in that case user_token stays empty.
        User user = SPUtils.getObject(BaseApplication.getContext(), "user", User.class);
        if (user != null) {
            user_token = user.getAliasId();
            Log.i("TAG", "initHean: =======");
        }
        Log.i("TAG", "initHean: ---------");

        // A new map is created on each run, so earlier headers are replaced rather than merged.
        headers = new HashMap<>();
        if (!TextUtils.isEmpty(user_token)) {
            // For an aliasId of "u42", the header value is "userId=u42". TextUtils.isEmpty is true
            // for both null and "", so either one leaves the header out.
            headers.put("Authorization", "userId=" + user_token);
        }
        headers.put("Content-Type", "application/json;charset=UTF-8");
        headers.put("X-Neets-Realm", "neets-community");
        headers.put("X-Neets-Version", DeviceUtils.getVersionHeader(BaseApplication.getContext()));
        headers.put("X-Neets-Authorization", "mac token='' mac='");
    }

    /**
     * Returns the shared map itself; it is null until initDefaultHeaders has run at least once.
     */
    public HashMap<String, String> getMap() {
        return headers;
    }

    /**
     * Posts json unchanged as an application/json body, with the app headers and Cache-Control:
     * no-cache, and delivers the outcome to callBack.
     */
    public void CallFormBodyPostBean(String url, String json, Mode mode, final MyCallBack callBack) {
        String user_token = "";
        User user = SPUtils.getObject(BaseApplication.getContext(), "user", User.class);
        if (user != null)
            user_token = user.getAliasId();
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);
        Request request = null;
        // Both branches send the same headers, except that Authorization is added only when the
        // stored user has a non-empty aliasId.
        if (!TextUtils.isEmpty(user_token)) {
            request = new Request.Builder()
                    .url(url)
                    .post(body)
                    .addHeader("Authorization", "userId=" + user_token)
                    .addHeader("X-Neets-Realm", "neets-community")
                    .addHeader("X-Neets-Version", DeviceUtils.getVersionHeader(BaseApplication.getContext()))
                    .addHeader("X-Neets-Authorization", "mac token='' mac=''")
                    .addHeader("Content-Type", "application/json")
                    .addHeader("Cache-Control", "no-cache")
                    .build();
        } else {
            request = new Request.Builder()
                    .url(url)
                    .post(body)
                    .addHeader("X-Neets-Realm", "neets-community")
                    .addHeader("X-Neets-Version", DeviceUtils.getVersionHeader(BaseApplication.getContext()))
                    .addHeader("X-Neets-Authorization", "mac token='' mac=''")
                    .addHeader("Content-Type", "application/json")
                    .addHeader("Cache-Control", "no-cache")
                    .build();
        }
        // As in CallFormBody, every HTTP status reaches onResponse with the body text, and
        // onFailure(-1) covers only IOExceptions.
        getNetClient().initOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callBack.onFailure(-1);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                callBack.onResponse(response.body().string());
            }
        });
    }

    /**
     * Serializes list as a JSON array and sends it as the body of a DELETE request. The headers
     * match CallFormBodyPostBean, plus a fixed Postman-Token header.
     */
    public void CallFormBodyPost(String url, List<String> list, Mode mode, final MyCallBack callBack) {
        String user_token = "";
        User user = SPUtils.getObject(BaseApplication.getContext(), "user", User.class);
        if (user != null)
            user_token = user.getAliasId();
        // For a list of "7" and "9", the body is the text ["7","9"]; array + "" uses
        // JSONArray.toString().
        final JSONArray array = new JSONArray(list);
        Log.i("TAG", "CallFormBodyPost: " + array);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), array + "");
        Request request = null;
        // Authorization is added only when a stored user with a non-empty aliasId exists; the
        // other headers are the same in both branches.
        if (!TextUtils.isEmpty(user_token)) {
            request = new Request.Builder()
                    .url(url)
                    .delete(body)
                    .addHeader("Authorization", "userId=" + user_token)
                    .addHeader("X-Neets-Realm", "neets-community")
                    .addHeader("X-Neets-Version", DeviceUtils.getVersionHeader(BaseApplication.getContext()))
                    .addHeader("X-Neets-Authorization", "mac token='' mac=''")
                    .addHeader("Content-Type", "application/json")
                    .addHeader("Cache-Control", "no-cache")
                    .addHeader("Postman-Token", "a0b68aca-6dab-45ce-8664-5f67d197ca21")
                    .build();
        } else {
            request = new Request.Builder()
                    .url(url)
                    .delete(body)
                    .addHeader("X-Neets-Realm", "neets-community")
                    .addHeader("X-Neets-Version", DeviceUtils.getVersionHeader(BaseApplication.getContext()))
                    .addHeader("X-Neets-Authorization", "mac token='' mac=''")
                    .addHeader("Content-Type", "application/json")
                    .addHeader("Cache-Control", "no-cache")
                    .addHeader("Postman-Token", "a0b68aca-6dab-45ce-8664-5f67d197ca21")
                    .build();
        }
        getNetClient().initOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callBack.onFailure(-1);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                callBack.onResponse(response.body().string());
            }
        });
    }

    /**
     * Serializes map with Gson and sends it as a UTF-8 JSON body. This overload takes no mode and
     * always uses POST.
     */
    public void CallFormBodyPost(String url, HashMap<Object, Object> map, final MyCallBack callBack) {
        String user_token = "";
        User user = SPUtils.getObject(BaseApplication.getContext(), "user", User.class);
        if (user != null)
            user_token = user.getAliasId();
        Gson gson = new Gson();
        // A map holding "id" mapped to the Integer 5 becomes {"id":5}; Gson writes numeric values
        // without quotes.
        String str = gson.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), str);
        Request request = null;
        // The two branches differ only in the Authorization header, which needs a stored user with
        // a non-empty aliasId.
        if (!TextUtils.isEmpty(user_token)) {
            request = new Request.Builder()
                    .url(url)
                    .addHeader("Authorization", "userId=" + user_token)
                    .addHeader("Content-Type", "application/json;charset=UTF-8")
                    .addHeader("X-Neets-Realm", "neets-community")
                    .addHeader("X-Neets-Version", DeviceUtils.getVersionHeader(BaseApplication.getContext()))
                    .addHeader("X-Neets-Authorization", "mac token='' mac='")
                    .post(body)
                    .build();
        } else {
            request = new Request.Builder()
                    .url(url)
                    .addHeader("Content-Type", "application/json;charset=UTF-8")
                    .addHeader("X-Neets-Realm", "neets-community")
                    .addHeader("X-Neets-Version", DeviceUtils.getVersionHeader(BaseApplication.getContext()))
                    .addHeader("X-Neets-Authorization", "mac token='' mac='")
                    .post(body)
                    .build();
        }
        getNetClient().initOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callBack.onFailure(-1);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                callBack.onResponse(response.body().string());
            }
        });
    }

    public void uploadingFiles(String url, List<String> list, final MyCallBack callBack) {
        MediaType MEDIA_TYPE = MediaType.parse("image/*");
        MultipartBody.Builder requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // list must be non-null, and every path becomes a part. A path that does not exist fails
        // only when OkHttp reads it during sending, which reaches onFailure(-1). An empty list
        // leaves no parts, and MultipartBody.Builder.build() then throws IllegalStateException
        // before any request is made.
        for (int i = 0; i < list.size(); i++) {
            File file = new File(list.get(i));
            if (file == null) {

            } else {
                RequestBody fileBody = RequestBody.create(MEDIA_TYPE, file);
                //"imageFiles" 上传属性  是自定义的key
                requestBody.addFormDataPart("imageFiles", file.getName(), fileBody);
            }
        }
        String user_token = "";
        User user = SPUtils.getObject(BaseApplication.getContext(), "user", User.class);
        if (user != null)
            user_token = user.getAliasId();
        Request request = null;
        // Header choice follows the other methods: Authorization only when the stored user has a
        // non-empty aliasId.
        if (!TextUtils.isEmpty(user_token)) {
            request = new Request.Builder()
                    .url(url)
                    .addHeader("Authorization", "userId=" + user_token)
                    .addHeader("Content-Type", "application/json;charset=UTF-8")
                    .addHeader("X-Neets-Realm", "neets-community")
                    .addHeader("X-Neets-Version", DeviceUtils.getVersionHeader(BaseApplication.getContext()))
                    .addHeader("X-Neets-Authorization", "mac token='' mac='")
                    .post(requestBody.build())
                    .build();
        } else {
            request = new Request.Builder()
                    .url(url)
                    .addHeader("Content-Type", "application/json;charset=UTF-8")
                    .addHeader("X-Neets-Realm", "neets-community")
                    .addHeader("X-Neets-Version", DeviceUtils.getVersionHeader(BaseApplication.getContext()))
                    .addHeader("X-Neets-Authorization", "mac token='' mac='")
                    .post(requestBody.build())
                    .build();
        }
        getNetClient().initOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callBack.onFailure(-1);
                Log.i("TAG", "onFailure: =======" + call.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                callBack.onResponse(response.body().string());
            }
        });
    }

    /**
     * Performs the same upload as the three-argument uploadingFiles, but wraps the multipart body
     * in ProgressResponseBody. listene therefore receives written and total byte counts on the
     * main thread while the upload is in progress.
     */
    public void uploadingFiles(String url, List<String> list, final MyCallBack callBack, final ProgressRequestListener listene) {
        MediaType MEDIA_TYPE = MediaType.parse("image/*");
        MultipartBody.Builder requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (int i = 0; i < list.size(); i++) {
            File file = new File(list.get(i));
            if (file == null) {

            } else {
                RequestBody fileBody = RequestBody.create(MEDIA_TYPE, file);
                //"imageFiles" 上传属性  是自定义的key
                requestBody.addFormDataPart("imageFiles", file.getName(), fileBody);
            }
        }
        String user_token = "";
        User user = SPUtils.getObject(BaseApplication.getContext(), "user", User.class);
        if (user != null)
            user_token = user.getAliasId();
        Request request = null;
        // The progress wrapper is built separately in each branch around the same multipart body.
        // Only the request actually sent reports progress.
        if (!TextUtils.isEmpty(user_token)) {
            request = new Request.Builder()
                    .url(url)
                    .addHeader("Authorization", "userId=" + user_token)
                    .addHeader("Content-Type", "application/json;charset=UTF-8")
                    .addHeader("X-Neets-Realm", "neets-community")
                    .addHeader("X-Neets-Version", DeviceUtils.getVersionHeader(BaseApplication.getContext()))
                    .addHeader("X-Neets-Authorization", "mac token='' mac='")
                    .post(new ProgressResponseBody(requestBody.build(), listene))
                    .build();
        } else {
            request = new Request.Builder()
                    .url(url)
                    .addHeader("Content-Type", "application/json;charset=UTF-8")
                    .addHeader("X-Neets-Realm", "neets-community")
                    .addHeader("X-Neets-Version", DeviceUtils.getVersionHeader(BaseApplication.getContext()))
                    .addHeader("X-Neets-Authorization", "mac token='' mac='")
                    .post(new ProgressResponseBody(requestBody.build(), listene))
                    .build();
        }
        getNetClient().initOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callBack.onFailure(-1);
                Log.i("TAG", "onFailure: =======" + call.toString()+",exception="+e.getLocalizedMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                callBack.onResponse(response.body().string());
            }
        });
    }

    /**
     * Receives outcomes from the sending methods on an OkHttp background thread. onFailure gets -1
     * for an IOException, or, in callNet only, the non-200 HTTP status. onResponse gets the whole
     * body text.
     */
    public interface MyCallBack {
        void onFailure(int code);

        void onResponse(String response);
    }

    /**
     * Selects the HTTP method in CallFormBody; only POST and PUT carry a body there.
     */
    public enum Mode {
        POST,
        GET,
        DELETE,
        PUT,
    }
}
