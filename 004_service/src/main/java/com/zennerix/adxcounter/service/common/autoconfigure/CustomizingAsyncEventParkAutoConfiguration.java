/*
 * Spring configuration that registers one AsyncEventPark bean, named customizingAsyncEventPark and
 * built with the argument 200, for injection by that name.
 */
package com.zennerix.adxcounter.service.common.autoconfigure;

import com.zennerix.warcar.integration.eventbus.AsyncEventPark;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class CustomizingAsyncEventParkAutoConfiguration {

    @Bean(name = "customizingAsyncEventPark")
    public AsyncEventPark customizingAsyncEventPark() {
        return new AsyncEventPark(200);
    }

}
