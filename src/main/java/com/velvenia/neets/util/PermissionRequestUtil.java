/*
 * Requests runtime permissions through RxPermissions and turns the results into success callbacks,
 * toasts or dialogs that point to system settings. requestEach emits one Permission per requested
 * name. The grouped methods collect three emissions in a list local to the call and decide once,
 * while the others react to each emission separately, so their success listener can fire once per
 * granted permission. A denial that can still be asked again gets a toast, while one with no
 * rationale left gets a settings dialog that names what is missing. Some paths also depend on
 * TimeUtil.getInterval() returning true.
 */
package com.velvenia.neets.util;

import android.Manifest;
import android.app.Activity;

import com.velvenia.neets.widget.CustomView.CustomToastView;
import com.velvenia.neets.widget.dialog.GotoSystemSetting;
import com.velvenia.neets.widget.dialog.PermissionSettingDialog;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

public class PermissionRequestUtil {

    public interface requestSuccessListener{
        void requestSuccess();
    }

    /**
     * Used only by the grouped request that also reports failure; requestFaile fires only for
     * denials that can still be asked again.
     */
    public interface requestResultListener{
        void requestSuccess();
        void requestFaile();
    }

    /**
     * Asks for camera and both storage permissions and acts only once all three results are in;
     * fewer than three emissions trigger nothing.
     */
    public void requestPermission(Activity context, PermissionRequestUtil.requestSuccessListener successListener){
        List<Permission> permissionList=new ArrayList<>();
        RxPermissions rxPermissions = new RxPermissions(context);
        rxPermissions
                .requestEach(Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(permission -> {
                    // The list is local to this call, so results from separate calls never mix.
                    permissionList.add(permission);

                   // The indices assume emissions arrive in request order: camera, write, read.
                   if(permissionList.size()==3){
                       Permission permissionCamera=permissionList.get(0);
                       Permission permissionWrite=permissionList.get(1);
                       Permission permissionRead=permissionList.get(2);
                       if(permissionCamera.granted&&permissionWrite.granted&&permissionRead.granted){
                           if(successListener!=null){
                               successListener.requestSuccess();
                           }
                       }else{

                           // No rationale on any of the three means each one is either granted or
                           // permanently denied, so only system settings can change it, and the
                           // dialog text names the missing group. Example: camera granted with
                           // both storage denied names storage; camera denied with both storage
                           // granted names the camera; camera and write granted with read denied
                           // match neither case and name both.
                           if(!permissionCamera.shouldShowRequestPermissionRationale&&
                                   !permissionWrite.shouldShowRequestPermissionRationale&&
                                   !permissionRead.shouldShowRequestPermissionRationale){
                               if(permissionCamera.granted&&!permissionWrite.granted&&!permissionRead.granted){
                                   PermissionSettingDialog permissionSettingDialog=new PermissionSettingDialog(context,"存储文件");
                                   permissionSettingDialog.show();
                               }else if(!permissionCamera.granted&&permissionWrite.granted&&permissionRead.granted){
                                   PermissionSettingDialog permissionSettingDialog=new PermissionSettingDialog(context,"相机权限");
                                   permissionSettingDialog.show();
                               }else{
                                   PermissionSettingDialog permissionSettingDialog=new PermissionSettingDialog(context,"存储文件,相机权限");
                                   permissionSettingDialog.show();
                               }
                           }else{
                               // At least one denial can still be asked again, so only a toast
                               // points to settings and the listener is not called.
                               CustomToastView.showToast(context,"可前往设置-隐私设置中修改");
                           }
                       }
                   }

                });
    }

    /**
     * Same grouped decision with phone state in place of camera, except that a denial that can be
     * asked again reports requestFaile, while a permanent one opens GotoSystemSetting without
     * calling the listener.
     */
    public void requestBasePermission(Activity context, PermissionRequestUtil.requestResultListener resultListener){
        List<Permission> permissionList=new ArrayList<>();
        RxPermissions rxPermissions = new RxPermissions(context);
        rxPermissions
                .requestEach(
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(permission -> {
                    permissionList.add(permission);

                    if(permissionList.size()==3){
                        // Indices follow the request order: phone state, write, read.
                        Permission permissionPhone=permissionList.get(0);
                        Permission permissionWrite=permissionList.get(1);
                        Permission permissionRead=permissionList.get(2);
                        if(permissionPhone.granted&&permissionWrite.granted&&permissionRead.granted){
                            if(resultListener!=null){
                                resultListener.requestSuccess();
                            }
                        }else{

                            if(!permissionPhone.shouldShowRequestPermissionRationale&&
                                    !permissionWrite.shouldShowRequestPermissionRationale&&
                                    !permissionRead.shouldShowRequestPermissionRationale){
                                if(permissionPhone.granted&&!permissionWrite.granted&&!permissionRead.granted){
                                    GotoSystemSetting gotoSystemSetting= new GotoSystemSetting(context,"存储文件权限");
                                    gotoSystemSetting.show();
                                }else if(!permissionPhone.granted&&permissionWrite.granted&&permissionRead.granted){
                                   GotoSystemSetting gotoSystemSetting =new GotoSystemSetting(context,"获取手机信息,IMEI权限");
                                   gotoSystemSetting.show();
                                }else{
                                    GotoSystemSetting gotoSystemSetting=new GotoSystemSetting(context,"获取手机信息,IMEI权限,存储文件权限");
                                    gotoSystemSetting.show();
                                }
                            }else{
                                if(resultListener!=null){
                                    resultListener.requestFaile();
                                }
                            }
                        }
                    }

                });
    }




    /**
     * A single permission, so each outcome comes once: granted calls the listener, a denial that
     * can be asked again shows a toast, and a permanent denial opens the settings dialog.
     */
    public void requestCamerPermission(Activity context, PermissionRequestUtil.requestSuccessListener successListener){
        RxPermissions rxPermissions = new RxPermissions(context);
        rxPermissions
                .requestEach(Manifest.permission.CAMERA)
                .subscribe(permission -> {
                    if(permission.granted){
                        if(successListener!=null){
                            successListener.requestSuccess();
                        }
                    }else if(permission.shouldShowRequestPermissionRationale){
                        CustomToastView.showToast(context,"可前往设置-隐私设置中修改");
                    }else{
                        PermissionSettingDialog permissionSettingDialog=new PermissionSettingDialog(context,"相机权限");
                        permissionSettingDialog.show();
                    }

                });
    }

    /**
     * Write and read results are handled one by one, so with both granted the listener can be
     * called twice, and each call also needs TimeUtil.getInterval() to return true; a permanent
     * denial shows its dialog only under the same condition.
     */
    public void requestStoragePermission(Activity context, PermissionRequestUtil. requestSuccessListener successListener){
        RxPermissions rxPermissions = new RxPermissions(context);
        rxPermissions
                .requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(permission -> {
                    if(permission.granted){
                        if(successListener!=null){
                            if(TimeUtil.getInterval()){
                                successListener.requestSuccess();
                            }
                        }
                    }else if(permission.shouldShowRequestPermissionRationale){
                        CustomToastView.showToast(context,"可前往设置-隐私设置中修改");
                    }else{
                        if(TimeUtil.getInterval()){
                            PermissionSettingDialog permissionSettingDialog=new PermissionSettingDialog(context,"存储文件");
                            permissionSettingDialog.show();
                        }
                    }
                });
    }

    /**
     * Same single-permission handling as the camera request, applied to phone state.
     */
    public void requestPhonePermission(Activity context, PermissionRequestUtil.requestSuccessListener successListener){
        RxPermissions rxPermissions = new RxPermissions(context);
        rxPermissions
                .requestEach(Manifest.permission.READ_PHONE_STATE)
                .subscribe(permission -> {
                    if(permission.granted){
                        if(successListener!=null){
                            successListener.requestSuccess();
                        }
                    }else if(permission.shouldShowRequestPermissionRationale){
                        CustomToastView.showToast(context,"可前往设置-隐私设置中修改");
                    }else{
                        PermissionSettingDialog permissionSettingDialog=new PermissionSettingDialog(context,"获取手机信息,IMEI权限");
                        permissionSettingDialog.show();
                    }

                });
    }

    /**
     * Overload chosen by listener type. Unlike the grouped version, it reacts to each of the three
     * emissions separately: it calls the listener for each grant and shows the settings dialog for
     * each permanent denial, both only when TimeUtil.getInterval() returns true, and a toast for
     * each denial that can be asked again.
     */
    public void requestBasePermission(Activity context, PermissionRequestUtil.requestSuccessListener successListener){
        RxPermissions rxPermissions = new RxPermissions(context);
        rxPermissions
                .requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.READ_PHONE_STATE)
                .subscribe(permission -> {
                    if(permission.granted){
                        if(successListener!=null){
                            if(TimeUtil.getInterval()){
                                successListener.requestSuccess();
                            }
                        }
                    }else if(permission.shouldShowRequestPermissionRationale){
                        CustomToastView.showToast(context,"可前往设置-隐私设置中修改");
                    }else{
                        if(TimeUtil.getInterval()){
                            PermissionSettingDialog permissionSettingDialog=new PermissionSettingDialog(context,"手机状态状态权限");
                            permissionSettingDialog.show();
                        }
                    }
                });
    }


}
