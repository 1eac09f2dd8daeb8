package com.tormevex.utils;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.tormevex.utils";
  public static final String BUILD_TYPE = "release";
  public static final String BASE_URL = "http://server.example";
  public static final String FLAVOR_os = "nine";
  public static final String FLAVOR_channel = "official";
  public static final String FLAVOR = "officialNine";
}
