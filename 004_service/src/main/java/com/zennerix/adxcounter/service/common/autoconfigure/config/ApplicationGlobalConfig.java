/*
 * Binds properties under the global prefix into the dc, app and getui groups; app and getui start
 * as fresh instances, dc stays null.
 */
package com.zennerix.adxcounter.service.common.autoconfigure.config;

import lombok.Data;

import org.springframework.boot.context.properties.ConfigurationProperties;

@Data
@ConfigurationProperties(prefix = "global")
public class ApplicationGlobalConfig {

    private DataCenterConfig dc;

    private AppConfig app = new AppConfig();
    private GetuiConfig getui = new GetuiConfig();

}
