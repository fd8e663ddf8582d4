package com.galmeto.biz.login;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.galmeto.biz.login";
  public static final String BUILD_TYPE = "release";
}
