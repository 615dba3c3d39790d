/*
 * Answers user data queries by passing the app id, cuids and date to
 * UserService.getPayVideoFinishedByAppId and returning its list unchanged.
 */
package com.zennerix.adxcounter.service.controller;

import com.zennerix.adxcounter.facade.model.UserData;
import com.zennerix.adxcounter.facade.model.UserDataRequest;
import com.zennerix.adxcounter.facade.service.UserFacadeService;
import com.zennerix.adxcounter.service.service.UserService;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.web.bind.annotation.RestController;

/**
 * 用户数据查询
 */
@RestController
public class UserFacadeServiceController implements UserFacadeService {

    @Resource
    private UserService userService;

    @Override
    public List<UserData> getUserData(String appId, String positionId, String[] cuids, String date) {
        return userService.getPayVideoFinishedByAppId(appId, cuids, date);
    }

    @Override
    public List<UserData> getUserDataV2(UserDataRequest userDataRequest) {
        // The V2 variant reads the same three values from a single request object instead of
        // separate parameters, so both variants give the same result for the same input.
        return userService.getPayVideoFinishedByAppId(userDataRequest.getAppId(), userDataRequest.getCuids(), userDataRequest.getDate());
    }
}
