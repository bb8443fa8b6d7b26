/*
 * Stand-in for StarrySky's Playback type (not served here): the audio back end an app may hand
 * to StarrySkyConfig. The stand-in player does not decode, so it only keeps the object.
 */
package com.lzx.starrysky.playback.player;

/**
 * An empty marker with no methods, while StarrySky's Playback declares the player calls such as
 * play, pause, stop and seekTo.
 */
public interface Playback {
}
