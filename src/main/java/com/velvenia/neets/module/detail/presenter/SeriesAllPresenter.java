/*
 * Loads and updates the data of a series detail page over the network, and hands each result to
 * one listener held in a static field. Each request method builds its URL or body, runs it through
 * HttpTask or HttpRequest, and parses the response with fastjson. On success it calls the matching
 * Presenter method, but only if a listener has been set with setPresenter. The like and unlike
 * calls also store a flag in SPUtils under key + linkType + "like", and setWatched posts a
 * SubscribeEvent on the default EventBus. The markprint overloads build a two-entry footprint
 * array and pass it to MarkFootPrintMethod.
 */
package com.velvenia.neets.module.detail.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.velvenia.neets.R;
import com.velvenia.neets.constant.ResourceConstants;
import com.velvenia.neets.http.HttpRequest;
import com.velvenia.neets.http.HttpRequestCallback;
import com.velvenia.neets.http.HttpTask;
import com.velvenia.neets.http.HttpTaskCallBack;
import com.velvenia.neets.model.SeriesChildBean;
import com.velvenia.neets.model.event.SubscribeEvent;
import com.velvenia.neets.model.result.BaseResult;
import com.velvenia.neets.model.result.HttpResult;
import com.velvenia.neets.module.detail.bean.ColLinkModel;
import com.velvenia.neets.module.detail.bean.GrabLinkModel;
import com.velvenia.neets.module.detail.bean.SeriesAllResult;
import com.velvenia.neets.module.detail.bean.UserLinkModel;
import com.velvenia.neets.module.my.MarkFootPrintMethod;
import com.velvenia.neets.util.DeviceUtils;
import com.velvenia.neets.util.SPUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述     : 管理系列结合页面的数据
 */

public class SeriesAllPresenter {

    /**
     * Created lazily by getInstance; every caller after the first shares this one object.
     */
    private static SeriesAllPresenter instance;
    /**
     * Static, so it is shared by all callers and outlives any one screen. Callbacks read it when
     * the response arrives, not when the request starts, so whichever listener is set at that
     * moment gets the result, and a null listener means the result is dropped silently.
     */
    private static Presenter presenter;

    /**
     * Returns the single instance, creating it on the first call.
     */
    public static SeriesAllPresenter getInstance(){
        if(instance == null){
            instance = new SeriesAllPresenter();
        }
        return instance;
    }
    /**
     * 获取推荐链接列表
     * */
    public void getData(final Context context, String seriesId){
        // A fresh HttpTask is made for each call; tasks are not reused between requests.
        HttpTask task = new HttpTask(context);
        // seriesId is appended straight after RECOMMEND_LINK with no separator; for id "12" the
        // URL is RECOMMEND_LINK + "12".
        task.execute(ResourceConstants.RECOMMEND_LINK+seriesId, "GET", new HttpTaskCallBack() {
            @Override
            public void callBack(HttpResult result) {
                // A code of -1 marks a failed request; then nothing is parsed, the listener is not
                // called, and no toast is shown here, unlike in setWatched.
                if(result.code != -1){
                    // The body is expected to be a JSON array of SeriesChildBean, and the parsed
                    // list goes to the listener as it is.
                    List<SeriesChildBean> list = JSON.parseArray(result.result,SeriesChildBean.class);
                    if(presenter != null){
                        presenter.dataCallBack(list);
                    }
                }
            }
        });
    }

    public void getAllData(final Context context,final String seriesId){

        // Unlike getData, this path puts a slash before the id; for id "12" the URL is
        // RECOMMEND_ALL_LINK + "/12".
        String url= ResourceConstants.RECOMMEND_ALL_LINK+"/"+seriesId;
        // The app's version string from DeviceUtils is sent as the X-Neets-Version header.
        String apiVersion= DeviceUtils.getVersionHeader(context);
        // The id is sent twice, in the path and again as the seriesId query parameter, along with
        // platform "app".
        HttpRequest.Instance(context).Url(url).addHeader("X-Neets-Version",apiVersion)
                .addParam("seriesId",seriesId)
                .addParam("platform", "app")
        .HttpGet(    new HttpRequestCallback() {

            @Override
            public void onSuccess(String result, int code) {
                // Prints the raw body to standard output before any parsing.
                System.out.println(result);
                // A null or empty body is ignored. A parse error, or any exception thrown by
                // allDataCallBack itself, is logged and shown as a toast by the catch below.
                if(result!=null&&!TextUtils.isEmpty(result)) {
                    try {
                        // The TypeReference lets fastjson fill the whole SeriesAllResult,
                        // including its three typed link lists.
                        SeriesAllResult mdata = JSON.parseObject(result, new TypeReference<SeriesAllResult>() {});

                        // A null parse result is skipped without a toast; only an exception
                        // reaches the catch below.
                        if (mdata!=null){
                            ArrayList<UserLinkModel> userLinks = mdata.getUserLinks();
                            ArrayList<ColLinkModel> colLinks = mdata.getColLinks();
                            ArrayList<GrabLinkModel> grabLinks = mdata.getGrabLinks();
                            int watchState = mdata.getWatchState();
                            if (presenter != null) {
                                // The order is fixed by the interface: seriesId goes in the fifth
                                // slot, and markFlag goes last.
                                presenter.allDataCallBack(watchState,userLinks,colLinks,grabLinks,mdata.getSeriesId(), mdata.getMarkFlag());
                            }
                        }
                    } catch (Exception e) {
                        Log.e("update", "allData parse failed", e);
                        Toast.makeText(context, context.getString(R.string.common_interface_exception), Toast.LENGTH_SHORT).show();
                    }
                }
            }
            @Override
            public void onFiled(int code) {

            }

            @Override
            public void Error(String result) {
                        // Only a log line is written on error; the listener is not told, so the
                        // page keeps whatever it already shows.
                        Log.e("update","========"+result);
                    }
                });

    }

    /**
     * 设置观看状态
     *
     * @param context 上下文
     * @param setviesId 系列id
     * @param watchState 观看状态
     * */
    public void setWatched(final Context context, final String setviesId, final int watchState){
        HttpTask task = new HttpTask(context);
        // watchState is sent in the path and passed back to setState. For seriesId "7" and watchState 1 the URL
        // is API_REACH_SERIES + "/7/1".
        task.execute(ResourceConstants.API_REACH_SERIES + "/" + setviesId + "/" + watchState, "GET",new HttpTaskCallBack() {
            @Override
            public void callBack(HttpResult result) {
                // A non -1 code counts as success here; -1 leads to the generic interface-error
                // toast in the else branch, and the listener is not called.
                if (result.code != -1) {
                    // The body is parsed as BaseResult<String>, and its message is what the user
                    // sees in the toast below.
                    BaseResult<String> result1 = JSON.parseObject(result.result, new TypeReference<BaseResult<String>>() {});
                    // A null parse result ends the callback silently: no toast, no event and no
                    // setState.
                    if (result1 == null) {
                        return;
                    }
                    Toast.makeText(context, result1.getMessage(), Toast.LENGTH_SHORT).show();
                    //订阅成功广播
                    EventBus.getDefault().post(new SubscribeEvent("video",""));
                    if(presenter != null){
                        // setState gets back the watchState that was sent, not a value read from
                        // the response.
                        presenter.setState(watchState);
                    }
                }else{
                    Toast.makeText(context, context.getString(R.string.common_interface_exception), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
    /**
     * 资源标记为喜欢
     * */
    public void markSign(final Context context ,final String body,final String key,final int linkType,final int likeCount,final int position,final String linkCategory){
        HttpTask task = new HttpTask(context);
        // body is used as the whole request body, unlike cancle, which wraps its fields in
        // JSON. The caller must pass the body already prepared.
        task.setBodyStr(body);
        // Posted to URL_PLUS; the listener is only told after the response parses to a non-null
        // BaseResult.
        task.execute(ResourceConstants.URL_PLUS, "POST",
                new HttpTaskCallBack() {
                    @Override
                    public void callBack(HttpResult result) {
                        if (result.code != -1) {
                            BaseResult<String> result1 = JSON.parseObject(result.result, new TypeReference<BaseResult<String>>() {
                            });
                            if (result1 == null) {
                                return;
                            }
                            // On success the stored flag becomes false; for key "abc" and linkType
                            // 2 the preference key is "abc2like". cancle writes true under the
                            // same key, so both must build it the same way.
                            SPUtils.saveBoolean(context, key+linkType + "like", false);
                            if(presenter != null){
                                // likeCount, position and linkCategory are passed on unchanged.
                                presenter.MarkSign(false,likeCount,position,linkCategory);
                            }
                        }else{
                            // On failure a toast is shown, and neither the stored flag nor the
                            // listener is touched.
                            Toast.makeText(context, context.getString(R.string.common_interface_exception), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * This is the grab-link variant: the same request, but subPosition is forwarded and the result
     * goes to grabMarkSign.
     */
    public void markSign(final Context context ,final String body,final String key,final int linkType,final int likeCount,final int groupPosition,final int subPosition,final String linkCategory){
        HttpTask task = new HttpTask(context);
        task.setBodyStr(body);
        task.execute(ResourceConstants.URL_PLUS, "POST",
                new HttpTaskCallBack() {
                    @Override
                    public void callBack(HttpResult result) {
                        if (result.code != -1) {
                            BaseResult<String> result1 = JSON.parseObject(result.result, new TypeReference<BaseResult<String>>() {
                            });
                            if (result1 == null) {
                                return;
                            }
                            // Writes the same preference key as the single-position overload, so a
                            // like made here is seen by either path.
                            SPUtils.saveBoolean(context, key+linkType + "like", false);
                            if(presenter != null){
                                presenter.grabMarkSign(false,likeCount,groupPosition,subPosition,linkCategory );
                            }
                        }else{
                            Toast.makeText(context, context.getString(R.string.common_interface_exception), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * 取消标记喜欢
     *
     * @param context Context上下文
     * @param resourceId 标记喜欢的用户资源id
     * */
    public void cancle(final Context context , String resourceId, final int linkType, final String key, final int likeCount, final int position,final String linkCategory){
        // Starts as null; if building the JSON throws, the stack trace is printed and the task is
        // given a null body.
        String json = null;
        try {
            JSONObject object = new  JSONObject();
            // deviceId is read from DeviceUtils.getIMEI each time the call is made.
            object.put("deviceId",DeviceUtils.getIMEI(context));
            object.put("resourceId",resourceId);
            object.put("linkType",linkType);
            json = object.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        HttpTask task = new HttpTask(context);
        // The body carries deviceId, resourceId and linkType as JSON, while markSign sends
        // its body as raw text.
        task.setBodyStr(json);
        // Posted to URL_UNLIKE, with the same success and failure handling as markSign.
        task.execute(ResourceConstants.URL_UNLIKE, "POST",
                new HttpTaskCallBack() {
                    @Override
                    public void callBack(HttpResult result) {
                        if (result.code != -1) {
                            BaseResult<String> result1 = JSON.parseObject(result.result, new TypeReference<BaseResult<String>>() {
                            });
                            if (result1 == null) {
                                return;
                            }
                            // Sets the stored flag to true, the opposite of markSign, under the
                            // same key + linkType + "like" key.
                            SPUtils.saveBoolean(context, key+linkType + "like", true);
                            if(presenter != null){
                                // MarkSign gets true here and false from markSign; that first
                                // argument is how the listener tells an unlike from a like.
                                presenter.MarkSign(true,likeCount,position,linkCategory);
                            }
                        }else{
                            Toast.makeText(context, context.getString(R.string.common_interface_exception), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * This is the grab-link variant of cancle and must stay in step with the one above: same body
     * and key, with the result sent to grabMarkSign along with subPosition.
     */
    public void cancle(final Context context , String resourceId, final int linkType, final String key, final int likeCount, final int groupPosition, final int subPosition,final String linkCategory){
        String json = null;
        try {
            JSONObject object = new  JSONObject();
            object.put("deviceId",DeviceUtils.getIMEI(context));
            object.put("resourceId",resourceId);
            object.put("linkType",linkType);
            json = object.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        HttpTask task = new HttpTask(context);
        task.setBodyStr(json);
        task.execute(ResourceConstants.URL_UNLIKE, "POST",
                new HttpTaskCallBack() {
                    @Override
                    public void callBack(HttpResult result) {
                        if (result.code != -1) {
                            BaseResult<String> result1 = JSON.parseObject(result.result, new TypeReference<BaseResult<String>>() {
                            });
                            if (result1 == null) {
                                return;
                            }
                            // Same preference write as the single-position cancle: true under key
                            // + linkType + "like".
                            SPUtils.saveBoolean(context, key+linkType + "like", true);
                            if(presenter != null){
                                presenter.grabMarkSign(true,likeCount,groupPosition,subPosition,linkCategory);
                            }
                        }else{
                            Toast.makeText(context, context.getString(R.string.common_interface_exception), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * 添加足迹 -- 记录最近观看
     * */
    public void markrecently(Context context ,String linkName, String seriesId){
        // Built with fastjson's JSONObject; platform is the string "2" here, while
        // SeriesChildPresenter.markrecently sends "app".
        JSONObject object = new JSONObject();
        try {
            object.put("videoSeriesId",seriesId);
            object.put("encodeUrl",linkName);
            object.put("platform","2");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The series id goes in the body as videoSeriesId, not in the URL, and the response is not
        // read.
        HttpRequest.Instance(context).Url(ResourceConstants.MARK_RECENTLY).HttpPost(object.toString(), new HttpRequestCallback() {
            @Override
            public void onSuccess(String result, int code) {
            }

            @Override
            public void onFiled(int code) {

            }

            @Override
            public void Error(String result) {

            }
        });
    }
    /**
     * 资源跳转记录足迹数据
     *
     * */
    public void markprint(Context context,UserLinkModel model){
        // Builds a two-element array, with the resource entry first and then the series entry, in
        // that order.
        org.json.JSONArray array = new org.json.JSONArray();
        try{
            /**extra*/
            org.json.JSONObject object1 = new org.json.JSONObject();
            // object1 becomes the extra field of the resource entry, stored as a JSON string
            // rather than a nested object, with itemId under both videoId and id.
            object1.put("videoId",model.getItemId());
            object1.put("id",model.getItemId());
            object1.put("photos","");
            /** 资源标题*/
            org.json.JSONObject object2 = new org.json.JSONObject();
            object2.put("title",model.getItemTitle());
            // The subtitle wraps the episode number in 第…集; for seriesNum 5 it reads 第5集.
            object2.put("subTitle","第"+model.getSeriesNum()+"集");
            object2.put("url",model.getUrl());
            object2.put("id",model.getItemId());
            // urlFlag "0" marks the resource entry and "2" the series entry below; both entries
            // carry the same url.
            object2.put("urlFlag","0");
            object2.put("extra",object1.toString());
            /**系列标题*/
            org.json.JSONObject object3 = new org.json.JSONObject();
            object3.put("title",model.getSeriesName());
            object3.put("url",model.getUrl());
            object3.put("urlFlag","2");
            array.put(object2);
            array.put(object3);
        }catch(Exception e){
            // If a put throws, the array holds whatever was added before that point and is still
            // sent.
            e.printStackTrace();
        }
        // getjson receives "1", "2", the link name and the array, and markFootPrint sends the JSON
        // it returns.
        MarkFootPrintMethod.markFootPrint(context, MarkFootPrintMethod.getjson("1","2",model.getLinkName(),array));
    }

    /**
     * Builds the same footprint as the UserLinkModel overload, only from a ColLinkModel; the two
     * bodies must stay identical.
     */
    public void markprint(Context context,ColLinkModel model){
        org.json.JSONArray array = new org.json.JSONArray();
        try{
            /**extra*/
            org.json.JSONObject object1 = new org.json.JSONObject();
            object1.put("videoId",model.getItemId());
            object1.put("id",model.getItemId());
            object1.put("photos","");
            /** 资源标题*/
            org.json.JSONObject object2 = new org.json.JSONObject();
            object2.put("title",model.getItemTitle());
            object2.put("subTitle","第"+model.getSeriesNum()+"集");
            object2.put("url",model.getUrl());
            object2.put("id",model.getItemId());
            object2.put("urlFlag","0");
            object2.put("extra",object1.toString());
            /**系列标题*/
            org.json.JSONObject object3 = new org.json.JSONObject();
            object3.put("title",model.getSeriesName());
            object3.put("url",model.getUrl());
            object3.put("urlFlag","2");
            array.put(object2);
            array.put(object3);
        }catch(Exception e){
            e.printStackTrace();
        }
        MarkFootPrintMethod.markFootPrint(context, MarkFootPrintMethod.getjson("1","2",model.getLinkName(),array));
    }

    /**
     * Implemented by the page and registered through setPresenter. Each method is called only from
     * a response callback, after a request whose code was not -1.
     */
    public interface Presenter{
        /**返回页面数据*/
        void dataCallBack(List<SeriesChildBean> list);

        /**返回全部链接数据*/
        void allDataCallBack(int watchState, ArrayList<UserLinkModel> userLinks, ArrayList<ColLinkModel> colLinks, ArrayList<GrabLinkModel> grabLinks, String seriesId, int markFlag);
        /**设置是否设置成功*/
        void setState(int watchState);
        /**设置标记喜欢*/
        void MarkSign(boolean unliked, int likeCount, int position,String linkCategory);

        /**
         * This is the grab-link counterpart of MarkSign. subPosition comes from the
         * overloads above.
         */
        void grabMarkSign(boolean unliked, int likeCount, int groupPosition,int subPosition,String linkCategory);
    }

    /**
     * Replaces the static listener for all callers; passing null stops later results from being
     * delivered, but requests already in flight still run.
     */
    public static void setPresenter(Presenter presenter){
        SeriesAllPresenter.presenter = presenter;
    }
}
