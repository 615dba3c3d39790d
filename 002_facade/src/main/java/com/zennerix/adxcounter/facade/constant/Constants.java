/*
 * Holds one service-name string constant shared across this module.
 */
package com.zennerix.adxcounter.facade.constant;

public class Constants {
    public static final String SERVER_NAME = "ADXCOUNTER-SERVICE";
}
