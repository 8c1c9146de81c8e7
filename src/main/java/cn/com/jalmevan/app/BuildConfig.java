package cn.com.jalmevan.app;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "cn.com.jalmevan";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 2025121001;
  public static final String VERSION_NAME = "11.0.5";
  // Fields from build type: release
  public static final boolean DEBUG_MODE = false;
  public static final boolean LOG_MODE = false;
  public static final boolean MYSHOP_DEBUG_MODE = false;
}
