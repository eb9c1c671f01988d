/*
 * Builds the networking graph for Dagger: for each of six backends it pairs an OkHttpClient from
 * OkHttpHelper with a Retrofit for one base URL, then turns that Retrofit into a service
 * interface. Qualifier annotations tie each client to its Retrofit and each Retrofit to its
 * service, because the graph holds six OkHttpClient and six Retrofit bindings that Dagger could
 * not otherwise tell apart. Every Retrofit comes from the one singleton Retrofit.Builder through
 * createRetrofit. All six services are gathered into one RetrofitHelper.
 */
package com.velvenia.neets.module.mvp.module;

import com.velvenia.neets.constant.ResourceConstants;
import com.velvenia.neets.module.mvp.helper.HostType;
import com.velvenia.neets.module.mvp.helper.OkHttpHelper;
import com.velvenia.neets.module.mvp.helper.RetrofitHelper;
import com.velvenia.neets.module.mvp.qualifier.ApiOkh;
import com.velvenia.neets.module.mvp.qualifier.ApiUrl;
import com.velvenia.neets.module.mvp.qualifier.CTOkh;
import com.velvenia.neets.module.mvp.qualifier.CTUrl;
import com.velvenia.neets.module.mvp.qualifier.MCOkh;
import com.velvenia.neets.module.mvp.qualifier.MCUrl;
import com.velvenia.neets.module.mvp.qualifier.MainOkh;
import com.velvenia.neets.module.mvp.qualifier.MainUrl;
import com.velvenia.neets.module.mvp.qualifier.StoreOkh;
import com.velvenia.neets.module.mvp.qualifier.StoreUrl;
import com.velvenia.neets.module.mvp.qualifier.UCOkh;
import com.velvenia.neets.module.mvp.qualifier.UCUrl;
import com.velvenia.neets.module.mvp.service.CommunityService;
import com.velvenia.neets.module.mvp.service.MCService;
import com.velvenia.neets.module.mvp.service.MainApiService;
import com.velvenia.neets.module.mvp.service.MainService;
import com.velvenia.neets.module.mvp.service.StoreService;
import com.velvenia.neets.module.mvp.service.UCService;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@Module
public class ApiModule {
    /**
     * Not a provider; the six Retrofit providers call it. It sets base URL and client on the
     * shared builder, adds the RxJava call adapter so service methods can return RxJava
     * Observables and the Gson converter for JSON bodies, then builds. Since the builder is
     * shared, base URL and client must be set on every call before build, or a Retrofit would take
     * the previous host's values.
     */
    public Retrofit createRetrofit(Retrofit.Builder builder, OkHttpClient client, String url) {
        return builder.baseUrl(url)
                .client(client)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();}

    @Provides
    @Singleton
    public Retrofit.Builder provideRetrofitBuilder() {
        return new Retrofit.Builder();
    }

    @Provides
    @Singleton
    public RetrofitHelper provideRetrofitHelper( CommunityService mCommunityService, MainApiService mainApiService, MainService mainService, MCService mcService, UCService ucService, StoreService storeService ) {
        return new RetrofitHelper( mCommunityService, mainApiService, mainService, mcService, ucService, storeService);
    }


    @Provides
    @Singleton
    @CTOkh
    public OkHttpClient provideCommunityOkHttpClient() {
        return OkHttpHelper.getInstance(HostType.COMMUNITY).getOkHttpClient();
    }

    @Provides
    @Singleton
    public CommunityService provideCommunityService(@CTUrl Retrofit retrofit) {
        return retrofit.create(CommunityService.class);
    }

    @Provides
    @Singleton
    @CTUrl
    public Retrofit provideCommunityRetrofit(Retrofit.Builder retrofitBuilder, @CTOkh OkHttpClient okHttpClient) {
        // The slash is appended because Retrofit rejects a base URL whose path does not end in
        // '/'; a base path ending in /api becomes /api/, so a relative endpoint such as users
        // resolves to /api/users instead of replacing the api segment.
        return createRetrofit(retrofitBuilder,  okHttpClient, ResourceConstants.COMMUNITYTEST +"/");
    }

    /**
     * MainApi and Main both ask OkHttpHelper for the MAIN host, but they are separate qualified
     * bindings, each held once per component.
     */
    @Provides
    @Singleton
    @ApiOkh
    public OkHttpClient provideMainApiOkHttpClient() {
        return OkHttpHelper.getInstance(HostType.MAIN).getOkHttpClient();
    }

    @Provides
    @Singleton
    public MainApiService provideMainApiService(@ApiUrl Retrofit retrofit) {
        return retrofit.create(MainApiService.class);
    }


    @Provides
    @Singleton
    @ApiUrl
    public Retrofit provideMainApiRetrofit(Retrofit.Builder retrofitBuilder, @ApiOkh OkHttpClient okHttpClient) {
        // MainApiService targets SERVER_URL_BASE, while MainService below uses NEW_SERVER_URL_BASE
        // on its own MAIN-host client.
        return createRetrofit(retrofitBuilder,  okHttpClient, ResourceConstants.SERVER_URL_BASE +"/");
    }



    @Provides
    @Singleton
    @MainOkh
    public OkHttpClient provideMainOkHttpClient() {
        return OkHttpHelper.getInstance(HostType.MAIN).getOkHttpClient();
    }

    @Provides
    @Singleton
    public MainService provideMainService(@MainUrl Retrofit retrofit) {
        return retrofit.create(MainService.class);
    }


    @Provides
    @Singleton
    @MainUrl
    public Retrofit provideMainRetrofit(Retrofit.Builder retrofitBuilder, @MainOkh OkHttpClient okHttpClient) {
        return createRetrofit(retrofitBuilder,  okHttpClient, ResourceConstants.NEW_SERVER_URL_BASE+"/");
    }

    @Provides
    @Singleton
    @MCOkh
    public OkHttpClient provideMCHttpClient() {
        // The MC client is taken from the IM host entry.
        return OkHttpHelper.getInstance(HostType.IM).getOkHttpClient();
    }

    @Provides
    @Singleton
    public MCService provideMCService(@MCUrl Retrofit retrofit) {
        return retrofit.create(MCService.class);
    }


    @Provides
    @Singleton
    @MCUrl
    public Retrofit provideMCRetrofit(Retrofit.Builder retrofitBuilder, @MCOkh OkHttpClient okHttpClient) {
        return createRetrofit(retrofitBuilder,  okHttpClient, ResourceConstants.MC+"/");
    }


    @Provides
    @Singleton
    @UCOkh
    public OkHttpClient provideUCHttpClient() {
        // User-center backend; UCService is built on this client and UC_SERVER_URL_BASE.
        return OkHttpHelper.getInstance(HostType.USERCENTER).getOkHttpClient();
    }

    @Provides
    @Singleton
    public UCService provideUCService(@UCUrl Retrofit retrofit) {
        return retrofit.create(UCService.class);
    }


    @Provides
    @Singleton
    @UCUrl
    public Retrofit provideUCRetrofit(Retrofit.Builder retrofitBuilder, @UCOkh OkHttpClient okHttpClient) {
        return createRetrofit(retrofitBuilder,  okHttpClient, ResourceConstants.UC_SERVER_URL_BASE +"/");
    }


    @Provides
    @Singleton
    @StoreOkh
    public OkHttpClient provideStoreHttpClient() {
        // Store backend: the STORE host client with MARKET_URL as base.
        return OkHttpHelper.getInstance(HostType.STORE).getOkHttpClient();
    }

    @Provides
    @Singleton
    public StoreService provideStoreService(@StoreUrl Retrofit retrofit) {
        return retrofit.create(StoreService.class);
    }


    @Provides
    @Singleton
    @StoreUrl
    public Retrofit provideStoreRetrofit(Retrofit.Builder retrofitBuilder, @StoreOkh OkHttpClient okHttpClient) {
        return createRetrofit(retrofitBuilder,  okHttpClient, ResourceConstants.MARKET_URL +"/");
    }

}
