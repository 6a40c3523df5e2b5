/*
 * Supplies the base URL for API calls: getServicePath joins the host chosen for the current
 * HttpContext environment with the public path. Subclasses override the four domain methods and
 * apiPublicPath. Here every domain is the same placeholder and the path is empty.
 */
package com.cysavik.network.environment;

import com.cysavik.network.HttpContext;

public class ApiEnvironment implements IApiEnvironment {

    @Override
    public String apiDevelopmentDomain() {
        return "http://host/";
    }

    @Override
    public String apiTestDomain() {
        return "http://host/";
    }

    @Override
    public String apiYuDomain() {
        return "http://host/";
    }

    @Override
    public String apiMasterDomain() {
        return "http://host/";
    }

    @Override
    public String apiPublicPath() {
        return "";
    }

    public String getHostDomain() {
        EnvironmentEnum environmentEnum = HttpContext.getInstance().getEnvironment();
        String domain = null;
        // Switching on a null environment, as happens before HttpContext.setEnvironment is called,
        // throws NullPointerException. Every enum constant has a case.
        switch (environmentEnum) {
            case DEVELOPMENT:
                domain = apiDevelopmentDomain();
                break;
            case TEST:
                domain = apiTestDomain();
                break;
            case YU:
                domain = apiYuDomain();
                break;
            case MASTER:
                domain = apiMasterDomain();
                break;
        }
        return domain;
    }

    public String getPublicApiPath() {
        return apiPublicPath();
    }

    public String getServicePath() {
        return getHostDomain() + getPublicApiPath();
    }

}
