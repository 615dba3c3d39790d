/*
 * Subscribes to TaskReadyEvent, posted for code 204, and forwards its dot types and TaskEndpoint
 * unchanged to the consume method inherited from TaskDotSupport.
 */
package com.zennerix.adxcounter.service.listeners.task;

import com.zennerix.adxcounter.service.listeners.TaskDotSupport;
import com.zennerix.adxcounter.service.model.events.task.TaskReadyEvent;
import com.zennerix.warcar.integration.eventbus.EventListener;
import com.zennerix.warcar.integration.eventbus.core.Subscribe;

import org.springframework.stereotype.Service;

/**
 * 任务就绪事件监听器（仅打点）
 */
@Service
public class TaskReadyEventListener extends TaskDotSupport implements EventListener<TaskReadyEvent> {

    @Override
    @Subscribe
    public void consume(TaskReadyEvent event) {
        super.consume(event.getDotMtEnums(), event.getEndpoint());
    }

}
