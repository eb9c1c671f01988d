/*
 * Static checks for whether camera, storage write, coarse location and phone state permissions are
 * held; below API 23, where runtime grants do not apply, every permission counts as held.
 */
package com.velvenia.neets.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

public class PermissionCheckUtil {

    /**
     * Runtime permission required only devices Android 6.0(API 23) and above
     */
    private static boolean isRuntimePermissionRequired() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * 检查照相机权限
     */
    public static  boolean checkCameraPermission(Activity activity){

        // The short-circuit keeps checkSelfPermission, an API 23 method, from being called on
        // older devices.
        if( !isRuntimePermissionRequired() ||
                activity.checkSelfPermission(Manifest.permission.CAMERA)== PackageManager.PERMISSION_GRANTED){
            return true;
        }else{
            return false;
        }
    }

    /**
     * 检查存储设备权限
     */
    public static  boolean checkStoragePermission(Activity activity){
        // Only WRITE_EXTERNAL_STORAGE is checked; read access is not tested on its own.
        if(!isRuntimePermissionRequired() ||
                activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)==PackageManager.PERMISSION_GRANTED){
            return true;
        }else{
            return false;
        }

    }

    /**
     * 检查定位权限
     */
    public static  boolean checkLocationPermission(Activity activity){
        // Coarse location alone counts as granted; fine location is not checked.
        if(!isRuntimePermissionRequired() ||
                activity.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION)==PackageManager.PERMISSION_GRANTED){
            return true;
        }else{
            return false;
        }
    }

    /**
     * 检查电话权限
     */
    public static  boolean checkPhonePermission(Activity activity){
        if(!isRuntimePermissionRequired() ||
                activity.checkSelfPermission(Manifest.permission.READ_PHONE_STATE)==PackageManager.PERMISSION_GRANTED){
            return true;
        }else{
            return false;
        }
    }


}
