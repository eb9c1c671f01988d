// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), which no registry serves: the base of the
// player views. The real player decodes through native code (IJK/ExoPlayer); this one keeps the
// player's state machine and its controls, with no decoding. The view inflates getLayoutId() and
// finds its controls by the library's view ids ("start", "layout_bottom", "layout_top",
// "fullscreen", "back", "title"), which the inflated layout declares as the app's own ids.
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.utils.NetworkUtils;

import java.lang.reflect.InvocationTargetException;

public abstract class GSYVideoPlayer extends FrameLayout {

    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PLAYING_BUFFERING_START = 3;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    protected Context mContext;
    protected boolean mIfCurrentIsFullscreen;
    protected int mCurrentState = CURRENT_STATE_NORMAL;
    protected String mUrl = "";
    protected String mTitle = "";
    protected boolean mCache;

    protected View mStartButton;
    protected ViewGroup mBottomContainer;
    protected ViewGroup mTopContainer;
    protected ImageView mFullscreenButton;
    protected ImageView mBackButton;
    protected TextView mTitleTextView;

    /** On a full-screen copy: the player it was opened from, and the frame that holds it. */
    private GSYVideoPlayer normalPlayer;
    private GSYVideoPlayer fullPlayer;
    private View fullscreenFrame;

    public GSYVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public GSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context);
        mIfCurrentIsFullscreen = fullFlag;
        init(context);
    }

    public GSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public abstract int getLayoutId();

    protected void init(Context context) {
        mContext = getActivityContext() != null ? getActivityContext() : context;
        if (getLayoutId() != 0) {
            View.inflate(context, getLayoutId(), this);
        }
        mStartButton = findControl("start");
        mBottomContainer = (ViewGroup) findControl("layout_bottom");
        mTopContainer = (ViewGroup) findControl("layout_top");
        mFullscreenButton = (ImageView) findControl("fullscreen");
        mBackButton = (ImageView) findControl("back");
        mTitleTextView = (TextView) findControl("title");

        if (mStartButton != null) {
            mStartButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickStartIcon();
                }
            });
        }
        if (mFullscreenButton != null) {
            int res = mIfCurrentIsFullscreen ? getShrinkImageRes() : getEnlargeImageRes();
            if (res != 0) {
                mFullscreenButton.setImageResource(res);
            }
        }
        // A tap on the picture shows or hides the controls while playing or paused.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleControls();
            }
        });
    }

    /** The control with the library's id of this name, if the inflated layout has one. */
    private View findControl(String name) {
        int id = getResources().getIdentifier(name, "id", getContext().getPackageName());
        return id != 0 ? findViewById(id) : null;
    }

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        mUrl = url != null ? url : "";
        mCache = cacheWithPlay;
        mTitle = title != null ? title : "";
        if (mTitleTextView != null) {
            mTitleTextView.setText(mTitle);
        }
        setStateAndUi(CURRENT_STATE_NORMAL);
        return true;
    }

    /** Starts playing the URL given to setUp: preparing, then playing (no decoding here). */
    public void startPlayLogic() {
        setStateAndUi(CURRENT_STATE_PREPAREING);
        setStateAndUi(CURRENT_STATE_PLAYING);
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    protected void setStateAndUi(int state) {
        mCurrentState = state;
        switch (state) {
            case CURRENT_STATE_NORMAL:
                changeUiToNormal();
                break;
            case CURRENT_STATE_PREPAREING:
                changeUiToPreparingShow();
                break;
            case CURRENT_STATE_PLAYING:
                changeUiToPlayingShow();
                break;
            case CURRENT_STATE_PLAYING_BUFFERING_START:
                changeUiToPlayingBufferingClear();
                break;
            case CURRENT_STATE_PAUSE:
                changeUiToPauseShow();
                break;
            case CURRENT_STATE_AUTO_COMPLETE:
                changeUiToCompleteShow();
                break;
            case CURRENT_STATE_ERROR:
                changeUiToError();
                break;
            default:
                break;
        }
        updateStartImage();
    }

    /** The start button: play (asking first on a metered network), pause, resume or replay. */
    protected void clickStartIcon() {
        if (mCurrentState == CURRENT_STATE_NORMAL || mCurrentState == CURRENT_STATE_ERROR) {
            if (!mUrl.startsWith("file") && !NetworkUtils.isWifiConnected(getContext())) {
                showWifiDialog();
                return;
            }
            startPlayLogic();
        } else if (mCurrentState == CURRENT_STATE_PLAYING) {
            setStateAndUi(CURRENT_STATE_PAUSE);
        } else if (mCurrentState == CURRENT_STATE_PAUSE) {
            setStateAndUi(CURRENT_STATE_PLAYING);
        } else if (mCurrentState == CURRENT_STATE_AUTO_COMPLETE) {
            startPlayLogic();
        }
    }

    private void toggleControls() {
        boolean shown = mBottomContainer != null && mBottomContainer.getVisibility() == VISIBLE;
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            if (shown) {
                changeUiToPlayingClear();
            } else {
                changeUiToPlayingShow();
            }
        } else if (mCurrentState == CURRENT_STATE_PAUSE) {
            if (shown) {
                changeUiToPauseClear();
            } else {
                changeUiToPauseShow();
            }
        }
    }

    protected abstract void updateStartImage();

    protected abstract void showWifiDialog();

    protected abstract void changeUiToNormal();

    protected abstract void changeUiToPreparingShow();

    protected abstract void changeUiToPlayingShow();

    protected abstract void changeUiToPlayingClear();

    protected abstract void changeUiToPlayingBufferingClear();

    protected abstract void changeUiToPauseShow();

    protected abstract void changeUiToPauseClear();

    protected abstract void changeUiToCompleteShow();

    protected abstract void changeUiToError();

    protected abstract void hideAllWidget();

    /** Image of the full-screen button in the normal player; 0 keeps the layout's image. */
    public int getEnlargeImageRes() {
        return 0;
    }

    /** Image of the full-screen button in the full-screen player; 0 keeps the layout's image. */
    public int getShrinkImageRes() {
        return 0;
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    public boolean isIfCurrentIsFullscreen() {
        return mIfCurrentIsFullscreen;
    }

    protected void setViewShowState(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    public Context getActivityContext() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * Opens a full-screen copy of this player (same class, made with its (Context, Boolean)
     * constructor) over the activity's content, in the same state. Its full-screen and back
     * buttons close it again, and this player then takes over its state.
     */
    public GSYVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        Activity activity = (Activity) getActivityContext();
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        final GSYVideoPlayer full;
        try {
            full = getClass().getConstructor(Context.class, Boolean.class).newInstance(context, Boolean.TRUE);
        } catch (NoSuchMethodException | InstantiationException | IllegalAccessException | InvocationTargetException e) {
            throw new IllegalStateException(getClass().getName() + " cannot be opened full screen", e);
        }
        if (statusBar) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        FrameLayout frame = new FrameLayout(context);
        frame.setBackgroundColor(Color.BLACK);
        frame.addView(full, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        content.addView(frame, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        full.normalPlayer = this;
        fullPlayer = full;
        full.fullscreenFrame = frame;
        full.setUp(mUrl, mCache, mTitle);
        full.setStateAndUi(mCurrentState);
        OnClickListener close = new OnClickListener() {
            @Override
            public void onClick(View v) {
                full.closeFullscreen();
            }
        };
        if (full.mFullscreenButton != null) {
            full.mFullscreenButton.setOnClickListener(close);
        }
        if (full.mBackButton != null) {
            full.mBackButton.setOnClickListener(close);
        }
        return full;
    }

    private void closeFullscreen() {
        if (normalPlayer != null) {
            normalPlayer.resolveNormalVideoShow(fullscreenFrame, (ViewGroup) fullscreenFrame.getParent(), this);
        }
    }

    /** Back from full screen: removes the full-screen frame and takes over the full-screen player's state. */
    protected void resolveNormalVideoShow(View oldF, ViewGroup vp, GSYVideoPlayer gsyVideoPlayer) {
        if (oldF != null && vp != null) {
            vp.removeView(oldF);
        }
        Context activity = getActivityContext();
        if (activity != null) {
            ((Activity) activity).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        if (gsyVideoPlayer != null) {
            setStateAndUi(gsyVideoPlayer.mCurrentState);
        }
        fullPlayer = null;
    }

    /** The player that is showing: the full-screen copy while it is open, else this one. */
    public GSYVideoPlayer getCurrentPlayer() {
        return fullPlayer != null ? fullPlayer : this;
    }

    /** Stops playing and goes back to the normal state. */
    public void release() {
        setStateAndUi(CURRENT_STATE_NORMAL);
    }
}
