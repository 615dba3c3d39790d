/*
 * Shared constants: three expiry values, each 24 * 3600 = 86,400 (a day in seconds), and an SDK
 * version string.
 */
package com.zennerix.adxcounter.service.common;

public class Constant {

    public static final int EXPIRE_SDK_INIT = 24 * 3600;
    public static final int EXPIRE_TASK_DAY = 24 * 3600;
    public static final int EXPIRE_SDK_DAY = 24 * 3600;

    /**
     * SDK版本2.4.3
     */
    public static final String SDKV_243 = "2.4.3";
}
