/*
 * Builds and immediately shows a full-screen "more" panel over a parent view for a video. It
 * offers copying the link, opening it in a browser after confirmation, a problem page, settings,
 * an external download page and a report screen. The constructor itself calls showAtLocation, so
 * creating the object displays it, and the parent must already be on screen for its location to be
 * meaningful. Closing runs hideWithAnimation and then dismiss, through the action handlers, the
 * outer itemView tap or dismissPop. The context and url fields are shared with the helper methods
 * and the confirmation dialog.
 */
package com.velvenia.neets.widget.PopWindow;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.velvenia.neets.R;
import com.velvenia.neets.module.detail.ProblemActivity;
import com.velvenia.neets.module.mvp.helper.IntentJump;
import com.velvenia.neets.module.my.SettingActivity;
import com.velvenia.neets.util.DimenUtil;
import com.velvenia.neets.util.DisplayUtils;
import com.velvenia.neets.util.StringUtil;
import com.velvenia.neets.widget.CustomView.CustomToastView;
import com.velvenia.neets.widget.PlayVideoDialog;

public class PlayVideoPopWindow extends PopupWindow {
    /**
     * A backdrop view that is made visible and faded in on show, and faded out and hidden on
     * close.
     */
    private View transView;
    private LinearLayout contentLayout;
    private Context context;
    /**
     * Kept as a field so showdialog can read it after the constructor returns.
     */
    private String url;
    public PlayVideoPopWindow(final Context context, View parent, final String url, final boolean isShow, final boolean isShowSwitch, final String eventId, final String category, final String type, final String videoCode, final int part) {
    this.context = context;
    this.url = url;
     View  contentView = LayoutInflater.from(context).inflate(R.layout.fragment_video_more_dialog, null);
        transView = contentView.findViewById(R.id.trans_view);
        contentLayout = (LinearLayout) contentView.findViewById(R.id.ll_content);
        ImageView badgeImage  = (ImageView) contentView.findViewById(R.id.badge_iamge);
        // When isShow is true the badge appears and hides after the 2000ms countdown ends; ticks
        // every 1000ms change nothing on screen.
        if(isShow){
            badgeImage.setVisibility(View.VISIBLE);
            CountDownTimer timer = new CountDownTimer(2000,1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    String time = String.valueOf( (int) (millisUntilFinished / 1000));
                }

                @Override
                public void onFinish() {
                    badgeImage.setVisibility(View.GONE);
                }
            };
            timer.start();
        }

        LinearLayout linkLayout = (LinearLayout) contentView.findViewById(R.id.ll_copylink);
        linkLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copying happens only for a non-empty url. Otherwise the tap does nothing and the
                // panel stays open.
                if(StringUtil.isNotEmpty(url)){
                    ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setText(url);
                    CustomToastView.showToast(context,"链接复制成功");
                    hideWithAnimation(contentLayout, transView);
                    dismiss();
                }

            }
        });
        final LinearLayout browserLayout = contentView.findViewById(R.id.ll_browser);
        browserLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirmation dialog opens before the panel closes. An empty url skips the
                // dialog but still closes the panel.
                if (StringUtil.isNotEmpty(url)) {
                    showdialog();

                }

                if (isShowing()) {
                    hideWithAnimation(contentLayout, transView);
                    dismiss();
                }
            }
        });
        LinearLayout questionLatout = (LinearLayout)contentView.findViewById(R.id.ll_questions);
        questionLatout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(context, ProblemActivity.class);
                context.startActivity(intent);
                if(isShowing()) {
                    hideWithAnimation(contentLayout,transView);
                    dismiss();
                }
            }
        });

        RelativeLayout phoneLayout = (RelativeLayout) contentView.findViewById(R.id.rl_setup);
        phoneLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(context, SettingActivity.class);
                // Passes this popup's isShow flag on to SettingActivity under the "isShow" key.
                intent.putExtra("isShow",isShow);
                context.startActivity(intent);
                if(isShowing()) {
                    hideWithAnimation(contentLayout, transView);
                    dismiss();
                }
            }
        });
        LinearLayout switchLayout  = (LinearLayout)contentView.findViewById(R.id.ll_switch);
        // The switch entry is made visible only when isShowSwitch is true; otherwise it keeps its
        // layout visibility. Its click handler is attached either way.
        if(isShowSwitch){
            switchLayout.setVisibility(View.VISIBLE);
        }
        switchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                Uri content_url = Uri.parse("https://download.example/h5enhance-download/?id=gn_tongyong_release&type=app");
                intent.setData(content_url);
                context.startActivity(intent);
                if(isShowing()) {
                    hideWithAnimation(contentLayout, transView);
                    dismiss();
                }
            }
        });

        LinearLayout reportLayout = (LinearLayout)contentView.findViewById(R.id.btn_report);
        reportLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forwards the report arguments from the constructor unchanged.
                IntentJump.goReportActiviry(context,eventId, category,type,videoCode,part);
                if(isShowing()) {
                    hideWithAnimation(contentLayout, transView);
                    dismiss();
                }
            }
        });
        // Adding a click listener makes the panel clickable, so taps on it are consumed there
        // instead of being passed to a parent view.
        contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        RelativeLayout rlViewGroup = (RelativeLayout) contentView.findViewById(R.id.itemView);
        // The outer itemView closes the panel on tap, which gives tap-outside-to-close behaviour.
        rlViewGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isShowing()) {
                    hideWithAnimation(contentLayout,transView);
                    dismiss();
                }
        }
        });
        setContentView(contentView);
        setWidth(RelativeLayout.LayoutParams.MATCH_PARENT);
        // Same height rule as the plain overlay: screen height treated as dp, then converted.
        setHeight(DisplayUtils.dp2px(context, DimenUtil.getScreenHeight(context)));
        setClippingEnabled(false);
        int[] location = new int[2];
        parent.getLocationOnScreen(location);
        transView.setVisibility(View.VISIBLE);
        //显示动画
        Animation animation = AnimationUtils.loadAnimation(context,R.anim.popwindow_show_anim);
        contentLayout.startAnimation(animation);
        transView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.show));

        // With NO_GRAVITY the offsets are measured from the top-left. y is the parent's screen top
        // minus the full popup height computed above.
        this.showAtLocation(parent, Gravity.NO_GRAVITY, location[0], location[1] - DisplayUtils.dp2px(context, DimenUtil.getScreenHeight(context)));


}//构造方法结束

    /**
     * Lets callers close the panel with the same exit animation the internal handlers use.
     */
    public void dismissPop() {
        hideWithAnimation(contentLayout, transView);
        dismiss();
    }
    /**
     * Starts both exit animations and hides the backdrop at once. Callers here call dismiss right
     * after it.
     */
    private void hideWithAnimation(LinearLayout ll_content, View transView) {
        Animation animation = AnimationUtils.loadAnimation(context,R.anim.popwindow_hide_anim);
        ll_content.startAnimation(animation);

        transView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.hide));
        transView.setVisibility(View.GONE);
    }

    /**
     * The confirm button opens the stored url with an ACTION_VIEW intent and closes the dialog;
     * the cancel button only closes it.
     */
    public void showdialog(){
        final PlayVideoDialog textDialog = new PlayVideoDialog(context);
        textDialog.setYesOnclickListener("确定", new PlayVideoDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                Uri content_url = Uri.parse(url);
                intent.setData(content_url);
                context.startActivity(intent);
                textDialog.dismiss();
            }
        });
        textDialog.setNoOnclickListener("取消", new PlayVideoDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                textDialog.dismiss();
            }
        });
        textDialog.show();
    }
}//类结束大括号的位置
