/*
 * Test subclass that empties HttpContext's services before MainApplication starts.
 */
package com.cysavik.shuttle;

import com.cysavik.network.HttpContext;

/**
 * Robolectric keeps static state from test to test, while a real process creates its application
 * once: the network registry is cleared so that each test's MainApplication registers again.
 */
public class TestMainApplication extends MainApplication {

    @Override
    public void onCreate() {
        // Clearing must come before super.onCreate, or the new registrations would be wiped.
        HttpContext.getInstance().getServices().clear();
        super.onCreate();
    }
}
