package com.zoho.ma;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.example.campaigns";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "campaigns";
  public static final int VERSION_CODE = 262;
  public static final String VERSION_NAME = "3.0.1";
  public static final String X_ZOHO_SERVICE = "campaignsmobile";
}
