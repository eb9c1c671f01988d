package com.velvenia.neets.broadcastReceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.velvenia.neets.BurialPointStatistics.StatisticsPresenter;
import com.velvenia.neets.model.PushMessageBean;
import com.velvenia.neets.model.communitybean.MsgTypeNum;
import com.velvenia.neets.model.event.ChangeToDiscoveryEvent;
import com.velvenia.neets.module.MainFrameActivity;
import com.velvenia.neets.module.detail.ProblemWebviewActivity;
import com.velvenia.neets.module.login.ui.NewLoginActivity;
import com.velvenia.neets.util.CacheManagerUtil;
import com.velvenia.neets.util.ExampleUtil;
import com.velvenia.neets.util.Logger;
import com.velvenia.neets.util.SPUtils;
import com.velvenia.neets.util.StringUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class MyReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        try {
            Bundle bundle = intent.getExtras();

            try {
                String data = bundle.getString("cn.jpush.android.EXTRA");
                if (StringUtil.isNotEmpty(data)) {
                    JSONObject jsonObject = new JSONObject(data);
                    if (jsonObject.has("msgType")) {
                        String msgType=jsonObject.getString("msgType");
                        if(msgType.equals("0")){
                            int num = (int) SPUtils.get(context, "msgTypeNum", 0);
                            Log.i("neets----log", "onReceive: num==" + num);
                            SPUtils.put(context, "msgTypeNum", num + 1);
                            SPUtils.put(context, "isHasNewMsg", true);


                            EventBus.getDefault().post(new MsgTypeNum((int) SPUtils.get(context, "msgTypeNum", 0)));
                        }else if(msgType.equals("1")){
                            int msgMsg = (int) SPUtils.get(context, "msgTypeMsg", 0);
                            SPUtils.put(context, "msgTypeMsg", msgMsg + 1);
                            SPUtils.put(context, "isHasNewMsg", true);
                            EventBus.getDefault().post(new MsgTypeNum((int) SPUtils.get(context, "msgTypeNum", 0)));

                        }

                    } else {
                        if (data.equals("{}")) {
                            int msgMsg = (int) SPUtils.get(context, "msgTypeMsg", 0);
                            SPUtils.put(context, "msgTypeMsg", msgMsg + 1);
                            SPUtils.put(context, "isHasNewMsg", true);
                            EventBus.getDefault().post(new MsgTypeNum((int) SPUtils.get(context, "msgTypeNum", 0)));

                        }

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                Logger.d("neets----log", "[MyReceiver] 接收Registration Id : " + regId);

            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                Logger.d("neets----log", "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
                processCustomMessage(context, bundle);

            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                Logger.d("neets----log", "[MyReceiver] 接收到推送下来的通知");
                int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                Logger.d("neets----log", "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);

            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                StatisticsPresenter.SPM = "push";

                Logger.d("neets----log", "[MyReceiver] 用户点击打开了通知");

                String data = bundle.getString("cn.jpush.android.EXTRA");
                String message = bundle.getString("cn.jpush.android.ALERT");
                Log.i("neets----log", "onReceive: ---" + message);
                if (StringUtil.isNotEmpty(data)){
                    if (data.equals("{}")){
                        Intent i = new Intent(context, MainFrameActivity.class);
                        i.putExtra("FLG", "4");
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(i);
                    }else {
                        PushMessageBean messageBean = JSON.parseObject(data, new TypeReference<PushMessageBean>() {
                        });
                        if (messageBean != null) {
                            if (messageBean.getFlag() == null) {
                                Intent i = new Intent(context, MainFrameActivity.class);
                                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                EventBus.getDefault().post(new ChangeToDiscoveryEvent());
                                context.startActivity(i);
                            } else if (messageBean.getFlag().equals("0")) {
                                Intent i = new Intent(context, MainFrameActivity.class);
                                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                EventBus.getDefault().post(new ChangeToDiscoveryEvent());

                                context.startActivity(i);

                            } else if (messageBean.getFlag().equals("1")) {
                                //根据视频名或id查找视频详情。
                                if (StringUtil.isNotEmpty(messageBean.getParam())) {
                                    String id = "";
                                    String name = "";
                                    try {
                                        JSONObject obj = new JSONObject(messageBean.getParam());
                                        id = obj.getString("id");
                                        name = obj.getString("title");
                                    } catch (Exception e) {

                                    }
                                    Intent i = new Intent(context, MainFrameActivity.class);
                                    i.putExtra("VideoId", id);
                                    i.putExtra("VideoName", name);
                                    i.putExtra("FLG", "1");
                                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    context.startActivity(i);
                                } else {
                                    Intent i = new Intent(context, MainFrameActivity.class);
                                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    context.startActivity(i);
                                }

                            } else if (messageBean.getFlag().equals("2")) {

                                boolean isLogin = CacheManagerUtil.getinstance().isLogin();
                                if (isLogin) {
                                    Intent i = new Intent(context, MainFrameActivity.class);
                                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    EventBus.getDefault().post(new ChangeToDiscoveryEvent());

                                    context.startActivity(i);

                                } else {
                                    //跳转登录页。
                                    Intent i = new Intent(context, NewLoginActivity.class);
                                    i.putExtra("FLG", "2");
                                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

                                    context.startActivity(i);
                                }
                            } else if (messageBean.getFlag().equals("3")) {
                                //推送官方网站链接地址。
                                if (StringUtil.isNotEmpty(messageBean.getParam())) {
                                    String url = null;
                                    try {
                                        JSONObject obj = new JSONObject(messageBean.getParam());
                                        url = obj.getString("url");
                                    } catch (Exception e) {

                                    }
                                    //load with url.
                                    Intent i = new Intent(context, ProblemWebviewActivity.class);
                                    i.putExtra("URL", url);
                                    i.putExtra("FLG", "3");
                                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

                                    context.startActivity(i);


                                }

                            } else if (messageBean.getFlag().equals("5")) {
                                //主题类型。
                                if (StringUtil.isNotEmpty(messageBean.getParam())) {
                                    String id = null;
                                    try {
                                        JSONObject obj = new JSONObject(messageBean.getParam());
                                        id = obj.getString("id");
                                    } catch (Exception e) {
                                    }
                                    Intent i = new Intent(context, MainFrameActivity.class);
                                    i.putExtra("FLG", "5");
                                    i.putExtra("TopicId", id);
                                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    context.startActivity(i);
                                }

                            } else if (messageBean.getFlag().equals("6")) {
                                //图片笔记。
                                if (StringUtil.isNotEmpty(messageBean.getParam())) {
                                    String id = null;
                                    try {
                                        JSONObject obj = new JSONObject(messageBean.getParam());
                                        id = obj.getString("id");
                                    } catch (Exception e) {
                                    }
                                    Intent i = new Intent(context, MainFrameActivity.class);
                                    i.putExtra("FLG", "6");
                                    i.putExtra("NoteID", id);
                                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

                                    context.startActivity(i);
                                }
                            } else if (messageBean.getFlag().equals("7")) {
                                //视频笔记。
                                if (StringUtil.isNotEmpty(messageBean.getParam())) {
                                    String id = null;
                                    try {
                                        JSONObject obj = new JSONObject(messageBean.getParam());
                                        id = obj.getString("id");
                                    } catch (Exception e) {
                                    }
                                    Intent i = new Intent(context, MainFrameActivity.class);
                                    i.putExtra("FLG", "7");
                                    i.putExtra("VideoNoteID", id);
                                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

                                    context.startActivity(i);
                                }
                            } else if (messageBean.getFlag().equals("8")) {
                                //片单。
                                if (StringUtil.isNotEmpty(messageBean.getParam())) {
                                    String id = null;
                                    try {
                                        JSONObject obj = new JSONObject(messageBean.getParam());
                                        id = obj.getString("id");
                                    } catch (Exception e) {
                                    }
                                    Intent i = new Intent(context, MainFrameActivity.class);
                                    i.putExtra("FLG", "8");
                                    i.putExtra("DramaID", id);
                                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

                                    context.startActivity(i);
                                }
                            } else {
                                //跳到首页。
                                Intent i = new Intent(context, MainFrameActivity.class);
                                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                context.startActivity(i);
                            }
                        }
                    }

                }



            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                Logger.d("neets----log", "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                Logger.w("neets----log", "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
            } else {
                Logger.d("neets----log", "[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //send msg to MainFrameActivity
    private void processCustomMessage(Context context, Bundle bundle) {
        if (MainFrameActivity.isForeground) {
            String message = bundle.getString("cn.jpush.android.MESSAGE");
            String extras = bundle.getString("cn.jpush.android.EXTRA");
            Intent msgIntent = new Intent("com.example.jpushdemo.MESSAGE_RECEIVED_ACTION");
            msgIntent.putExtra("message", message);
            if (!ExampleUtil.isEmpty(extras)) {
                try {
                    JSONObject extraJson = new JSONObject(extras);
                    if (null != extraJson && extraJson.length() > 0) {
                        msgIntent.putExtra("extras", extras);
                    }
                } catch (JSONException e) {

                }

            }
            LocalBroadcastManager.getInstance(context).sendBroadcast(msgIntent);
        }
    }
}
