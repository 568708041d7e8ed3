/*
 * The four states a voice player moves through.
 */
package cn.cydevex.web;

/**
 * States of a voice player: idle, preparing the source, playing, paused.
 */
public enum VoicePlayerStatus {
    kIdle,
    kPreparing,
    kPlaying,
    kPause
}
