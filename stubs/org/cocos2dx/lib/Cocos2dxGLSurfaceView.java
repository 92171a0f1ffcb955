/* Stand-in for the Cocos2d-x engine, which is not rebuilt here: just enough for the game activity to run. */
package org.cocos2dx.lib;

import android.content.Context;
import android.view.SurfaceView;

/**
 * The real class extends GLSurfaceView; this one extends SurfaceView, so nothing is rendered.
 */
public class Cocos2dxGLSurfaceView extends SurfaceView {
    private final Cocos2dxRenderer renderer = new Cocos2dxRenderer();

    public Cocos2dxGLSurfaceView(Context context) {
        super(context);
        getHolder().addCallback(renderer);
    }

    public Cocos2dxRenderer getCocos2dxRenderer() {
        return renderer;
    }
}
