package com.baidu.navisdk.adapter;

import android.app.Activity;
import android.os.Handler;

import java.util.List;

/**
 * Stand-in for Baidu's car navigation SDK (a navigation engine, not served): the key check always
 * refuses, so init stops there (initStart, onAuthResult, initFailed), the engine is never
 * initialised and route planning always fails.
 */
public class BaiduNaviManager {
    private static final BaiduNaviManager sInstance = new BaiduNaviManager();

    public static BaiduNaviManager getInstance() {
        return sInstance;
    }

    public static boolean isNaviInited() {
        return false;
    }

    /**
     * Ignores every argument but the listener; Baidu's SDK uses the storage path, folder name and
     * TTS callbacks to set up its engine.
     */
    public void init(Activity activity, String sdcardPath, String appFolderName, NaviInitListener listener,
                     BNOuterTTSPlayerCallback ttsCallback, Handler ttsHandler, TTSPlayStateListener ttsListener) {
        listener.initStart();
        listener.onAuthResult(1, "no navigation key service");
        listener.initFailed();
    }

    /** Fails: the engine is never initialised. */
    public boolean launchNavigator(Activity activity, List<BNRoutePlanNode> nodes, int preference, boolean gps,
                                   RoutePlanListener listener) {
        listener.onRoutePlanFailed();
        return false;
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
