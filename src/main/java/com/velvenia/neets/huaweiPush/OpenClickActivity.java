/*
 * Handles a tap on a push notification: it reads the message payload from the launching intent,
 * routes the user to a screen chosen by the payload's extras, reports the open to JPush and closes
 * itself. onCreate calls reportOpenedNotification and then finishes at once, so the activity never
 * shows content of its own. The payload is a JSON string taken from the intent's data URI or,
 * failing that, the "JMessageExtra" extra; its "n_extras" field holds a second JSON text whose
 * flag and param drive routeByExtras. Every started activity uses NEW_TASK with CLEAR_TOP, which
 * clears activities above an existing instance of the target in its task.
 */
package com.velvenia.neets.huaweiPush;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.velvenia.neets.BurialPointStatistics.StatisticsPresenter;
import com.velvenia.neets.model.PushMessageBean;
import com.velvenia.neets.module.MainFrameActivity;
import com.velvenia.neets.module.login.ui.NewLoginActivity;
import com.velvenia.neets.util.StringUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class OpenClickActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        reportOpenedNotification();
        // finish runs right after routing, so the activity is gone whether or not a target was
        // started, including for an unknown flag or an empty payload.
        finish();
	}

    private void reportOpenedNotification() {
        // Sets the shared StatisticsPresenter.SPM value to "push" before any routing, so screens
        // opened below already see it.
        StatisticsPresenter.SPM="push";
        Log.d("OpenClickActivity", "用户点击打开了通知");
        String content = null;
        // The data URI takes priority; the extras are read only when it yields an empty string.
        if (getIntent().getData() != null) {
            content = getIntent().getData().toString();
        }
        if (TextUtils.isEmpty(content) && getIntent().getExtras() != null) {
            content = getIntent().getExtras().getString("JMessageExtra");
        }
        Log.w("OpenClickActivity", "msg content is " + content);
                // With no payload there is nothing to route or report, and onCreate still finishes
                // the activity.
                if (TextUtils.isEmpty(content)) {
            return;
        }
        try {
            JSONObject contentJson = new JSONObject(content);
            final String msgId = contentJson.optString("msg_id");
            // rom_type is read as an int, 0 when missing, and narrowed to byte for
            // reportNotificationOpened.
            final byte rom_type = (byte) contentJson.optInt("rom_type");
            //华为自定义参数的名字"n_extras"
            String parMsg = contentJson.optString("n_extras");
            // Routing runs before the open is reported, so an exception escaping routeByExtras
            // also skips the report.
            routeByExtras(parMsg);
            JPushInterface.reportNotificationOpened(this, msgId, rom_type);
        } catch (JSONException e) {
            Log.w("OpenClickActivity", "parse notification error");
        }
    }
    /**
     * Maps the extras JSON to a target screen: an empty string starts nothing, "{}" opens the main
     * frame with FLG "4", and otherwise the parsed bean's flag selects the target and the FLG
     * value passed along.
     */
    private void routeByExtras(String parMsg){
        Intent intent;
        if(StringUtil.isNotEmpty(parMsg)){
            if(parMsg.equals("{}")){
                intent = new Intent(OpenClickActivity.this, MainFrameActivity.class);
                intent.putExtra("FLG", "4");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                return;
            }
            // fastjson maps the extras onto PushMessageBean, whose flag is compared as a string;
            // e.g. {"flag":"5","param":"{\"id\":\"42\"}"} opens the main frame with FLG "5" and
            // TopicId "42".
            PushMessageBean bean = JSON.parseObject(parMsg, new TypeReference<PushMessageBean>(){});
            if(bean!=null){
                // A missing flag and flag "0" both open the main frame with no FLG extra.
                if(bean.getFlag()==null){
                    intent = new Intent(OpenClickActivity.this, MainFrameActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }else if(bean.getFlag().equals("0")){//不跳转应用
                    intent = new Intent(OpenClickActivity.this, MainFrameActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }else if(bean.getFlag().equals("1")){//视频
                    // For videos, param must be a JSON object with id and title; if parsing fails
                    // partway, the values read so far are kept, so a param with only an id sends
                    // that id and an empty VideoName.
                    if(StringUtil.isNotEmpty(bean.getParam())){
                        String str = bean.getParam();
                        String videoId="";
                        String videoName="";
                        try{
                            JSONObject jsObj = new JSONObject(str);
                            videoId = jsObj.getString("id");
                            videoName = jsObj.getString("title");
                        }catch (Exception e){}
                        intent = new Intent(OpenClickActivity.this, MainFrameActivity.class);
                        intent.putExtra("VideoId", videoId);
                        intent.putExtra("VideoName", videoName);
                        intent.putExtra("FLG", "1");
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();

                    }else{
                        // An empty param still opens the main frame, just without video extras.
                        intent = new Intent(OpenClickActivity.this, MainFrameActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                    }
                }else if(bean.getFlag().equals("2")){//跳转登陆
                    // Login ignores param and opens NewLoginActivity directly.
                    intent = new Intent(OpenClickActivity.this, NewLoginActivity.class);
                    intent.putExtra("FLG", "2");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);

                }else if(bean.getFlag().equals("3")){//跳转网页
                    // Flags 3, 5, 6, 7 and 8 start nothing when param is empty; when param is not
                    // valid JSON or lacks the key, the extra is sent as null.
                    if(StringUtil.isNotEmpty(bean.getParam())){
                        String str = bean.getParam();
                        String url = null;
                        try{
                            JSONObject jsObj = new JSONObject(str);
                            url = jsObj.getString("url");
                        }catch (Exception e){}
                        intent = new Intent(OpenClickActivity.this, MainFrameActivity.class);
                        intent.putExtra("URL", url);
                        intent.putExtra("FLG", "3");
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                }else if(bean.getFlag().equals("5")){//跳转话题
                    if(StringUtil.isNotEmpty(bean.getParam())){
                        String str = bean.getParam();
                        String id = null;
                        try{
                            JSONObject jsObj = new JSONObject(str);
                            id = jsObj.getString("id");
                        }catch (Exception e){}
                        intent = new Intent(OpenClickActivity.this, MainFrameActivity.class);
                        intent.putExtra("FLG", "5");
                        intent.putExtra("TopicId", id);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                }else if(bean.getFlag().equals("6")){//跳转帖子
                    if(StringUtil.isNotEmpty(bean.getParam())){
                        String str = bean.getParam();
                        String id = null;
                        try{
                            JSONObject jsObj = new JSONObject(str);
                            id = jsObj.getString("id");
                        }catch (Exception e){}
                        intent = new Intent(OpenClickActivity.this, MainFrameActivity.class);
                        intent.putExtra("FLG", "6");
                        intent.putExtra("NoteID", id);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                }else if(bean.getFlag().equals("7")){//跳转视频帖子
                    if(StringUtil.isNotEmpty(bean.getParam())){
                        String str = bean.getParam();
                        String id = null;
                        try{
                            JSONObject jsObj = new JSONObject(str);
                            id = jsObj.getString("id");
                        }catch (Exception e){}
                        intent = new Intent(OpenClickActivity.this, MainFrameActivity.class);
                        intent.putExtra("FLG", "7");
                        intent.putExtra("VideoNoteID", id);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                }else if(bean.getFlag().equals("8")){//跳转剧集
                    if(StringUtil.isNotEmpty(bean.getParam())){
                        String str = bean.getParam();
                        String id = null;
                        try{
                            JSONObject jsObj = new JSONObject(str);
                            id = jsObj.getString("id");
                        }catch (Exception e){}
                        intent = new Intent(OpenClickActivity.this, MainFrameActivity.class);
                        intent.putExtra("FLG", "8");
                        intent.putExtra("DramaID", id);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                }
            }
        }
    }

}
