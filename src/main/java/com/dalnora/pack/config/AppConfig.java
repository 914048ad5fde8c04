package com.dalnora.pack.config;

public class AppConfig {
    /** 请求参数是否 AES 加密 */
    public static boolean useEncrypt = false;
}
