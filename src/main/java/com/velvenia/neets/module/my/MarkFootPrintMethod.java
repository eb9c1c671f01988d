/*
 * Sends browsing-history records to the server: getjson builds the request body and markFootPrint
 * posts it. The HTTP result comes back through the callback, where a code of -1 shows an error
 * toast. Both methods are static and share no state.
 */
package com.velvenia.neets.module.my;

import android.content.Context;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.velvenia.neets.R;
import com.velvenia.neets.constant.ResourceConstants;
import com.velvenia.neets.http.HttpTask;
import com.velvenia.neets.http.HttpTaskCallBack;
import com.velvenia.neets.model.result.BaseResult;
import com.velvenia.neets.model.result.HttpResult;
import com.velvenia.neets.util.StringUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MarkFootPrintMethod {

    /**
     * 提交浏览记录
     */
    public static void markFootPrint(final Context context, String bodyStr) {
        // A new HttpTask is created on each call, carrying bodyStr as the POST body for
        // API_MARK_FOOTPRINT.
        HttpTask httpTask = new HttpTask(context);
        httpTask.setBodyStr(bodyStr);
        httpTask.execute(ResourceConstants.API_MARK_FOOTPRINT, "POST", new HttpTaskCallBack() {
            @Override
            public void callBack(HttpResult httpResult) {

                // A code of -1 marks a failed request. For any other code, the body is parsed as
                // BaseResult<String>, and a null parse result ends the callback with no feedback.
                if (httpResult.code == -1) {
                    Toast.makeText(context, context.getString(R.string
                                    .common_interface_exception),
                                   Toast.LENGTH_SHORT).show();
                } else {
                    BaseResult<String> baseResult = JSON.parseObject(httpResult.result, new TypeReference<BaseResult<String>>() {
                    });
                    if (null == baseResult) {
                        return;
                    }
                    if (StringUtil.isNotEmpty(baseResult.getCode())) {
                        baseResult.getCode().equals("0");
                    }
                }
            }
        });

    }

    public static String getjson(String collectionFlag, String operateCategory, String source,
                                 JSONArray items) {
        // For getjson("1", "2", "3", items), the body holds collectionFlag "1", operateCategory
        // "2", source "3", auxiliaryInfo "" and the items array, in no fixed key order.
        // auxiliaryInfo is always empty, and a null argument leaves its key out.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("collectionFlag", collectionFlag);
            jsonObject.put("operateCategory", operateCategory);
            jsonObject.put("source", source);
            jsonObject.put("auxiliaryInfo", "");
            jsonObject.put("items", items);
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject.toString();
    }
}
