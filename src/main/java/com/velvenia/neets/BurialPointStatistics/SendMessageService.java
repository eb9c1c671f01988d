/*
 * Tracks page views and usage time for statistics, from a service that starts in the foreground on
 * Android 8 and later. onCreate registers this service as the listener for both the heartbeat
 * thread and the presenter, restores the tracer id for this app version and starts the heartbeat
 * thread. The static entry points (EnterPager, ExitPager, sendEvent and the time methods) share
 * static state with the presenter callbacks: the tracer id, the current page-view id, the referrer
 * page and the time mark. Enter responses feed pvId back, and ExitPager and the 30-second
 * heartbeat then use it. Usage time is reported separately: startStatistics schedules a report
 * every five minutes, and endStatistics and updateTime report the time since the last mark.
 */
package com.velvenia.neets.BurialPointStatistics;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.velvenia.neets.constant.ResourceConstants;
import com.velvenia.neets.http.HttpRequest;
import com.velvenia.neets.module.login.model.User;
import com.velvenia.neets.module.mvp.base.BaseApplication;
import com.velvenia.neets.util.DeviceUtils;
import com.velvenia.neets.util.SPUtils;
import com.velvenia.neets.util.StringUtil;
import com.velvenia.neets.util.VersionUtil;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class SendMessageService extends Service implements ServiceThread.ThreadListener,StatisticsPresenter.Presenter{

    /**
     * Read from preferences or set by PresenterCallBack. Every presenter request is skipped while
     * this is empty.
     */
    private static String tracerId;
    /**
     * Page-view id from the latest successful enter response. lastPvId holds the id an exit was
     * last sent for.
     */
    private static String pvId;
    private static String lastPvId;
    /**
     * Stays null until onCreate runs, so EnterPager and ExitPager then skip resuming and pausing
     * the heartbeat.
     */
    private static ServiceThread serviceThread;
    /**
     * The first enter reports this page as its referrer. After that, PresenterCallBackPVID
     * replaces it with the page whose enter succeeded.
     */
    private static String referrerPage = "AdvertisementActivity";
    private static String currentPage;
    /**
     * Created when the class loads, on that thread's looper. statisticsTask runs on it.
     */
    private static Handler handler = new Handler();
    private static boolean stopped = false;
    /**
     * Start of the current timing interval, in milliseconds. It stays 0 until startStatistics sets
     * it.
     */
    private static long lastTime = 0;
    private static OkHttpClient httpClient = HttpRequest.getOkhttpClient();


    @Override
    public void onCreate() {
        super.onCreate();
        // From Android 8, a foreground notification must name a channel that exists, so the
        // channel is created before startForeground is called.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // From Android 8 a foreground notification must name a channel that exists.
            NotificationChannel channel = new NotificationChannel("statistics", "统计", NotificationManager.IMPORTANCE_MIN);
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(channel);
            startForeground(9090, new Notification.Builder(this, channel.getId()).build());
        }
        // Both listeners are static, so the most recently created instance receives the heartbeats
        // and the callbacks.
        ServiceThread.setThreadListener(this);
        StatisticsPresenter.setPresenterListener(this);
        // The key includes the version name, so after an update no tracer id is found until
        // InitApi delivers a new one.
        String asString = SPUtils.readString(SendMessageService.this,"TracerId"+VersionUtil.getVersionNameSimple());
        if(StringUtil.isNotEmpty(asString)){
            tracerId = asString;
        }

        serviceThread = new ServiceThread();
        serviceThread.start();
    }

    /**
     * Marks the start of an interval and schedules the first report in 300000 ms (5 minutes). Each
     * call posts one more delayed run.
     */
    public static void startStatistics(boolean isStopped){
        stopped = isStopped;
        lastTime = System.currentTimeMillis();
        handler.postDelayed(statisticsTask,300000);
    }

    /**
     * Removes the pending task first, so the elapsed time is posted once and the repeating chain
     * stops. For example, started at 0 s and called at 130 s, it posts 130.
     */
    public static void endStatistics(boolean isStopped){
        handler.removeCallbacks(statisticsTask);
        stopped = isStopped;
        long currentTime = System.currentTimeMillis();
        long duration = currentTime - lastTime;
        lastTime = currentTime;
        // Integer division truncates the milliseconds: 1999 ms becomes 1.
        postTime(duration / 1000);
    }

    /**
     * Posts the time since the last mark and restarts the interval, without touching the schedule
     * or the stopped flag.
     */
    public static void updateTime(){
        long currentTime = System.currentTimeMillis();
        long duration = currentTime - lastTime;
        lastTime = currentTime;
        postTime(duration / 1000);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    public static void EnterPager(String enterPage){
        // Re-read on each call, so a tracer id saved by PresenterCallBack is picked up by the next
        // page.
        tracerId = SPUtils.readString(BaseApplication.getContext(),"TracerId"+VersionUtil.getVersionNameSimple());
        StatisticsPresenter.getInstance().Enter(enterPage,referrerPage,tracerId);
        // Recorded before the enter response arrives. PresenterCallBackPVID copies it into
        // referrerPage, so this page becomes the next referrer only if its enter succeeded.
        currentPage = enterPage;
        if(serviceThread!=null){
            serviceThread.resumeThread();
        }
    }

    public static void ExitPager(){
        if(serviceThread!=null){
            // Paused first so no heartbeat is sent for a page that has been left. A heartbeat
            // whose sleep is already running can still fire once.
            serviceThread.pauseThread();
        }
        // Sends nothing when lastPvId still refers to the current pvId, so a second ExitPager
        // without a new enter response is ignored.
        if(lastPvId!=pvId){//对比pvId判断是否相同
            StatisticsPresenter.getInstance().Exit(pvId,tracerId);
            lastPvId = pvId;
        }
    }

    /**
     * Uses the cached tracerId. While that is empty, the presenter sends nothing.
     */
    public static void sendEvent(String pageName,String pageId,String eventId,String areaId,String eventName,JSONObject jsonObject){
        StatisticsPresenter.getInstance().event(pageName,pageId,eventId,areaId,eventName,tracerId,jsonObject);
    }

    public static void postTime(long durationSeconds){
        // If building the JSON fails, the empty body is still posted.
        String requestBody = "";
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("platform",0);
            jsonObject.put("deviceId", DeviceUtils.getIMEI(BaseApplication.getContext()));
            jsonObject.put("duration",durationSeconds);
            requestBody = jsonObject.toString();
        }catch (Exception e){
        }

        MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");
        Request request = newRequestBuilder()
                .url(ResourceConstants.UPDATE_TIME)
                .post(RequestBody.create(MEDIA_TYPE,requestBody)).build();
        // The call runs asynchronously. Failures are ignored and the response is only closed.
        httpClient.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                response.close();
            }
        });
    }


    public static void marketEvent(String actionTag,String outerId){
        User user = SPUtils.getObject(BaseApplication.getContext(),"user",User.class);
        // Logged-in user only: without a stored user that has an alias id, no request is made.
        if(user == null || !StringUtil.isNotEmpty(user.getAliasId())){
            return;
        }
        String requestBody = "";
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("executorId",user.getAliasId());
            jsonObject.put("actionTag",actionTag);
            jsonObject.put("outerId",outerId);
            requestBody = jsonObject.toString();
        }catch (Exception e){
        }

        MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");
        Request request = newRequestBuilder()
                .url(ResourceConstants.MARKET_ACTION)
                .post(RequestBody.create(MEDIA_TYPE,requestBody)).build();
        httpClient.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                response.close();
            }
        });
    }

    /**
     * Adds the headers shared by postTime and marketEvent. Authorization is added only when a
     * stored user has an alias id.
     */
    private static Request.Builder newRequestBuilder() {
        Request.Builder builder = new Request.Builder()
                .addHeader("X-Neets-Realm", "neets-store")
                .addHeader("Connection", "keep-alive");
        User user = SPUtils.getObject(BaseApplication.getContext(),"user",User.class);
        if (user != null && StringUtil.isNotEmpty(user.getAliasId())) {
            builder.addHeader("Authorization", "userId=" + user.getAliasId());
        }
        return builder;
    }


    /**
     * While stopped is false, each run posts the elapsed seconds and reschedules itself 5 minutes
     * later. For example, started at 0 s, it posts 300 at 300 s and again at 600 s. Once stopped
     * is true, the chain ends at the next run.
     */
    static Runnable statisticsTask = new Runnable() {

        @Override
        public void run() {
            try{
                if(!stopped){
                    long currentTime = System.currentTimeMillis();
                    long duration = currentTime - lastTime;
                    lastTime = currentTime;
                    postTime(duration / 1000);
                    handler.postDelayed(this, 300000);
                }
            }catch (Exception e){
                e.printStackTrace();
            }

        }
    };

    @Override
    public void PresenterCallBack(String tracerId) {
        // Stored in the static field and also saved under the versioned key, which EnterPager
        // reads back.
        SendMessageService.tracerId = tracerId;
        SPUtils.saveString(BaseApplication.getContext(),"TracerId"+VersionUtil.getVersionNameSimple(),SendMessageService.tracerId);
    }

    @Override
    public void PresenterCallBackPVID(String pvId) {
        // Called from the OkHttp callback thread after a successful enter. It makes the page just
        // entered the referrer for the next enter.
        referrerPage = currentPage;
        SendMessageService.pvId = pvId;//记住当前的pvId
    }


    /**
     * Called by ServiceThread every 30 seconds on that thread, sending a heartbeat for the current
     * page view.
     */
    @Override
    public void Run() {
        StatisticsPresenter.getInstance().Duation(pvId,tracerId);
    }
}
