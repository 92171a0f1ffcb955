/* Stand-in for the Cocos2d-x engine, which is not rebuilt here: just enough for the game activity to run. */
package org.cocos2dx.lib;

import android.view.SurfaceHolder;

/** The engine counts as natively initialised once its surface has been created. */
public class Cocos2dxRenderer implements SurfaceHolder.Callback {
    private boolean nativeInitCompleted;

    public boolean isNativeInitCompleted() {
        return nativeInitCompleted;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Cocos2d-x sets this only after its native init runs; here no native code is started.
        nativeInitCompleted = true;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }
}
