package com.velvenia.neets.module.mvp.service;

import com.velvenia.neets.model.communitybean.SettingsBean;
import com.velvenia.neets.module.IM.model.bean.SysMsgBean;
import com.velvenia.neets.module.IM.model.bean.UserBean;
import com.velvenia.neets.module.login.model.Result;

import java.util.List;

import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 消息中心接口（MC）。
 */
public interface MCService {

    /**
     * 腾讯 IM 登录用的 userId 和 userSig
     */
    @GET("im/user-sig")
    Observable<UserBean> getUserInfo();

    /**
     * 最新一条系统消息
     */
    @GET("messages/system/last")
    Observable<SysMsgBean> getLastSysMsg(@Query("startDate") String startDate);

    /**
     * 打开某类通知，0 点赞，1 评论/回复
     */
    @POST("settings/{msgType}/open")
    Observable<Result> open(@Path("msgType") int type);

    /**
     * 关闭某类通知
     */
    @DELETE("settings/{msgType}/close")
    Observable<Result> close(@Path("msgType") int type);

    /**
     * 通知开关列表
     */
    @GET("settings")
    Observable<List<SettingsBean>> messageSetting();
}
