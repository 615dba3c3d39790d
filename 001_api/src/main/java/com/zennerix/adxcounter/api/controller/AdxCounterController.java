/*
 * Receives ad counting hits as GET requests under /adx, either as plain query parameters or as an
 * encrypted message plus plain-text extras. Both endpoints end in countInfo0, which checks the mt
 * value against AdxMtCountEnum, swaps in that enum's original mt and normalises the counter
 * through AdxHandle. It then fills a missing ip and user agent from the request and returns
 * whatever AdxCounterService.counter produces.
 */
package com.zennerix.adxcounter.api.controller;

import com.zennerix.adxcounter.api.common.enums.AdxMtCountEnum;
import com.zennerix.adxcounter.api.common.handle.AdxHandle;
import com.zennerix.adxcounter.api.common.model.AdxCounterPlaintextDTO;
import com.zennerix.adxcounter.facade.model.AdxCounterDTO;
import com.zennerix.adxcounter.facade.service.AdxCounterService;
import com.zennerix.warcar.web.util.Encrypted;
import com.zennerix.warcar.web.util.EncryptedMessage;
import com.zennerix.warcar.web.util.TextFormat;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/adx")
public class AdxCounterController extends HelperBaseController {
    private static final Logger log = LoggerFactory.getLogger(AdxCounterController.class);

    @Resource
    private AdxCounterService adxCounterService;

    /**
     * Spring binds the query parameters straight onto AdxCounterDTO, so a client can set ip and ua
     * itself.
     */
    @RequestMapping(value = "/countInfo", method = RequestMethod.GET)
    @CrossOrigin(origins = "*")
    public ResponseEntity countInfo(AdxCounterDTO counter, HttpServletRequest request) {
        return countInfo0(counter, request);
    }

    /**
     * The counter comes from the decoded EncryptedMessage, while AdxCounterPlaintextDTO is bound
     * from ordinary parameters of the same request.
     */
    @Encrypted(model = AdxCounterDTO.class, plaintextFormat = TextFormat.PARAMS)
    @RequestMapping(value = "/dot/countInfo", method = RequestMethod.GET)
    @CrossOrigin(origins = "*")
    public ResponseEntity countInfoDES(EncryptedMessage<AdxCounterDTO> message, AdxCounterPlaintextDTO plaintext, HttpServletRequest request) {
        AdxCounterDTO counter = message.getObject();
        //明文参数处理
        AdxHandle.handlePlaintextParam(counter, plaintext);
        return countInfo0(counter, request);
    }

    //参数处理并进行统计
    private ResponseEntity countInfo0(AdxCounterDTO counter, HttpServletRequest request) {
        AdxMtCountEnum mtCountEnum = AdxMtCountEnum.of(counter.getMt());
        // An unknown mt stops the request with a 400 and this text, and nothing reaches the
        // service.
        if (AdxMtCountEnum._OTHER == mtCountEnum) {
            return ResponseEntity.badRequest().body("mt不匹配");
        }
        counter.setMt(mtCountEnum.getMt().getOriginal());
        AdxHandle.handleParam(counter);
        // Runs after AdxHandle.handleParam, so ip and ua are taken from the request only if they
        // are still blank at that point.
        handle(counter, request);
        return adxCounterService.counter(counter);
    }
}
