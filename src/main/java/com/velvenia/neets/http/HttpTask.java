/*
 * Runs one HTTP call off the main thread and hands the result back on it. execute takes positional
 * arguments: url, action, an optional HttpTaskCallBack and an optional domain. doInBackground
 * picks a ResourceUtil method by action, stores that method's return value as the code and takes
 * the body from the ResourceCallBack. onPostExecute then gives the HttpResult to the callback.
 * Parameters and the body string must be added before execute, since the background step reads
 * them.
 */
package com.velvenia.neets.http;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.velvenia.neets.model.result.HttpResult;

import java.util.HashMap;
import java.util.Map;

public class HttpTask extends AsyncTask<Object, Void, HttpResult> {

    protected String url, action;
    protected String domain;
    protected ResourceUtil resourceUtil = new ResourceUtil();
    protected HttpTaskCallBack callBack;
    protected Map<String, Object> bodyParams = new HashMap<>();
    protected String bodyStr = new String();
    protected Context context;

    private boolean headFlag;

    public HttpTask(Context c) {
        context = c;
    }
    public HttpTask(Context c,boolean headFlag) {
        context = c;
        this.headFlag = headFlag ;
    }
    public void addHead(boolean headFlag){
        this.headFlag = headFlag ;
    }

    @Override
    protected HttpResult doInBackground(Object... params) {
        // With fewer than two arguments, action stays null unless a subclass set it, and
        // action.equals below then throws.
        int resultCode = 0;
        if (params.length >= 1)
            url = (String) params[0];
        if (params.length >= 2)
            action = (String) params[1];
        if (params.length >= 3)
            callBack = (HttpTaskCallBack) params[2];
        if(params.length >= 4)
            domain = (String) params[3];
        // result is only filled if ResourceUtil calls back before returning; otherwise it stays
        // null while code is still set.
        final HttpResult httpReturn = new HttpResult();
        if (action.equals("GET_COMMUNITY")) {
            resourceUtil.setContext(context);
            resultCode = resourceUtil.getCommunity(url, bodyParams, new ResourceCallBack() {
                @Override
                public void callBack(String result) {
                    httpReturn.result = result;
                }
            });
        } else if (action.equals("GET")) {
            resourceUtil.setContext(context);
            resultCode = resourceUtil.get(url, bodyParams, new ResourceCallBack() {
                @Override
                public void callBack(String result) {
                    httpReturn.result = result;
                }
            });
        } else if (action.equals("POST")) {
            resourceUtil.setContext(context);
            // bodyStr starts empty, so the raw-string post is taken only after setBodyStr.
            // Otherwise a non-empty domain selects the domain overload, and the plain parameter
            // post is the fallback.
            if (!TextUtils.isEmpty(bodyStr)) {
                resultCode = resourceUtil.post(url, bodyStr,new ResourceCallBack() {
                    @Override
                    public void callBack(String result) {
                        httpReturn.result = result;
                    }
                });
            } else if(!TextUtils.isEmpty(domain)) {
                resultCode = resourceUtil.post(url, bodyParams, new ResourceCallBack() {
                    @Override
                    public void callBack(String result) {
                        httpReturn.result = result;
                    }
                },domain);
            }else {
                resultCode = resourceUtil.post(url, bodyParams, new ResourceCallBack() {
                    @Override
                    public void callBack(String result) {
                        httpReturn.result = result;
                    }
                });
            }
        } else if (action.equals("POST_IMAGE")) {
            resourceUtil.setContext(context);
            resultCode = resourceUtil.uploadImage(url, bodyParams, new ResourceCallBack() {
                @Override
                public void callBack(String result) {
                    httpReturn.result = result;
                }
            });
        } else if (action.equals("POSTUSERIMAGE")) {
            resourceUtil.setContext(context);
            resultCode = resourceUtil.userImage(url, bodyParams, new ResourceCallBack() {
                @Override
                public void callBack(String result) {
                    httpReturn.result = result;
                }
            });
        } else if (action.equals("POSTOBJECT")) {
            resourceUtil.setContext(context);
            resultCode = resourceUtil.postObject(url, bodyParams, new ResourceCallBack() {
                @Override
                public void callBack(String result) {
                    httpReturn.result = result;
                }
            });
        }
        // An action that matches none of the branches leaves code 0 and result null.
        httpReturn.code = resultCode;
        return httpReturn;
    }

    @Override
    protected void onPreExecute() {
    }

    @Override
    protected void onPostExecute(HttpResult result) {
        // Runs on the main thread; without a callback the result is dropped.
        if (callBack != null)
            callBack.callBack(result);
    }

    /**
     * Unlike HttpRequest.addParam, null values are stored too, and a repeated key replaces the
     * earlier value.
     */
    public void addParam(String key, Object value) {
        bodyParams.put(key, value);
    }

    /**
     * A non-empty string here takes precedence over bodyParams for POST.
     */
    public void setBodyStr(String bodyStr) {
        this.bodyStr = bodyStr;
    }
}
