// Stand-in for the Pangle ad SDK's configuration (ads are not served here).
package com.bykv.vk.openvk;

public class TTVfConfig {
    private final String appId;

    private TTVfConfig(Builder builder) {
        this.appId = builder.appId;
    }

    public String getAppId() {
        return appId;
    }

    public static class Builder {
        private String appId;

        public Builder appId(String appId) { this.appId = appId; return this; }
        /**
         * These setters drop their values in this stub; the SDK's builder keeps each setting.
         */
        public Builder useTextureView(boolean use) { return this; }
        public Builder allowShowNotify(boolean allow) { return this; }
        public Builder debug(boolean debug) { return this; }
        public Builder directDownloadNetworkType(int... types) { return this; }
        public Builder supportMultiProcess(boolean support) { return this; }
        public Builder needClearTaskReset(String... activities) { return this; }
        public TTVfConfig build() { return new TTVfConfig(this); }
    }
}
