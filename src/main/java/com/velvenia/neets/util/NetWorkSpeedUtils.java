/*
 * Measures download speed by fetching a test file while sampling the received-byte counter, then
 * posts one quality label to a listener on the main thread. startShowNetSpeed takes a baseline,
 * starts a sampler that calls getSpeed every 100 ms to keep the peak KB/s in maxSpeed, arms a
 * 5-second stall timer and begins the download. Download success and the stall timer each set
 * their own flag and check the other's under the instance lock, so whichever takes the lock first
 * posts the label and the other posts nothing.
 */
package com.velvenia.neets.util;

import android.content.Context;
import android.net.TrafficStats;
import android.os.Environment;
import android.os.Handler;

import com.velvenia.neets.http.HttpDownloadCallBack;
import com.velvenia.neets.http.HttpRequest;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Request;

public class NetWorkSpeedUtils {

    /**
     * Counter and clock readings from the previous sample; getSpeed measures the next interval
     * against them, then moves them forward.
     */
    private long lastTrafficKb = 0;
    private long lastSampleTime = 0;
    private Context context;
    private long maxSpeed;
    private String speedTestUrl = "https://files.example/dev/2.zip";
    private String speedTestFilePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/neets/speedfile.zip";
    private netSpeedListener speedListener;
    private Handler mainHandler;
    /**
     * Set under the instance lock by the stall task and onSuccess respectively; each reads the
     * other's flag inside the same locked block.
     */
    private boolean speedTimeoutReached = false;
    private boolean downloadCompleted = false;

    public NetWorkSpeedUtils(Context context) {
        this.context = context;
        this.mainHandler = new Handler(context.getMainLooper());
    }

    public void startShowNetSpeed() {
        // Resetting the peak, both flags and the baseline lets a second call start a fresh run
        // that measures only traffic received from now on.
        maxSpeed = 0;
        downloadCompleted = false;
        speedTimeoutReached = false;
        lastTrafficKb = getTrafficKb();
        lastSampleTime = System.currentTimeMillis();

        TimerTask speedTask = new TimerTask() {
            @Override
            public void run() {
                getSpeed();
            }
        };
        Timer sampleTimer = new Timer();
        // Sampling starts after 200 ms and repeats every 100 ms on the Timer's own thread until
        // onSuccess or the stall timeout cancels it.
        sampleTimer.schedule(speedTask, 200, 100);

        // Completion timeout check
        Timer stallTimer = new Timer();
        TimerTask stallTimeTask = new TimerTask() {
            @Override
            public void run() {
                // The stall task also runs after a successful download, because onSuccess does not
                // cancel this timer; downloadCompleted then keeps it from posting a second label.
                download(false);
                sampleTimer.cancel();
                stallTimer.cancel();
                final boolean stalled;
                synchronized (NetWorkSpeedUtils.this) {
                    speedTimeoutReached = true;
                    stalled = !downloadCompleted;
                }
                if (stalled) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (speedListener != null) {
                                speedListener.newSpeed("播放卡顿");
                            }
                        }
                    });
                }
            }
        };
        stallTimer.schedule(stallTimeTask, 5000);

        // Only onSuccess reports a result, so after a failed download the label comes from the
        // stall timer.
        HttpRequest.Instance(context)
                .Url(speedTestUrl)
                .HttpDownload(speedTestFilePath, new HttpDownloadCallBack() {
                    @Override
                    public void onSuccess(File file) {
                        speedTask.cancel();
                        sampleTimer.cancel();
                        synchronized (NetWorkSpeedUtils.this) {
                            downloadCompleted = true;
                            if (speedTimeoutReached) return; // timeout already fired
                        }
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Example: a peak of 200 KB/s fails the first test and falls in
                                // 120 to 349, giving the standard-definition label; a peak of 80
                                // KB/s gives the stall label.
                                if (maxSpeed >= 350) {
                                    if (speedListener != null) {
                                        speedListener.newSpeed("可播高清");
                                    }
                                } else if (maxSpeed >= 120 && maxSpeed < 350) {
                                    if (speedListener != null) {
                                        speedListener.newSpeed("可播标清");
                                    }
                                } else if (maxSpeed < 120) {
                                    if (speedListener != null) {
                                        speedListener.newSpeed("播放卡顿");
                                    }
                                }
                            }
                        });
                    }

                    @Override
                    public void onProgress(int progress) {

                    }

                    @Override
                    public void onFiled(Request req, Exception e) {

                    }

                    @Override
                    public void onError(final Exception e) {

                    }
                });
    }

    public void download(boolean isDownload) {
        HttpRequest.Instance(context).setDownload(isDownload);
    }

    /**
     * 获取通过Wifi或者移动接收的流量(KB)
     */
    private long getTrafficKb() {
        // The per-UID reading only detects support; when supported, the value returned is the
        // device-wide received bytes divided by 1024, so 1023 bytes reads as 0 KB.
        int uid = context.getApplicationInfo().uid;
        long traffic = TrafficStats.getUidRxBytes(uid);
        if (traffic == TrafficStats.UNSUPPORTED) {
            traffic = 0;
        } else {
            traffic = TrafficStats.getTotalRxBytes() / 1024; // KB
        }
        return traffic;
    }

    /**
     * KB received since the last sample, times 1000 and divided by the elapsed milliseconds, gives
     * KB/s: 40 KB over 100 ms gives 400. A sample taken in the same millisecond as the last is
     * skipped, which avoids dividing by zero.
     */
    public synchronized void getSpeed() {
        long freshTraffic = getTrafficKb();
        long freshTime = System.currentTimeMillis();
        if (freshTime - lastSampleTime != 0) {
            long speed = (freshTraffic - lastTrafficKb) * 1000 / (freshTime - lastSampleTime);
            long modulo = (freshTraffic - lastTrafficKb) * 1000 % (freshTime - lastSampleTime);
            lastSampleTime = freshTime;
            lastTrafficKb = freshTraffic;
            // The first sample of a run sets the peak; later samples replace it only when larger.
            if (maxSpeed == 0) {
                maxSpeed = speed;
            } else {
                if (speed > maxSpeed) {
                    maxSpeed = speed;
                }
            }
        }
    }

    /**
     * The listener is read on the main thread when the result is posted; if none is set by then,
     * the label is dropped.
     */
    public void setNetSpeedListener(netSpeedListener speedListener) {
        this.speedListener = speedListener;
    }

    public interface netSpeedListener {
        void newSpeed(String speed);
    }
}
