/*
 * Animates a status text on the main thread by handing it to a listener with zero, one, two and
 * then three trailing dots, over and over. startAnim resets the cycle and schedules a Timer whose
 * task posts each step to a Handler on the main looper. stopAnim cancels the task and the timer,
 * and sets a flag so that steps already posted deliver nothing. One shared instance from getHelper
 * holds the step, the flag, the timer and the listener.
 */
package com.velvenia.neets.module.Discovery.helper;

import android.content.Context;
import android.os.Handler;

import java.util.Timer;
import java.util.TimerTask;

public class AnimHelper {


    /**
     * Created on the first getHelper call and returned to every later caller, so the first context
     * passed decides the looper.
     */
    private static AnimHelper instance=null;
    private final Handler handler;
    private Timer animTimer;
    private TimerTask animTask;
    private int animStep=0;
    private boolean stopped=false;
    private callBackListener callBackListener;

    private AnimHelper(Context context){
        handler=new Handler(context.getMainLooper());

    }
    public static AnimHelper getHelper(Context context){
        if(instance==null){
            instance=new AnimHelper(context);
        }
        return instance;
    }

    public void startAnim(){
       stopped=false;
       animStep=0;
        animTask=new TimerTask() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Each tick reads and advances the step even when no listener is set.
                        // After startAnim, ticks at 100, 300, 500 and 700 ms send zero to three
                        // dots, and the tick at 900 ms starts again with none.
                        if(animStep==0){
                            if(callBackListener!=null&&!stopped) {
                                callBackListener.callBack("网络测速中");
                            }
                            animStep=1;
                        }else if(animStep==1){
                            if(callBackListener!=null&&!stopped) {
                                callBackListener.callBack("网络测速中.");
                            }
                            animStep=2;
                        }else if(animStep==2){
                            if(callBackListener!=null&&!stopped) {
                                callBackListener.callBack("网络测速中..");
                            }
                            animStep=3;
                        }else if(animStep==3){
                            if(callBackListener!=null&&!stopped) {
                                callBackListener.callBack("网络测速中...");
                            }
                            animStep=0;
                        }
                    }
                });

            }
        };
        // Cancelling the previous timer keeps a repeated startAnim from leaving two timers
        // stepping the shared counter.
        if(animTimer!=null){
            animTimer.cancel();
        }
        animTimer=new Timer();
        animTimer.schedule(animTask,100,200);
    }

    public void stopAnim(){
        stopped=true;
        if(animTask!=null){
            animTask.cancel();
        }
        if(animTimer!=null){
            animTimer.cancel();
        }
    }

    public void setCallBackListener(AnimHelper.callBackListener callBackListener) {
        this.callBackListener = callBackListener;
    }

    public interface callBackListener {
        void callBack(String str);
    }
}
