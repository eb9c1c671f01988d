/*
 * Lets the user switch two notice types on or off, taking the switch states from the server.
 * onCreate wires the back button and both switches, then loadSettings fetches a JSON array of
 * SettingsBean entries. applySettings sets each switch from the entry whose msgType is 0 or 1. A
 * switch click sends openNotice or closeNotice for type 0 (first switch) or 1 (second switch),
 * depending on the state the switch shows. A failed request flips that switch back, and a
 * successful response changes nothing on screen.
 */
package com.velvenia.neets.module.community;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.velvenia.neets.R;
import com.velvenia.neets.constant.ResourceConstants;
import com.velvenia.neets.http.McHean;
import com.velvenia.neets.http.NetClient;
import com.velvenia.neets.model.communitybean.SettingsBean;
import com.velvenia.neets.util.StatusBarUtil2;
import com.velvenia.neets.widget.SwitchView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class NoticeCenterSettingActivity extends AppCompatActivity {

    private RelativeLayout backLayout;
    private SwitchView firstSwitch;
    private SwitchView secondSwitch;
    /**
     * This list is null until loadSettings gets a response, and each response replaces it.
     */
    private List<SettingsBean> settings;
    private String logTag = "ht---";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_center_setting);
        StatusBarUtil2.myStatusBar(this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        backLayout= (RelativeLayout) findViewById(R.id.img_back);
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        firstSwitch = (SwitchView)findViewById(R.id.switch1);
        secondSwitch = (SwitchView)findViewById(R.id.switch2);
        firstSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The state read here decides the request: an opened switch sends openNotice and
                // any other state sends closeNotice.
                if(firstSwitch.isOpened()){
                    openNotice(0);
                }else{
                    closeNotice(0);
                }
            }
        });
        secondSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(secondSwitch.isOpened()){
                    openNotice(1);
                }else {
                    closeNotice(1);
                }
            }
        });
        loadSettings();
    }


    /**
     * 打开消息通知
     */
    private void openNotice(final int msgType) {
        // For example, msgType 1 sends a POST to OPEN + "1/open".
        String url  = ResourceConstants.OPEN+msgType+"/open";
        HashMap<String, String> headers = McHean.newInstance().initMcHean();
        NetClient.getNetClient().CallFormBody(url, headers, NetClient.Mode.POST, new NetClient.MyCallBack() {
            @Override
            public void onFailure(int code) {
                // A failure is logged and the switch is set back to off.
                Log.i(logTag, "onFailure: "+code);
                NoticeCenterSettingActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        (msgType==0?firstSwitch:secondSwitch).setOpened(false);
                    }
                });
            }

            @Override
            public void onResponse(String response) {
                Log.i(logTag, "onResponse: "+response);
                NoticeCenterSettingActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                    }
                });
            }
        });
    }

    /**
     * 关闭消息通知
     */
    private void closeNotice(final int msgType) {
        // Closing uses the same OPEN base with "/close" and DELETE; for example, the first switch
        // sends OPEN + "0/close".
        String url  = ResourceConstants.OPEN+msgType+"/close";
        HashMap<String, String> headers = McHean.newInstance().initMcHean();
        NetClient.getNetClient().CallFormBody(url, headers, NetClient.Mode.DELETE, new NetClient.MyCallBack() {
            @Override
            public void onFailure(int code) {
                // A failed close returns the switch to opened; for msgType 1 that is the second
                // switch.
                Log.i(logTag, "onFailure: "+code);
                NoticeCenterSettingActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        (msgType==0?firstSwitch:secondSwitch).setOpened(true);
                    }
                });
            }

            @Override
            public void onResponse(String response) {
                Log.i(logTag, "onResponse: "+response);
                NoticeCenterSettingActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                    }
                });
            }
        });

    }


    /**
     * 加载设置
     */
    private void loadSettings() {
        String url = ResourceConstants.SETTINGS;
        HashMap<String, String> headers = McHean.newInstance().initMcHean();
        NetClient.getNetClient().CallFormBody(url, headers, NetClient.Mode.GET, new NetClient.MyCallBack() {
            @Override
            public void onFailure(int code) {
                // A failed load only logs, so both switches keep the state the layout gave them.
                Log.i(logTag, "onFailure: "+code);
            }

            @Override
            public void onResponse(final String response) {
                Log.i(logTag, "onResponse: "+response);
                NoticeCenterSettingActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Gson gson=new Gson();
                        JSONArray jsonArray = null;
                        try {
                            // A fresh list is created before parsing. If parsing fails partway,
                            // settings keeps only the entries read so far and applySettings is
                            // skipped.
                            settings = new ArrayList<>();
                            jsonArray = new JSONArray(response);
                            for(int i=0,size=jsonArray.length();i<size;i++){
                                // Each array element is turned back into text and mapped to
                                // SettingsBean with Gson.
                                SettingsBean setting = gson.fromJson(jsonArray.getJSONObject(i).toString(), SettingsBean.class);
                                settings.add(setting);
                            }
                            applySettings();

                        } catch (JSONException e) {
                            // A body that is not a valid JSON array only prints a stack trace.
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    /**
     * 应用设置
     */
    private void applySettings() {
        // Entries with any other msgType are ignored. If two entries share a type, the later one
        // sets the switch.
        for(int i=0,size=settings.size();i<size;i++){
            int msgType = settings.get(i).getMsgType();
            if(msgType==0){
                firstSwitch.setOpened(false);
                boolean open = settings.get(i).isOpen();
                firstSwitch.setOpened(open);
            }
            if(msgType==1){
               boolean open = settings.get(i).isOpen();
                secondSwitch.setOpened(open);
            }
        }

    }
}
