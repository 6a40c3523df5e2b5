package com.cysavik.shuttle;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.cysavik.shuttle";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "ksd";
  public static final int VERSION_CODE = 45;
  public static final String VERSION_NAME = "4.1.2";
  // Fields from the variant
  public static final boolean IS_DEVELOPER_REACT = false;
  public static final boolean IS_TEST_CODEPUSH = false;
  public static final int APP_TYPE = 1;
  public static final String UMENG_APPKEY = "YOUR_UMENG_APPKEY";
  public static final String UMENG_CHANNEL_VALUE = "ksd";
}
