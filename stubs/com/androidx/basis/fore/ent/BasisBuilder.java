// Stand-in for the vendor ad SDK's BasisBuilder (com.androidx.basis): the app's settings handed to BasisTask.initBasis.
package com.androidx.basis.fore.ent;

public class BasisBuilder {
    private static final BasisBuilder INSTANCE = new BasisBuilder();

    public String app_source = "";
    public String app_channel = "";
    public String app_domain = "";
    public String topOnkey = "";
    public String topOnId = "";
    public boolean isOutFromSplash;
    private boolean debug;
    private int app_type;
    private boolean needPreload;

    public static BasisBuilder instance() {
        return INSTANCE;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public String getApp_source() {
        return app_source;
    }

    public int getApp_type() {
        return app_type;
    }

    public boolean isNeedPreload() {
        return needPreload;
    }
}
