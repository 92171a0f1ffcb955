/* Stand-in for the maker's common library (com.shentu.commonlib), which cannot be had: a small working replacement. */
package com.shentu.commonlib.utils;

public class AppUtil {
    /** True: load the game library bundled in the APK; false: load the one at the game data's soPath. */
    public static boolean useLocalSo = false;
}
