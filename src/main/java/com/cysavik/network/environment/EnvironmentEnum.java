/*
 * Lists the four deployment targets that ApiEnvironment maps to domains.
 */
package com.cysavik.network.environment;

public enum EnvironmentEnum {

    DEVELOPMENT,
    /**
     * 测试环境
     */
    TEST,
    /**
     * 预发布环境
     */
    YU,
    /**
     * 正式环境
     */
    MASTER

}
