/*
 * A video player view built on StandardGSYVideoPlayer that uses its own play, pause and fullscreen
 * icons, adds a restart button shown when playback completes, and shows its own prompt before
 * playing off WiFi. init looks up the restart button and the total-time label, so setTotlaTime and
 * the completion handling rely on it having run. Each changeUiTo* override and hideAllWidget first
 * call the base method and then notify an optional ChangeUiListener, so a listener sees the base
 * UI already updated.
 */
package com.velvenia.neets.widget.gsyplayer;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvenia.neets.R;
import com.shuyu.gsyvideoplayer.utils.NetworkUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

public class LandLayoutVideo extends StandardGSYVideoPlayer {


    /**
     * When true and the player is not fullscreen, touch interception asks the parent not to steal
     * gestures; false by default.
     */
    private boolean linkScroll = false;
    private TextView totalTimeView;
    private ChangeUiListener changeUiListener;

    /**
     * Appended after a space to the non-WiFi message; with the default empty string the message
     * simply ends in that space.
     */
    private String totalSize="";
    public LandLayoutVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public LandLayoutVideo(Context context) {
        super(context);

    }

    public LandLayoutVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private ImageView restartImage;

    @Override
    public int getLayoutId() {
        // Fullscreen and normal windows use the same layout.
        if (mIfCurrentIsFullscreen) {
            return R.layout.gsy_video_normal;
        }
        return R.layout.gsy_video_normal;
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        // A click here goes through clickStartIcon, whose override below also hides this button
        // again.
        restartImage = (ImageView) findViewById(R.id.reStart);
        restartImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
              clickStartIcon();
            }
        });
        // Target of setTotlaTime; it stays null if the layout has no view with this id.
        totalTimeView = (TextView) findViewById(R.id.total);
    }

    @Override
    protected void updateStartImage() {
        if (mStartButton instanceof ImageView) {
            ImageView imageView = (ImageView) mStartButton;
            // Only the playing state shows the pause icon; error and every other state show the
            // play icon.
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                imageView.setImageResource(R.mipmap.icon_pause_white);
            } else if (mCurrentState == CURRENT_STATE_ERROR) {
                imageView.setImageResource(R.mipmap.icon_play_white);
            } else {
                imageView.setImageResource(R.mipmap.icon_play_white);
            }
        } else {
            // Start buttons that are not ImageViews keep the base icon handling.
            super.updateStartImage();
        }
    }
    @Override
    public int getEnlargeImageRes() {
        return R.mipmap.icon_fullscreen_white;
    }
     @Override
    public int getShrinkImageRes() {
        return R.mipmap.icon_smallscreen_white;
    }


    /**
     * 触摸的时候请求不能被拦截
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // In the embedded view with linkScroll on, the parent (for example a scrolling list) is
        // told not to intercept, so drags reach the player; whether this view intercepts is still
        // decided by super.
        if (linkScroll && !isIfCurrentIsFullscreen()) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void resolveNormalVideoShow(View oldF, ViewGroup vp, GSYVideoPlayer gsyVideoPlayer) {
        // The player passed in must be a LandLayoutVideo or null; a null cast stays null, which
        // the check below handles.
        LandLayoutVideo gsyVideo = (LandLayoutVideo) gsyVideoPlayer;
        if (gsyVideo != null) {
            // Closes the progress, volume and brightness dialogs of the player being left before
            // the base class restores the normal view.
            gsyVideo.dismissProgressDialog();
            gsyVideo.dismissVolumeDialog();
            gsyVideo.dismissBrightnessDialog();
        }
        super.resolveNormalVideoShow(oldF, vp, gsyVideoPlayer);
    }

    public void setLinkScroll(boolean linkScroll) {
        this.linkScroll = linkScroll;
    }

    /**
     * 重定义WIFI流量提示
     * */
    @Override
    protected void showWifiDialog() {
        // Without any network the prompt is skipped and playback starts straight away.
        if (!NetworkUtils.isAvailable(mContext)) {//无网络
            startPlayLogic();
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivityContext());
        builder.setMessage(getResources().getString(R.string.tips_not_wifi) + " " + totalSize);
        builder.setPositiveButton(getResources().getString(R.string.tips_not_wifi_confirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Confirm starts playback; cancel only closes the dialog, so nothing plays.
                startPlayLogic();
            }
        });
        builder.setNegativeButton(getResources().getString(R.string.tips_not_wifi_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }


    /**
     * 监听ui更新
     *
     * */
    @Override
    protected void changeUiToNormal() {
        super.changeUiToNormal();
        // Makes the bottom bar visible again after changeUiToCompleteShow hid it.
        mBottomContainer.setVisibility(View.VISIBLE);
    }

    @Override
    protected void changeUiToPreparingShow() {
        super.changeUiToPreparingShow();
        // Keeps the start button visible while the video is preparing.
        setViewShowState(mStartButton,VISIBLE);
    }

    @Override
    protected void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
        // The listener is optional; every hook below checks for null in the same way.
        if (changeUiListener!=null){
            changeUiListener.playingShow();
        }
    }

    @Override
    protected void changeUiToPlayingClear() {
        super.changeUiToPlayingClear();
        if (changeUiListener!=null){
            changeUiListener.playingClear();
        }
    }

    @Override
    protected void changeUiToPlayingBufferingClear() {
        super.changeUiToPlayingBufferingClear();
        if (changeUiListener!=null){
            changeUiListener.playingBufferingClear();
        }
    }

    @Override
    protected void changeUiToPauseShow() {
        super.changeUiToPauseShow();
        if (changeUiListener!=null){
            changeUiListener.pauseShow();
        }
    }

    @Override
    protected void changeUiToPauseClear() {
        super.changeUiToPauseClear();
        if (changeUiListener!=null){
            changeUiListener.pauseClear();
        }

    }

    @Override
    protected void changeUiToCompleteShow() {
        super.changeUiToCompleteShow();
        if (changeUiListener!=null){
            changeUiListener.completeShow();
        }
        // On completion the restart button replaces the bottom bar; clickStartIcon and
        // changeUiToNormal undo this.
        restartImage.setVisibility(VISIBLE);
        mBottomContainer.setVisibility(GONE);
    }

    @Override
    protected void hideAllWidget() {
        super.hideAllWidget();
        if (changeUiListener!=null){
            changeUiListener.hideAll();
        }
    }

    /**
     * One callback per overridden UI transition, each fired after the base class has updated the
     * widgets.
     */
    public interface ChangeUiListener{
        public void pauseShow();

        public void completeShow();

        public void playingShow();

        public void pauseClear();

        public void playingBufferingClear();

        public void playingClear();

        public void hideAll();
    }
    public void setChangeUiListener(ChangeUiListener changeUiListener) {
        this.changeUiListener = changeUiListener;
    }

    @Override
    public void clickStartIcon() {
        super.clickStartIcon();
        // Runs after super handles the click, from either the start button or the restart image,
        // so the restart button hides in both cases.
        restartImage.setVisibility(GONE);
    }

    /**
     * Sets the total-time label text; needs init to have found the label first.
     */
    public void setTotlaTime(String time){
        totalTimeView.setText(time);
    }
    public void setTotalSize(String totalSize){
        // Only stored here; read the next time showWifiDialog builds its message.
        this.totalSize=totalSize;
    }

}
