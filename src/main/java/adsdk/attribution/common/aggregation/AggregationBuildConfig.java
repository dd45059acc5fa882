/*
 * Build constants for the aggregation library: debugging off, a release build type, an empty
 * flavor, its application identifier, and its version code and name.
 */
package adsdk.attribution.common.aggregation;

public final class AggregationBuildConfig {
    public static final boolean DEBUG = false;
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final String APPLICATION_ID = "com.bytedance.applog.aggregation";
    public static final int VERSION_CODE = 190;
    public static final String VERSION_NAME = "0.0.1";
    @Deprecated
    public static final String LIBRARY_PACKAGE_NAME = "com.bytedance.applog.aggregation";
}
