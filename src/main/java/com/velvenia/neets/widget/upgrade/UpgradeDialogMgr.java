/*
 * Shows the app's update prompt from an UpdateBean and forwards the user's choice to a
 * DialogListener. showDialog builds the dialog, fills in the version title and the remarks joined
 * by formatRemarks, wires the confirm and close controls and shows it. The dialog is kept in a
 * static field, which hideDialog dismisses and clears. Confirm calls onSure and shows a toast;
 * close calls onCancle and then hides the dialog while the activity is alive.
 */
package com.velvenia.neets.widget.upgrade;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.velvenia.neets.R;
import com.velvenia.neets.model.UpdateBean;

import java.util.List;

public class UpgradeDialogMgr {
    private static Dialog dialog;//弹出的窗口对象


    public static void showDialog(Activity activity, UpdateBean updateBean, UpgradeDialogMgr.DialogListener listener) {
        // Nothing is shown for a finishing activity or for missing latest-version data, since the
        // title and remarks below read from getLatest().
        if (activity == null || activity.isFinishing()  || updateBean == null || updateBean.getLatest() == null){
            return ;
        }
        // Each call replaces the static reference, so hideDialog dismisses only the dialog created
        // last.
        dialog= new Dialog(activity,R.style.dialog);//创建该对象并设置布局样式
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);//无标题栏
        dialog.setContentView(R.layout.dialog_update_new);
        TextView tv_version_name = (TextView) dialog.findViewById(R.id.tv_version_name);

        tv_version_name.setText("发现新版本V"+updateBean.getLatest().getVersionName());

        TextView msg=(TextView) dialog.findViewById(R.id.up_desc);
        Button sure=(Button) dialog.findViewById(R.id.up_sure);
        sure.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(null != listener){
                    listener.onSure();
                }
                Toast.makeText(activity, "软件更新中，请稍等...", Toast.LENGTH_LONG).show();

                if(null!= activity){
                    activity.isFinishing();
                }
            }
        });
        final RelativeLayout up_close=(RelativeLayout) dialog.findViewById(R.id.up_close);
        up_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(null != listener){
                    listener.onCancle();
                }

                if(null!= activity && !activity.isFinishing()){
                    hideDialog();
                }
            }
        });
        String remarks = formatRemarks(updateBean.getLatest().getRemarks());

        msg.setText(remarks);

        Window dialogWindow = dialog.getWindow();

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        // The window is sized to its content and centered through the layout params that
        // setAttributes writes back.
        dialogWindow.setGravity(Gravity.LEFT|Gravity.TOP);
        if (null!=lp) {
            lp.height=WindowManager.LayoutParams.WRAP_CONTENT;
            lp.width=WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity=Gravity.CENTER;
        }

        dialogWindow.setAttributes(lp);
        // A forced update cannot be dismissed by back or an outside touch and has its close
        // control hidden, leaving the confirm button as the only control.
        if(updateBean.isForceUpdateFlag()){
            //强制更新
            dialog.setCancelable(false);
            up_close.setVisibility(View.GONE);
        }else{
            dialog.setCancelable(true);
        }
        dialog.show();

    }

    private static String formatRemarks(List<String> remarks) {
        if(remarks == null || remarks.size() == 0){
            return "";
        }

        // Items are joined with newlines and trim drops the last one, so ["a", "b"] gives "a\nb";
        // a null or empty list returns an empty string above.
        StringBuffer sb = new StringBuffer();
        for(String item : remarks){
            sb.append(item);
            sb.append("\n");
        }
        return sb.toString().trim();
    }

    public static void hideDialog() {
        if(dialog!=null && dialog.isShowing()){
            dialog.dismiss();
            dialog=null;
        }
    }


    public interface DialogListener{
        public void onSure();
        public void onCancle();
    }

}
