package com.syritec.voice;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.syritec.voice";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "zhentan";
  public static final int VERSION_CODE = -1;
  public static final String VERSION_NAME = "";
}
