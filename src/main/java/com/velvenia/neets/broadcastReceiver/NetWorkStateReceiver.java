/*
 * Turns connectivity broadcasts into two app callbacks: one when the device is left on mobile
 * data, and one when no network remains. onReceive branches on API level. Before Lollipop it reads
 * the Wi-Fi and mobile states separately; from Lollipop on it goes by the active network only.
 * Both listeners live in static fields, so one registration serves every receiver instance. Each
 * setter replaces the previous listener, and a null listener means that event is dropped.
 */
package com.velvenia.neets.broadcastReceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

/**
 * 网络状态变化监听广播
 */
public class NetWorkStateReceiver extends BroadcastReceiver {
    /**
     * Single shared slot for the switch-to-mobile callback, filled by setNetWorkState and read by
     * every broadcast.
     */
    public static NetWorkState mState;
    public static NetDisConnectListener mlistener;
    @Override
    public void onReceive(Context context, Intent intent) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
        /*获取ConnectivityManager对象*/
            ConnectivityManager connectionManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

            /*获取代表联网状态的NetWorkInfo对象*/
            NetworkInfo networkInfo = connectionManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mobNetInfo = connectionManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            // mobConnected is false when the mobile info is null. The test below reduces to "Wi-Fi
            // info present and Wi-Fi not connected", because its two negated cases together
            // exclude every state where Wi-Fi is connected. A null Wi-Fi info skips both
            // callbacks.
            boolean mobConnected = mobNetInfo != null && mobNetInfo.isConnected();
            // WiFi 未连接
            if (networkInfo != null
                    && !(networkInfo.isConnected() && mobConnected)
                    && !(networkInfo.isConnected() && !mobConnected) ) {
               // Example: Wi-Fi down and mobile up calls mState; Wi-Fi and mobile both down calls
               // mlistener.
               if(!networkInfo.isConnected() && mobConnected){
                   //切换为流量；
                   if(mState != null){
                       mState.NetWorkStateCallBack();
                   }
               }else{
                   //无网络；
                   if(mlistener != null){
                       mlistener.NetDisConnect();
                   }
               }
            }
        }else{
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            if(activeNetwork != null && activeNetwork.isAvailable()){
                // An available non-mobile network such as Wi-Fi fires nothing; only the type name
                // "MOBILE" triggers the switch callback.
                if(activeNetwork.getTypeName().equals("MOBILE")){
                    //切换为流量；
                    if(mState != null){
                        mState.NetWorkStateCallBack();
                    }
                }
            }else if(activeNetwork == null || !activeNetwork.isAvailable()){
                // Reached whenever the active network is missing or unavailable, so each such
                // broadcast reports a disconnect.
                if(mlistener != null){
                    mlistener.NetDisConnect();
                }
            }
        }
    }

    /**
     * Replaces any earlier listener; passing null turns the callback off.
     */
    public static void setNetWorkState(NetWorkState state){
        mState = state;
    }
    public static void setNetDisConnectListener(NetDisConnectListener listener){
        mlistener = listener;
    }
    public interface NetWorkState{
        public void NetWorkStateCallBack();
    }
    public interface NetDisConnectListener{
        public void NetDisConnect();
    }
}
