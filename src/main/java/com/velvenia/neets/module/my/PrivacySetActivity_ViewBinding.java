/*
 * Binds the views of PrivacySetActivity's layout into the activity's fields and routes clicks to
 * it. The constructor looks up each view by id under a root view. The back button and the four
 * permission rows get click listeners that all call target.onViewClicked, which has to tell them
 * apart by view id. The four permission TextViews are bound as fields only. The clickable views
 * are also kept here so that unbind can detach their listeners as well as null the activity's
 * fields. A second unbind throws.
 */
package com.velvenia.neets.module.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvenia.neets.R;

public class PrivacySetActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which doubles as the marker that the bindings are already cleared.
     */
    private PrivacySetActivity target;

    /**
     * Held only so unbind can remove the click listeners; the activity's own fields are cleared
     * separately.
     */
    private View viewBack;
    private View viewPermissionPhone;
    private View viewPermissionLocation;
    private View viewPermissionCreama;
    private View viewPermissionFile;

    @UiThread
    public PrivacySetActivity_ViewBinding(PrivacySetActivity target) {
        // Uses the window's decor view as the root, so the content layout must already be set;
        // otherwise the required lookups below find nothing and throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PrivacySetActivity_ViewBinding(final PrivacySetActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent under source; the description string only
        // feeds that error message.
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
        viewBack = view;
        // ButterKnife's debouncing listener ignores further clicks until the main thread has
        // handled the current one, so a double tap on back calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.permission_phone, "field 'permissionPhone' and method 'onViewClicked'");
        target.permissionPhone = Utils.castView(view, R.id.permission_phone, "field 'permissionPhone'", RelativeLayout.class);
        viewPermissionPhone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.permission_file, "field 'permissionFile' and method 'onViewClicked'");
        target.permissionFile = Utils.castView(view, R.id.permission_file, "field 'permissionFile'", RelativeLayout.class);
        viewPermissionFile = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.permission_creama, "field 'permissionCreama' and method 'onViewClicked'");
        target.permissionCreama = Utils.castView(view, R.id.permission_creama, "field 'permissionCreama'", RelativeLayout.class);
        viewPermissionCreama = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.permission_location, "field 'permissionLocation' and method 'onViewClicked'");
        target.permissionLocation = Utils.castView(view, R.id.permission_location, "field 'permissionLocation'", RelativeLayout.class);
        viewPermissionLocation = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // These TextViews get no listener, so unbind only has to null the activity's fields for
        // them.
        target.tvPhonePermission = Utils.findRequiredViewAsType(source, R.id.tv_phone_permission, "field 'tvPhonePermission'", TextView.class);
        target.tvFilePermission = Utils.findRequiredViewAsType(source, R.id.tv_file_permission, "field 'tvFilePermission'", TextView.class);
        target.tvCreamaPermission = Utils.findRequiredViewAsType(source, R.id.tv_creama_permission, "field 'tvCreamaPermission'", TextView.class);
        target.tvLocationPermission = Utils.findRequiredViewAsType(source, R.id.tv_location_permission, "field 'tvLocationPermission'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PrivacySetActivity target = this.target;
        // Checking and nulling target first makes a repeated unbind fail fast instead of touching
        // views a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back = null;
        target.permissionPhone = null;
        target.permissionFile = null;
        target.permissionCreama = null;
        target.permissionLocation = null;
        target.tvPhonePermission = null;
        target.tvFilePermission = null;
        target.tvCreamaPermission = null;
        target.tvLocationPermission = null;

        // Removing the listeners drops the anonymous classes' reference to the activity from views
        // that may outlive it.
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewPermissionPhone.setOnClickListener(null);
        viewPermissionPhone = null;
        viewPermissionFile.setOnClickListener(null);
        viewPermissionFile = null;
        viewPermissionCreama.setOnClickListener(null);
        viewPermissionCreama = null;
        viewPermissionLocation.setOnClickListener(null);
        viewPermissionLocation = null;
    }
}
