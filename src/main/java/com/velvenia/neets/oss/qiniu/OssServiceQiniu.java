/*
 * Uploads a video and its thumbnail to Qiniu cloud storage. init builds a shared UploadManager
 * with a resume recorder in the temp-file directory and a fixed upload host. doResumableUpload
 * then sends the video file on a new thread, and doByteUpload sends a JPEG frame taken from the
 * video. Results go to the two listener interfaces, while video progress and failure go to the
 * UIDisplayer. init must run before either upload, and the matching listener must be set before an
 * upload finishes, because the handlers call it directly.
 */
package com.velvenia.neets.oss.qiniu;

import android.content.Context;
import android.util.Log;

import com.velvenia.neets.constant.ResourceConstants;
import com.velvenia.neets.oss.aliyun.UIDisplayer;
import com.velvenia.neets.util.FileUtils;
import com.velvenia.neets.util.ImageUtils;
import com.velvenia.neets.util.Logger;
import com.velvenia.neets.util.MD5Utils;
import com.velvenia.neets.util.SPUtils;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.KeyGenerator;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.qiniu.android.storage.persistent.FileRecorder;
import com.qiniu.android.utils.UrlSafeBase64;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * 七牛云上传文件
 */

public class OssServiceQiniu {


    /**
     * Receives the video upload's progress percentages, its completion and its failure message;
     * the thumbnail upload never reports here.
     */
    private UIDisplayer displayer;
    /**
     * The thumbnail upload overwrites this field on each call.
     */
    private String uploadKey;
    private OnBackLister backLister;
    private OnThumbnailLister thumbnailLister;

    public void setOnBackLister(OnBackLister onBackLister) {
        backLister = onBackLister;
    }

    public void setOnThumbnailLister(OnThumbnailLister onThumbnailLister) {
        thumbnailLister = onThumbnailLister;
    }

    public OssServiceQiniu(UIDisplayer displayer) {
        this.displayer = displayer;
    }
    /**
     * Stays null until init runs; both upload methods use this same instance.
     */
    UploadManager uploadManager;

    public void init() {
        // Fallback directory, kept only if creating the temp file throws, in which case
        // fileRecorder also stays null.
        String dir = "/storage/emulated/0/Download";
        FileRecorder fileRecorder = null;
        try {
            // The temp file is created only to learn the system temp directory; its parent becomes
            // the recorder directory, and the file itself is left behind.
            File cacheDir = File.createTempFile("qiniu_xxxx", ".tmp");   //缓存路径
            String path = cacheDir.getAbsolutePath();
            Log.d("qiniu", path);
            dir = cacheDir.getParent();
            fileRecorder = new FileRecorder(dir);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Copied into a final local so the anonymous KeyGenerator can capture it.
        String finalDir = dir;
        //断点续传记录文件的路径
        KeyGenerator keyGen = new KeyGenerator() {
            @Override
            public String gen(String key, File file) {
                // Record key is the upload key, "_._", then the reversed absolute path, e.g. key
                // "a" with path "/x/v.mp4" gives "a_._4pm.v/x/".
                String recordKey = key + "_._" + new StringBuffer(file.getAbsolutePath()).reverse();
                Log.d("qiniu", recordKey);
                // 打印已有的断点记录文件内容
                File recordFile = new File(finalDir, UrlSafeBase64.encodeToString(recordKey));
                try {
                    BufferedReader reader = new BufferedReader(new FileReader(recordFile));
                    try {
                        int lineNum = 1;
                        String line;
                        while ((line = reader.readLine()) != null) {
                            Log.d("qiniu", "line " + lineNum + ": " + line);
                            lineNum++;
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        try {
                            reader.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                return recordKey;

            }
        };
        // The recorder and key generator let an interrupted put resume from its record, and the
        // zone pins every upload to the one configured host.
        Configuration config = new Configuration.Builder()
                .recorder(fileRecorder, keyGen)
                .zone(new FixedZone(new String[]{ResourceConstants.QINIU_UP_HOST}))
                .build();
        uploadManager = new UploadManager(config);
    }

    /**
     * @param path         视频路径
     * @param uploadToken  上传凭证
     */
    public void doResumableUpload(final Context context, final String path, final String uploadToken) {
        // Each call starts its own thread, so two calls upload at the same time.
        new Thread(new Runnable() {
            @Override
            public void run() {
                HashMap<String, String> params = new HashMap<>();
                // Key layout is prefix, user ID, current millis, then the MD5 of the first
                // SplitName part followed by the unhashed second part.
                String videoKey = "upload/communityVideo/android/" + SPUtils.UID(context) + "/" + System.currentTimeMillis() + "/";
                videoKey = videoKey + MD5Utils.MD5(FileUtils.SplitName(FileUtils.splitFileName(path), 0)) + FileUtils.SplitName(FileUtils.splitFileName(path), 1);
                uploadManager.put(path, videoKey, uploadToken, new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject res) {
                        if (info.isOK()) {
                            backLister.returnFilePath(key);
                        } else {
                            // An empty string tells the listener the upload failed.
                            backLister.returnFilePath("");
                            displayer.uploadFail("视频上传失败");
                        }
                    }
                }, new UploadOptions(params, null, false, new UpProgressHandler() {
                    public void progress(String key, double percent) {
                        // The percent value is scaled and truncated, e.g. 0.457 becomes 45, so
                        // uploadComplete fires only when the value reaches 1.0 and scales to
                        // exactly 100.
                        int i = (int) (percent * 100);
                        Logger.d("object=", i + "");
                        displayer.updateProgress(i);
                        if (i == 100) {
                            displayer.uploadComplete();
                        }
                    }
                }, new UpCancellationSignal() { //默认不需要取消上传
                    // Always false, so a started video upload cannot be cancelled.
                    public boolean isCancelled() {
                        return false;
                    }
                }));
            }
        }).start();

    }


    /**
     * @param path         视频路径
     * @param uploadToken  上传凭证
     */
    public void doByteUpload(final Context context, final String path, final String uploadToken) {
        // Runs on the caller's thread, unlike the video upload, and computes its own timestamp, so
        // this key's millis folder can differ from the video's.
        uploadKey = "upload/communityVideo/android/" + SPUtils.UID(context) + "/" + System.currentTimeMillis() + "/";
        uploadKey = uploadKey + MD5Utils.MD5(FileUtils.SplitName(FileUtils.splitFileName(path), 0))  + ".jpg";
        // The thumbnail is encoded to bytes and uploaded from memory with no options, so no
        // progress is reported.
        uploadManager.put(ImageUtils.getBitmapByte(ImageUtils.getVideoThumbnail(path)), uploadKey, uploadToken, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject res) {
                if (info.isOK()) {
                    thumbnailLister.returnThumbnailPath(key);
                } else {
                    // On failure the listener gets an empty string, and no failure message goes to
                    // the displayer.
                    thumbnailLister.returnThumbnailPath("");
                }
            }
        }, null);


    }


    public interface OnBackLister {
        void returnFilePath(String filePath);
    }
    public interface OnThumbnailLister {
        void returnThumbnailPath(String thumbnailPath);
    }
}
