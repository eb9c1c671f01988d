/*
 * Shows whether the camera, storage, location and phone permissions are granted, and sends the
 * user to the system permission page to change them. ButterKnife binds the rows in onCreate. The
 * labels are refreshed in onResume, so returning from the settings page picks up new grants.
 */
package com.velvenia.neets.module.my;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvenia.neets.R;
import com.velvenia.neets.util.PermissionCheckUtil;
import com.velvenia.neets.util.PermissionPageUtils;

public class PrivacySetActivity extends AppCompatActivity {


    /**
     * Built in onCreate and shared by all four permission rows.
     */
    PermissionPageUtils permissionPageUtils;

    @BindView(R.id.back)
    ImageView back;

    @BindView(R.id.tv_creama_permission)
    TextView tvCreamaPermission;
    @BindView(R.id.permission_creama)
    RelativeLayout permissionCreama;
    @BindView(R.id.tv_location_permission)
    TextView tvLocationPermission;
    @BindView(R.id.permission_location)
    RelativeLayout permissionLocation;
    @BindView(R.id.tv_file_permission)
    TextView tvFilePermission;
    @BindView(R.id.permission_file)
    RelativeLayout permissionFile;
    @BindView(R.id.tv_phone_permission)
    TextView tvPhonePermission;
    @BindView(R.id.permission_phone)
    RelativeLayout permissionPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_set);
        // Must follow setContentView, because ButterKnife looks up the annotated views in the
        // inflated layout.
        ButterKnife.bind(this);
        permissionPageUtils = new PermissionPageUtils(this);
    }


    @Override
    protected void onResume() {
        // Only granted permissions get their text set. A denied check leaves the label as it was,
        // which is the layout's text on first resume.
        super.onResume();

        //权限设置状态监测
        if (PermissionCheckUtil.checkCameraPermission(this))
            tvCreamaPermission.setText("已开启");
        if (PermissionCheckUtil.checkStoragePermission(this))
            tvFilePermission.setText("已开启");
        if (PermissionCheckUtil.checkLocationPermission(this))
            tvLocationPermission.setText("已开启");
        if (PermissionCheckUtil.checkPhonePermission(this))
            tvPhonePermission.setText("已开启");

    }

    //跳转到权限设置页
    @OnClick({R.id.back, R.id.permission_creama, R.id.permission_location, R.id.permission_file, R.id.permission_phone})
    public void onViewClicked(View view) {
        // All four permission rows open the same settings page through jumpPermissionPage, and
        // back closes the activity.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.permission_creama:
                permissionPageUtils.jumpPermissionPage();
                break;
            case R.id.permission_location:
                permissionPageUtils.jumpPermissionPage();
                break;
            case R.id.permission_file:
                permissionPageUtils.jumpPermissionPage();
                break;
            case R.id.permission_phone:
                permissionPageUtils.jumpPermissionPage();
                break;
        }
    }


}
