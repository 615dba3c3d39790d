/*
 * Resolves the device number for an endpoint. A non-blank device unique id wins outright.
 * Otherwise the raw and MD5 identifiers go to UserIntegration, which returns the first non-blank
 * one or null.
 */
package com.zennerix.adxcounter.service.common.handle;

import com.zennerix.adxcounter.integration.user.UserIntegration;
import com.zennerix.adxcounter.service.model.endpoint.AbstractEndpoint;

import org.apache.commons.lang3.StringUtils;

/**
 * AdxEndpointHandle
 */
public class AdxEndpointHandle {

    /**
     * 设备号：优先取设备唯一标识，否则由设备标识换取
     *
     * @param userIntegration UserIntegration
     * @param endpoint        AbstractEndpoint
     * @return 设备号
     */
    public static String getUid(UserIntegration userIntegration, AbstractEndpoint endpoint) {
        if (StringUtils.isNotBlank(endpoint.getDevUid())) {
            return endpoint.getDevUid();
        }
        // Argument order sets priority: IMEI, IMEI MD5, OAID, IDFA, IDFA MD5, Android ID, Android
        // ID MD5, MAC. For example, with blank IMEI values and a set OAID, the OAID is returned.
        return userIntegration.getUid(endpoint.getImei(), endpoint.getImeiMd5(), endpoint.getOaid(),
                endpoint.getIdfa(), endpoint.getIdfaMd5(), endpoint.getAndroidId(), endpoint.getAndroidIdMd5(),
                endpoint.getMac());
    }
}
