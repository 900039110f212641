package com.zoho.displayfields;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean(null);
  public static final String LIBRARY_PACKAGE_NAME = "com.zoho.displayfields";
  public static final String BUILD_TYPE = "release";
  public static final int DISPLAY_FIELDS_VERSION_CODE = 1;
}
