/*
 * Handles ADX event reports. counter fills a new AdxEndpoint from the DTO, mapping its short
 * request fields (bid, tag, DSP, creative, win price, activity, scene, touch coordinates,
 * requested and actual sizes, view duration) onto endpoint properties. It then passes the endpoint
 * and the dot types of the mt code to the consume method inherited from AdxDotSupport, and answers
 * 200 with an empty body.
 */
package com.zennerix.adxcounter.service.controller;

import com.zennerix.adxcounter.facade.constant.AdxMtEnum;
import com.zennerix.adxcounter.facade.model.AdxCounterDTO;
import com.zennerix.adxcounter.facade.service.AdxCounterService;
import com.zennerix.adxcounter.service.listeners.AdxDotSupport;
import com.zennerix.adxcounter.service.model.endpoint.AdxEndpoint;

import org.apache.commons.lang3.math.NumberUtils;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.RestController;

/**
 * ADX事件上报
 */
@RestController
public class AdxCounterServiceController extends AdxDotSupport implements AdxCounterService {

    @Override
    public ResponseEntity counter(AdxCounterDTO counterDTO) {
        AdxEndpoint endpoint = new AdxEndpoint();
        endpoint.of(counterDTO);
        endpoint.setBxmBidId(counterDTO.getBidid());
        endpoint.setPositionId(counterDTO.getTagid());
        endpoint.setDspId(counterDTO.getDspid());
        endpoint.setCreateId(counterDTO.getCreateid());
        // win is parsed only when NumberUtils can build a number from it. For example, "1.5" sets
        // winPrice to 1.5, while null, blank or "abc" leaves winPrice unset instead of throwing.
        if (NumberUtils.isCreatable(counterDTO.getWin())) {
            endpoint.setWinPrice(NumberUtils.createDouble(counterDTO.getWin()));
        }
        endpoint.setStatus(counterDTO.getStatus());
        endpoint.setActivityId(counterDTO.getActid());
        endpoint.setSceneType(counterDTO.getScene());
        endpoint.setXDown(counterDTO.getX_down());
        endpoint.setYDown(counterDTO.getY_down());
        endpoint.setXUp(counterDTO.getX_up());
        endpoint.setYUp(counterDTO.getY_up());
        endpoint.setReqpw(counterDTO.getReqpw());
        endpoint.setReqph(counterDTO.getReqph());
        endpoint.setActpw(counterDTO.getActpw());
        endpoint.setActph(counterDTO.getActph());
        endpoint.setViDuration(counterDTO.getVi_duration());

        // AdxMtEnum.of turns the mt code into an enum whose dot types decide what consume records
        // for this endpoint.
        consume(AdxMtEnum.of(counterDTO.getMt()).getDotMtEnums(), endpoint);
        return ResponseEntity.ok().build();
    }
}
