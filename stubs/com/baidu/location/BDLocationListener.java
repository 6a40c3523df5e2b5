package com.baidu.location;

/**
 * Stand-in for Baidu's location SDK (a device and a map server, not served): receives the fixes
 * of a LocationClient.
 */
public interface BDLocationListener {

    /**
     * The LocationClient stub calls only onReceiveLocation, never onConnectHotSpotMessage.
     */
    void onReceiveLocation(BDLocation bdLocation);

    void onConnectHotSpotMessage(String s, int i);
}
