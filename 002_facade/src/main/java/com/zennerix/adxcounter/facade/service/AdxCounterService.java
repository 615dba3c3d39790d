/*
 * Feign client for the service named by Constants.SERVER_NAME. Calling counter sends the
 * AdxCounterDTO as the request body to /adxCounterService/counter and returns the raw
 * ResponseEntity without a declared body type.
 */
package com.zennerix.adxcounter.facade.service;

import com.zennerix.adxcounter.facade.constant.Constants;
import com.zennerix.adxcounter.facade.model.AdxCounterDTO;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;

/**
 * 统计服务提供
 */
@FeignClient(Constants.SERVER_NAME)
public interface AdxCounterService {
    @RequestMapping(value = "/adxCounterService/counter")
    ResponseEntity counter(@RequestBody AdxCounterDTO counterDTO);
}
