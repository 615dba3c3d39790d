/*
 * Feign client for the SDK endpoints under /sdkService on the service named by
 * Constants.SERVER_NAME. Each method sends its DTO as the request body. init, appConfig and
 * appListConfig decode typed bodies. counter and initDelay return an untyped ResponseEntity, and
 * extBind returns nothing to its caller.
 */
package com.zennerix.adxcounter.facade.service;

import com.zennerix.adxcounter.facade.constant.Constants;
import com.zennerix.adxcounter.facade.model.AppListConfigVO;
import com.zennerix.adxcounter.facade.model.PositionVo;
import com.zennerix.adxcounter.facade.model.SdkCounterDTO;
import com.zennerix.adxcounter.facade.model.SdkEquipmentDTO;
import com.zennerix.adxcounter.facade.model.SdkPublicDTO;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;

/**
 * 广告服务提供
 */
@FeignClient(Constants.SERVER_NAME)
public interface SdkService {

    /**
     * init and appConfig take the same SdkEquipmentDTO and both decode a PositionVo. They differ
     * only in the path they call.
     */
    @RequestMapping(value = "/sdkService/init")
    ResponseEntity<PositionVo> init(@RequestBody SdkEquipmentDTO equipmentDTO);

    @RequestMapping(value = "/sdkService/init_delay")
    ResponseEntity initDelay(@RequestBody SdkEquipmentDTO equipmentDTO);

    @RequestMapping(value = "/sdkService/extBind")
    void extBind(@RequestBody SdkPublicDTO publicDTO);

    @RequestMapping(value = "/sdkService/counter")
    ResponseEntity counter(@RequestBody SdkCounterDTO counterDTO);

    @RequestMapping(value = "/sdkService/appConfig")
    ResponseEntity<PositionVo> appConfig(@RequestBody SdkEquipmentDTO equipmentDTO);

    @RequestMapping(value = "/sdkService/appListConfig")
    ResponseEntity<AppListConfigVO> appListConfig(@RequestBody SdkEquipmentDTO equipmentDTO);
}
