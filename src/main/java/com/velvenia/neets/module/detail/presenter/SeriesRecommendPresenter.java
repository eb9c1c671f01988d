/*
 * Sends the detail screen's recommendation, watched-state, like and recent-view requests through
 * HttpTask and hands parsed results to a single static Presenter listener. Callers get the shared
 * object from getInstance, register a listener with setPresenter, then call the request methods.
 * Most callbacks parse result.result with fastjson when the code is not -1, and the listener is
 * called only after a null check. The like flag for an item is kept in SPUtils under url +
 * linkType + "like"; markSign writes it as false and cancle writes it as true. markprint builds
 * its record locally and passes it to MarkFootPrintMethod without using HttpTask.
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
import com.velvenia.neets.module.detail.bean.SeriesRecommendResult;
import com.velvenia.neets.module.my.MarkFootPrintMethod;
import com.velvenia.neets.util.DeviceUtils;
import com.velvenia.neets.util.SPUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;

public class SeriesRecommendPresenter {

    /**
     * Created lazily on the first getInstance call and never cleared here; the class declares no
     * constructor, so other instances can still be made, but they all share the static presenter
     * listener.
     */
    private static SeriesRecommendPresenter instance;

    public static SeriesRecommendPresenter getInstance() {
        if (instance == null) {
            instance = new SeriesRecommendPresenter();
        }
        return instance;
    }

    public void getData(final Context context, String seriesLinkId) {
        // The id is appended directly to RECOMMEND_LINK with no separator, so any slash it needs
        // must already be part of the constant or the id.
        new HttpTask(context).execute(ResourceConstants.RECOMMEND_LINK + seriesLinkId, "GET", new HttpTaskCallBack() {
            @Override
            public void callBack(HttpResult result) {
                // A code of -1 is the only case treated as failure here, and on it nothing is
                // reported: no toast and no listener call.
                if (result.code != -1) {
                    // fastjson's parseArray maps the JSON array body to SeriesChildBean entries,
                    // and the list goes to dataCallBack as it is.
                    List<SeriesChildBean> seriesChildBeans = JSON.parseArray(result.result, SeriesChildBean.class);

                    if (presenter != null) {
                        presenter.dataCallBack(seriesChildBeans);
                    }
                }
            }
        });
    }

    public void getRecommendData(final Context context, String seriesId) {
        // For example, seriesId "42" gives RECOMMEND_LINK_NEW followed by "42/recommend-links".
        new HttpTask(context).execute(ResourceConstants.RECOMMEND_LINK_NEW + seriesId + "/recommend-links", "GET", new HttpTaskCallBack() {
            @Override
            public void callBack(HttpResult result) {
                // Any exception thrown while parsing or inside recommendDataCallBack is caught and
                // dropped, so a malformed body produces no callback and no message.
                try {
                    if (result.code != -1) {
                        SeriesRecommendResult seriesRecommendResult = JSON.parseObject(result.result, new TypeReference<SeriesRecommendResult>() {
                        });

                        // A null parse result is not forwarded, so the listener only ever receives
                        // a non-null entity.
                        if (presenter != null && seriesRecommendResult != null) {
                            presenter.recommendDataCallBack(seriesRecommendResult);
                        }
                    }
                } catch (Exception e) {}
            }
        });
    }

    public void getAllData(final Context context, String resourceId) {
        // Unlike the other lookups, this one puts a slash between the constant and the id and
        // sends adapteType=0 as a request parameter.
        String url = ResourceConstants.RECOMMEND_ALL_LINK + "/" + resourceId;
        HttpTask task = new HttpTask(context);
        task.addParam("adapteType", "0");
        task.execute(url, "GET", new HttpTaskCallBack() {
            @Override
            public void callBack(HttpResult result) {
                int code = result.code;
            }
        });
    }

    //标记已看未看
    public void setWatched(final Context context, String resourceId, final int state) {
        // The state goes into the path after the resource id; for example, resourceId "7" with
        // state 1 gives API_REACH_SERIES + "/7/1".
        new HttpTask(context).execute(ResourceConstants.API_REACH_SERIES + "/" + resourceId + "/" + state, "GET", new HttpTaskCallBack() {
            @Override
            public void callBack(HttpResult result) {
                if (result.code != -1) {//标记成功
                    BaseResult<String> baseResult = JSON.parseObject(result.result, new TypeReference<BaseResult<String>>() {
                    });
                    if (baseResult == null)
                        return;
                    // The server's own message is shown first. Then a SubscribeEvent("video", "")
                    // is posted on the default EventBus, and then the listener gets the state that
                    // was requested, not one read from the response.
                    Toast.makeText(context, baseResult.getMessage(), Toast.LENGTH_SHORT).show();

                    EventBus.getDefault().post(new SubscribeEvent("video", ""));
                    if (presenter != null) {
                        presenter.setState(state);
                    }
                } else {
                    Toast.makeText(context, context.getString(R.string.common_interface_exception), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    /**
     * 标记点赞
     */
    public void markSign(final Context context, String body, final String url, final int linkType, final int likeCount, final int position) {
        HttpTask httpTask = new HttpTask(context);
        // The body is passed through exactly as the caller built it.
        httpTask.setBodyStr(body);
        httpTask.execute(ResourceConstants.URL_PLUS, "POST", new HttpTaskCallBack() {
            @Override
            public void callBack(HttpResult result) {
                if (result.code != -1) {//标记成功
                    BaseResult<String> data = JSON.parseObject(result.result, new TypeReference<BaseResult<String>>() {
                    });
                    // A null parse result stops here: no flag is saved, the listener is not called
                    // and no toast is shown. cancle behaves the same way.
                    if (data == null)
                        return;
                    // The key joins url, link type and "like". For example, "abc" with type 1
                    // gives "abc1like". After a successful like request the flag is saved as
                    // false.
                    SPUtils.saveBoolean(context, url + linkType + "like", false);
                    if (presenter != null) {
                        presenter.MarkSign(false, likeCount, position);
                    }
                } else {
                    Toast.makeText(context, context.getString(R.string.common_interface_exception), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 取消标记
     */
    public void cancle(final Context context, String resourceId, final int linkType, final String url
            , final int likeCount, final int position) {
        String bodyStr;
        try {
            JSONObject bodyjson = new JSONObject();
            // The body identifies the device, the item and the link type.
            bodyjson.put("deviceId", DeviceUtils.getIMEI(context));
            bodyjson.put("resourceId", resourceId);
            bodyjson.put("linkType", linkType);
            bodyStr = bodyjson.toString();
        } catch (Exception e) {
            e.printStackTrace();
            // When building the body fails, the request below is still sent, with a null body.
            bodyStr = null;
        }
        HttpTask httpTask = new HttpTask(context);
        httpTask.setBodyStr(bodyStr);
        httpTask.execute(ResourceConstants.URL_UNLIKE, "POST", new HttpTaskCallBack() {
            @Override
            public void callBack(HttpResult result) {
                if (result.code != -1) {//标记成功
                    BaseResult<String> data = JSON.parseObject(result.result, new TypeReference<BaseResult<String>>() {
                    });
                    if (data == null)
                        return;
                    // The key uses url, not resourceId. After a successful cancel the flag is
                    // saved as true, the opposite of markSign.
                    SPUtils.saveBoolean(context, url + linkType + "like", true);
                    if (presenter != null) {
                        presenter.MarkSign(true, likeCount, position);
                    }
                } else {
                    Toast.makeText(context, context.getString(R.string.common_interface_exception), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    //最近查看
    public void markrecently(final Context context, String encodeUrl, String seriesId) {
        JSONObject json = new JSONObject();
        try {
            json.put("videoSeriesId", seriesId);
            json.put("encodeUrl", encodeUrl);
            json.put("platform", "2");
        } catch (Exception e) {
            e.printStackTrace();
        }
        HttpTask task = new HttpTask(context);
        // The body is sent even if a put above failed, and it holds whatever keys were added
        // before the failure.
        task.setBodyStr(json.toString());
        task.execute(ResourceConstants.MARK_RECENTLY, "POST", new HttpTaskCallBack() {
            @Override
            public void callBack(HttpResult result) {
                // On success the parsed result is not used any further; only code -1 produces
                // visible output, which is a toast.
                if (result.code != -1) {//标记成功
                    BaseResult<String> baseResult = JSON.parseObject(result.result, new TypeReference<BaseResult<String>>() {
                    });
                    if (baseResult == null)
                        return;
                } else {
                    Toast.makeText(context, context.getString(R.string.common_interface_exception), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    //标记最近播放
    public void markprint(Context mcontext, SeriesChildBean bean) {
        // grids ends up with two objects in order: the episode entry, then the series action. Both
        // are added only after every field has been built, so an exception leaves the array empty,
        // and the empty array is still passed on below.
        JSONArray grids = new JSONArray();
        try {
            //封装视频子类
                org.json.JSONObject childJson = new org.json.JSONObject();
                // videoId and id both take the item id. This child object is stored as a JSON
                // string in the parent's extra field, not as a nested object.
                childJson.put("videoId", bean.getItemId());
                childJson.put("id", bean.getItemId());
                childJson.put("photos", "");
                //封装视频父类
                org.json.JSONObject mainJson = new org.json.JSONObject();
                mainJson.put("title", bean.getItemTitle());
                // The subtitle wraps the episode number; for example, series number 3 gives "第3集".
                mainJson.put("subTitle", "第" + bean.getSeriesNum() + "集");
                mainJson.put("url", bean.getUrl());
                mainJson.put("id", bean.getItemId());
                // urlFlag is "0" for the episode entry and "2" for the series action.
                mainJson.put("urlFlag", "0");
                mainJson.put("extra", childJson.toString());

                //封装Action
                org.json.JSONObject actionJson = new org.json.JSONObject();
                actionJson.put("title", bean.getSeriesName());
                actionJson.put("url", bean.getUrl());
                actionJson.put("urlFlag", "2");
                grids.put(mainJson);
                grids.put(actionJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // getjson wraps the array with the fixed arguments "1" and "2" and the bean's link name,
        // and the result is passed to markFootPrint.
        MarkFootPrintMethod.markFootPrint(mcontext, MarkFootPrintMethod.getjson("1", "2", bean.getLinkName(), grids));
    }

    /**
     * Because this field is static, one listener is shared by every instance and every request. A
     * later setPresenter replaces the earlier listener, and responses that arrive after that go to
     * the new one.
     */
    private static Presenter presenter;


    /**
     * Passing null detaches the listener; callbacks check for null before calling it, though
     * toasts are still shown.
     */
    public static void setPresenter(Presenter p) {
        presenter = p;
    }

    /**
     * dataCallBack is fed by getData, recommendDataCallBack by getRecommendData, setState by
     * setWatched, and MarkSign by both markSign and cancle.
     */
    public interface Presenter {

        void dataCallBack(List<SeriesChildBean> data);


        void setState(int state);

        /**
         * unliked is false after markSign succeeds and true after cancle succeeds; likeCount and
         * position are passed back unchanged.
         */
        void MarkSign(final boolean unliked, final int likeCount, final int position);

        void recommendDataCallBack(SeriesRecommendResult entity);
    }
}
