/*
 * Handles task counting hits as GET requests on /task/countInfo, with the counter bound from query
 * parameters. The steps match the ad path: check mt against TaskMtCountEnum, replace it with the
 * enum's original value, normalise through TaskHandle.handleParam, fill a blank ip and user agent
 * from the request, then return TaskCounterService's response.
 */
package com.zennerix.adxcounter.api.controller;

import com.zennerix.adxcounter.api.common.enums.TaskMtCountEnum;
import com.zennerix.adxcounter.api.common.handle.TaskHandle;
import com.zennerix.adxcounter.facade.model.TaskCounterDTO;
import com.zennerix.adxcounter.facade.service.TaskCounterService;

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
@RequestMapping("/task")
public class TaskCounterController extends HelperBaseController {
    private static final Logger log = LoggerFactory.getLogger(TaskCounterController.class);

    @Resource
    private TaskCounterService taskCounterService;

    @RequestMapping(value = "/countInfo", method = RequestMethod.GET)
    @CrossOrigin(origins = "*")
    public ResponseEntity countInfo(TaskCounterDTO counter, HttpServletRequest request) {
        TaskMtCountEnum mtCountEnum = TaskMtCountEnum.of(counter.getMt());
        // An unknown mt gets a 400 with this text, and the service is never called.
        if (TaskMtCountEnum._OTHER == mtCountEnum) {
            return ResponseEntity.badRequest().body("mt不匹配");
        }
        counter.setMt(mtCountEnum.getMt().getOriginal());
        TaskHandle.handleParam(counter);
        // Runs after TaskHandle.handleParam, so request values fill only fields that are still
        // blank after it.
        handle(counter, request);

        return taskCounterService.counter(counter);
    }

}
