/* Stand-in for the maker's common library (com.shentu.commonlib), which cannot be had: a small working replacement. */
package com.shentu.commonlib.permission;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.shentu.commonlib.utils.LogUtil;

public class PermissionUtil {
    private static final String TAG = "PermissionUtil";

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults, Activity activity) {
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            boolean granted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
            LogUtil.print(TAG, "request " + requestCode + ": " + permissions[i] + (granted ? " granted" : " denied"));
        }
    }
}
