/*
 * Downloads an update APK, shows its progress in a notification and opens the system installer
 * when the download is done. onStartCommand reads the file_name and downurl extras, prepares the
 * target file, posts the notification through createNotification and starts the download. The
 * download callbacks share remoteViews, notification and apkPath. onLoading redraws the progress,
 * and a failure messages the handler. A success first checks that the archive matches this app's
 * package and signatures, then messages the handler and opens the installer. On code 1 the handler
 * makes the notification launch the installer and clear itself.
 */
package com.velvenia.neets.widget.upgrade;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.velvenia.neets.R;
import com.velvenia.neets.module.MainFrameActivity;
import com.velvenia.neets.util.FileUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;

public class UpgradeService extends Service {


	private NotificationManager notificationManager;
	private Notification notification;

	/**
	 * One fixed id, so every progress update and the final install notice replace the same
	 * notification entry.
	 */
	private int notificationId = 101;
	private static String downloadUrl;
	private String fileName;
	private Intent mainIntent;
	private PendingIntent contentIntent;
	/** From Android 12 a pending intent must say whether it is mutable; these are not. */
	private static final int PENDING_FLAGS = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0;
	private String apkPath;

	RemoteViews remoteViews;


	@Override
    public void onCreate() {
		super.onCreate();
	}
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if  (intent != null)  try  {
			fileName = intent .getStringExtra( "file_name" );
			downloadUrl = intent .getStringExtra( "downurl" );
			// The APK goes into a neets folder under the external storage root, created if absent,
			// and is named <file_name>.apk.
			String path = Environment.getExternalStorageDirectory().getAbsolutePath()+ "/neets/" ;
			File sd = new  File(path);
			if (!sd.exists()) {
				sd.mkdir();
			}
			File file = new  File(path+fileName+ ".apk" );
			if (!file.exists()) {
				file.createNewFile();
			}
			// 创建一个新文件
			if (!file.exists())  try  {
				file.createNewFile();

			}  catch  (IOException e) {
				e.printStackTrace();
			}
			// The notification must exist before the download starts, because onLoading updates
			// remoteViews and reposts notification.
			createNotification();
			downloadUpdateFile(downloadUrl, file.getAbsolutePath());//下载更新文件
		}  catch  (Exception e) {
			e.printStackTrace();
		}
		return super.onStartCommand(intent, flags, startId);
	}

	public void createNotification() {
		notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		remoteViews = new RemoteViews(getPackageName(), R.layout.dialog_notify);

		String text = fileName;
		// Names over 30 characters keep their first and last 15 characters around an ellipsis, so
		// a 40-character name becomes 15 + "..." + 15 = 33 characters.
		if (fileName.length() > 30) {
			String p1 = text.substring(0 , 15);
			String p2 = text.substring(fileName.length()-15 , fileName.length());
			text = p1+"..." +p2;
		}

		remoteViews.setTextViewText(R.id.tv_filename, text);
		remoteViews.setTextViewText(R.id.tv_percent, "0%");
		remoteViews.setProgressBar(R.id.pb, 100, 0 , false);
		// Until the download completes, tapping the notification brings MainFrameActivity forward,
		// reusing it if it is already on top.
		mainIntent = new Intent(this, MainFrameActivity.class );
		mainIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		contentIntent = PendingIntent.getActivity(this , 0, mainIntent, PENDING_FLAGS);

		// From API 26 a notification needs a channel; low importance keeps each progress repost
		// from making a sound.
		if (Build.VERSION .SDK_INT >= Build.VERSION_CODES.O) {
			String id = "my_channel_01";
			String name="升级";
			NotificationChannel mChannel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_LOW);
			notificationManager.createNotificationChannel(mChannel);

			Notification.Builder bulider = new Notification.Builder(this)
					.setChannelId(id)
					.setTicker("开始下载")
					.setContent(remoteViews)
					.setContentIntent(contentIntent)
					.setSmallIcon(R.mipmap.app_logo);
			notification = bulider.build();
		}else {
			notification = new NotificationCompat.Builder(this)
                    .setTicker("开始下载")
                    .setSmallIcon(R.mipmap.app_logo)
                    .setWhen(System.currentTimeMillis())//系统收到通知时间
                    .setPriority(Notification.PRIORITY_HIGH)
                    .setContent(remoteViews)
                    .setContentIntent(contentIntent)
                    .build();
		}

		notificationManager.notify(notificationId, notification);
		Toast.makeText(this, "开始下载,请下拉通知栏查看下载进度..." , Toast. LENGTH_LONG).show();
	}

	public void downloadUpdateFile(String down_url, String saveFileName)
			throws Exception {
		// Kept in a field because the success callback and the handler both need the saved path.
		apkPath = saveFileName;
		HttpUtils http = new HttpUtils();
		http.download(down_url, saveFileName,
				new RequestCallBack<File>() {
					@Override
					public void onSuccess(ResponseInfo<File> responseInfo) {
						File apk = new File(apkPath);
						// An archive whose package name or signature set differs from this app's
						// is deleted and reported as a failure, so the installer is never opened
						// for it.
						if (!matchesInstalledPackage(apk)) {
							apk.delete();
							Message failure = handler.obtainMessage();
							failure.what = 0;
							handler.sendMessage(failure);
							return;
						}
						Message message = handler.obtainMessage();
						message.what = 1;
						handler.sendMessage(message);

						// The installer is launched directly from the callback, while the queued
						// message separately updates the notification on the handler's thread.
						openApkFile(apkPath, UpgradeService. this);

					}

					@Override
					public void onFailure(HttpException exception, String errorMessage) {
						Message message = handler.obtainMessage();
						message.what = 0;
						handler.sendMessage(message);
					}

					@Override
					public void onLoading( long total,  long current,  boolean isUploading) {
						super.onLoading(total, current, isUploading);
						DecimalFormat df = new DecimalFormat( "0.00", DecimalFormatSymbols.getInstance(Locale.US) );
						// The fraction is rounded to two decimals, written with a '.' in every
						// locale, then scaled. For example, 512 of 2048 bytes gives "0.25", which
						// shows as 25%; a total of 0 shows 0%. The same notification object is
						// re-posted with the updated RemoteViews.
						String result = df.format(total > 0 ? current * 1.0 / total : 0);
						remoteViews.setTextViewText(R.id.tv_percent ,(int )( Float.parseFloat(result)*100) +"%" );
						remoteViews.setProgressBar(R.id.pb, 100, (int)(Float.parseFloat(result)*100) , false);
						notificationManager.notify(notificationId, notification);
					}

				});
	}

	@SuppressLint("HandlerLeak")
	final Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// Code 0 marks a failed or rejected download and changes nothing; code 1 turns the
			// notification into an install shortcut that clears itself when tapped.
			switch (msg.what) {
                case 0:
                    //更新失败
                    break;
                case 1:
                    stopService(mainIntent);
                    Intent intent = getFileIntent(new File(apkPath), UpgradeService.this);
                    contentIntent = PendingIntent.getActivity(UpgradeService.this,0,intent,PENDING_FLAGS);
                    notification.contentIntent= contentIntent;
                    notification.flags |=Notification.FLAG_AUTO_CANCEL;
    				notificationManager.notify(notificationId, notification);
                    break;
                default :
                    stopService(mainIntent);
            }
		}
	};

	// 安装apk,
	public static void installApk(File file, Context context) {
		Intent intent = UpgradeService. getFileIntent(file, context);
		context.startActivity(intent);
	}

	/**
	 * The read permission lets the installer open the content uri, and NEW_TASK lets a
	 * non-activity context, such as this service, start it.
	 */
	public static Intent getFileIntent(File file, Context context){
		// From Android 7 another app may only open the file through a content uri.
		Uri uri = FileUtils.shareableUri(context, file);
		String type = UpgradeService. getMIMEType(file);
		Intent intent = new Intent( Intent.ACTION_VIEW );
		intent.addCategory( Intent.CATEGORY_DEFAULT );
		intent.addFlags(Intent. FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
		intent.setDataAndType(uri, type);
		return intent;
	}

	/**
	 * The extension is whatever follows the last dot, so "v1.2.apk" gives "apk"; a name with no
	 * dot is compared whole. Only "apk" maps to the package-archive type, and any other extension
	 * returns an empty string.
	 */
	public static String getMIMEType(File file) {
		String type = "";
		String name = file.getName();
		String extension = name.substring(name.lastIndexOf(".") + 1, name.length());
		if(extension.equals("apk")){
			type = "application/vnd.android.package-archive";
		}
		return type;
	}

	/**
	 * Compares signatures as sets, so their order does not matter. An unparseable archive, one
	 * without signatures, one for another package, or a missing installed entry all return false.
	 */
	private boolean matchesInstalledPackage(File file) {
		try {
			PackageManager pm = getPackageManager();
			PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
			if (archive == null || archive.signatures == null || !getPackageName().equals(archive.packageName)) {
				return false;
			}
			PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
			return installed.signatures != null
					&& new HashSet<Signature>(Arrays.asList(archive.signatures)).equals(new HashSet<Signature>(Arrays.asList(installed.signatures)));
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * Above API 23 the file is shared through the <package>.fileprovider authority with a read
	 * grant; older versions pass a plain file uri. Both branches first make the file readable by
	 * all, and a missing file starts nothing.
	 */
	private void openApkFile(String apkPath, Context context){

		File file = new File(apkPath);
		if (!file.exists()) return;
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {//适配7.0及以上
			file.setExecutable(true, false);
			file.setReadable(true, false);

			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//添加这一句表示对目标应用临时授权该Uri所代表的文件
			Uri data = FileProvider.getUriForFile(getApplicationContext(), getApplicationContext() .getPackageName()+".fileprovider", file);
			intent.setDataAndType(data, "application/vnd.android.package-archive");//设置intent的data和Type属性。
			context.startActivity(intent);//跳转

		}else {//版本号<24，正常
			//授权
			file.setExecutable(true, false);
			file.setReadable(true, false);

			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
			context.startActivity(intent);
		}
	}



}
