/*
 * Checks a server for a newer version and drives the update flow for one activity. checkVersion
 * sends a GET with an X-Neets-Version header, parses the reply into an UpdateBean with Gson and
 * stores it in preferences. When the bean's update flag is set, it calls showDialog. Confirming
 * the dialog starts UpgradeService with the version name and download url unless isServiceRunning
 * already finds it running; cancelling hides the dialog.
 */
package com.velvenia.neets.widget.upgrade;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.alibaba.fastjson.JSONException;
import com.google.gson.reflect.TypeToken;
import com.velvenia.neets.http.HttpRequest;
import com.velvenia.neets.http.HttpRequestCallback;
import com.velvenia.neets.model.UpdateBean;
import com.velvenia.neets.util.DeviceUtils;
import com.velvenia.neets.util.GsonUtil;
import com.velvenia.neets.util.SPUtils;

import java.lang.reflect.Type;
import java.util.List;

public class VersionCheckUtil {

	private Activity activity;

	public VersionCheckUtil(Activity activity) {
		this.activity = activity;
	}

	public void checkVersion(String url) {
		HttpRequest.Instance(activity)
				.addHeader("X-Neets-Version", DeviceUtils.getVersionHeader(activity))
				.Url(url)
				.HttpGet(new HttpRequestCallback() {
					@Override
					public void onSuccess(String json, int requestId) {
                        // 执行默认转换
                        try{
                            Type type = new TypeToken<UpdateBean>() {}.getType();
							UpdateBean updateBean = GsonUtil.getInstance().fromJson(json, type);
							// The parsed result is stored under "updateInfo" before the null
							// check, so a null parse result is passed to SPUtils as well.
							SPUtils.setObject(activity, "updateInfo", updateBean);
							if (updateBean!=null){
								if (updateBean.isUpdateFlag()){
									showDialog(updateBean);
								}
							}
                        }catch (JSONException exception){
                            exception.printStackTrace();
                            return;
                        }

					}

					@Override
					public void onFiled(int errorCode) {

					}

					@Override
					public void Error(String errorMessage) {
						Log.e("update", "========" + errorMessage);
					}
				});

	}


	public void showDialog(UpdateBean updateBean) {
		UpgradeDialogMgr.showDialog(activity, updateBean, new UpgradeDialogMgr.DialogListener() {
			@Override
			public void onSure() {
				 // While the download service is already running, a second confirm starts nothing.
				 boolean isRunning = VersionCheckUtil.isServiceRunning(activity, UpgradeService.class.getName());
				 if(isRunning){
				     return;
                 }
                Intent intent = new Intent(activity, UpgradeService.class);
                // The version name becomes the saved file name, giving <versionName>.apk.
                intent.putExtra("file_name", updateBean.getLatest().getVersionName());
                intent.putExtra("downurl", updateBean.getLatest().getUrl());

                activity.startService(intent);
			}

			@Override
			public void onCancle() {
				if(null!= activity && !activity.isFinishing()){
					UpgradeDialogMgr.hideDialog();
				}
			}
		});
	}


	public static boolean isServiceRunning(Context mContext,String className) {
		boolean isRunning = false;
		if("".equals(className) || className == null){
			return isRunning;
		}
		ActivityManager activityManager = (ActivityManager)mContext.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningServiceInfo> serviceList
				= activityManager.getRunningServices(30);
		if (!(serviceList.size()>0)) {
			return false;
		}
		for (int i=0; i<serviceList.size(); i++) {
			if (serviceList.get(i).service.getClassName().toString().equals(className) == true) {
				isRunning = true;
				break;
			}
		}
		return isRunning;
	}
}
