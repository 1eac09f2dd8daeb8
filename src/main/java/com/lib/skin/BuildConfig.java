package com.lib.skin;

public final class BuildConfig {
  public static final String FLAVOR_channel = "official";
  public static final String FLAVOR_os = "nine";
  public static final String FLAVOR = "officialNine";
  public static final boolean DEBUG = false;
  public static final String BUILD_TYPE = "release";
  public static final String LIBRARY_PACKAGE_NAME = "com.lib.skin";
  public static final String BASE_URL = "https://api.appstore.example";
}
