/*
 * Endpoints under /sdk for the mobile SDK: device init, external binding, error reports and count
 * events. Most of them have a /dot twin that takes an EncryptedMessage and encrypts its response.
 * Init fills a missing ip, stamps server time and returns the PositionVo from SdkService.init.
 * Count endpoints check mt against SdkMtCountEnum, replace it with the enum's original value and
 * pass each counter to SdkService.counter. Unlike the ad and task controllers, these never fill
 * the user agent.
 */
package com.zennerix.adxcounter.api.controller;

import com.zennerix.adxcounter.api.common.Constant;
import com.zennerix.adxcounter.api.common.enums.SdkMtCountEnum;
import com.zennerix.adxcounter.facade.model.PositionVo;
import com.zennerix.adxcounter.facade.model.SdkCounterDTO;
import com.zennerix.adxcounter.facade.model.SdkEquipmentDTO;
import com.zennerix.adxcounter.facade.model.SdkErrorDTO;
import com.zennerix.adxcounter.facade.model.SdkPublicDTO;
import com.zennerix.adxcounter.facade.service.SdkService;
import com.zennerix.warcar.utils.IpHelper;
import com.zennerix.warcar.utils.StringHelper;
import com.zennerix.warcar.web.util.Encrypted;
import com.zennerix.warcar.web.util.EncryptedMessage;

import java.util.List;
import java.util.Objects;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.util.CollectionUtils;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/sdk")
public class SdkCounterController extends HelperBaseController {
    private static final Logger log = LoggerFactory.getLogger(SdkCounterController.class);

    @Resource
    private SdkService sdkService;

    @RequestMapping(value = "/init", method = RequestMethod.POST)
    @CrossOrigin(origins = "*")
    public ResponseEntity<PositionVo> init(@RequestBody SdkEquipmentDTO counter, HttpServletRequest request) {
        if (StringUtils.isBlank(counter.getIp())) {
            counter.setIp(IpHelper.getIpFromHeader(request));
        }
        // Any timestamp the client sent is overwritten with the server clock.
        counter.setTimestamp(System.currentTimeMillis());

        // When os equals 1 and StringHelper.isNewVersion(SDKV_240, sdkv) is false, devb and devm
        // trade values. For example, devb "A" with devm "B" becomes devb "B" and devm "A". A null
        // os never matches.
        if (Objects.equals(counter.getOs(), 1) && !StringHelper.isNewVersion(Constant.SDKV_240, counter.getSdkv())) {
            String devb = counter.getDevm();
            String devm = counter.getDevb();
            counter.setDevb(devb);
            counter.setDevm(devm);
        }
        return sdkService.init(counter);
    }

    @RequestMapping(value = "/dot/init", method = RequestMethod.POST)
    @CrossOrigin(origins = "*")
    @Encrypted(model = SdkEquipmentDTO.class, encryptResponseEntity = true)
    public ResponseEntity<PositionVo> initDES(@RequestBody EncryptedMessage<SdkEquipmentDTO> message, HttpServletRequest request) {
        SdkEquipmentDTO counter = message.getObject();
        if (StringUtils.isBlank(counter.getIp())) {
            counter.setIp(IpHelper.getIpFromHeader(request));
        }
        counter.setTimestamp(System.currentTimeMillis());
        return sdkService.init(counter);
    }

    @RequestMapping(value = "/ext_bind", method = RequestMethod.POST)
    public ResponseEntity<Objects> extBind(@RequestBody SdkPublicDTO sdkPublicDTO) {
        try {
            sdkService.extBind(sdkPublicDTO);
            return ResponseEntity.ok().build();
        } catch (Exception e) {
            return ResponseEntity.status(HttpStatus.INTERNAL_SERVER_ERROR).build();
        }
    }

    @RequestMapping(value = "/dot/ext_bind", method = RequestMethod.POST)
    @Encrypted(model = SdkPublicDTO.class, encryptResponseEntity = true)
    public ResponseEntity<Objects> extBindDES(@RequestBody EncryptedMessage<SdkPublicDTO> message) {
        SdkPublicDTO sdkPublicDTO = message.getObject();
        try {
            sdkService.extBind(sdkPublicDTO);
            return ResponseEntity.ok().build();
        } catch (Exception e) {
            return ResponseEntity.status(HttpStatus.INTERNAL_SERVER_ERROR).build();
        }
    }

    @RequestMapping(value = "/error", method = RequestMethod.POST)
    public ResponseEntity error(@RequestBody SdkErrorDTO sdkErrorDTO) {
        log.error("sdkErrorDTO={}", sdkErrorDTO);
        return ResponseEntity.ok().build();
    }

    @RequestMapping(value = "/dot/error", method = RequestMethod.POST)
    @Encrypted(model = SdkErrorDTO.class, encryptResponseEntity = true)
    public ResponseEntity errorDES(@RequestBody EncryptedMessage<SdkErrorDTO> message) {
        log.error("sdkErrorDTO={}", message.getObject());
        return ResponseEntity.ok().build();
    }

    @RequestMapping(value = "/batchCountInfo", method = RequestMethod.POST)
    @CrossOrigin(origins = "*")
    public ResponseEntity batchCountInfo(@RequestBody List<SdkCounterDTO> counterList, HttpServletRequest request) {
        if (CollectionUtils.isEmpty(counterList)) {
            return ResponseEntity.badRequest().body("上报信息不能为空");
        }

        for (SdkCounterDTO counter : counterList) {
            SdkMtCountEnum mtCountEnum = SdkMtCountEnum.of(counter.getMt());
            // Items with an unknown mt are dropped silently instead of failing the whole batch.
            if (SdkMtCountEnum._OTHER == mtCountEnum) {
                continue;
            }
            // Each item falls back to the ip of this one request.
            if (StringUtils.isBlank(counter.getIp())) {
                counter.setIp(IpHelper.getIpFromHeader(request));
            }
            counter.setMt(mtCountEnum.getMt().getOriginal());

            // The service's result is ignored. An exception here ends the loop, so the items after
            // it are not counted.
            sdkService.counter(counter);
        }
        return ResponseEntity.ok().build();
    }

    @RequestMapping(value = "/dot/countInfo", method = RequestMethod.POST)
    @Encrypted(model = SdkCounterDTO.class, encryptResponseEntity = true)
    public ResponseEntity countInfoDES(@RequestBody EncryptedMessage<SdkCounterDTO> message, HttpServletRequest request) {
        SdkCounterDTO counter = message.getObject();
        SdkMtCountEnum mtCountEnum = SdkMtCountEnum.of(counter.getMt());
        if (SdkMtCountEnum._OTHER == mtCountEnum) {
            return ResponseEntity.badRequest().body("mt不匹配");
        }
        if (StringUtils.isBlank(counter.getIp())) {
            counter.setIp(IpHelper.getIpFromHeader(request));
        }
        counter.setMt(mtCountEnum.getMt().getOriginal());
        sdkService.counter(counter);
        return ResponseEntity.ok().build();
    }

}
