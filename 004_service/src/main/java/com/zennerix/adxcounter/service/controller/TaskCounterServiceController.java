/*
 * Turns task-centre reports into typed events. counter copies bid, app, position, DSP and task ids
 * from the DTO into a TaskEndpoint, then maps the mt code through AdxMtEnum. It posts one event
 * class per code on the customizingAsyncEventPark bus, each carrying the endpoint and that code's
 * dot types. Listeners subscribed to those event classes do the recording, and the controller
 * answers 200 with an empty body in every case.
 */
package com.zennerix.adxcounter.service.controller;

import com.zennerix.adxcounter.facade.constant.AdxMtEnum;
import com.zennerix.adxcounter.facade.constant.DotMtEnum;
import com.zennerix.adxcounter.facade.model.TaskCounterDTO;
import com.zennerix.adxcounter.facade.service.TaskCounterService;
import com.zennerix.adxcounter.service.model.endpoint.TaskEndpoint;
import com.zennerix.adxcounter.service.model.events.task.TaskAcquireEvent;
import com.zennerix.adxcounter.service.model.events.task.TaskClickEvent;
import com.zennerix.adxcounter.service.model.events.task.TaskReadyEvent;
import com.zennerix.adxcounter.service.model.events.task.TaskSucceedEvent;
import com.zennerix.adxcounter.service.model.events.task.TaskViewEvent;
import com.zennerix.adxcounter.service.model.events.task.TaskWakeEvent;
import com.zennerix.warcar.integration.eventbus.AsyncEventPark;

import javax.annotation.Resource;

import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.RestController;

/**
 * 任务中心事件上报
 */
@RestController
public class TaskCounterServiceController implements TaskCounterService {

    @Resource(name = "customizingAsyncEventPark")
    private AsyncEventPark asyncEventPark;

    @Override
    public ResponseEntity counter(TaskCounterDTO counterDTO) {
        TaskEndpoint endpoint = new TaskEndpoint();
        endpoint.of(counterDTO);
        endpoint.setBxmBidId(counterDTO.getBidid());
        endpoint.setAppId(counterDTO.getAppid());
        endpoint.setPositionId(counterDTO.getTagid());
        endpoint.setDspId(counterDTO.getDspid());
        endpoint.setTaskId(counterDTO.getTaskid());

        AdxMtEnum mtEnum = AdxMtEnum.of(counterDTO.getMt());
        // The dot types are read once before the switch, so whichever event is posted carries the
        // same array.
        DotMtEnum[] dotMtEnums = mtEnum.getDotMtEnums();
        // Codes 201 to 206 each get their own event class: 201 acquire, 202 view, 203 click, 204
        // ready, 205 wake, 206 succeed. Any other enum value posts nothing yet still gets 200.
        switch (mtEnum) {
            case _202:
                asyncEventPark.post(new TaskViewEvent(this, endpoint, dotMtEnums));
                break;
            case _203:
                asyncEventPark.post(new TaskClickEvent(this, endpoint, dotMtEnums));
                break;
            case _201:
                asyncEventPark.post(new TaskAcquireEvent(this, endpoint, dotMtEnums));
                break;
            case _204:
                asyncEventPark.post(new TaskReadyEvent(this, endpoint, dotMtEnums));
                break;
            case _206:
                asyncEventPark.post(new TaskSucceedEvent(this, endpoint, dotMtEnums));
                break;
            case _205:
                asyncEventPark.post(new TaskWakeEvent(this, endpoint, dotMtEnums));
                break;
            default:
                break;
        }
        return ResponseEntity.ok().build();
    }
}
