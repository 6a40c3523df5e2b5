package com.baidu.navisdk.adapter;

/**
 * Stand-in for Baidu's car navigation SDK (a navigation engine, not served): an app-supplied
 * speech player.
 */
public interface BNOuterTTSPlayerCallback {

    int getTTSState();

    int playTTSText(String speech, int bPreempt);

    void phoneCalling();

    void phoneHangUp();

    void initTTSPlayer();

    void releaseTTSPlayer();

    void stopTTS();

    void resumeTTS();

    void pauseTTS();
}
