package com.zennerix.adxcounter.api.common;

/**
 * Constant
 */
public class Constant {

    // SDK版本号
    public static final String SDKV_240 = "2.4.0";
}
