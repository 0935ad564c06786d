/*
 * Requests Android runtime permissions and reports a single yes/no answer to a callback supplied
 * by the caller. The callback may be null, in which case the result is dropped.
 */
package com.tencent.qcloud.tim.uikit.utils;

import android.os.Build;

import androidx.fragment.app.FragmentActivity;

import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

public class PermissionCheck {
    public static void checkPermission(FragmentActivity fragmentActivity, OnPermissionCallback onPermissionCallback, String... permissions) {
        // Runtime permission prompts exist only from API 23 (M). Below that level the callback is
        // told true at once, without asking the user.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // RxPermissions emits one Boolean, which is true only when every requested permission
            // is granted. That result reaches the callback asynchronously.
            new RxPermissions(fragmentActivity)
                .request(permissions).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean aBoolean) throws Exception {
                    if (onPermissionCallback != null) {
                        onPermissionCallback.onPermission(aBoolean);
                    }
                }
            }).isDisposed();
        } else {
            if (onPermissionCallback != null) {
                onPermissionCallback.onPermission(true);
            }
        }
    }

    public interface OnPermissionCallback {
        void onPermission(boolean aBoolean);
    }
}
