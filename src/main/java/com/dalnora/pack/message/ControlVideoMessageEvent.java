/*
 * Immutable bus event that tells the video player, by code, to change its playback state.
 */
package com.dalnora.pack.message;

/**
 * 控制视频播放：1 播放，2 暂停
 */
public class ControlVideoMessageEvent {
    public final int messageCode;

    public ControlVideoMessageEvent(int messageCode) {
        this.messageCode = messageCode;
    }
}
