/* Stand-in for the notch library (com.smarx.notchlib), which cannot be had: reads the notch from the window's display cutout. */
package com.smarx.notchlib;

import android.app.Activity;
import android.view.DisplayCutout;
import android.view.WindowManager;

public class NotchScreenManager {
    private static final NotchScreenManager INSTANCE = new NotchScreenManager();

    public static NotchScreenManager getInstance() {
        return INSTANCE;
    }

    /** Lets the window's content run into the notch area on the short edges. */
    public void setDisplayInNotch(Activity activity) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        activity.getWindow().setAttributes(lp);
    }

    /** Answers with the bounding rects of the display cutout of the activity's window. */
    public void getNotchInfo(Activity activity, INotchScreen.NotchScreenCallback callback) {
        INotchScreen.NotchScreenInfo info = new INotchScreen.NotchScreenInfo();
        DisplayCutout cutout = activity.getWindowManager().getDefaultDisplay().getCutout();
        if (cutout != null) {
            info.notchRects = cutout.getBoundingRects();
            info.hasNotch = !info.notchRects.isEmpty();
        }
        callback.onResult(info);
    }
}
