/*
 * Holds server status code strings and turns a response's message key into a toast. It looks the
 * key up in errorMap, a table from key to string resource id. Keys that are null, empty or not in
 * the map produce no toast, so until errorMap is filled nothing is ever shown.
 */
package com.velvenia.neets.constant;

import android.content.Context;
import android.widget.Toast;

import com.velvenia.neets.model.result.BaseResult;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageCode {

    //成功
    public static final String StatusCodeSuccess = "200";

    //失败
    public static final String StatusCodeFailure = "300";

    //过期
    public static final String StatusCodeOverTime = "400";

    public static final String StatusCodeSuccessful = "0";

    //账号已经存在
    public static final String EXISTACCOUNT = "UC/EXIST_ACCOUNT";

    /**
     * 错误code以及msg的对应关系；
     */
    public static HashMap<String, Integer> errorMap = new HashMap<String, Integer>();

    public static void showMessage(Context context, JSONObject obj) {
        try {
            // getString throws JSONException when "message" is absent; it is caught below, so a
            // missing key only prints a stack trace.
            String key = obj.getString("message");
            if (key != null && !key.equals("") && errorMap.containsKey(key)) {
                Toast.makeText(context, context.getString(errorMap.get(key)), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void showMessage(Context context, BaseResult obj) {
        try {

            // Any exception, including one from a null obj, is caught and printed rather than
            // thrown to the caller.
            String key = obj.getMessage();
            if (key != null && !key.equals("") && errorMap.containsKey(key)) {
                Toast.makeText(context, context.getString(errorMap.get(key)), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
