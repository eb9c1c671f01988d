package com.velvenia.neets.module.IM.util;

import android.media.MediaPlayer;

import java.io.FileInputStream;
import java.io.IOException;

/**
 * Plays voice messages, one at a time. The event listener hears when the current playback ends
 * (finished, stopped or replaced by another one) or fails.
 */
public class MediaUtil implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

    private static MediaUtil instance;

    private final MediaPlayer player;
    private EventListener eventListener;

    private MediaUtil() {
        player = new MediaPlayer();
        player.setOnCompletionListener(this);
        player.setOnErrorListener(this);
    }

    public static synchronized MediaUtil getInstance() {
        if (instance == null) {
            instance = new MediaUtil();
        }
        return instance;
    }

    public void setEventListener(EventListener eventListener) {
        this.eventListener = eventListener;
    }

    /**
     * Stops whatever is playing (its listener hears onStop) and plays the stream from the start.
     */
    public void play(FileInputStream inputStream) throws IOException {
        stop();
        try {
            player.reset();
            player.setDataSource(inputStream.getFD());
            player.prepare();
            player.start();
        } finally {
            inputStream.close();
        }
    }

    /**
     * Stops the playback; the listener hears onStop.
     */
    public void stop() {
        if (player.isPlaying()) {
            player.stop();
        }
        if (eventListener != null) {
            eventListener.onStop();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (eventListener != null) {
            eventListener.onStop();
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Back to the idle state, so the next play starts clean.
        mp.reset();
        if (eventListener != null) {
            eventListener.onError();
        }
        return true;
    }

    public interface EventListener {
        void onStop();

        void onError();
    }
}
