/*
 * Stand-in for StarrySky's entry point (not served here), shaped like the Kotlin original:
 * StarrySky.Companion.init(context, config) and StarrySky.Companion.with() for the player.
 */
package com.lzx.starrysky;

import android.content.Context;

import com.lzx.starrysky.control.PlayerControl;

public class StarrySky {
    public static final Companion Companion = new Companion();

    private static Context context;
    private static StarrySkyConfig config;
    private static final PlayerControl player = new PlayerControl();

    public static final class Companion {
        private Companion() {
        }

        public void init(Context appContext, StarrySkyConfig starrySkyConfig) {
            // Both are only stored and nothing reads them, so the config's playback and
            // notification options have no effect.
            context = appContext;
            config = starrySkyConfig;
        }

        /** The one player of the process (usable before init too). */
        public PlayerControl with() {
            return player;
        }
    }
}
