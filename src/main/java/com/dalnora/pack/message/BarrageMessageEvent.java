/*
 * Immutable event that carries one barrage line, together with its source code, over the event
 * bus.
 */
package com.dalnora.pack.message;

/**
 * 弹幕消息，code 1 为公共消息
 */
public class BarrageMessageEvent {
    public final int code;
    public final String text;

    public BarrageMessageEvent(int code, String text) {
        this.code = code;
        this.text = text;
    }
}
