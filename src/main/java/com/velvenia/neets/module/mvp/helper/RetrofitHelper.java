/*
 * Gives the app one object for calling the backend: each public method passes its arguments to one
 * injected service interface and returns that service's rx Observable unchanged. Nothing here
 * subscribes, caches, retries or validates, so ids, paging values and bodies reach the service
 * exactly as passed, and errors show up on the returned Observable. homepageFeedBack is the only
 * method that builds a request body itself. Some methods rename the call or reorder its arguments
 * on the way through, so search for the service method name when changing an endpoint.
 */
package com.velvenia.neets.module.mvp.helper;

import com.google.gson.JsonObject;
import com.velvenia.neets.model.BaseMsgBean;
import com.velvenia.neets.model.DiscoveryDramaBean;
import com.velvenia.neets.model.LikedUsersBean;
import com.velvenia.neets.model.SysDictionaryBean;
import com.velvenia.neets.model.communitybean.CommunityArticleBean;
import com.velvenia.neets.model.communitybean.NoteDetailsBean;
import com.velvenia.neets.model.communitybean.NoteVideosModuleBean;
import com.velvenia.neets.model.communitybean.SearchHotTopicBean;
import com.velvenia.neets.model.communitybean.SearchKeyWord;
import com.velvenia.neets.model.communitybean.SearchNoteBean;
import com.velvenia.neets.model.communitybean.SearchTopicBean;
import com.velvenia.neets.model.communitybean.SettingsBean;
import com.velvenia.neets.model.communitybean.TopicHomeBean;
import com.velvenia.neets.model.result.BaseResult;
import com.velvenia.neets.module.Discovery.model.ArticleBean;
import com.velvenia.neets.module.Discovery.model.ArticleCategoryBean;
import com.velvenia.neets.module.Discovery.model.ArticleDetailBean;
import com.velvenia.neets.module.Discovery.model.ArticleFragmentBean;
import com.velvenia.neets.module.Discovery.model.BannerAndListBean;
import com.velvenia.neets.module.Discovery.model.HotWordBean;
import com.velvenia.neets.module.Discovery.model.RecentlyWatchedBean;
import com.velvenia.neets.module.Discovery.model.SubScribeBean;
import com.velvenia.neets.module.IM.model.bean.SysMsgBean;
import com.velvenia.neets.module.IM.model.bean.UserBean;
import com.velvenia.neets.module.community.model.QiniuToken;
import com.velvenia.neets.module.detail.bean.AggregationBean;
import com.velvenia.neets.module.detail.bean.CategoryBean;
import com.velvenia.neets.module.detail.bean.InventoryListBean;
import com.velvenia.neets.module.detail.bean.ItemDetailBean;
import com.velvenia.neets.module.detail.bean.ItemSeriesBean;
import com.velvenia.neets.module.detail.bean.ItemTopicBean;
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
import com.velvenia.neets.module.login.model.MergeResultBean;
import com.velvenia.neets.module.login.model.RegistBean;
import com.velvenia.neets.module.login.model.Result;
import com.velvenia.neets.module.login.model.User;
import com.velvenia.neets.module.login.model.VerificationResult;
import com.velvenia.neets.module.mvp.service.CommunityService;
import com.velvenia.neets.module.mvp.service.MCService;
import com.velvenia.neets.module.mvp.service.MainApiService;
import com.velvenia.neets.module.mvp.service.MainService;
import com.velvenia.neets.module.mvp.service.StoreService;
import com.velvenia.neets.module.mvp.service.UCService;
import com.velvenia.neets.module.my.advertisement.result.AdResult;
import com.velvenia.neets.module.my.model.ResultData;
import com.velvenia.neets.util.GsonUtil;

import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;

import rx.Observable;

/**
 * 基础网络请求帮助类
 */

public class RetrofitHelper {

    /**
     * Each service field is final and set only by the constructor. This class creates none of
     * them, so the caller builds and configures every service.
     */
    private final CommunityService communityService;
    private final MainApiService mainApiService;
    private final MainService mainService;
    private final MCService mcService;
    private final UCService ucService;

    private final StoreService storeService;

    /**
     * Stores all six services as given. A null is not rejected here; it only fails when a method
     * that uses that service is called.
     */
    public RetrofitHelper(CommunityService communityService, MainApiService mainApiService, MainService mainService, MCService mcService, UCService ucService, StoreService storeService) {
        this.communityService = communityService;
        this.mainApiService = mainApiService;
        this.mainService = mainService;
        this.mcService = mcService;
        this.ucService = ucService;
        this.storeService = storeService;
    }

    /**
     * 获取 热门话题
     *
     * @return
     */
    public Observable<List<SearchHotTopicBean>> getHotTopic() {
        // Takes no argument, so the result depends only on the server and on the headers the
        // client adds.
        return communityService.getHotTopic();
    }

    /**
     * 查询相关话题
     *
     * @param keyWord
     * @return
     */
    public Observable<List<SearchHotTopicBean>> getTopicKeyWord(String keyWord) {
        // The keyword is passed on untouched, even if null or empty. It returns the same element
        // type as getHotTopic.
        return communityService.getTopicKeyWord(keyWord);
    }

    /**
     * 搜索话题
     */
    public Observable<SearchTopicBean> searchTopic(String keyword, int pageNum, int pageSize) {
        // pageNum and pageSize reach the service with no range check, so a zero or negative page
        // goes to the server unchanged.
        return communityService.searchTopic(keyword, pageNum, pageSize);
    }

    /**
     * 搜索笔记
     *
     * @param keyword
     * @param pageNum
     * @param pageSize
     * @return
     */
    public Observable<SearchNoteBean> searchNote(String keyword, int pageNum, int pageSize) {
        // Takes the same arguments in the same order as searchTopic, but returns a SearchNoteBean
        // instead of a SearchTopicBean.
        return communityService.searchNote(keyword, pageNum, pageSize);
    }

    /**
     * 点赞笔记
     *
     * @param noteId
     * @return
     */
    public Observable<BaseMsgBean> likeNote(String noteId) {
        // Pairs with cancelLikeNote. Both take only the note id and both reply with a BaseMsgBean,
        // and this class keeps no record of the liked state between them.
        return communityService.likeNote(noteId);
    }

    /**
     * 取消点赞笔记
     *
     * @param noteId
     * @return
     */
    public Observable<BaseMsgBean> cancelLikeNote(String noteId) {
        return communityService.cancelLikeNote(noteId);
    }

    /**
     * 用户反馈
     *
     * @return
     */

    public Observable<BaseMsgBean> feedback(RequestBody body) {
        // Sends the body to communityService and returns a BaseMsgBean. feedBack further down
        // sends its body to mainService and returns a Result, so the two cannot be swapped.
        return communityService.feedback(body);
    }

    /**
     * 增加分享次数
     *
     * @param id
     * @return
     */
    public Observable<BaseMsgBean> addShare(String id) {
        // Only the id is sent, and this class keeps no share count of its own.
        return communityService.addShare(id);
    }

    /**
     * 获取笔记详情
     *
     * @param id
     * @return
     */
    public Observable<NoteDetailsBean> getNoteDetail(String id) {
        // Returns the same NoteDetailsBean type as getNoteComments, which pages through comments
        // on a note.
        return communityService.getNoteDetail(id);
    }

    /**
     * 话题相关
     *
     * @param pageNo
     * @param pageSize
     * @param timeCursor
     * @return
     */
    public Observable<TopicHomeBean> getTopicHomeList(int pageNo, int pageSize, String timeCursor) {
        // timeCursor is passed on as a string next to the page number and size. This helper
        // neither derives nor checks it.
        return communityService.getTopicHomeList(pageNo, pageSize, timeCursor);
    }

    /**
     * 搜索界面热门话题
     *
     * @return
     */
    public Observable<List<SearchKeyWord>> getHotTopics() {
        // Not the same as getHotTopic: it calls a different service method and returns
        // SearchKeyWord items instead of SearchHotTopicBean.
        return communityService.getHotTopics();
    }

    /**
     * 取视频和图片
     *
     * @param noteId
     * @return
     */
    public Observable<NoteVideosModuleBean> getVideosModule(String noteId) {
        // Keyed by note id, the same kind of id that getNoteDetail takes.
        return communityService.getVideosModule(noteId);
    }

    /**
     * 发布视频
     *
     * @param body
     * @return
     */
    public Observable<JsonObject> releaseVideo(RequestBody body) {
        // The reply is a raw Gson JsonObject, so callers read its fields by name rather than
        // through a bean.
        return communityService.releaseVideo(body);
    }

    /**
     * Takes no arguments; the request carries only the headers the client adds.
     */
    public Observable<QiniuToken> getQiniuToken() {
        return communityService.getQiniuToken();
    }

    public Observable<NoteDetailsBean> getNoteComments(String noteId, int pageNum, int pageSize) {
        // Passes the note id first, then page number and size, in the order the service declares
        // them.
        return communityService.getNoteComments(noteId, pageNum, pageSize);
    }

    public Observable<LikedUsersBean> getLikedUsers(String id, int pageNum, int pageSize) {
        // Uses the same id-then-paging order as getNoteComments, but returns a LikedUsersBean.
        return communityService.getLikedUsers(id, pageNum, pageSize);
    }

    /**
     * Mc
     */
    public Observable<UserBean> getUserInfo() {
        // The no-argument getUserInfo goes to mcService and returns a UserBean. The overload that
        // takes otherId goes to communityService and returns a JsonObject, so the overload you
        // call decides which service answers.
        return mcService.getUserInfo();
    }

    public Observable<SysMsgBean> getLastSysMsg(String startDate) {
        // startDate is passed as a string; its format is not parsed or checked here.
        return mcService.getLastSysMsg(startDate);
    }

    public Observable<List<SysDictionaryBean>> getSysDictionary(String key) {
        // Sits among the mcService calls but is served by communityService. The key is passed on
        // unchanged.
        return communityService.getSysDictionary(key);
    }

    /**
     * 添加新话题
     *
     * @param moduleId
     * @return
     */
    public Observable<List<SearchKeyWord>> lookMoreTopics(String moduleId) {
        // Sends only moduleId and returns the same SearchKeyWord list type as getHotTopics.
        return communityService.lookMoreTopics(moduleId);
    }


    /**
     * 按分类搜索
     *
     * @return
     */
    public Observable<List<CategoryBean>> getCategory() {
        return mainService.getCategory();
    }

    public Observable<SearchBean> searchCategory(String filmType, String country, String era,
                                                 String sort, String keyword, String profile,
                                                 int pageNo, int pageSize) {
        // All eight filters are passed in the order received. Any filter the caller leaves null or
        // empty is sent that way; no defaults are filled in here.
        return mainService.searchCategory(filmType, country, era, sort, keyword, profile, pageNo, pageSize);
    }

    public Observable<InventoryListBean> getItemDramaList(int pageNo, int pageSize) {
        // Calls the two-argument getInventoryList on mainService, which overloads the id-taking
        // version used by getInventoryList below, and returns an InventoryListBean rather than an
        // InventoryList.
        return mainService.getInventoryList(pageNo, pageSize);
    }

    public Observable<InventoryBean> getIncentoryDetail(String id) {
        return mainService.getIncentoryDetail(id);
    }
    /**
     * 获取剧单列表
     *
     * @return
     */

    public Observable<InventoryList> getInventoryList(String id,int pageNo, int pageSize) {
        // The three-argument overload: the id comes first, then page number and size.
        return mainService.getInventoryList(id,pageNo, pageSize);
    }


    /**
     * 添加剧单
     *
     * @param invitory_id
     * @return
     */
    public Observable<ResultBean> addInventory(String invitory_id) {
        // addInventory and deleteInventory take the same single id and both reply with ResultBean.
        // Neither changes any state kept in this class.
        return mainService.addInventory(invitory_id);
    }

    /**
     * 删除别人的剧单
     *
     * @param invitorty_id 剧单的id
     * @return
     */
    public Observable<ResultBean> deleteInventory(String invitorty_id) {
        // deleteMyInventory further down also returns ResultBean, but it is a separate mainService
        // call.
        return mainService.deleteInventory(invitorty_id);
    }


    /**
     * 获取剧单下的剧
     *
     * @param userId
     * @return
     */
    public Observable<JsonObject> getPersonalList(String userId, int pageNo, int pageSize) {
        // Goes to mainService, while the personal lists just below go to communityService.
        return mainService.getPersonalList(userId, pageNo, pageSize);
    }

    /**
     * 获取个人的笔记
     *
     * @param id
     * @param pageNum
     * @param pageSize
     * @return
     */
    public Observable<JsonObject> getPersonalNoteList(String id, int pageNum, int pageSize) {
        // Returns a raw JsonObject, like the other personal-list calls here.
        return communityService.getPersonalNoteList(id, pageNum, pageSize);
    }

    /**
     * 获取个人的话题
     *
     * @param id
     * @param pageNum
     * @param pageSize
     * @return
     */
    public Observable<JsonObject> getPersonalAttentionTopicList(String id, int pageNum, int pageSize) {
        // Uses the same id and paging values as getPersonalNoteList, and a different service
        // method.
        return communityService.getPersonalAttentionTopicList(id, pageNum, pageSize);
    }

    /**
     * 获取关注用户列表
     *
     * @return
     */
    public Observable<JsonObject> getFollowList(String otherId, int pageNum, int pageSize) {
        // otherId picks whose follow list is fetched. getFansList takes exactly the same
        // arguments.
        return communityService.getFollowList(otherId, pageNum, pageSize);
    }

    /**
     * 获取粉丝列表
     *
     * @return
     */
    public Observable<JsonObject> getFansList(String otherId, int pageNum, int pageSize) {
        return communityService.getFansList(otherId, pageNum, pageSize);
    }

    /**
     * 获取最近赞过的笔记
     *
     * @param otherId
     * @param pageNum
     * @param pageSize
     * @return
     */
    public Observable<JsonObject> getZanNoteList(String otherId, int pageNum, int pageSize) {
        // Returns a raw JsonObject again, so the caller must know the field names the server uses.
        return communityService.getZanNoteList(otherId, pageNum, pageSize);
    }

    /**
     * 获取个人信息
     *
     * @param otherId
     * @return
     */
    public Observable<JsonObject> getUserInfo(String otherId) {
        // The otherId overload of getUserInfo, served by communityService.
        return communityService.getUserInfo(otherId);
    }

    /**
     * wxLogin
     *
     * @return
     */
    public Observable<RegistBean> wxLogin(String openId, String unionId) {
        // openId and unionId travel as two separate arguments. bindWeChat and unbindWeChat take
        // the same pair in the same order.
        return ucService.wxLogin(openId, unionId);
    }

    /**
     * JPush 相关
     */
    public Observable<BaseResult<String>> bandJPush(RequestBody requestBody) {
        // Takes a prepared RequestBody, while unbindJPush takes a parameter map, so binding and
        // unbinding pass their data differently.
        return ucService.bandJPush(requestBody);
    }

    public Observable<BaseResult<String>> unbindJPush(HashMap<String, String> params) {
        // The map is handed over as is. How its entries are encoded is set by the UCService
        // declaration.
        return ucService.unbindJPush(params);
    }

    /**
     * 删除相关
     */
    public Observable<ResultBean> deleteMyInventory(String inventory_id) {
        // Takes a single id. deleteInventoryItem below takes a parameter map instead.
        return mainService.deleteMyInventory(inventory_id);
    }

    public Observable<ResultBean> deleteInventoryItem(HashMap<String, String> params) {
        return mainService.deleteInventoryItem(params);
    }

    /**
     * 广告相关
     */

    public Observable<AdResult> getAdInfo(String channelCode, String versionName, String adLocation) {
        // Passes three strings in order: channel code, version name and ad location.
        return mainService.getAdInfo(channelCode, versionName, adLocation);
    }

    /**
     * 登录相关
     */

    public Observable<RegistBean> regist(RequestBody requestBody) {
        // Every login and account call from here to checkAccount goes to ucService. Most take a
        // ready-built RequestBody, so the caller is responsible for its content and media type.
        return ucService.regist(requestBody);
    }

    public Observable<VerificationResult> registGetCode(RequestBody requestBody) {
        return ucService.registGetCode(requestBody);
    }

    public Observable<User> getUser() {
        return ucService.getUser();
    }

    public Observable<RegistBean> phoneLogin(RequestBody requestBody) {
        return ucService.phoneLogin(requestBody);
    }

    public Observable<VerificationResult> getPhoneCode(String phone) {
        // The phone number is sent as a plain string here, not wrapped in a body like the other
        // code requests.
        return ucService.getPhoneCode(phone);
    }

    public Observable<RegistBean> smsLogin(RequestBody requestBody) {
        return ucService.smsLogin(requestBody);
    }

    public Observable<Result> setPassword(RequestBody requestBody) {
        return ucService.setPassword(requestBody);
    }

    public Observable<VerificationResult> resetPasswordCode(RequestBody requestBody) {
        return ucService.resetPasswordCode(requestBody);
    }

    public Observable<RegistBean> resetPassword(RequestBody requestBody) {
        return ucService.resetPassword(requestBody);
    }

    public Observable<Result> resetStep1(RequestBody requestBody) {
        // resetStep1, resetStep2 and resetStep3 are independent calls. This helper does not
        // enforce their order or carry any value from one step to the next.
        return ucService.resetStep1(requestBody);
    }

    public Observable<VerificationResult> resetStep2(RequestBody requestBody) {
        return ucService.resetStep2(requestBody);
    }


    public Observable<Result> resetStep3(RequestBody requestBody) {
        return ucService.resetStep3(requestBody);
    }

    public Observable<Result> bindPhone(RequestBody requestBody) {
        return ucService.bindPhone(requestBody);
    }

    public Observable<Result> unitePhone(RequestBody requestBody) {
        return ucService.unitePhone(requestBody);
    }

    public Observable<MergeResultBean> mergeAccount(RequestBody requestBody) {
        // The only call here that returns a MergeResultBean. mergeResult below returns a plain
        // Result.
        return ucService.mergeAccount(requestBody);
    }

    public Observable<Result> bindWeChat(String openId, String unionId) {
        return ucService.bindWeChat(openId, unionId);
    }

    public Observable<Result> unbindWeChat(String openId, String unionId) {
        return ucService.unbindWeChat(openId, unionId);
    }

    public Observable<Result> mergeResult(RequestBody requestBody) {
        return ucService.mergeResult(requestBody);
    }

    public Observable<Result> checkAccount(@Body RequestBody body) {
        // Passes the body unchanged to ucService.checkAccount.
        return ucService.checkAccount(body);
    }


    /**
     * Item 页面相关
     */
    public Observable<SubScribeBean> getRecentlyWatched() {
        // Returns SubScribeBean. getRecentlryWatched further down is a different mainService call
        // that returns RecentlyWatchedBean.
        return mainService.getRecentlyWatched();
    }

    public Observable<SubScribeBean> getSubscribe() {
        return mainService.getSubscribe();
    }

    public Observable<RecommendItem> getRecommendVideo(int pageNo, int pageSize) {
        // Paging values are passed through unchecked.
        return mainService.getRecommendVideo(pageNo, pageSize);
    }

    /**
     * 发现
     */

    public Observable<DiscoveryDramaBean> getDiscoveryInvertory(int pageNo, int pageSize) {
        // Returns a DiscoveryDramaBean page and takes the same paging pair as the other list
        // calls.
        return mainService.getDiscoveryInvertory(pageNo, pageSize);
    }

    /**
     * 功能 相关
     */
    public Observable<ArticleBean> getArticle() {
        // Takes no arguments. getArticleList with a category id pages within one category.
        return mainService.getArticle();
    }

    public Observable<ArticleCategoryBean> getArticleCategory(int pageNo, int pageSize) {
        return mainService.getArticleCategory(pageNo, pageSize);
    }

    public Observable<ArticleFragmentBean> getArticleList(int categoryId, int pageNo, int pageSize) {
        // categoryId is an int here. The no-argument getArticleList further down is a separate
        // overload that returns a CommunityArticleBean.
        return mainService.getArticleList(categoryId, pageNo, pageSize);
    }

    public Observable<ArticleDetailBean> getDetail(long id) {
        // Renamed on the way through: getDetail calls mainService.getArticleDetail, and the id is
        // a long, not a string.
        return mainService.getArticleDetail(id);
    }

    public Observable<HotWordBean> getHotWord() {
        return mainService.getHotWord();
    }

    public Observable<RecentlyWatchedBean> getRecentlryWatched() {
        // Not the same as getRecentlyWatched: a different service method with a different return
        // type.
        return mainService.getRecentlryWatched();
    }

    /**
     * 发现功能项
     *
     * @return
     */
    public Observable<SubScribeBean> getDiscoverySubscribe() {
        // Returns the same SubScribeBean type as getSubscribe and getRecentlyWatched, from its own
        // service method.
        return mainService.getDiscoverySubscribe();
    }

    public Observable<List<InformationFlowBean>> getInfo(int pageNo, int pageSize) {
        // Returns a list directly rather than a wrapper bean.
        return mainService.getInfo(pageNo, pageSize);
    }

    /**
     * 首页广告接口
     *
     * @return
     */
    public Observable<BannerAndListBean> getBannerAndList(String bannerKey, String listKey, int pageNo, int pageSize,
                                                          int sort, int total, String bucketSortRule, String
                                                                  indexStartRule) {
        // All eight arguments are passed in order. sort and total are ints; bucketSortRule and
        // indexStartRule are strings.
        return mainService.getBannerAndList(bannerKey, listKey, pageNo, pageSize, sort, total,
                bucketSortRule, indexStartRule);
    }

    /**
     * 广告反馈接口
     *
     * @param deviceId
     * @param colItemId
     * @param content
     * @return
     */
    public Observable<BaseMsgBean> homepageFeedBack(String deviceId, String colItemId, String content) {
        // Builds the JSON body here, so callers pass plain strings. For example, deviceId "d1",
        // colItemId "c2" and content "ok" become one object with those three keys. A HashMap has
        // no fixed order, so the key order in the text may vary.
        HashMap<String, String> params = new HashMap<>();
        params.put("deviceId", deviceId);
        params.put("colItemId", colItemId);
        params.put("content", content);
        // The media type is JSON in UTF-8. GsonUtil's shared instance does the serialising, so its
        // settings decide how null values come out.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"),
                GsonUtil.getInstance().toJson(params));
        return mainService.homepageFeedBack(requestBody);
    }

    /**
     * 用户反馈
     *
     * @return
     */

    public Observable<Result> feedBack(RequestBody body) {
        // Goes to mainService and returns a Result, unlike feedback above, which uses
        // communityService.
        return mainService.feedBack(body);
    }

    /**
     * 编辑用户昵称
     *
     * @param body
     * @return
     */
    public Observable<ResultData> editUser(RequestBody body) {
        // editUser and editUserSign both take a body and reply with ResultData.
        return ucService.editUser(body);
    }

    /**
     * 修改签名
     *
     * @param body
     * @return
     */
    public Observable<ResultData> editUserSign(RequestBody body) {
        return ucService.editUserSign(body);
    }


    /**
     * 上传头像
     *
     * @param avatar
     * @return
     */
    public Observable<ResultData> upoadIamge(MultipartBody.Part avatar) {
        // The name differs from the service method, which is uploadImage. The multipart part is
        // passed on exactly as the caller built it.
        return ucService.uploadImage(avatar);
    }

    /**
     * 添加性别
     *
     * @param body
     * @return
     */
    public Observable<ResultData> setSex(RequestBody body) {
        // setSex and setBirthday each take a prepared body and return ResultData.
        return ucService.setSex(body);
    }

    /**
     * 添加生年
     *
     * @param body
     * @return
     */
    public Observable<ResultData> setBirthday(RequestBody body) {
        return ucService.setBirthday(body);
    }

    /**
     * 获取观看历史
     *
     * @param pageNo
     * @param pageSize
     * @return
     */
    public Observable<SubscribeItemBean> getWatchedList(int pageNo, int pageSize) {
        // Returns SubscribeItemBean, the same type used by getItemByTime and getItemByWatched.
        return mainService.getWatchedList(pageNo, pageSize);
    }

    /**
     * 获取收藏列表
     *
     * @param pageNum
     * @param pageSize
     * @return
     */
    public Observable<InventoryListBean> getCollectInventory(int pageNum, int pageSize) {
        // Returns the same InventoryListBean type as getItemDramaList.
        return mainService.getCollectInventory(pageNum, pageSize);
    }

    /**
     * 获取推荐剧单列表
     *
     * @return
     */
    public Observable<RecommendInventoryBean> getRecommendInventoryList(String scene, int pageNo, int pageSize) {
        // scene is passed as a string ahead of the paging values.
        return mainService.getRecommendInventoryList(scene, pageNo, pageSize);
    }


    /**
     * 获取热门推荐
     *
     * @param page_num
     * @param page_size
     * @return
     */
    public Observable<HotInventoryBean> getHotInventoryList(int page_num, int page_size) {
        // page_num and page_size are passed in that order with no checks.
        return mainService.getHotInventoryList(page_num, page_size);
    }

    /**
     * 创建剧单
     *
     * @param body
     * @return
     */
    public Observable<Result> createInventory(RequestBody body) {
        return mainService.createInventory(body);
    }

    /**
     * 编辑剧单
     *
     * @param id
     * @param body
     * @return
     */
    public Observable<Result> editInventory(String id, RequestBody body) {
        // The id picks the list to edit and is sent separately from the body.
        return mainService.editInventory(id, body);
    }

    /**
     * 更新剧单封面
     *
     * @param id
     * @param type
     * @param avatar
     * @return
     */
    public Observable<List<UploadInventoryImageBean>> uploadInventoryImage(String id, String type, MultipartBody.Part avatar) {
        // Passes id, type and the multipart image in that order. The reply is a list of upload
        // results.
        return mainService.uploadInventoryImage(id, type, avatar);
    }

    /**
     * 订阅按时间降序
     *
     * @param pageNo
     * @param pageSize
     * @return
     */
    public Observable<SubscribeItemBean> getItemByTime(int pageNo, int pageSize) {
        // getItemByTime and getItemByWatched share arguments and return type; they differ only in
        // which service method they call.
        return mainService.getItemByTime(pageNo, pageSize);
    }

    /**
     * 订阅按观看降序
     *
     * @param pageNo
     * @param pageSize
     * @return
     */
    public Observable<SubscribeItemBean> getItemByWatched(int pageNo, int pageSize) {
        return mainService.getItemByWatched(pageNo, pageSize);
    }

    /**
     * 置顶item
     *
     * @param item_id
     * @return
     */
    public Observable<Result> itemToTop(String item_id) {
        // itemToTop/cancleToTop, subscribe/cancleSubscribe and setWatched/cancleWatched are pairs
        // of separate calls. This class tracks no state between the two halves of a pair.
        return mainService.itemToTop(item_id);
    }

    /**
     * 取消置顶item
     *
     * @param item_id
     * @return
     */
    public Observable<Result> cancleToTop(String item_id) {
        return mainService.cancleToTop(item_id);
    }

    /**
     * 订阅item
     *
     * @param item_id
     * @return
     */
    public Observable<Result> subscribe(String item_id) {
        return mainService.subscribe(item_id);
    }

    /**
     * 取消订阅item
     *
     * @param item_id
     * @return
     */
    public Observable<Result> cancleSubscribe(String item_id) {
        return mainService.cancleSubscribe(item_id);
    }

    /**
     * 标记已看完
     *
     * @param item_id
     * @return
     */
    public Observable<Result> setWatched(String item_id, RequestBody body) {
        // Unlike cancleWatched, this call sends a body along with the item id.
        return mainService.setWatched(item_id, body);
    }

    /**
     * 取消标记已看完
     *
     * @param item_id
     * @return
     */
    public Observable<Result> cancleWatched(String item_id) {
        return mainService.cancleWatched(item_id);
    }

    /**
     * 获取别人订阅剧单下的item
     *
     * @param userId
     * @param pageNo
     * @param pageSize
     * @return
     */
    public Observable<SubscribeItemBean> getOtherSubscribe(String userId, int pageNo, int pageSize) {
        // userId comes first, then the paging values.
        return mainService.getOtherSubscribe(userId, pageNo, pageSize);
    }

    /**
     * 保存到剧单
     *
     * @param body
     * @return
     */
    public Observable<Result> addItemToInventory(RequestBody body) {
        // The item and the target list are carried only in the body, so the caller must set both.
        return mainService.addItemToInventory(body);
    }

    /**
     * 获取item的亮灯总数
     *
     * @param body
     * @return
     */
    public Observable<TotalBean> getTotal(RequestBody body) {
        // The count request is also sent as a body, not as an id argument.
        return mainService.getTotal(body);
    }

    /**
     * 点亮灯泡
     *
     * @param body
     * @return
     */
    public Observable<Result> plusScore(RequestBody body) {
        // plusScore, unLike and reduceScore each take a body and return a Result. Choosing between
        // them is left to the caller.
        return mainService.plusScore(body);
    }

    /**
     * 减少点赞
     *
     * @param body
     * @return
     */
    public Observable<Result> unLike(RequestBody body) {
        return mainService.unLike(body);
    }

    /**
     * 减少分数，不做灯泡处理
     *
     * @param body
     * @return
     */
    public Observable<Result> reduceScore(RequestBody body) {
        return mainService.reduceScore(body);
    }

    /**
     * 播放按钮减少时长
     *
     * @param body
     * @return
     */
    public Observable<Result> footUrlReduce(RequestBody body) {
        return mainService.footUrlReduce(body);
    }

    public Observable<List<LinkBean>> getLinkList(String itemId, String streamId) {
        // Passes two ids in order: item id, then stream id.
        return mainService.getLinkList(itemId, streamId);
    }

    /**
     * 按用户反馈
     *
     * @param body
     * @return
     */
    public Observable<Result> itemFeedback(RequestBody body) {
        return mainService.itemFeedback(body);
    }

    /**
     * 播放失败自独反馈
     *
     * @param body
     * @return
     */
    public Observable<Result> playFeedback(RequestBody body) {
        // Same shape as itemFeedback: a prepared body in, a Result out.
        return mainService.playFeedback(body);
    }

    /**
     * 初始化抠图
     *
     * @return
     */
    public Observable<JsonObject> initScript() {
        // Takes no arguments and returns a raw JsonObject.
        return mainService.initScript();
    }

    public Observable<String> getState() {
        // The only storeService call. It is renamed on the way: getState calls getMarketState and
        // returns a plain String.
        return storeService.getMarketState();
    }
    /**
     * 消息池相关
     */

    public Observable<Result> open(int type) {
        // open and close take the same int type and call the matching mcService methods. The value
        // is not checked here.
        return mcService.open(type);
    }

    public Observable<Result> close(int type) {
        return mcService.close(type);
    }

    public Observable<List<SettingsBean>> messageSetting() {
        // Returns a list of SettingsBean from mcService.
        return mcService.messageSetting();
    }
    /**
     * 评论区域
     */
    public Observable<CommunityArticleBean> getArticleList() {
        // The no-argument overload of getArticleList, served by mainService and returning a
        // CommunityArticleBean.
        return mainService.getArticleList();
    }

    /**
     * 搜索相关资源
     */
    public Observable<WebSourceBean> searchAllWeb(String keyword, int pageNum, int pageSize, int themeSize, int seriesSize) {
        // themeSize and seriesSize are passed after the paging values, in that order.
        return mainService.searchAllWeb(keyword, pageNum, pageSize, themeSize, seriesSize);
    }
    /**
     * 搜索相关联动剧
     */
    public Observable<WebSourceBean.ListBean.ThemesBean> searchThemes(String keyword, int pageNum, int pageSize, int type) {
        // Returns a nested type declared inside WebSourceBean. The int type is passed last.
        return mainService.searchThemes(keyword, pageNum, pageSize, type);
    }

    /**
     * 获取分类资源聚合列表
     *
     * @return
     */
    public Observable<AggregationBean> getAggregationList(String itemId, String language, int page, int limit) {
        // page and limit are the paging values here and come after itemId and language.
        return mainService.getAggregationList(itemId, language, page, limit);
    }

    /**
     * 获取web资源列表
     *
     * @return
     */
    public Observable<WebSourceBean> getWebSource(String itemId, int pageNo, int pageSize) {
        // Renamed on the way through: calls mainService.getWebSourceList.
        return mainService.getWebSourceList(itemId, pageNo, pageSize);
    }

    /**
     * 获取item详情
     *
     * @return
     */
    public Observable<ItemDetailBean> getItemDetail(String id) {
        return mainService.getItemDetail(id);
    }

    /**
     * 获取item信息
     *
     * @param itemId
     * @param pageNo
     * @param pageSize
     * @return
     */
    public Observable<ItemTopicBean> getItemNote(String itemId, int pageNo, int pageSize) {
        // The argument order changes here: the caller passes itemId first, but
        // communityService.getItemNote receives pageNo, pageSize, then itemId.
        return communityService.getItemNote(pageNo, pageSize, itemId);
    }

    /**
     * 获取系列剧下的剧集列表
     *
     * @param itemId
     * @param order
     * @return
     */
    public Observable<ItemSeriesBean> getItemSeriesList(String itemId, String order) {
        // order is a string passed unchanged.
        return mainService.getItemSeriesList(itemId, order);
    }

    /**
     * 主动标记已看
     *
     * @param seriesId
     * @return
     */
    public Observable<Result> setSeriesWatched(String seriesId) {
        // setSeriesWatched and cancleSeriesWatched act on a series id, while setWatched and
        // cancleWatched act on an item id.
        return mainService.setSeriesWatched(seriesId);
    }

    /**
     * 主动取消标记已看
     *
     * @param seriesId
     * @return
     */
    public Observable<Result> cancleSeriesWatched(String seriesId) {
        return mainService.cancleSeriesWatched(seriesId);
    }

    /**
     * 获取item最新一集信息
     *
     * @param itemId
     * @return
     */
    public Observable<LatestSeriesBean> getLatestSeries(String itemId) {
        // Takes only the item id and returns a LatestSeriesBean.
        return mainService.getLatestSeries(itemId);
    }
}
