package com.baidu.navisdk.adapter;

/**
 * Stand-in for Baidu's car navigation SDK (a navigation engine, not served): the navigator's
 * settings, kept for the next guide.
 */
public class BNaviSettingManager {
    /**
     * Nothing reads these; Baidu's SDK applies the settings to navigation.
     */
    private static int sShowTotalRoadConditionBar;
    private static int sVoiceMode;
    private static int sRealRoadCondition;

    public static void setShowTotalRoadConditionBar(int mode) {
        sShowTotalRoadConditionBar = mode;
    }

    public static void setVoiceMode(int mode) {
        sVoiceMode = mode;
    }

    public static void setRealRoadCondition(int mode) {
        sRealRoadCondition = mode;
    }
}
