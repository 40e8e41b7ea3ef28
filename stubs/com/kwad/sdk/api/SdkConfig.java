// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api), an ad network no registry serves. Plain: serves made-up ads.
package com.kwad.sdk.api;

public class SdkConfig {
    final String appId;

    private SdkConfig(String appId) { this.appId = appId; }

    public static class Builder {
        private String appId;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public SdkConfig build() { return new SdkConfig(appId); }
    }
}
