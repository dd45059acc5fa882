// Stand-in for the Wangmai ad SDK's AppConfigRespBean (com.wangmai.common.bean): the cloud config reply.
package com.wangmai.common.bean;

import java.util.List;

public class AppConfigRespBean {
    private Nbr nbr;
    private String realmName;
    private String trackHost;
    private AppConfig appConfig;

    public Nbr getNbr() {
        return nbr;
    }

    public String getRealmName() {
        return realmName;
    }

    public String getTrackHost() {
        return trackHost;
    }

    public AppConfig getAppConfig() {
        return appConfig;
    }

    public static class Nbr {
        private int code;
        private String msg;

        public int getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }
    }

    public static class AppConfig {
        private Object appPermissionConfig;
        private AppBlackConfig appBlackConfig;
        private int trackeventRatio;

        public Object getAppPermissionConfig() {
            return appPermissionConfig;
        }

        public AppBlackConfig getAppBlackConfig() {
            return appBlackConfig;
        }

        public int getTrackeventRatio() {
            return trackeventRatio;
        }
    }

    public static class AppBlackConfig {
        private List<String> sensitiveWord;
        private String creativeIdsUrl;

        public List<String> getSensitiveWord() {
            return sensitiveWord;
        }

        public String getCreativeIdsUrl() {
            return creativeIdsUrl;
        }
    }
}
