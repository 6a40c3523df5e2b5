/*
 * Application entry point. It owns the ReactNativeHost that MainActivity's React screens use. At
 * process start it configures the shared HTTP context and then starts location updates.
 */
package com.cysavik.shuttle;

import android.app.Application;

import com.cysavik.map.util.LocationUtils;
import com.cysavik.network.HttpContext;
import com.cysavik.network.IBaseApiService;
import com.cysavik.network.environment.ApiEnvironment;
import com.cysavik.network.environment.EnvironmentEnum;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;

import java.util.Arrays;
import java.util.List;

/**
 * The app: configures the network library for this build and lists the package of native modules.
 */
public class MainApplication extends Application implements ReactApplication {

    private final ReactNativeHost mReactNativeHost = new ReactNativeHost(this) {
        @Override
        public boolean getUseDeveloperSupport() {
            // Developer support, such as the dev menu and bundle reloading, is on only in debug
            // builds.
            return BuildConfig.DEBUG;
        }

        @Override
        public List<ReactPackage> getPackages() {
            return Arrays.<ReactPackage>asList(new ShuttlePackage());
        }
    };

    @Override
    public ReactNativeHost getReactNativeHost() {
        return mReactNativeHost;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Debug builds use the DEVELOPMENT environment and release builds MASTER. The
        // IBaseApiService mapping is what lets HttpManager.create(IBaseApiService.class) find
        // ApiEnvironment's service path.
        HttpContext.getInstance()
                .setAppType(String.valueOf(BuildConfig.APP_TYPE))
                .setEnvironment(BuildConfig.DEBUG ? EnvironmentEnum.DEVELOPMENT : EnvironmentEnum.MASTER)
                .setDebug(BuildConfig.DEBUG)
                .addService(IBaseApiService.class, ApiEnvironment.class)
                .check();
        // Runs after the network setup, once per process start.
        LocationUtils.start(this);
    }
}
