package com.obrebex.ghin;

public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean("false");
    public static final String APPLICATION_ID = "com.obrebex.ghin";
    public static final String BUILD_TYPE = "release";
    public static final int VERSION_CODE = 239;
    public static final String VERSION_NAME = "3.30";
    // Fields from default config.
    public static final String SUPPORT_EMAIL = "support@vendor.example";
    public static final String USER_DEFAULT = "PRODUCTION";
    public static final boolean ENABLE_CRASHLYTICS = true;
}
