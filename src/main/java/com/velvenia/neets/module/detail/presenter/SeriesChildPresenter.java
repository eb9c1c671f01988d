/*
 * Serves the child list of a series page: it fetches recommended links, sets the watch state,
 * likes and unlikes a resource, records a recent view and writes a footprint. Requests go through
 * HttpTask, and responses are parsed with fastjson and passed to the one static Presenter set with
 * setPresenter, if any. Likes and unlikes store a boolean in SPUtils under key + linkType +
 * "like", and setWatched posts a SubscribeEvent on the default EventBus.
 */
package com.velvenia.neets.module.detail.presenter;

import android.content.Context;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.velvenia.neets.R;
import com.velvenia.neets.constant.ResourceConstants;
import com.velvenia.neets.http.HttpTask;
import com.velvenia.neets.http.HttpTaskCallBack;
import com.velvenia.neets.model.SeriesChildBean;
import com.velvenia.neets.model.event.SubscribeEvent;
import com.velvenia.neets.model.result.BaseResult;
import com.velvenia.neets.model.result.HttpResult;
import com.velvenia.neets.module.my.MarkFootPrintMethod;
import com.velvenia.neets.util.DeviceUtils;
import com.velvenia.neets.util.SPUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述     : 管理系列结合页面的数据
 */

public class SeriesChildPresenter {

    /**
     * Lazily created and separate from SeriesAllPresenter's instance.
     */
    private static SeriesChildPresenter instance;
    /**
     * A shared static listener; SeriesAllPresenter holds its own, so setting one does not set the
     * other.
     */
    private static Presenter presenter;

    public static SeriesChildPresenter getInstance(){
        if(instance == null){
            instance = new SeriesChildPresenter();
        }
        return instance;
    }
    /**
     * 获取推荐链接列表
     * */
    public void getData(final Context context, String seriesId){
        HttpTask task = new HttpTask(context);
        // seriesId is appended straight after RECOMMEND_LINK, with no slash between them.
        task.execute(ResourceConstants.RECOMMEND_LINK+seriesId, "GET", new HttpTaskCallBack() {
            @Override
            public void callBack(HttpResult result) {
                // -1 means failure; in that case nothing is parsed or reported.
                if(result.code != -1){
                    List<SeriesChildBean> list = JSON.parseArray(result.result,SeriesChildBean.class);
                    if(presenter != null){
                        presenter.dataCallBack(list);
                    }
                }
            }
        });
    }

    public void getAllData(final Context context, String seriesId){
        // Here the id follows a slash, and adapteType "0" is added as a request parameter.
        String url= ResourceConstants.RECOMMEND_ALL_LINK+"/"+seriesId;
        HttpTask task = new HttpTask(context);
        task.addParam("adapteType","0");
        task.execute(url, "GET",new HttpTaskCallBack() {
            @Override
            public void callBack(HttpResult result) {
                int code = result.code;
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
        // watchState is sent in the path and passed back to setState; seriesId "7" with watchState 1 gives
        // API_REACH_SERIES + "/7/1".
        task.execute(ResourceConstants.API_REACH_SERIES + "/" + setviesId + "/" + watchState, "GET",new HttpTaskCallBack() {
            @Override
            public void callBack(HttpResult result) {
                if (result.code != -1) {
                    // A null parse result returns with no toast, no event and no setState.
                    BaseResult<String> result1 = JSON.parseObject(result.result, new TypeReference<BaseResult<String>>() {});
                    if (result1 == null) {
                        return;
                    }
                    Toast.makeText(context, result1.getMessage(), Toast.LENGTH_SHORT).show();
                    //订阅成功广播
                    EventBus.getDefault().post(new SubscribeEvent("video",""));
                    if(presenter != null){
                        // Passes back the state that was sent in the URL.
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
    public void markSign(final Context context ,final String resourceId,final String key,final int linkType,final int position,final int type){
        HttpTask task = new HttpTask(context);
        // The resourceId argument is posted as the whole body, so callers must pass the prepared
        // body text; cancle instead builds JSON from it.
        task.setBodyStr(resourceId);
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
                            // Stores false for key + linkType + "like"; cancle stores true under
                            // the same key.
                            SPUtils.saveBoolean(context, key+linkType + "like", false);
                            if(presenter != null){
                                // Unlike SeriesAllPresenter, the listener gets only position and
                                // type, with false on this path and true from cancle.
                                presenter.MarkSign(false,position,type);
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
    public void cancle(final Context context , String resourceId, final int linkType, final String key, final int position, final int type){
        // Stays null if building the JSON throws, in which case a null body is set on the task.
        String json = null;
        try {
            JSONObject object = new  JSONObject();
            // deviceId is taken from DeviceUtils.getIMEI.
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
                            // Stores true under the same key that markSign sets to false.
                            SPUtils.saveBoolean(context, key+linkType + "like", true);
                            if(presenter != null){
                                presenter.MarkSign(true,position,type);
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
    public void markrecently(final Context context ,String linkName, String seriesId){
        // Only encodeUrl and platform "app" go in the body; the series id is appended to
        // MARK_RECENTLY instead.
        JSONObject object = new JSONObject();
        try {
            object.put("encodeUrl",linkName);
            object.put("platform","app");
        } catch (Exception e) {
            e.printStackTrace();
        }
        HttpTask task = new HttpTask(context);
        task.setBodyStr(object.toString());
        // For seriesId "9" the URL is MARK_RECENTLY + "9", with no separator.
        task.execute(ResourceConstants.MARK_RECENTLY+seriesId, "POST",
                new HttpTaskCallBack() {
                    @Override
                    public void callBack(HttpResult result) {
                        if (result.code != -1) {
                            // A successful response is parsed but not passed on to anyone; only a
                            // failure is shown to the user, as a toast.
                            BaseResult<String> result1 = JSON.parseObject(result.result, new TypeReference<BaseResult<String>>() {
                            });
                            if (result1 == null) {
                                return;
                            }
                        }else{
                            Toast.makeText(context, context.getString(R.string.common_interface_exception), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
    /**
     * 资源跳转记录足迹数据
     *
     * */
    public void markprint(Context context,SeriesChildBean bean){
        // Two entries, resource first and then series, built the same way as
        // SeriesAllPresenter.markprint.
        org.json.JSONArray array = new org.json.JSONArray();
        try{
            /**extra*/
            org.json.JSONObject object1 = new org.json.JSONObject();
            object1.put("videoId",bean.getItemId());
            object1.put("id",bean.getItemId());
            object1.put("photos","");
            /** 资源标题*/
            org.json.JSONObject object2 = new org.json.JSONObject();
            object2.put("title",bean.getItemTitle());
            // For seriesNum 3 the subtitle reads 第3集.
            object2.put("subTitle","第"+bean.getSeriesNum()+"集");
            object2.put("url",bean.getUrl());
            object2.put("id",bean.getItemId());
            object2.put("urlFlag","0");
            object2.put("extra",object1.toString());
            /**系列标题*/
            org.json.JSONObject object3 = new org.json.JSONObject();
            object3.put("title",bean.getSeriesName());
            object3.put("url",bean.getUrl());
            object3.put("urlFlag","2");
            array.put(object2);
            array.put(object3);
        }catch(Exception e){
            // If a put fails, the array is still sent with whatever was built up to that point.
            e.printStackTrace();
        }
        MarkFootPrintMethod.markFootPrint(context, MarkFootPrintMethod.getjson("1","2",bean.getLinkName(),array));
    }

    /**
     * Narrower than SeriesAllPresenter.Presenter: it has no all-links or grab-link callbacks.
     */
    public interface Presenter{
        /**返回页面数据*/
        void dataCallBack(List<SeriesChildBean> list);
        /**设置是否设置成功*/
        void setState(int watchState);
        /**设置标记喜欢*/
        void MarkSign(boolean isLike,int linkType,int type);
    }

    /**
     * Replaces the listener for every caller; passing null stops later deliveries.
     */
    public static void setPresenter(Presenter presenter){
        SeriesChildPresenter.presenter = presenter;
    }
}
