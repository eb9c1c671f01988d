package com.velvenia.neets.module.mvp.service;

/**
 * 主站旧接口（SERVER_URL_BASE）。RetrofitHelper 注入了它，但没有任何请求走这个服务。
 */
public interface MainApiService {
}
