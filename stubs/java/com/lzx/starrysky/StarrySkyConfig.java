/* Stand-in for StarrySky's StarrySkyConfig (not served here): the options given to StarrySky.init. */
package com.lzx.starrysky;

import com.lzx.starrysky.playback.player.Playback;

/**
 * Keeps both options but exposes neither, unlike StarrySky, whose init reads them back.
 */
public class StarrySkyConfig {
    private final Playback playback;
    private final boolean openNotification;

    private StarrySkyConfig(Builder builder) {
        playback = builder.playback;
        openNotification = builder.openNotification;
    }

    public static class Builder {
        private Playback playback;
        private boolean openNotification;

        public Builder setPlayback(Playback playback) {
            this.playback = playback;
            return this;
        }

        public Builder isOpenNotification(boolean open) {
            this.openNotification = open;
            return this;
        }

        public StarrySkyConfig build() {
            return new StarrySkyConfig(this);
        }
    }
}
