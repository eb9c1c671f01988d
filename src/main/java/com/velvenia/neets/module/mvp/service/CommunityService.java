/*
 * Declares the community backend's HTTP calls for Retrofit: each method names a relative path,
 * fills braced segments from @Path arguments, appends @Query arguments, and sends @Body arguments
 * as prebuilt RequestBody values. Each returns an RxJava Observable, so a request goes out only
 * when it is subscribed to. Liking uses one path, with POST to add and DELETE to remove. Paged
 * lists take primitive pageNo and pageSize, which are always sent, while a null String query value
 * is left out. The per-user lists return raw JsonObject, so callers read fields by name.
 */
package com.velvenia.neets.module.mvp.service;

import com.google.gson.JsonObject;
import com.velvenia.neets.model.BaseMsgBean;
import com.velvenia.neets.model.LikedUsersBean;
import com.velvenia.neets.model.SysDictionaryBean;
import com.velvenia.neets.model.communitybean.NoteDetailsBean;
import com.velvenia.neets.model.communitybean.NoteVideosModuleBean;
import com.velvenia.neets.model.communitybean.SearchHotTopicBean;
import com.velvenia.neets.model.communitybean.SearchKeyWord;
import com.velvenia.neets.model.communitybean.SearchNoteBean;
import com.velvenia.neets.model.communitybean.SearchTopicBean;
import com.velvenia.neets.model.communitybean.TopicHomeBean;
import com.velvenia.neets.module.community.model.QiniuToken;
import com.velvenia.neets.module.detail.bean.ItemTopicBean;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 社区接口（COMMUNITYTEST）：笔记、话题、点赞、举报、个人主页列表。
 */
public interface CommunityService {

    /**
     * 搜索页热门话题
     */
    @GET("topics/hot-search")
    Observable<List<SearchHotTopicBean>> getHotTopic();

    /**
     * 话题联想词
     */
    @GET("topics/suggest")
    Observable<List<SearchHotTopicBean>> getTopicKeyWord(@Query("keyWord") String keyWord);

    /**
     * keyWord is URL-encoded into the query and dropped if null, so a null search sends only
     * pageNo and pageSize; the result parses into SearchTopicBean.
     */
    @GET("search/topics")
    Observable<SearchTopicBean> searchTopic(@Query("keyWord") String keyWord, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * Same query shape as searchTopic but a different path and result type, so the same keyword
     * and page values search notes instead of topics.
     */
    @GET("search/notes")
    Observable<SearchNoteBean> searchNote(@Query("keyWord") String keyWord, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * 笔记点赞
     */
    @POST("note-likes/{noteId}")
    Observable<BaseMsgBean> likeNote(@Path("noteId") String noteId);

    /**
     * 取消笔记点赞
     */
    @DELETE("note-likes/{noteId}")
    Observable<BaseMsgBean> cancelLikeNote(@Path("noteId") String noteId);

    /**
     * 举报
     */
    @POST("feedback")
    Observable<BaseMsgBean> feedback(@Body RequestBody body);

    /**
     * 分享数加一
     */
    @POST("note-shares/{noteId}")
    Observable<BaseMsgBean> addShare(@Path("noteId") String noteId);

    /**
     * Same path as getNoteComments; this form sends no query string, while the other adds pageNo
     * and pageSize, and both parse into NoteDetailsBean.
     */
    @GET("notes/{noteId}")
    Observable<NoteDetailsBean> getNoteDetail(@Path("noteId") String noteId);

    /**
     * 社区首页：笔记流和插入的模块
     */
    @GET("home")
    Observable<TopicHomeBean> getTopicHomeList(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Query("timeCusor") String timeCusor);

    /**
     * Not the same call as getHotTopic: this reads topics/hot into SearchKeyWord items, the other
     * reads topics/hot-search into SearchHotTopicBean items.
     */
    @GET("topics/hot")
    Observable<List<SearchKeyWord>> getHotTopics();

    /**
     * 视频笔记的视频合集
     */
    @GET("notes/{noteId}/videos-module")
    Observable<NoteVideosModuleBean> getVideosModule(@Path("noteId") String noteId);

    /**
     * 发布视频笔记
     */
    @POST("notes/video")
    Observable<JsonObject> releaseVideo(@Body RequestBody body);

    /**
     * 七牛上传凭证
     */
    @GET("upload/qiniu-token")
    Observable<QiniuToken> getQiniuToken();

    /**
     * 笔记详情和一页一级评论
     */
    @GET("notes/{noteId}")
    Observable<NoteDetailsBean> getNoteComments(@Path("noteId") String noteId, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * 点赞过这条笔记的用户
     */
    @GET("notes/{noteId}/likers")
    Observable<LikedUsersBean> getLikedUsers(@Path("noteId") String noteId, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * 数据字典，key 1 为举报原因
     */
    @GET("dictionary/{key}")
    Observable<List<SysDictionaryBean>> getSysDictionary(@Path("key") String key);

    /**
     * 模块下的全部话题
     */
    @GET("modules/{moduleId}/topics")
    Observable<List<SearchKeyWord>> lookMoreTopics(@Path("moduleId") String moduleId);

    /**
     * Returns raw JsonObject like the four per-user lists after it, which share its userId path
     * segment and two-int paging, so any field names are checked only when callers read them.
     */
    @GET("users/{userId}/notes")
    Observable<JsonObject> getPersonalNoteList(@Path("userId") String userId, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * 关注的话题
     */
    @GET("users/{userId}/followed-topics")
    Observable<JsonObject> getPersonalAttentionTopicList(@Path("userId") String userId, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * 关注列表
     */
    @GET("users/{userId}/followings")
    Observable<JsonObject> getFollowList(@Path("userId") String userId, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * 粉丝列表
     */
    @GET("users/{userId}/followers")
    Observable<JsonObject> getFansList(@Path("userId") String userId, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * 赞过的笔记
     */
    @GET("users/{userId}/liked-notes")
    Observable<JsonObject> getZanNoteList(@Path("userId") String userId, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * 关注数、粉丝数、获赞数和用户标识
     */
    @GET("users/{userId}/stats")
    Observable<JsonObject> getUserInfo(@Path("userId") String userId);

    /**
     * 关于某部剧的笔记
     */
    @GET("items/notes")
    Observable<ItemTopicBean> getItemNote(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Query("itemId") String itemId);
}
