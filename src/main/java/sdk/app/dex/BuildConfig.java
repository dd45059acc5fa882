package sdk.app.dex;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.wangmai.appsdkdex";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "product";
}
