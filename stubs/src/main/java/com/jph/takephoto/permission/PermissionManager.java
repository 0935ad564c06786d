// Stand-in for TakePhoto (com.jph.takephoto, not served): checks and asks for the permissions a
// TakePhoto call needs (taking a picture: the camera and storage), and runs the held-back call once
// they are granted.
package com.jph.takephoto.permission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

public class PermissionManager {
    private static final int REQUEST_CODE = 2000;
    private static final String[] CAPTURE = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public enum TPermissionType {
        GRANTED, DENIED, WAIT, NOT_NEED
    }

    static String[] permissionsFor(Method method) {
        return "onPickFromCapture".equals(method.getName()) ? CAPTURE : new String[0];
    }

    /** GRANTED when all are held; else asks for the missing ones and answers WAIT. */
    public static TPermissionType checkPermission(TContextWrap contextWrap, Method method) {
        ArrayList<String> missing = new ArrayList<>();
        for (String permission : permissionsFor(method)) {
            if (ContextCompat.checkSelfPermission(contextWrap.getActivity(), permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) return TPermissionType.GRANTED;
        contextWrap.getFragment().requestPermissions(missing.toArray(new String[0]), REQUEST_CODE);
        return TPermissionType.WAIT;
    }

    /** NOT_NEED for answers to other requests than checkPermission's. */
    public static TPermissionType onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE) return TPermissionType.NOT_NEED;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) return TPermissionType.DENIED;
        }
        return TPermissionType.GRANTED;
    }

    public static void handlePermissionsResult(Activity activity, TPermissionType type, InvokeParam invokeParam, TakePhoto.TakeResultListener listener) {
        if (type == TPermissionType.DENIED) {
            listener.takeFail(null, "permission denied");
        } else if (type == TPermissionType.GRANTED && invokeParam != null) {
            try {
                invokeParam.getMethod().invoke(invokeParam.getTarget(), invokeParam.getArgs());
            } catch (IllegalAccessException | InvocationTargetException e) {
                listener.takeFail(null, String.valueOf(e.getCause() != null ? e.getCause().getMessage() : e.getMessage()));
            }
        }
    }
}
