package com.quararen.readerAds;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.quararen.readerAds";
  public static final String BUILD_TYPE = "release";
}
