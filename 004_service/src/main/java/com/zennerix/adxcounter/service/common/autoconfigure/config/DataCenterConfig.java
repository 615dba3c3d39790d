/*
 * Carries one URL setting, dotSdkUrl, filled through the dc group.
 */
package com.zennerix.adxcounter.service.common.autoconfigure.config;

import lombok.Data;

@Data
public class DataCenterConfig {

    private String dotSdkUrl;
}
