/*
 * Contract for one domain per EnvironmentEnum value, plus a shared path that is appended after
 * whichever domain is chosen.
 */
package com.cysavik.network.environment;

/**
 * 定义不同环境域名和公共部分Api路径
 */

public interface IApiEnvironment {

    String apiDevelopmentDomain();

    /**
     * 测试环境
     */
    String apiTestDomain();

    /**
     * 预发布环境
     */
    String apiYuDomain();

    /**
     * 正式环境
     */
    String apiMasterDomain();

    String apiPublicPath();

}
