/*
 * Starts the counter service as a Spring Boot application. It scans its own packages plus the
 * integration, cache, xcache, IP lookup and mccms packages, and binds ApplicationGlobalConfig as
 * configuration properties so that listeners and configuration classes can inject it.
 */
package com.zennerix.adxcounter.service;

import com.zennerix.adxcounter.service.common.autoconfigure.config.ApplicationGlobalConfig;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.context.properties.EnableConfigurationProperties;

/**
 * 统计服务启动类（ADXCOUNTER-SERVICE）
 */
@SpringBootApplication(scanBasePackages = {"com.zennerix.adxcounter.service", "com.zennerix.adxcounter.integration",
        "com.zennerix.warcar.cache", "com.zennerix.warcar.xcache", "com.zennerix.warcar.integration",
        "com.zennerix.warcar.ip", "com.zennerix.mccms"})
@EnableConfigurationProperties(ApplicationGlobalConfig.class)
public class ServiceApplication {

    public static void main(String[] args) {
        SpringApplication.run(ServiceApplication.class, args);
    }
}
