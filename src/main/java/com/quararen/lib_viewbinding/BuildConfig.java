package com.quararen.lib_viewbinding;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.quararen.lib_viewbinding";
  public static final String BUILD_TYPE = "release";
}
