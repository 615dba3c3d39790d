/*
 * Feign client with two ways to fetch a list of UserData from the service named by
 * Constants.SERVER_NAME. getUserData passes its inputs as request parameters, and getUserDataV2
 * sends one UserDataRequest body instead.
 */
package com.zennerix.adxcounter.facade.service;

import com.zennerix.adxcounter.facade.constant.Constants;
import com.zennerix.adxcounter.facade.model.UserData;
import com.zennerix.adxcounter.facade.model.UserDataRequest;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 用户查询服务设计
 */
@FeignClient(Constants.SERVER_NAME)
public interface UserFacadeService {
    /**
     * Only positionId is optional. appId, cuids and date are required parameters.
     */
    @PostMapping(value = "/userFacadeService/getUserData")
    List<UserData> getUserData(@RequestParam("appId") String appId,
                               @RequestParam(value = "positionId", required = false) String positionId,
                               @RequestParam("cuids") String[] cuids,
                               @RequestParam("date") String date);


    /**
     * The path is getUserDat2 as written, not the method's name, so the server endpoint must use
     * that exact string.
     */
    @PostMapping(value = "/userFacadeService/getUserDat2")
    List<UserData> getUserDataV2(@RequestBody UserDataRequest userDataRequest);
}
