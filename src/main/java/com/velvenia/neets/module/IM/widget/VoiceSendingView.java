/*
 * The overlay shown while a voice clip is recorded. It steps a microphone AnimationDrawable
 * through its frames by hand according to a level value instead of running the animation. pause
 * switches to the cancel icon with a "release your finger to cancel sending" notice. resume and
 * release switch back to the recording view with a "slide your finger up to cancel sending"
 * notice.
 */
package com.velvenia.neets.module.IM.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvenia.neets.R;

public class VoiceSendingView extends RelativeLayout {


    private final LinearLayout recordLayout;
    private final TextView noticeView;
    private final ImageView cancelView;
    private AnimationDrawable animation;

    public VoiceSendingView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.widget_im_voice_sending, this);

        ImageView image = (ImageView) findViewById(R.id.microphone);
        recordLayout = (LinearLayout) findViewById(R.id.record_view);
        cancelView = (ImageView) findViewById(R.id.cancle_view);
        noticeView = (TextView) findViewById(R.id.notice_tv);

        image.setBackgroundResource(R.drawable.voice_record);
        // The background must be an AnimationDrawable for this cast to succeed; its frames are
        // indexed directly by showRecording and setVoice.
        animation = (AnimationDrawable) image.getBackground();
    }

    public void showRecording() {
        // Resets to the first, lowest-level frame.
        animation.selectDrawable(0);
    }

    public void pause() {
        recordLayout.setVisibility(GONE);
        cancelView.setVisibility(VISIBLE);
        noticeView.setText("松开手指，取消发送");
        noticeView.setBackgroundResource(R.drawable.bg_im_voice_pause);
    }

    public void resume() {
        recordLayout.setVisibility(VISIBLE);
        cancelView.setVisibility(GONE);
        noticeView.setText("手指上滑，取消发送");
        noticeView.setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * Only restores the recording state through resume; the frame shown stays at whatever setVoice
     * last selected.
     */
    public void release() {
        resume();
    }


    /**
     * Maps the value to frames 0 through 8. Below 6000, each frame covers a band 1000 wide; frames
     * 6 and 7 each cover 2000. For example, 4500 selects frame 4, 7000 selects frame 6, 10000 or
     * more selects frame 8, and any negative value selects frame 0.
     */
    public void setVoice(int progress) {

        if (progress < 1000) {
            animation.selectDrawable(0);
        } else if (progress < 2000) {
            animation.selectDrawable(1);
        } else if (progress < 3000) {
            animation.selectDrawable(2);
        } else if (progress < 4000) {
            animation.selectDrawable(3);
        } else if (progress < 5000) {
            animation.selectDrawable(4);
        } else if (progress < 6000) {
            animation.selectDrawable(5);
        } else if (progress < 8000) {
            animation.selectDrawable(6);
        } else if (progress < 10000) {
            animation.selectDrawable(7);
        } else {
            animation.selectDrawable(8);
        }

    }
}
