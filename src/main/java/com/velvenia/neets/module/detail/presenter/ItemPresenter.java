/*
 * Drives the item detail screen's data. It issues HTTP GET requests for an item's series list,
 * source aggregation pages, similar items and watch-state changes, parses each JSON response with
 * fastjson, and hands the result to the single SeriesPresenter listener held on the shared
 * instance. It also records a chosen series or web source as the most recent one in Realm, builds
 * two-entry footprint arrays for MarkFootPrintMethod, and sends click statistics through
 * SendMessageService. Set the listener before starting requests: each callback reads the field
 * when its response arrives and skips delivery if it is null.
 */
package com.velvenia.neets.module.detail.presenter;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.velvenia.neets.BurialPointStatistics.SendMessageService;
import com.velvenia.neets.constant.ResourceConstants;
import com.velvenia.neets.http.HttpRequest;
import com.velvenia.neets.http.HttpRequestCallback;
import com.velvenia.neets.model.VideoSourceBean;
import com.velvenia.neets.model.result.BaseResult;
import com.velvenia.neets.model.result.VideoSriesResult;
import com.velvenia.neets.module.detail.bean.ItemDataBase;
import com.velvenia.neets.module.detail.bean.ItemSeriesBean;
import com.velvenia.neets.module.detail.bean.ItemSeriesDataBase;
import com.velvenia.neets.module.detail.bean.ItemWebSourceDataBase;
import com.velvenia.neets.module.detail.bean.RecommendItem;
import com.velvenia.neets.module.detail.bean.WebSourceBean;
import com.velvenia.neets.module.my.MarkFootPrintMethod;
import com.velvenia.neets.util.DeviceUtils;
import com.velvenia.neets.util.StringUtil;

import io.realm.Realm;

import org.json.JSONArray;
import org.json.JSONObject;

public class ItemPresenter {
    private SeriesPresenter seriesPresenter;

    private int pageNo=1;
    /**
     * Fixed page size, sent as the last path segment of every aggregation request.
     */
    private int pageSize=10;

    private static ItemPresenter instance ;

    /**
     * Lazily creates one shared instance. The listener lives on that instance, so a later
     * setsPresenter call replaces it for every caller. That includes callbacks of requests already
     * sent, because they read the field at response time.
     */
    public static ItemPresenter getInstance(){
        if(instance==null){
            instance=new ItemPresenter();
        }
        return instance;
    }

    /**
     * Returns this so a caller can chain, as in
     * getInstance().setsPresenter(listener).loadSeriesData(...).
     */
    public ItemPresenter setsPresenter(SeriesPresenter seriesPresenter) {
        setSeriesPresenter(seriesPresenter);
        return this;
    }

    /**
     * The series list is always requested. The source aggregation is requested only when isAudit
     * is false, and page becomes the page number in that request's path.
     */
    public void loadSeriesData(Context activity,String videoId,String order,int page, boolean isAudit){
        getVideoSeries(activity, videoId,order);
        if(!isAudit) getVideoAggregation(activity,videoId,page);
    }

    public void getRecomentList(Context activity,String videoId){

        // Requests similar items by appending videoId directly to the base URL and sends the
        // version header.
        HttpRequest.Instance(activity)
                .Url(ResourceConstants.SIMILAR_VIDEO+videoId)
                .addHeader("X-Neets-Version",DeviceUtils.getVersionHeader(activity))
                .HttpGet(new HttpRequestCallback() {
                    @Override
                    public void onSuccess(String result, int code) {
                        // If parsing throws, the exception is dropped and the listener gets no
                        // call. The onFiled and Error callbacks below also notify nobody.
                        try {
                            RecommendItem recommendItem= JSON.parseObject(result, new TypeReference<RecommendItem>() {

                            });
                            if(seriesPresenter!=null)
                                seriesPresenter.recommendList(recommendItem);

                        }catch (Exception e){}
                    }

                    @Override
                    public void onFiled(int errCode) {

                    }

                    @Override
                    public void Error(String result) {

                    }
                });

    }
    public void getVideoSeries(Context activity,String videoId,String order){

        // The order argument goes out as the query parameter "order", and videoId is appended to
        // the series list URL.
        HttpRequest.Instance(activity)
                .Url(ResourceConstants.ITEM_SERIES_LIST+videoId)
                .addHeader("X-Neets-Version",DeviceUtils.getVersionHeader(activity))
                .addParam("order",order)
                .HttpGet(new HttpRequestCallback() {
                    @Override
                    public void onSuccess(String result, int code) {
                        try {
                            // The whole response body is parsed straight into ItemSeriesBean, with
                            // no envelope step, unlike the aggregation request.
                            ItemSeriesBean data= JSON.parseObject(result, new TypeReference<ItemSeriesBean>() {

                            });
                            if(seriesPresenter!=null)
                                seriesPresenter.videoSeriesPresenter(data);

                        }catch (Exception e){}
                    }

                    @Override
                    public void onFiled(int errCode) {

                    }

                    @Override
                    public void Error(String result) {

                    }
                });
    }


    /**
     * The pageNo parameter, not a field, builds the path. With pageNo 2 the URL ends in "/2/10",
     * since pageSize is 10. The fixed query values num, adapteType and enable go out with every
     * page.
     */
    public void getVideoAggregation(Context activity,String videoId,int pageNo){

        HttpRequest.Instance(activity)
                .Url(ResourceConstants.API_VIDEO_SOURCE+"/"+pageNo+"/"+pageSize)
                .addHeader("X-Neets-Version",DeviceUtils.getVersionHeader(activity))
                .addParam("num",-1)
                .addParam("videoId",videoId)
                .addParam("adapteType",1)
                .addParam("enable",3)
                .HttpGet(new HttpRequestCallback() {
                    @Override
                    public void onSuccess(String result, int code) {
                        try {

                            // The response is an envelope whose data is itself a JSON string, so
                            // it is parsed twice: first into BaseResult<String>, then its data
                            // into the page result.
                            BaseResult<String> baseResult=JSON.parseObject(result,new TypeReference<BaseResult<String>>() {

                            });

                            VideoSriesResult<VideoSourceBean> data=null;
                            // When the envelope is null or its data is empty, data stays null and
                            // the listener is still called with null. The listener must handle
                            // that case.
                            if(baseResult!=null && StringUtil.isNotEmpty(baseResult.getData()))
                            data=JSON.parseObject(baseResult.getData(),new TypeReference<VideoSriesResult<VideoSourceBean>>(){

                            });
                            if(seriesPresenter!=null)
                                seriesPresenter.videoAggregationPresenter(data);
                        }catch (Exception e){
                            Log.e("ItemPresenter","video aggregation parse failed",e);
                        }
                    }

                    @Override
                    public void onFiled(int errCode) {

                    }

                    @Override
                    public void Error(String result) {

                    }
                });

    }



    /**
     * watchState and position are final because the anonymous callback reads them. The listener
     * receives the state passed in here, not a value read from the response, and only after the
     * response parses to a non-null envelope.
     */
    public void setItemState(Context activity, String seriesId, final int watchState, final int position){
        // The path carries both values, for example seriesId "s1" with watchState 1 gives
        // ".../s1/1". Unlike the other requests here, no version header is added.
        HttpRequest.Instance(activity)
                .Url(ResourceConstants.API_REACH_SERIES+"/"+seriesId+"/"+watchState)
                .HttpGet(new HttpRequestCallback() {
                    @Override
                    public void onSuccess(String result, int code) {
                        BaseResult<String> baseResult=JSON.parseObject(result,new TypeReference<BaseResult<String>>() {

                        });
                        if(baseResult==null)
                            return;
                        if(seriesPresenter!=null)
                        seriesPresenter.changeItemState(watchState,position);

                    }

                    @Override
                    public void onFiled(int errCode) {

                    }

                    @Override
                    public void Error(String result) {
                        Log.e("","");
                    }
                });
    }


 /**
  * Builds two footprint records for the selected source. The first stands for the whole item, with
  * urlFlag "0" and id set to the video id. The second stands for the episode, with urlFlag "1", id
  * set to the bean's own id and subtitle set to the series name. Each record carries its extra
  * object as a JSON string, not a nested object.
  */
 public void markprint(Context context,VideoSourceBean selectbean,String videoIcon){
        JSONArray res=new JSONArray();
        try {
                JSONObject extra1=new JSONObject();
                extra1.put("videoId",selectbean.getVideoId());
                extra1.put("id",selectbean.getVideoId());
                extra1.put("photos",videoIcon);

                JSONObject jsonObject1=new JSONObject();
                jsonObject1.put("title",selectbean.getVideoName());
                jsonObject1.put("subTitle","合集");
                jsonObject1.put("url",selectbean.getUrl());
                jsonObject1.put("id",selectbean.getVideoId());
                jsonObject1.put("urlFlag","0");
                jsonObject1.put("extra",extra1.toString());

                JSONObject extra2=new JSONObject();
                extra2.put("videoId",selectbean.getVideoId());
                extra2.put("id",selectbean.getVideoId());
                extra2.put("photos",videoIcon);

                JSONObject jsonObject2=new JSONObject();
                jsonObject2.put("title",selectbean.getVideoName());
                jsonObject2.put("subTitle",selectbean.getVideoSeriesName());
                jsonObject2.put("url",selectbean.getUrl());
                jsonObject2.put("id",selectbean.getId());
                jsonObject2.put("urlFlag","1");
                jsonObject2.put("extra",extra2.toString());

                // Both records are added only after every put succeeded. If any put throws, res
                // stays empty and the empty array is still sent below.
                res.put(jsonObject1);
                res.put(jsonObject2);

        }catch (Exception e){
            e.printStackTrace();
        }
        // The bean's video source is passed to getjson along with the fixed "1" and "2" arguments.
        MarkFootPrintMethod.markFootPrint(context, MarkFootPrintMethod.getjson("1","2",
                selectbean.getVideoSource(),res));
}

    /**
     * Marks one series of an item as the most recent inside a single Realm transaction. Every flag
     * is cleared first and then the chosen one is set, so afterwards only that entry in the item's
     * list has recently true. Example: the list holds A (recent) and B, and the bean id is C. A
     * and B become false, and a new entry C is appended with true.
     */
    public void  savedata(Realm  realm, final VideoSourceBean bean, final String videoTitle,
                          final String videoId ) {

        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Items are matched on the "id" field against videoId. A missing item means this
                // is the first series recorded for it.
                ItemDataBase objects = realm.where(ItemDataBase.class).equalTo("id",videoId).findFirst();
                if(objects!=null&&objects.getSerieslist()!=null&&objects.getSerieslist().size()>0){
                    for (ItemSeriesDataBase item:objects.getSerieslist()) {
                        item.setRecently(false);
                    }
                }


                if(objects!=null){
                    // This lookup is by id within this item's list only.
                    ItemSeriesDataBase itemSeriesDataBase1= objects.getSerieslist().where().equalTo("id",bean.getId()).findFirst();

                    if(itemSeriesDataBase1!=null) {
                        itemSeriesDataBase1.setRecently(true);
                    }
                    else{
                        // No entry with the bean's id exists yet, so a new one is created with the
                        // series name and appended to the existing item.
                        ItemSeriesDataBase itemSeriesDataBase= realm.createObject(ItemSeriesDataBase.class);
                        itemSeriesDataBase.setId(bean.getId());
                        itemSeriesDataBase.setName(bean.getVideoSeriesName());
                        itemSeriesDataBase.setRecently(true);
                        objects.getSerieslist().add(itemSeriesDataBase);
                    }
                }else{
                    // Creates the item with its title and id, then attaches the first series entry
                    // already flagged as recent.
                    ItemDataBase itemDataBase= realm.createObject(ItemDataBase.class);
                    itemDataBase.setName(videoTitle);
                    itemDataBase.setId(videoId);

                    ItemSeriesDataBase itemSeriesDataBase= realm.createObject(ItemSeriesDataBase.class);
                    itemSeriesDataBase.setId(bean.getId());
                    itemSeriesDataBase.setName(bean.getVideoSeriesName());
                    itemSeriesDataBase.setRecently(true);

                    itemDataBase.getSerieslist().add(itemSeriesDataBase);
                }
            }
        });
    }

    /**
     * Mirrors savedata for web sources. The entry key is the theme id, not a series id, and the
     * list used is the web source list. Clearing every flag before setting one leaves a single
     * recent theme per item, and the item is created when missing.
     */
    public void  saveWebData(Realm  realm, final WebSourceBean.ListBean.ThemesBean
            bean,final String videoTitle, final String videoId ) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                ItemDataBase objects = realm.where(ItemDataBase.class).equalTo("id",videoId).findFirst();
                if(objects!=null&&objects.getWebsourcelist()!=null&&objects.getWebsourcelist().size()>0){
                    for (ItemWebSourceDataBase item:objects.getWebsourcelist()) {
                        item.setRecently(false);
                    }
                }
                if(objects!=null){
                    // Matches only within this item's web source list, so the same theme id under
                    // another item is unaffected.
                    ItemWebSourceDataBase webSourceDataBase=objects.getWebsourcelist().where().equalTo("id",bean.getThemeId()).findFirst();
                if(webSourceDataBase!=null)
                                webSourceDataBase.setRecently(true);
                else{
                    ItemWebSourceDataBase itemWebSourceDataBase= realm.createObject(ItemWebSourceDataBase.class);
                    itemWebSourceDataBase.setId(bean.getThemeId());
                    itemWebSourceDataBase.setName(bean.getThemeName());
                    itemWebSourceDataBase.setRecently(true);
                    objects.getWebsourcelist().add(itemWebSourceDataBase);}
                }else{
                    ItemDataBase itemDataBase= realm.createObject(ItemDataBase.class);
                    itemDataBase.setName(videoTitle);
                    itemDataBase.setId(videoId);
                    ItemWebSourceDataBase itemWebSourceDataBase= realm.createObject(ItemWebSourceDataBase.class);
                    itemWebSourceDataBase.setId(bean.getThemeId());
                    itemWebSourceDataBase.setName(bean.getThemeName());
                    itemWebSourceDataBase.setRecently(true);
                    itemDataBase.getWebsourcelist().add(itemWebSourceDataBase);
                }

            }
        });

}

    /**
     * Builds the same two-record footprint as markprint, but for a web source. Both records use
     * videoId as their id and share webSourceUrl. They differ only in subtitle and urlFlag, "0"
     * for the item and "1" for the series.
     */
    public void markprintweb(Context context, String videoId, String videoName,
                                 String VideoIcon,String webSourceUrl,String VideoSeriesName,String themeName){
        JSONArray res=new JSONArray();
        try {
            JSONObject extra1=new JSONObject();
            extra1.put("videoId",videoId);
            extra1.put("id",videoId);
            extra1.put("photos",VideoIcon);

            JSONObject jsonObject1=new JSONObject();
            jsonObject1.put("title",videoName);
            jsonObject1.put("subTitle","全网");
            jsonObject1.put("url",webSourceUrl);
            jsonObject1.put("id",videoId);
            jsonObject1.put("urlFlag","0");
            jsonObject1.put("extra",extra1.toString());

            JSONObject extra2=new JSONObject();
            extra2.put("videoId",videoId);
            extra2.put("id",videoId);
            extra2.put("photos",VideoIcon);

            JSONObject jsonObject2=new JSONObject();
            jsonObject2.put("title",videoName);
            jsonObject2.put("subTitle",VideoSeriesName);
            jsonObject2.put("url",webSourceUrl);
            jsonObject2.put("id",videoId);
            jsonObject2.put("urlFlag","1");
            jsonObject2.put("extra",extra2.toString());

            res.put(jsonObject1);
            res.put(jsonObject2);

        }catch (Exception e){
            e.printStackTrace();
        }
        // Here themeName is passed where markprint passes the bean's video source.
        MarkFootPrintMethod.markFootPrint(context, MarkFootPrintMethod.getjson("1","2",
                themeName,res));
    }

    /**
     * The JSON object is created before any put. If a put throws, the event is still sent with the
     * fields filled so far. With no exception it carries all five fields.
     */
    public void SrcClickEvent(String type,int pos,String title, String videoId, String videoSrc){
        JSONObject eventParam = null;
        try {
            eventParam = new JSONObject();
            eventParam.put("tab", type);
            eventParam.put("sort", pos);
            eventParam.put("name", title);
            eventParam.put("itemId", videoId);
            eventParam.put("videoSrc", videoSrc);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The fixed label literals identify the page, activity, event group and event name under
        // which the click is counted.
        SendMessageService.sendEvent("条目详情","NewVideoDetailActivity","Entry","count","条目资源点击",eventParam);
    }
    /**
     * Same pattern as SrcClickEvent: position fields sort and subSort plus topic name and id. The
     * event is sent even if building the parameters fails partway.
     */
    public void topicEvemt(String topicName, int topicId,int sort, int subSort){
        JSONObject eventParam = null;
        try {
            eventParam = new JSONObject();
            eventParam.put("sort", sort);
            eventParam.put("subSort", subSort);
            eventParam.put("name", topicName);
            eventParam.put("topicId", topicId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        SendMessageService.sendEvent("条目详情","NewVideoDetailActivity","topic","count","话题card",eventParam);
    }
    public void setSeriesPresenter(SeriesPresenter seriesPresenter) {
        this.seriesPresenter = seriesPresenter;
    }

    /**
     * Listener for this presenter's responses. The aggregation method may receive null, and
     * changeItemState echoes the arguments given to setItemState.
     */
    public interface SeriesPresenter{
        void videoSeriesPresenter(ItemSeriesBean data);
        void videoAggregationPresenter(VideoSriesResult<VideoSourceBean> data);
        void recommendList(RecommendItem data);
        void changeItemState(int watchState,int position);

    }
    /**
     * Listener shape for a web-source view. It pairs a web source result with the same aggregation
     * page type that SeriesPresenter receives.
     */
    public interface WebSourcePresenter {
        void videoWebSourcePresenter(WebSourceBean data);
        void videoAggregationPresenter(VideoSriesResult<VideoSourceBean> data);

    }
}
