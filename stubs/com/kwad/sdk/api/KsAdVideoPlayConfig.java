// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api), an ad network no registry serves. Plain: serves made-up ads.
package com.kwad.sdk.api;

public class KsAdVideoPlayConfig {
    final boolean soundEnable;

    private KsAdVideoPlayConfig(boolean soundEnable) { this.soundEnable = soundEnable; }

    public static class Builder {
        private boolean soundEnable;

        public Builder videoSoundEnable(boolean enable) {
            soundEnable = enable;
            return this;
        }

        public KsAdVideoPlayConfig build() { return new KsAdVideoPlayConfig(soundEnable); }
    }
}
