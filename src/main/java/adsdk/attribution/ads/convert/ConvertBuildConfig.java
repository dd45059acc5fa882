/*
 * Build constants for the conversion library: a release build with debugging off, an empty flavor,
 * and its version code, version name and package identifier.
 */
package adsdk.attribution.ads.convert;

public final class ConvertBuildConfig {
    public static final boolean DEBUG = false;
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 103020190;
    public static final String VERSION_NAME = "1.3.2.1";
    @Deprecated
    public static final String LIBRARY_PACKAGE_NAME = "com.bytedance.ads.convert";
    public static final String APPLICATION_ID = "com.bytedance.ads.convert";
}
