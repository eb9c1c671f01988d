/*
 * Binds voice messages as a horizontal row that has an animated speaker icon and the duration, on
 * a yellow or white bubble depending on the sender. Tapping the row downloads the sound and plays
 * it through the shared MediaUtil instance, running the icon animation until playback stops or
 * fails. For received messages, a custom int in the message extension marks the message as heard:
 * 0 shows the unplay marker, and a successful playback start sets it to 1. The message field lets
 * the playback callback tell whether the holder still shows the same message.
 */
package com.velvenia.neets.module.IM.holder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvenia.neets.R;
import com.velvenia.neets.module.IM.model.Message;
import com.velvenia.neets.module.IM.model.VoiceMessage;
import com.velvenia.neets.module.IM.util.FileUtil;
import com.velvenia.neets.module.IM.util.MediaUtil;
import com.velvenia.neets.util.DisplayUtils;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMSoundElem;

import java.io.File;
import java.io.FileInputStream;

public class VoiceHolder extends BaseChatHolder {
    /**
     * TIMMessage currently bound; playVoice checks it before hiding the marker on a possibly
     * recycled row.
     */
    private TIMMessage message;

    public VoiceHolder(final View itemView) {
        super(itemView);
    }

    public void setData(final int position, final Message msg, final Context context) {
        this.message = msg.getMessage();
        ViewGroup bubbleView = getBubbleView(msg , context);
        clearView(bubbleView);
        if (applyRevokeState(msg)) {
            return;
        }

        LinearLayout ll= new LinearLayout(context);
        ll.setOrientation(LinearLayout.HORIZONTAL);
        ll.setGravity(Gravity.CENTER);
        final ImageView ivVoice = new ImageView(context);
        // The icon's background must be an AnimationDrawable for this cast; its first frame is the
        // idle state.
        ivVoice.setBackgroundResource(R.drawable.voice_play);
        final AnimationDrawable animationDrawable = (AnimationDrawable) ivVoice.getBackground();
        TextView tvTime = new TextView(context);
        tvTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tvTime.setTextColor(Color.parseColor("#333333"));
        // Duration with a trailing double quote as the seconds mark, e.g. 5 becomes 5".
        tvTime.setText(((TIMSoundElem) this.message.getElement(0)).getDuration() + "\"");

        int height = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18f, context.getResources().getDisplayMetrics());//单位转换
        int width = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50f, context.getResources().getDisplayMetrics());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The icon is fixed at 50x18 dp; the duration wraps its content with a 10dp left margin.
        ivVoice.setLayoutParams(new LinearLayout.LayoutParams(width, height));
        ll.addView(ivVoice);
        params.setMargins(DisplayUtils.dp2px(context, 10), 0, 0, 0);
        tvTime.setLayoutParams(params);
        ll.addView(tvTime);

        if (msg.isSelf()) {
            ll.setBackgroundResource(R.mipmap.im_pop_yellow);
        }else{
            ll.setBackgroundResource(R.mipmap.im_pop_white);
        }
        if(!msg.isSelf()){
            // Received messages must be VoiceMessage instances for this cast. Custom int 0 means
            // not yet played, so the marker shown by BaseChatHolder's reset is turned back on.
            if(((VoiceMessage)msg).getMessageExt().getCustomInt() == 0){
                unplay.setVisibility(View.VISIBLE);
            }else{
                unplay.setVisibility(View.GONE);
            }
        }
        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playVoice(msg , animationDrawable);
            }
        });
        bubbleView.addView(ll);
        setTouch(position, msg, context, ll);
        // Touch and long-click go on the row, so the long-press menu appears at the point where
        // the row was touched.
        setLongClick(position, msg, context, ll);
        if (msg.isSelf()) {
            showStatus(msg);
        }
    }

    /**
     * On every click, downloads the sound into a new temp audio file, then plays it. A failed
     * download or playback is logged and plays nothing.
     */
    private void playVoice(Message voiceMessage, final AnimationDrawable animationDrawable) {
        TIMSoundElem elem = (TIMSoundElem) voiceMessage.getMessage().getElement(0);
        final File file = FileUtil.getTempFile(FileUtil.FileType.AUDIO);
        elem.getSoundToFile(file.getAbsolutePath(), new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                Log.e("VoiceHolder", "getSoundToFile failed. code: " + code + " errmsg: " + desc);
            }

            @Override
            public void onSuccess() {
                try {
                    FileInputStream fis = new FileInputStream(file);
                    MediaUtil.getInstance().play(fis);
                    animationDrawable.start();
                    // The played flag is written even if the holder was rebound; only the visible
                    // marker depends on the holder still showing this message.
                    if(!voiceMessage.isSelf()){
                        if (VoiceHolder.this.message == voiceMessage.getMessage()) {
                            unplay.setVisibility(View.GONE);
                        }
                        ((VoiceMessage)voiceMessage).getMessageExt().setCustomInt(1);
                    }
                    // The listener is installed after play starts and replaces the previous one on
                    // the shared MediaUtil. Both callbacks stop the animation and rewind to frame
                    // 0 so the icon returns to its idle look.
                    MediaUtil.getInstance().setEventListener(new MediaUtil.EventListener() {
                        @Override
                        public void onStop() {
                            animationDrawable.stop();
                            animationDrawable.selectDrawable(0);
                        }

                        @Override
                        public void onError() {
                            animationDrawable.stop();
                            animationDrawable.selectDrawable(0);
                        }
                    });
                } catch (Exception e) {
                    Log.e("VoiceHolder", "Failed to play voice message", e);
                }
            }
        });
    }

}
