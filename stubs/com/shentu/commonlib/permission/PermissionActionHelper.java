/* Stand-in for the maker's common library (com.shentu.commonlib), which cannot be had: a small working replacement. */
package com.shentu.commonlib.permission;

import android.app.Activity;
import android.content.Intent;

import com.shentu.commonlib.utils.LogUtil;

public class PermissionActionHelper {
    private static final String TAG = "PermissionActionHelper";

    public static void handleActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        LogUtil.print(TAG, "activity result " + requestCode + ": " + resultCode);
    }
}
