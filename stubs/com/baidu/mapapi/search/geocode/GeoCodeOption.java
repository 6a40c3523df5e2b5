package com.baidu.mapapi.search.geocode;

/**
 * Stand-in for Baidu's search SDK (a map server, not served): the address to look
 * up and the city it is in.
 */
public class GeoCodeOption {
    private String mCity;
    private String mAddress;

    public GeoCodeOption city(String city) {
        mCity = city;
        return this;
    }

    public GeoCodeOption address(String address) {
        mAddress = address;
        return this;
    }

    public String getCity() {
        return mCity;
    }

    public String getAddress() {
        return mAddress;
    }
}
