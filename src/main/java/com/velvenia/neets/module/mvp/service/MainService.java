/*
 * Declares the main backend's HTTP calls as a Retrofit interface; each method names a relative
 * path that Retrofit joins to the base URL of the Retrofit instance that creates the proxy. @Path
 * values replace the braced segment, @Query and @QueryMap entries become the query string, @Body
 * sends a prebuilt RequestBody as is, and the single @Multipart method sends one file part. Every
 * method returns an RxJava Observable, so a request goes out only when it is subscribed to.
 * Toggles share one path per resource, POST to set and DELETE to clear, as with subscriptions,
 * tops, watched marks and inventory collection. getInventoryList and getArticleList are each
 * overloaded with different paths and result types, so the argument list picks the endpoint.
 */
package com.velvenia.neets.module.mvp.service;

import com.google.gson.JsonObject;
import com.velvenia.neets.model.BaseMsgBean;
import com.velvenia.neets.model.DiscoveryDramaBean;
import com.velvenia.neets.model.communitybean.CommunityArticleBean;
import com.velvenia.neets.module.Discovery.model.ArticleBean;
import com.velvenia.neets.module.Discovery.model.ArticleCategoryBean;
import com.velvenia.neets.module.Discovery.model.ArticleDetailBean;
import com.velvenia.neets.module.Discovery.model.ArticleFragmentBean;
import com.velvenia.neets.module.Discovery.model.BannerAndListBean;
import com.velvenia.neets.module.Discovery.model.HotWordBean;
import com.velvenia.neets.module.Discovery.model.RecentlyWatchedBean;
import com.velvenia.neets.module.Discovery.model.SubScribeBean;
import com.velvenia.neets.module.detail.bean.AggregationBean;
import com.velvenia.neets.module.detail.bean.CategoryBean;
import com.velvenia.neets.module.detail.bean.InventoryListBean;
import com.velvenia.neets.module.detail.bean.ItemDetailBean;
import com.velvenia.neets.module.detail.bean.ItemSeriesBean;
import com.velvenia.neets.module.detail.bean.LatestSeriesBean;
import com.velvenia.neets.module.detail.bean.LinkBean;
import com.velvenia.neets.module.detail.bean.RecommendItem;
import com.velvenia.neets.module.detail.bean.SearchBean;
import com.velvenia.neets.module.detail.bean.TotalBean;
import com.velvenia.neets.module.detail.bean.WebSourceBean;
import com.velvenia.neets.module.inventory.model.HotInventoryBean;
import com.velvenia.neets.module.inventory.model.InformationFlowBean;
import com.velvenia.neets.module.inventory.model.InventoryBean;
import com.velvenia.neets.module.inventory.model.InventoryList;
import com.velvenia.neets.module.inventory.model.RecommendInventoryBean;
import com.velvenia.neets.module.inventory.model.ResultBean;
import com.velvenia.neets.module.inventory.model.SubscribeItemBean;
import com.velvenia.neets.module.inventory.model.UploadInventoryImageBean;
import com.velvenia.neets.module.login.model.Result;
import com.velvenia.neets.module.my.advertisement.result.AdResult;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * 主站接口（NEW_SERVER_URL_BASE）：剧、剧集、片源、剧单、追剧、看过、发现页、文章、搜索、广告。
 */
public interface MainService {

    /**
     * 分类筛选条件
     */
    @GET("categories")
    Observable<List<CategoryBean>> getCategory();

    /**
     * 按分类筛选剧
     */
    @GET("items/filter")
    Observable<SearchBean> searchCategory(@Query("filmType") String filmType, @Query("country") String country,
                                          @Query("era") String era, @Query("sort") String sort,
                                          @Query("keyword") String keyword, @Query("profile") String profile,
                                          @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * 我创建的剧单
     */
    @GET("inventories/mine")
    Observable<InventoryListBean> getInventoryList(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * 剧单详情
     */
    @GET("inventories/{id}")
    Observable<InventoryBean> getIncentoryDetail(@Path("id") String id);

    /**
     * 剧单里的剧
     */
    @GET("inventories/{id}/items")
    Observable<InventoryList> getInventoryList(@Path("id") String id, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * 收藏剧单
     */
    @POST("inventories/{id}/collect")
    Observable<ResultBean> addInventory(@Path("id") String id);

    /**
     * 取消收藏剧单
     */
    @DELETE("inventories/{id}/collect")
    Observable<ResultBean> deleteInventory(@Path("id") String id);

    /**
     * 某用户的剧单、追剧概况和资料
     */
    @GET("users/{userId}/inventories")
    Observable<JsonObject> getPersonalList(@Path("userId") String userId, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * 删除自己的剧单
     */
    @DELETE("inventories/{id}")
    Observable<ResultBean> deleteMyInventory(@Path("id") String id);

    /**
     * 从剧单移除剧，参数 colId、itemId
     */
    @DELETE("inventory-items")
    Observable<ResultBean> deleteInventoryItem(@QueryMap Map<String, String> params);

    /**
     * 广告配置
     */
    @GET("ads")
    Observable<AdResult> getAdInfo(@Query("channelCode") String channelCode, @Query("versionName") String versionName, @Query("adLocation") String adLocation);

    /**
     * 最近在看
     */
    @GET("recent-items")
    Observable<SubScribeBean> getRecentlyWatched();

    /**
     * 追剧概况
     */
    @GET("subscriptions/summary")
    Observable<SubScribeBean> getSubscribe();

    /**
     * Primitive pageNo and pageSize are always sent; for example pageNo 2 and pageSize 20 request
     * items/recommend?pageNo=2&pageSize=20. Most list calls below use this same two-int paging
     * shape.
     */
    @GET("items/recommend")
    Observable<RecommendItem> getRecommendVideo(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * Paged inventories for the discovery page; this is separate from getHotInventoryList and
     * getRecommendInventoryList, which read other paths and parse into other bean types.
     */
    @GET("discovery/inventories")
    Observable<DiscoveryDramaBean> getDiscoveryInvertory(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * 文章首页：各分类和其文章
     */
    @GET("articles/home")
    Observable<ArticleBean> getArticle();

    /**
     * Pages through the article categories, unlike getArticle, which fetches the article home in
     * one call with no query string at all.
     */
    @GET("articles/categories")
    Observable<ArticleCategoryBean> getArticleCategory(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * 某分类下的文章
     */
    @GET("articles")
    Observable<ArticleFragmentBean> getArticleList(@Query("categoryId") int categoryId, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * The only id in this interface typed long; Retrofit writes its decimal text into the path, so
     * id 1024 calls articles/1024.
     */
    @GET("articles/{id}")
    Observable<ArticleDetailBean> getArticleDetail(@Path("id") long id);

    /**
     * 搜索热词
     */
    @GET("search/hot-words")
    Observable<HotWordBean> getHotWord();

    /**
     * Shares neither path nor result type with getRecentlyWatched, which reads recent-items into
     * SubScribeBean; the two names differ by a single letter, so choose by the path and bean you
     * need.
     */
    @GET("discovery/recently-watched")
    Observable<RecentlyWatchedBean> getRecentlryWatched();

    /**
     * Parses into the same SubScribeBean as getSubscribe but reads a different path, so the two
     * are not interchangeable even though callers can handle their results the same way.
     */
    @GET("discovery/subscriptions")
    Observable<SubScribeBean> getDiscoverySubscribe();

    /**
     * 发现页信息流
     */
    @GET("discovery/feed")
    Observable<List<InformationFlowBean>> getInfo(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * 首页剧单流，最后三个参数回传上一页的结果
     */
    @GET("home/columns")
    Observable<BannerAndListBean> getBannerAndList(@Query("bannerKey") String bannerKey, @Query("listKey") String listKey,
                                                   @Query("pageNo") int pageNo, @Query("pageSize") int pageSize,
                                                   @Query("sort") int sort, @Query("total") int total,
                                                   @Query("bucketSortRule") String bucketSortRule, @Query("indexStartRule") String indexStartRule);

    /**
     * 首页剧单不感兴趣
     */
    @POST("home/feedback")
    Observable<BaseMsgBean> homepageFeedBack(@Body RequestBody body);

    /**
     * 发现页不感兴趣
     */
    @POST("discovery/feedback")
    Observable<Result> feedBack(@Body RequestBody body);

    /**
     * 看完了的剧
     */
    @GET("watched-items")
    Observable<SubscribeItemBean> getWatchedList(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * 收藏的剧单
     */
    @GET("inventories/collected")
    Observable<InventoryListBean> getCollectInventory(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * scene is the only String argument; when it is null Retrofit leaves it out of the query,
     * while pageNo and pageSize are always sent, e.g. a null scene with pages 1 and 10 sends only
     * pageNo=1&pageSize=10.
     */
    @GET("inventories/recommend")
    Observable<RecommendInventoryBean> getRecommendInventoryList(@Query("scene") String scene, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * Paged hot inventories with no other filter, so two calls with the same page values request
     * exactly the same URL.
     */
    @GET("inventories/hot")
    Observable<HotInventoryBean> getHotInventoryList(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * 新建剧单
     */
    @POST("inventories")
    Observable<Result> createInventory(@Body RequestBody body);

    /**
     * 编辑剧单标题、简介、封面
     */
    @PUT("inventories/{id}")
    Observable<Result> editInventory(@Path("id") String id, @Body RequestBody body);

    /**
     * 上传剧单封面
     */
    @Multipart
    @POST("inventories/{id}/image")
    Observable<List<UploadInventoryImageBean>> uploadInventoryImage(@Path("id") String id, @Query("type") String type, @Part MultipartBody.Part file);

    /**
     * 追剧列表，按追剧时间
     */
    @GET("subscriptions?sort=time")
    Observable<SubscribeItemBean> getItemByTime(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * 追剧列表，按观看记录
     */
    @GET("subscriptions?sort=watched")
    Observable<SubscribeItemBean> getItemByWatched(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * 置顶
     */
    @POST("subscriptions/{itemId}/top")
    Observable<Result> itemToTop(@Path("itemId") String itemId);

    /**
     * Clears the top mark by sending DELETE to the same path that itemToTop POSTs to; only the
     * HTTP method tells setting from clearing.
     */
    @DELETE("subscriptions/{itemId}/top")
    Observable<Result> cancleToTop(@Path("itemId") String itemId);

    /**
     * 追剧
     */
    @POST("subscriptions/{itemId}")
    Observable<Result> subscribe(@Path("itemId") String itemId);

    /**
     * Unsubscribes with DELETE on the same path that subscribe POSTs to; neither call sends a
     * body.
     */
    @DELETE("subscriptions/{itemId}")
    Observable<Result> cancleSubscribe(@Path("itemId") String itemId);

    /**
     * 整部剧标记看过
     */
    @POST("items/{itemId}/watched")
    Observable<Result> setWatched(@Path("itemId") String itemId, @Body RequestBody body);

    /**
     * DELETE on the path that setWatched uses, but with no body, while setWatched must be given a
     * RequestBody to mark the whole item.
     */
    @DELETE("items/{itemId}/watched")
    Observable<Result> cancleWatched(@Path("itemId") String itemId);

    /**
     * 某用户的追剧
     */
    @GET("users/{userId}/subscriptions")
    Observable<SubscribeItemBean> getOtherSubscribe(@Path("userId") String userId, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * 把剧加入剧单，body 为 colId、itemId、recommendReason
     */
    @POST("inventory-items")
    Observable<Result> addItemToInventory(@Body RequestBody body);

    /**
     * 片源的点亮数和当前状态
     */
    @POST("links/score/total")
    Observable<TotalBean> getTotal(@Body RequestBody body);

    /**
     * 点亮
     */
    @POST("links/score/plus")
    Observable<Result> plusScore(@Body RequestBody body);

    /**
     * 取消点亮
     */
    @POST("links/score/unlike")
    Observable<Result> unLike(@Body RequestBody body);

    /**
     * 降分（不点亮）
     */
    @POST("links/score/reduce")
    Observable<Result> reduceScore(@Body RequestBody body);

    /**
     * 播放按钮降低时长分
     */
    @POST("links/score/foot-reduce")
    Observable<Result> footUrlReduce(@Body RequestBody body);

    /**
     * Links of one item; streamId goes into the query and is dropped when null, so the request
     * then carries only the itemId path.
     */
    @GET("items/{itemId}/links")
    Observable<List<LinkBean>> getLinkList(@Path("itemId") String itemId, @Query("streamId") String streamId);

    /**
     * 举报片源
     */
    @POST("links/report")
    Observable<Result> itemFeedback(@Body RequestBody body);

    /**
     * 播放失败自动反馈
     */
    @POST("links/play-feedback")
    Observable<Result> playFeedback(@Body RequestBody body);

    /**
     * 播放脚本、白名单等配置
     */
    @GET("scripts")
    Observable<JsonObject> initScript();

    /**
     * 社区页文章
     */
    @GET("community-articles")
    Observable<CommunityArticleBean> getArticleList();

    /**
     * 全网搜索
     */
    @GET("search/web")
    Observable<WebSourceBean> searchAllWeb(@Query("key") String key, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize,
                                           @Query("themeSize") int themeSize, @Query("seriesSize") int seriesSize);

    /**
     * 单个站点的搜索结果
     */
    @GET("search/theme")
    Observable<WebSourceBean.ListBean.ThemesBean> searchThemes(@Query("key") String key, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Query("type") int type);

    /**
     * 剧的聚合片源
     */
    @GET("items/{itemId}/aggregation")
    Observable<AggregationBean> getAggregationList(@Path("itemId") String itemId, @Query("language") String language, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * 剧的全网片源
     */
    @GET("items/{itemId}/web-sources")
    Observable<WebSourceBean> getWebSourceList(@Path("itemId") String itemId, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    @GET("items/{itemId}")
    Observable<ItemDetailBean> getItemDetail(@Path("itemId") String itemId);

    /**
     * 剧集列表，与 ITEM_SERIES_LIST 同一路径
     */
    @GET("item-series/{itemId}")
    Observable<ItemSeriesBean> getItemSeriesList(@Path("itemId") String itemId, @Query("order") String order);

    /**
     * 单集标记看过
     */
    @POST("series/{seriesId}/watched")
    Observable<Result> setSeriesWatched(@Path("seriesId") String seriesId);

    /**
     * Clears the per-episode watched mark that setSeriesWatched sets, by DELETE on the same path;
     * like that call, it takes no body.
     */
    @DELETE("series/{seriesId}/watched")
    Observable<Result> cancleSeriesWatched(@Path("seriesId") String seriesId);

    /**
     * 最新一集
     */
    @GET("items/{itemId}/latest-series")
    Observable<LatestSeriesBean> getLatestSeries(@Path("itemId") String itemId);
}
