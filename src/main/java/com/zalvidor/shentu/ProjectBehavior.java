/*
 * Builds the cloud-game label and adds it to, or removes it from, the activity it was built for,
 * and counts it as shown while it has a parent. It also binds YidunService, whose data travels on
 * EventBus rather than through this connection. initCloudGameManager must run before the show,
 * dismiss and isShow methods, because floatView is null until then.
 */
package com.zalvidor.shentu;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.os.IBinder;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.shentu.commonlib.utils.LogUtil;
import com.zalvidor.service.YidunService;

/**
 * The game activity's own parts beside the engine: the cloud-game floating icon over the game,
 * and the binding to the Yidun AIDL service.
 */
public class ProjectBehavior {
    private static final String TAG = "ProjectBehavior";
    private TextView floatView;

    private final ServiceConnection yidunConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            LogUtil.print(TAG, "yidun service connected");
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            LogUtil.print(TAG, "yidun service disconnected");
        }
    };

    public void initCloudGameManager(Activity activity, IGameEngineBehavior engineBehavior) {
        floatView = new TextView(activity);
        floatView.setText("云游戏");
        floatView.setTextColor(Color.WHITE);
        floatView.setBackgroundColor(Color.parseColor("#1E88E5"));
        floatView.setPadding(24, 16, 24, 16);
        // Captures this engine, so taps go to the engine given here even if
        // PlatformSDK.gameEngineBehavior changes later.
        floatView.setOnClickListener(v -> engineBehavior.onClickCloudGameFloatingIconEvent());
    }

    public void showCloudGameFloatView() {
        // Without this check a second add would throw IllegalStateException, because a view can
        // have only one parent.
        if (!isShowCloudGameFloatView()) {
            ((Activity) floatView.getContext()).addContentView(floatView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.CENTER_VERTICAL));
        }
    }

    public void dismissCloudGameFloatView() {
        // Removes the label from its current parent, whatever view that is.
        if (isShowCloudGameFloatView()) {
            ((ViewGroup) floatView.getParent()).removeView(floatView);
        }
    }

    public boolean isShowCloudGameFloatView() {
        return floatView.getParent() != null;
    }

    public void bindAIDLService(Activity activity) {
        // BIND_AUTO_CREATE starts the service if it is not already running.
        activity.bindService(new Intent(activity, YidunService.class), yidunConnection, Context.BIND_AUTO_CREATE);
    }

    public void unBindAIDLService(Activity activity) {
        // Must follow bindAIDLService with the same connection; Android throws
        // IllegalArgumentException for a connection it does not know.
        activity.unbindService(yidunConnection);
    }
}
