/*
 * Registers an AsyncDot bean named asyncDotSdk, built from the dot SDK URL under the dc section of
 * ApplicationGlobalConfig, so other beans can inject it by that name.
 */
package com.zennerix.adxcounter.service.common.autoconfigure;

import com.zennerix.adxcounter.service.common.autoconfigure.config.ApplicationGlobalConfig;
import com.zennerix.warcar.integration.dc.dot.AsyncDot;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class AsyncDotSdkAutoConfiguration {

    @Bean(name = "asyncDotSdk")
    public AsyncDot asyncDotSdk(ApplicationGlobalConfig config) {
        return new AsyncDot(config.getDc().getDotSdkUrl());
    }

}
