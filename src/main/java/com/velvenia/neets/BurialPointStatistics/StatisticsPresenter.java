/*
 * Builds and sends the statistics requests: device initialisation, page enter, a heartbeat, page
 * exit, custom events and advertising page enters. InitApi goes through the app's HttpRequest
 * helper. The others build a JSON body and, only when both the body and the tracer id are
 * non-empty, post it asynchronously through the shared OkHttp client with the tracer id in a
 * header. Results come back through the single static Presenter listener: a tracer id from InitApi
 * and a page-view id from Enter. Failures are ignored. When the cache's log flag is on, request
 * and response text is also shown in a floating view.
 */
package com.velvenia.neets.BurialPointStatistics;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.velvenia.neets.constant.ResourceConstants;
import com.velvenia.neets.http.HttpRequest;
import com.velvenia.neets.http.HttpRequestCallback;
import com.velvenia.neets.model.result.StatisticsResult;
import com.velvenia.neets.module.Discovery.DiscoveryFragment;
import com.velvenia.neets.module.detail.VideoPlayActivity;
import com.velvenia.neets.module.login.model.User;
import com.velvenia.neets.module.my.AdvertisementActivity;
import com.velvenia.neets.module.my.helper.FloatViewHelper;
import com.velvenia.neets.module.search.SearchVideoActivity;
import com.velvenia.neets.util.CacheManagerUtil;
import com.velvenia.neets.util.DeviceUtils;
import com.velvenia.neets.util.Logger;
import com.velvenia.neets.util.SPUtils;
import com.velvenia.neets.util.StringUtil;
import com.velvenia.neets.util.VersionUtil;

import java.io.IOException;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class StatisticsPresenter {

    /**
     * Created on the first getInstance call.
     */
    public static StatisticsPresenter presenter;
    private String tag = "StatisticsPresenter";
    /**
     * A value of "push" is used once by Enter for the detail-type pages and then cleared.
     */
    public static String SPM = "";
    /**
     * Always "default" here, so the spm value sent ends in ".default.default".
     */
    private String spmBlock = "default";
    private String spmPosition = "default";
    private Lock lock = new ReentrantLock();
    public static Presenter mPresenter;
    /**
     * Set by getInstance, so the request methods assume an instance was obtained through it.
     */
    private static OkHttpClient httpClient;

    public static StatisticsPresenter getInstance(){
        if(presenter==null){
            presenter = new StatisticsPresenter();
        }
        if(httpClient==null){
            httpClient = HttpRequest.getOkhttpClient();
        }
        return presenter;
    }


    /**
     * Posts the device description from getJson. When the response code is "0", the tracer id goes
     * to the listener. With no listener set, the id is dropped.
     */
    public void InitApi(final Context context){
        HttpRequest.Instance(context).Url(ResourceConstants.INIT_API).HttpPost(getJson(context), new HttpRequestCallback() {
            @Override
            public void onSuccess(String result, int code) {
                StatisticsResult statisticsResult = JSON.parseObject(result, new TypeReference<StatisticsResult>() {
                });
                if(statisticsResult!=null&& StringUtil.isNotEmpty(statisticsResult.getCode())&&statisticsResult.getCode().equals("0")){
                    if(mPresenter !=null){
                        Log.d(tag, "===============>>>>>>>>>>>>+初始化成功Tracerid="+statisticsResult.getData().getTracerId());
                        mPresenter.PresenterCallBack(statisticsResult.getData().getTracerId());
                    }
                }
            }

            @Override
            public void onFiled(int code) {

            }

            @Override
            public void Error(String result) {

            }
        });
    }

    public void Enter(String enterPage, String refPage,String tracerId) {

        String pageId = "";
        String pageName ="";
        try{
            // Unknown page names make valueOf throw, and then no request is sent.
            pageId = BuriedPage.valueOf(enterPage).getPageId();
            pageName = BuriedPage.valueOf(enterPage).getPageName();
        }catch (Exception e){
            return;
        }

        JSONObject jsonObject = null;
        String requestBody = "";

        try {
            jsonObject = new JSONObject();
            jsonObject.put("pageId",pageId);
            jsonObject.put("pageName",pageName);
            String refPageIdTemp = "";
            try{
                // An unknown or null referrer leaves the id empty, so spm becomes
                // ".default.default". A referrer id "P1" gives "P1.default.default".
                refPageIdTemp = BuriedPage.valueOf(refPage).getPageId();
            }catch (Exception e){
            }
            // For these four page names, a pending "push" SPM replaces the referrer spm and is
            // cleared, so only the first such page after a push is tagged.
            if (pageName.equals("条目详情页")||
                pageName.equals("条目详情马甲页")||
                pageName.equals("播放页问题查看页")||
                pageName.equals("回复通知")){
                if (StringUtil.isNotEmpty(SPM)&&SPM.equals("push")){
                    //进入页面时候，清空SPM值
                    jsonObject.put("spm","push");
                    SPM="";
                }else{
                    jsonObject.put("spm", refPageIdTemp +"."+spmBlock +"."+spmPosition);
                }
            }else{
                jsonObject.put("spm", refPageIdTemp +"."+spmBlock +"."+spmPosition);
            }

            // extInfo comes from static fields of other screens. Three of the pages prefix it with
            // "adv^", and the home and search pages send none when their value is empty.
            if(pageName.equals("播放页")){
                jsonObject.put("extInfo",VideoPlayActivity.videoinfo);
            }else if(pageName.equals("开屏广告页")){
                jsonObject.put("extInfo","adv^"+ AdvertisementActivity.adParam);
            }else if(pageName.equals("首页tab页")){
                if(!TextUtils.isEmpty(DiscoveryFragment.extInfo)){
                    jsonObject.put("extInfo","adv^"+ DiscoveryFragment.extInfo);
                }
            }else if(pageName.equals("搜索页")){
                if(!TextUtils.isEmpty(SearchVideoActivity.extInfo)){
                    jsonObject.put("extInfo","adv^"+ SearchVideoActivity.extInfo);
                }
            }
            requestBody = jsonObject.toString();
        }catch (Exception e){
            e.printStackTrace();
        }

        // Nothing is sent without a tracer id, for example before InitApi has succeeded or after a
        // version change.
        if(StringUtil.isNotEmpty(requestBody)&& StringUtil.isNotEmpty(tracerId)){
            if(CacheManagerUtil.getinstance().isShowLog()){
                FloatViewHelper.getInstence().setText("进入页面==请求参数:"+requestBody);
            }
            MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");
            Request request = new Request.Builder()
                    .url(ResourceConstants.ENTER_API)
                    .post(RequestBody.create(MEDIA_TYPE, requestBody))
                    .addHeader("tracerId",tracerId)
                    .build();
            final String finalRequestBody = requestBody;
            httpClient.newCall(request).enqueue(new Callback() {

                @Override
                public void onFailure(Call call, IOException e) {
                    e.printStackTrace();
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // The pvId reaches the listener only when data and pvId are both non-null.
                    // Parse errors are swallowed, so the previous pvId stays in use.
                    if (response.isSuccessful()) {
                        try {
                            String json = response.body().string();
                            if(TextUtils.isEmpty(json)){
                                return;
                            }
                            StatisticsResult statisticsResult = JSON.parseObject(json, new TypeReference<StatisticsResult>() {
                            });
                            if(statisticsResult!=null){
                                if(mPresenter!=null&&statisticsResult.getData()!=null&&statisticsResult.getData().getPvId()!= null){
                                    mPresenter.PresenterCallBackPVID(statisticsResult.getData().getPvId());//记住当前pvId
                                    Logger.d(tag,"进入页面==请求参数:"+ finalRequestBody+",返回结果="+json);
                                    if(CacheManagerUtil.getinstance().isShowLog()){
                                        FloatViewHelper.getInstence().setText("进入页面==返回结果:"+json);
                                    }
                                }
                            }
                        } catch (Exception e) {

                        }
                    } else {
                        Logger.e(tag,"code==-1");
                        response.close();
                    }
                }
            });
        }
    }

    /**
     * Heartbeat for a page view. org.json drops a key whose value is null, so before any enter has
     * succeeded the body is "{}".
     */
    public void Duation(String pvId,String tracerId){
        JSONObject jsonObject = null;
        String requestBody = "";
        try {
            jsonObject = new JSONObject();
            jsonObject.put("pvId",pvId);
            requestBody = jsonObject.toString();
        }catch (Exception e){
            e.printStackTrace();
        }

        if(StringUtil.isNotEmpty(requestBody)&& StringUtil.isNotEmpty(tracerId)){
            MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");
            Request request = new Request.Builder()
                    .url(ResourceConstants.DURATION_API)
                    .addHeader("tracerId",tracerId)
                    .post(RequestBody.create(MEDIA_TYPE, requestBody)).build();
            if(CacheManagerUtil.getinstance().isShowLog()){
                FloatViewHelper.getInstence().setText("心跳包==请求参数:"+requestBody);
            }
            final String finalRequestBody = requestBody;
            httpClient.newCall(request).enqueue(new Callback() {

                @Override
                public void onFailure(Call call, IOException e) {
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.isSuccessful()){
                        String result = response.body().string();
                        Logger.d(tag,"心跳包==请求参数:"+ finalRequestBody+",返回结果="+result);
                        if(CacheManagerUtil.getinstance().isShowLog()){
                            FloatViewHelper.getInstence().setText("心跳包==返回结果:"+result);
                        }
                    } else {
                        response.close();
                    }
                }
            });
        }
    }

    /**
     * Reports leaving the page view given by pvId, with the same null-key and tracer-id rules as
     * Duation.
     */
    public void Exit(String pvId,String tracerId){
        JSONObject jsonObject = null;
        String requestBody = "";

        try {
            jsonObject = new JSONObject();
            jsonObject.put("pvId",pvId);
            requestBody = jsonObject.toString();
        }catch (Exception e){
            e.printStackTrace();
        }
        if(StringUtil.isNotEmpty(requestBody)&& StringUtil.isNotEmpty(tracerId)){

            MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");
            Request request = new Request.Builder()
                    .url(ResourceConstants.EXIT_API)
                    .addHeader("tracerId",tracerId)
                    .post(RequestBody.create(MEDIA_TYPE, requestBody)).build();
            if(CacheManagerUtil.getinstance().isShowLog()){
                FloatViewHelper.getInstence().setText("离开页面==请求参数:"+requestBody);
            }
            final String finalRequestBody = requestBody;
            httpClient.newCall(request).enqueue(new Callback() {

                @Override
                public void onFailure(Call call, IOException e) {

                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.isSuccessful()) {
                        String result = response.body().string();
                        Logger.d(tag,"离开页面==请求参数:"+ finalRequestBody+",返回结果="+result);
                        if(CacheManagerUtil.getinstance().isShowLog()){
                            FloatViewHelper.getInstence().setText("离开页面==返回结果:"+result);
                        }
                    } else {
                        response.close();
                    }
                }
            });
        }
    }

    /**
     * Nests the caller's object under eventAttrs. areaId is accepted but does not go into the
     * body.
     */
    public void event(String pageName,String pageId,String eventId,String areaId,String eventName, String tracerId, JSONObject jsonObject){
       String requestBody = "";
       try {
            JSONObject eventObject = new JSONObject();
            eventObject.put("pageId",pageId);
            eventObject.put("pageName",pageName);
            eventObject.put("eventId",eventId);
            eventObject.put("eventName",eventName);
            eventObject.put("eventAttrs",jsonObject);
            requestBody = eventObject.toString();
        }catch (Exception e){
        }
        if(StringUtil.isNotEmpty(requestBody)&& StringUtil.isNotEmpty(tracerId)){

            MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");
            Request request = new Request.Builder()
                    .url(ResourceConstants.EVENT_API)
                    .addHeader("tracerId",tracerId)
                    .post(RequestBody.create(MEDIA_TYPE, requestBody)).build();
            if(CacheManagerUtil.getinstance().isShowLog()){
                FloatViewHelper.getInstence().setText("发送事件==请求参数:"+requestBody);
            }
            final String finalRequestBody = requestBody;
            httpClient.newCall(request).enqueue(new Callback() {

                @Override
                public void onFailure(Call call, IOException e) {

                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.isSuccessful()) {
                        String result = response.body().string();
                        Logger.d(tag,"发送事件==请求参数:"+ finalRequestBody+",返回结果="+result);
                        if(CacheManagerUtil.getinstance().isShowLog()){
                            FloatViewHelper.getInstence().setText("发送事件==返回结果:"+result);
                        }
                    } else {
                        response.close();
                    }
                }
            });
        }
    }

    /**
     * Collects device, network, user and location fields for InitApi. Without a stored user,
     * userId and mobileNo are sent as empty strings.
     */
    public String  getJson(Context context){
        // 初始化接口的设备与用户信息
        JSONObject jsonObject = null;
        String requestBody = "";
        String userId = "" ;
        String mobileNo = "";

        User user = SPUtils.getObject(context,"user",User.class);
        if(user!=null){
            userId = user.getAliasId();
            mobileNo =user.getPhone();
        }
        try {
            jsonObject = new JSONObject();
            jsonObject.put("platform","Android");
            jsonObject.put("osVersion", DeviceUtils.getSystemVersion());
            jsonObject.put("language",DeviceUtils.getSystemLanguage());
            jsonObject.put("resolution","");
            jsonObject.put("deviceName",DeviceUtils.getDeviceBrand()+" "+DeviceUtils.getSystemModel());
            jsonObject.put("imei",DeviceUtils.getIMEI(context));
            jsonObject.put("imsi",DeviceUtils.getIMSI(context));
            jsonObject.put("mccmnc",DeviceUtils.getOperator(context));
            jsonObject.put("deviceId",DeviceUtils.getIMEI(context));
            jsonObject.put("ip",DeviceUtils.getIPAddress(context));
            jsonObject.put("wifiMac",DeviceUtils.getMac());
            jsonObject.put("userId",userId);
            jsonObject.put("mobileNo",mobileNo);
            jsonObject.put("appVersion", VersionUtil.getVersionNameSimple());
            jsonObject.put("channel",DeviceUtils.getAppMetaData(context,"UMENG_CHANNEL"));
            // The N and E suffixes are appended to whatever value the helper returns.
            jsonObject.put("latitude",DeviceUtils.getLngAndLat(context,0)+"N");
            jsonObject.put("longitude",DeviceUtils.getLngAndLat(context,1)+"E");
            JSONObject jsonObject1 = new JSONObject();
            jsonObject1.put("installDate", DeviceUtils.getInstallTime());
            jsonObject1.put("package","Main");
            jsonObject.put("extAttrs",jsonObject1);
            // toString is the last step, so any exception above leaves the result as an empty
            // string rather than a partial body.
            requestBody = jsonObject.toString();
        }catch (Exception e){
            e.printStackTrace();
        }

        return requestBody;
    }




    /**
     * Sends an enter for an advertising page straight to the enter endpoint, with the referrer
     * unused and no spm.
     */
    public void adEnter(String enterPageId, String refPageId,String tracerId,String adParam) {

        JSONObject jsonObject = null;
        String requestBody = "";

        try {
            jsonObject = new JSONObject();
            jsonObject.put("pageId",enterPageId);
                // Only these six ids get a pageName, and any other id is sent without one. A null
                // id throws here, is caught, and leaves the body empty, so nothing is sent.
                if (enterPageId.equals("BeforePlayActivity")) {
                    jsonObject.put("pageName","播放页跳转");
                }else if (enterPageId.equals("IndexAdActivity")) {
                    jsonObject.put("pageName","首页广告");
                }else if (enterPageId.equals("SearchAdActivity")) {
                    jsonObject.put("pageName","搜索页广告");
                }else if (enterPageId.equals("AdvertisementActivity")) {
                    jsonObject.put("pageName","开屏广告");
                }else if (enterPageId.equals("VideoPlayerAdActivity")) {
                    jsonObject.put("pageName","播放页广告");
                }else if (enterPageId.equals("NewComprehensiveVideoActivity")) {
                    jsonObject.put("pageName","播放综合Tab广告");
                }

            if(!TextUtils.isEmpty(adParam)){
                jsonObject.put("extInfo","adv^"+adParam);
            }
            requestBody = jsonObject.toString();
        }catch (Exception e){
            e.printStackTrace();
        }

        if(StringUtil.isNotEmpty(requestBody)&& StringUtil.isNotEmpty(tracerId)){

            MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");
            Request request = new Request.Builder()
                    .url(ResourceConstants.ENTER_API)
                    .post(RequestBody.create(MEDIA_TYPE, requestBody))
                    .addHeader("tracerId",tracerId)
                    .build();
            httpClient.newCall(request).enqueue(new Callback() {

                @Override
                public void onFailure(Call call, IOException e) {
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.isSuccessful()) {
                        String s = response.body().string();
                        StatisticsResult statisticsResult = JSON.parseObject(s, new TypeReference<StatisticsResult>() {
                        });
                        if(statisticsResult!=null){
                            if(mPresenter!=null&&statisticsResult.getData()!=null){
                                // The pvId is read but not passed on, so an advertising enter does
                                // not change the service's pvId.
                                statisticsResult.getData().getPvId();
                            }
                        }
                    } else {
                        response.close();
                    }
                }
            });
        }

    }



    public interface Presenter{
        void PresenterCallBack(String tracerId);
        void PresenterCallBackPVID(String pvId);
    }

    /**
     * Keeps a single listener, so each call replaces the previous one.
     */
    public static void setPresenterListener(Presenter presenter){
        mPresenter  = presenter;
    }


}
