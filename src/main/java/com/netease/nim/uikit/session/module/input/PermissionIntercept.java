/*
 * Checks and requests runtime permissions for chat input actions. A caller first registers a
 * HandlePermissionCallback, then passes an action to checkPermission. That method maps the action
 * kind to a set of permission checks and reports either granted or denied with a type code. The
 * static helpers turn that type code into a permission array and request code for MPermission.
 * showPermissionHint shows a dialog that can request the same type again.
 */
package com.netease.nim.uikit.session.module.input;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.permission.MPermission;
import com.netease.nim.uikit.session.actions.BaseAction;
import com.netease.nim.uikit.session.actions.ImageAction;
import com.netease.nim.uikit.session.actions.LocationAction;
import com.netease.nim.uikit.session.actions.VideoAction;

/**
 * 权限检查，获取摄像头，访问sd卡，麦克风，gps，通话状态权限
 */
public  class PermissionIntercept {
    /**
     * Type codes passed to denied and accepted by the static lookups. Each code maps to one
     * permission array and one request code below.
     */
    public static final int PHONE_TYPE = 1;
    public static final int CAMERA_TYPE = 2;
    public static final int GPS_TYPE = 3;
    public static final int AUDIO_TYPE = 4;
    public static final int VIDEO_TYPE = 5;
    /**
     * Request codes handed to MPermission, so the permission result can be matched back to the
     * type that asked for it.
     */
    public static final int PERMISSION_REQUEST_CODE_IMAGE = 101;
    public static final int PERMISSION_REQUEST_CODE_PHONE = 102;
    public static final int PERMISSION_REQUEST_CODE_AUDIO = 103;
    public static final int PERMISSION_REQUEST_CODE_LOCATION = 104;
    public static final int PERMISSION_REQUEST_CODE_VIDEO = 105;

    public interface HandlePermissionCallback {
        void denied(int type);
        void granted();
    }

    /**
     * Taken from the context once at construction and reused by every private check.
     */
    private PackageManager pkgManager;
    private Context mContext;
    /**
     * Set through setHandlePermissionCallback. checkPermission calls it without a null test, so it
     * must be set before any check.
     */
    private HandlePermissionCallback mHandlePermissionCallback;

    public PermissionIntercept(Context context) {
        mContext = context;
        pkgManager = mContext.getPackageManager();
    }

    /**
     * Permission group for the phone type, pairing phone state with the microphone.
     */
    private static final String[] PHONE_PERMISSIONS = new String[]{
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.RECORD_AUDIO
    };
    private static final String[] IMAGE_PERMISSIONS = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };
    /**
     * The video group is the image group plus the microphone.
     */
    private static final String[] VIDEO_PERMISSIONS = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO
    };
    private static final String[] AUDIO_PERMISSIONS = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO
    };

    /**
     * Requests both coarse and fine location, while getGPSPermissionState reads only the fine one.
     */
    private static final String[] LOCATION_PERMISSIONS = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };

    public static String[] getPermissionsByType(int type) {
        // Types outside 1 to 5 match no case, so the result stays null; for example, type 0
        // returns null.
        String[] permissions = null;

        switch (type) {
            case PHONE_TYPE:
                permissions = PHONE_PERMISSIONS;
                break;

            case CAMERA_TYPE:
                permissions = IMAGE_PERMISSIONS;
                break;
            case GPS_TYPE:
                permissions = LOCATION_PERMISSIONS;
                break;
            case AUDIO_TYPE:
                permissions = AUDIO_PERMISSIONS;
                break;
            case VIDEO_TYPE:
                permissions = VIDEO_PERMISSIONS;
                break;
        }

        return permissions;
    }

    public static int getRequestCodeByType(int type) {
        // Types outside 1 to 5 leave this at -1.
        int requestCode = -1;

        switch (type) {
            case PHONE_TYPE:
                requestCode = PERMISSION_REQUEST_CODE_PHONE;
                break;

            case CAMERA_TYPE:
                requestCode = PERMISSION_REQUEST_CODE_IMAGE;
                break;

            case GPS_TYPE:
                requestCode = PERMISSION_REQUEST_CODE_LOCATION;
                break;

            case AUDIO_TYPE:
                requestCode = PERMISSION_REQUEST_CODE_AUDIO;
                break;
            case VIDEO_TYPE:
                requestCode = PERMISSION_REQUEST_CODE_VIDEO;
                break;
        }

        return requestCode;
    }

    /**
     * 检测摄像头权限
     *
     * @return
     */

    private boolean getCameraPermissionState() {

        // Compares the grant for this app's own package name against PERMISSION_GRANTED.
        boolean isAllowed = pkgManager.checkPermission(Manifest.permission.CAMERA,
                mContext.getPackageName()) == PackageManager.PERMISSION_GRANTED;

        return isAllowed;
    }

    /**
     * 得到设备品牌
     */
    public static String getDeviceBrand() {
        return android.os.Build.BRAND;
    }

    /**
     * 检测关于手机状态权限
     *
     * @return
     */

    private boolean getPhoneStatePermissionState() {

        boolean isAllowed = pkgManager.checkPermission(Manifest.permission.READ_PHONE_STATE,
                mContext.getPackageName()) == PackageManager.PERMISSION_GRANTED;

        return isAllowed;
    }


    /**
     * 检测外部存储卡读写权限
     *
     * @return
     */

    private boolean getSDCardWritePermissionState() {

        boolean isAllowed = pkgManager.checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                mContext.getPackageName()) == PackageManager.PERMISSION_GRANTED;

        return isAllowed;
    }

    /**
     * 检测GPS的权限
     *
     * @return
     */

    private boolean getGPSPermissionState() {
        boolean isAllowed = pkgManager.checkPermission(Manifest.permission.ACCESS_FINE_LOCATION,
                mContext.getPackageName()) == PackageManager.PERMISSION_GRANTED;

        return isAllowed;
    }

    /**
     * 检测麦克风的权限
     *
     * @return
     */

    private boolean getMicroPhonePermissionState() {
        boolean isAllowed = pkgManager.checkPermission(Manifest.permission.RECORD_AUDIO,
                mContext.getPackageName()) == PackageManager.PERMISSION_GRANTED;

        return isAllowed;
    }

    /**
     * 检测权限
     */
    public void checkPermission(BaseAction action) {
        // Below API 23 permissions are granted at install time, so every action is reported
        // granted without any check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (action instanceof ImageAction) {
                // Camera and storage must both be held; if either is missing, the result is denied
                // with CAMERA_TYPE.
                if (getCameraPermissionState() && getSDCardWritePermissionState()) {
                    mHandlePermissionCallback.granted();
                } else {
                    mHandlePermissionCallback.denied(CAMERA_TYPE);
                }
            } else if (action instanceof LocationAction) {
                // Only fine location is checked, so holding coarse location alone still reports
                // GPS_TYPE denied.
                if (getGPSPermissionState()) {
                    mHandlePermissionCallback.granted();
                } else {
                    mHandlePermissionCallback.denied(GPS_TYPE);
                }
            } else if (action instanceof VideoAction) {
                // All three of camera, microphone and storage must be held, otherwise VIDEO_TYPE
                // is reported.
                if (getCameraPermissionState() && getMicroPhonePermissionState() && getSDCardWritePermissionState()) {
                    mHandlePermissionCallback.granted();
                } else {
                    mHandlePermissionCallback.denied(VIDEO_TYPE);
                }
            } else if (action.getClass().getSimpleName().equals("AVChatAction")) {
                if (getPhoneStatePermissionState() && getMicroPhonePermissionState()) {
                    mHandlePermissionCallback.granted();
                } else {
                    mHandlePermissionCallback.denied(PHONE_TYPE);
                }
            }
        } else {
            mHandlePermissionCallback.granted();
        }
    }

    /**
     * 请求授权
     *
     * @param context
     */
    public static void requestPermission(Context context, int permissionType) {
        // The context is cast to Activity, so a non-Activity context throws ClassCastException
        // here. The same type code drives both the request code and the permission array.
        MPermission
                .with((Activity) context)
                .setRequestCode(getRequestCodeByType(permissionType))
                .permissions(getPermissionsByType(permissionType))
                .request();
    }

    /**
     * 权限被拒绝后，提示对话框
     */
    public static void showPermissionHint(final Activity context, String permissionMsg, final int
            permissionType) {
        // The message is permissionMsg placed between two string resources.
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setMessage(context.getString(R.string.permission_hint_msg1) + permissionMsg
                        + context.getString(R.string.permission_hint_msg2))
                .setTitle(R.string.permission_hint)
                .setPositiveButton(R.string.ok_button, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // When the device brand equals this one fixed string, OK only closes the
                        // dialog and makes no request. On every other brand, OK closes the dialog
                        // and requests the same permission type again.
                        if ("Xiaomi".equals(getDeviceBrand())) {
                            dialog.dismiss();
                        } else {
                            dialog.dismiss();
                            requestPermission(context, permissionType);
                        }

                    }
                })
                .setNegativeButton(R.string.cancel_button, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancel only closes the dialog and never requests anything.
                        dialog.dismiss();
                    }
                });
        builder.create();
        builder.show();
    }

    /**
     * The callback is invoked synchronously inside checkPermission, so it must be registered
     * before that method is called.
     */
    public void setHandlePermissionCallback(HandlePermissionCallback
                                                    mHandlePermissionCallback) {
        this.mHandlePermissionCallback = mHandlePermissionCallback;
    }
}
