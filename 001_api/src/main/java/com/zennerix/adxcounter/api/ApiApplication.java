/*
 * Starts the API as a Spring Boot application, scanning its own package and the shared web
 * package, and turns the Feign interfaces under the facade service package into injectable
 * clients.
 */
package com.zennerix.adxcounter.api;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.cloud.openfeign.EnableFeignClients;

/**
 * 统计API启动类
 */
@SpringBootApplication(scanBasePackages = {"com.zennerix.adxcounter.api", "com.zennerix.warcar.web"})
@EnableFeignClients(basePackages = "com.zennerix.adxcounter.facade.service")
public class ApiApplication {

    public static void main(String[] args) {
        SpringApplication.run(ApiApplication.class, args);
    }
}
