/*
 * Immutable general-purpose bus event that pairs a message code with a string value.
 */
package com.dalnora.pack.message;

/**
 * 通用消息，messageCode 4 为抽奖结束（value 为奖励金额）
 */
public class MessageEvent {
    public final int messageCode;
    public final String value;

    public MessageEvent(int messageCode, String value) {
        this.messageCode = messageCode;
        this.value = value;
    }
}
