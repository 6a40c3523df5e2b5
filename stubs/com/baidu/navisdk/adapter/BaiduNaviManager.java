package com.baidu.navisdk.adapter;

import android.app.Activity;
import android.os.Handler;

import java.util.List;

/**
 * Stand-in for Baidu's car navigation SDK (a navigation engine, not served): the key check always
 * refuses, so init stops there (initStart, onAuthResult, initFailed) and the engine stays
 * uninitialised; route planning would succeed only on an initialised engine.
 */
public class BaiduNaviManager {
    private static final BaiduNaviManager sInstance = new BaiduNaviManager();
    private static boolean sInited;

    public static BaiduNaviManager getInstance() {
        return sInstance;
    }

    public static boolean isNaviInited() {
        return sInited;
    }

    public void init(Activity activity, String sdcardPath, String appFolderName, NaviInitListener listener,
                     BNOuterTTSPlayerCallback ttsCallback, Handler ttsHandler, TTSPlayStateListener ttsListener) {
        listener.initStart();
        listener.onAuthResult(1, "no navigation key service");
        listener.initFailed();
    }

    /** Plans from the first node to the last. */
    public boolean launchNavigator(Activity activity, List<BNRoutePlanNode> nodes, int preference, boolean gps,
                                   RoutePlanListener listener) {
        if (!sInited || nodes.size() < 2) {
            listener.onRoutePlanFailed();
            return false;
        }
        listener.onJumpToNavigator();
        return true;
    }

    public interface NaviInitListener {

        /** status 0 means the key was accepted. */
        void onAuthResult(int status, String msg);

        void initStart();

        void initSuccess();

        void initFailed();
    }

    public interface TTSPlayStateListener {

        void playEnd();

        void playStart();
    }

    public interface RoutePlanListener {

        void onJumpToNavigator();

        void onRoutePlanFailed();
    }
}
