// Stand-in for the Wangmai ad SDK's AppConfigReqBean (com.wangmai.common.bean): the cloud config request.
package com.wangmai.common.bean;

public class AppConfigReqBean {
    public String appKey;
    public String packageName;
    public String appVersion;
    public String osVersion;
    public String brand;
    public String model;
}
