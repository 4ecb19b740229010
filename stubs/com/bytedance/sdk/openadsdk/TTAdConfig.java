/* Plain stand-in for the ad SDK (Pangle/CSJ, not served by any registry): the SDK config; its settings are not kept. */
package com.bytedance.sdk.openadsdk;

public class TTAdConfig {

    public static class Builder {
        private final TTAdConfig config = new TTAdConfig();

        /**
         * Every setting is dropped, whereas the SDK's builder puts them into the config it builds.
         */
        public Builder appId(String appId) {
            return this;
        }

        public Builder data(String data) {
            return this;
        }

        public Builder useTextureView(boolean use) {
            return this;
        }

        public Builder debug(boolean debug) {
            return this;
        }

        public Builder allowShowNotify(boolean allow) {
            return this;
        }

        public Builder directDownloadNetworkType(int... types) {
            return this;
        }

        public Builder supportMultiProcess(boolean support) {
            return this;
        }

        public TTAdConfig build() {
            return config;
        }
    }
}
