/*
 * Feign client for the service named by Constants.SERVER_NAME. Calling counter sends the
 * TaskCounterDTO as the request body to /taskCounterService/counter and returns the raw
 * ResponseEntity without a declared body type.
 */
package com.zennerix.adxcounter.facade.service;

import com.zennerix.adxcounter.facade.constant.Constants;
import com.zennerix.adxcounter.facade.model.TaskCounterDTO;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;

/**
 * 统计服务提供
 */
@FeignClient(Constants.SERVER_NAME)
public interface TaskCounterService {
    @RequestMapping(value = "/taskCounterService/counter")
    ResponseEntity counter(@RequestBody TaskCounterDTO counterDTO);
}
