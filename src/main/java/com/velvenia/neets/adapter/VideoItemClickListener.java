/*
 * Handles taps on a video row's subscribe control. It loads the saved User from SPUtils. If no
 * user is saved, or the user is not logged in, it opens NewLoginActivity. Otherwise it toggles: an
 * opState of "0" calls unsubscribe, and anything else calls subscribe. Each sends a GET through
 * HttpTask to an endpoint ending in "/" plus the video id. On a response code of "0", it posts a
 * SubscribeEvent, shows a toast and passes the id and message to CallBackUtils. mVideo is never
 * changed here, so the row changes only when those notifications are handled.
 */
package com.velvenia.neets.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.velvenia.neets.Interface.CallBackUtils;
import com.velvenia.neets.R;
import com.velvenia.neets.constant.ResourceConstants;
import com.velvenia.neets.http.HttpTask;
import com.velvenia.neets.http.HttpTaskCallBack;
import com.velvenia.neets.model.Video;
import com.velvenia.neets.model.event.SubscribeEvent;
import com.velvenia.neets.model.result.BaseResult;
import com.velvenia.neets.model.result.HttpResult;
import com.velvenia.neets.module.login.model.User;
import com.velvenia.neets.module.login.ui.NewLoginActivity;
import com.velvenia.neets.util.SPUtils;
import com.velvenia.neets.util.StringUtil;

import org.greenrobot.eventbus.EventBus;

public class VideoItemClickListener implements View.OnClickListener {
    public int postion;

    public Video mVideo;

    public Context mContext;

    public VideoItemClickListener(Video video, Context context, int i) {
        mVideo = video;
        mContext = context;
        postion = i;
    }

    @Override
    public void onClick(View view) {
        // The user is read from preferences under the key "user". A null result counts the same as
        // logged out.
        User obj = SPUtils.getObject(mContext, "user", User.class);
        if (obj != null) {
            boolean isLogin = obj.isLogin();
            if (isLogin) {
                // Uses the same subscribed test as VideoItemAdapter, so the action matches what
                // the row shows.
                if (StringUtil.isNotEmpty(mVideo.getOpState()) && mVideo.getOpState().equals("0")) {
                    unsubscribe(mVideo.getId());
                } else {
                    subscribe(mVideo.getId());
                }
            } else {
                Intent intent = new Intent();
                intent.setClass(mContext, NewLoginActivity.class);
                mContext.startActivity(intent);
            }
        } else {
            Intent intent = new Intent();
            intent.setClass(mContext, NewLoginActivity.class);
            mContext.startActivity(intent);
        }
    }


    private void subscribe(final String id) {

        new HttpTask(mContext).execute(ResourceConstants.API_SUBSCRIBER_VIDEO + "/" + id, "GET", new HttpTaskCallBack() {
            @Override
            public void callBack(HttpResult result) {
                // A result code of -1 only produces the generic interface-error toast. Anything
                // else is parsed as a BaseResult.
                if (result.code != -1) {

                    BaseResult<String> baseResult = JSON.parseObject(result.result, new TypeReference<BaseResult<String>>() {
                    });
                    // An unparseable body returns silently. A business code other than "0" also
                    // gives the user no feedback.
                    if (baseResult == null)
                        return;
                    if (baseResult.getCode().equals("0")) {
                        // The event carries the id with state "0", the value the adapters read as
                        // subscribed.
                        EventBus.getDefault().post(new SubscribeEvent(id, "0"));
                        Toast.makeText(mContext, "追剧成功", Toast.LENGTH_LONG).show();
                        // Hands the id and the server's message to CallBackUtils so that code can
                        // react to the change.
                        CallBackUtils.setCallBackMethod(id, baseResult.getMessage());
                    }
                } else {
                    Toast.makeText(mContext, mContext.getString(R.string.common_interface_exception), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void unsubscribe(final String id) {

        new HttpTask(mContext).execute(ResourceConstants.AIP_CANCLE_SUBSCRIBER + "/" + id, "GET", new HttpTaskCallBack() {
            @Override
            public void callBack(HttpResult result) {
                // Same error handling as subscribe. Only -1 is treated as a failed request.
                if (result.code != -1) {
                    BaseResult<String> baseResult = JSON.parseObject(result.result, new TypeReference<BaseResult<String>>() {
                    });
                    if (baseResult == null)
                        return;
                    if (baseResult.getCode().equals("0")) {
                        // An empty state string is sent after unsubscribing. The adapter's "0"
                        // test reads it as not subscribed.
                        EventBus.getDefault().post(new SubscribeEvent(id, ""));
                        Toast.makeText(mContext, "取消追剧成功", Toast.LENGTH_LONG).show();
                        CallBackUtils.setCallBackMethod(id, baseResult.getMessage());
                    }
                } else {
                    Toast.makeText(mContext, mContext.getString(R.string.common_interface_exception), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

}
