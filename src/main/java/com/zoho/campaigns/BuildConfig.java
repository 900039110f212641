package com.zoho.campaigns;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean(null);
  public static final String APPLICATION_ID = "com.zoho.campaigns";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 143;
  public static final String VERSION_NAME = "2.0.22";
  public static final Boolean IS_MIGRATED_FROM_V2 = true;
  public static final String SERVER = "https://mobile-proxy.example";
  public static final String ACCOUNT_TYPE = "com.zoho.campaigns";
  public static final String AUTHORITY = "com.zoho.campaigns";
  public static final String FILE_PROVIDER_AUTHORITY = "${myApplicationId}.provider";
}
