package com.velvenia.neets.module.mvp.service;

import retrofit2.http.GET;

import rx.Observable;

/**
 * 商城接口（MARKET_URL）。
 */
public interface StoreService {

    /**
     * 商城状态，返回 JSON 字符串，例如 "1"
     */
    @GET("state")
    Observable<String> getMarketState();
}
