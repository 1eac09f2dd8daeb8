package com.tormevex.base;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String BASE_URL = "http://api.vodservice.example";
  public static final String LIBRARY_PACKAGE_NAME = "com.tormevex.base";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "officialNine";
  // Fields from product flavor: officialNine
  public static final String FLAVOR_os = "nine";
  public static final String FLAVOR_channel = "official";
}
