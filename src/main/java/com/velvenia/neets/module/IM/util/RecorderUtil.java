package com.velvenia.neets.module.IM.util;

import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;

/**
 * Records one voice message at a time from the microphone into a new file of the cache. While it
 * records, the listener gets the input level (the recorder's amplitude, 0-32767) every 100 ms.
 */
public class RecorderUtil {

    private static final String TAG = "RecorderUtil";
    private static final long LEVEL_INTERVAL = 100;

    private MediaRecorder recorder;
    private String filePath;
    private long startTime;
    /**
     * Length of the last recording in seconds; 0 when it failed.
     */
    private long timeInterval;
    private boolean isRecording;
    private OnVoiceChangedLitener voiceChangedListener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable levelTask = new Runnable() {
        @Override
        public void run() {
            if (!isRecording) {
                return;
            }
            if (voiceChangedListener != null) {
                voiceChangedListener.voiceChanged(recorder.getMaxAmplitude());
            }
            handler.postDelayed(this, LEVEL_INTERVAL);
        }
    };

    public void setOnVoiceChangedLitener(OnVoiceChangedLitener listener) {
        this.voiceChangedListener = listener;
    }

    public void startRecording() {
        if (isRecording) {
            stopRecording();
        }
        timeInterval = 0;
        File file = FileUtil.getTempFile(FileUtil.FileType.AUDIO);
        if (file == null) {
            return;
        }
        filePath = file.getAbsolutePath();
        recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(filePath);
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            Log.e(TAG, "start recording failed: " + e);
            recorder.release();
            recorder = null;
            return;
        }
        startTime = System.currentTimeMillis();
        isRecording = true;
        handler.post(levelTask);
    }

    /**
     * Ends the recording; getTimeInterval then gives its length (0 when nothing usable was
     * recorded).
     */
    public void stopRecording() {
        if (!isRecording) {
            return;
        }
        isRecording = false;
        handler.removeCallbacks(levelTask);
        timeInterval = (System.currentTimeMillis() - startTime) / 1000;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // Stopping right after the start leaves no valid data.
            timeInterval = 0;
        }
        recorder.release();
        recorder = null;
    }

    public String getFilePath() {
        return filePath;
    }

    public long getTimeInterval() {
        return timeInterval;
    }

    public interface OnVoiceChangedLitener {
        void voiceChanged(int amplitude);
    }
}
