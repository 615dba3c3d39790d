/*
 * Turns a task status update through the facade service into a Boolean, returning the response
 * body on HTTP OK and logging, then returning false, otherwise.
 */
package com.zennerix.adxcounter.integration.mccms;

import com.zennerix.mccms.facade.service.ITaskFacadeService;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Service;

@Service
public class TaskIntegration {
    private static final Logger log = LoggerFactory.getLogger(TaskIntegration.class);

    @Resource
    private ITaskFacadeService taskFacadeService;

    public Boolean updateStatus(Long taskId, Integer status, Integer pauseReason) {
        ResponseEntity<Boolean> resultModel = taskFacadeService.updateStatus(taskId, status, pauseReason);
        // Only 200 counts, so other 2xx codes give false, and a null body on OK is returned as
        // null.
        if (HttpStatus.OK.equals(resultModel.getStatusCode())) {
            return resultModel.getBody();
        }
        log.error("开发者后台异常，更改任务状态失败！-->{}", resultModel.getStatusCodeValue());
        return Boolean.FALSE;
    }
}
