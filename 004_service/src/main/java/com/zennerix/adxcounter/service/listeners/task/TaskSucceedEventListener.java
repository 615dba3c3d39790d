/*
 * Subscribes to TaskSucceedEvent, posted for code 206, and forwards its dot types and TaskEndpoint
 * unchanged to the consume method inherited from TaskDotSupport.
 */
package com.zennerix.adxcounter.service.listeners.task;

import com.zennerix.adxcounter.service.listeners.TaskDotSupport;
import com.zennerix.adxcounter.service.model.events.task.TaskSucceedEvent;
import com.zennerix.warcar.integration.eventbus.EventListener;
import com.zennerix.warcar.integration.eventbus.core.Subscribe;

import org.springframework.stereotype.Service;

/**
 * 任务完成事件监听器（仅打点）
 */
@Service
public class TaskSucceedEventListener extends TaskDotSupport implements EventListener<TaskSucceedEvent> {

    @Override
    @Subscribe
    public void consume(TaskSucceedEvent event) {
        super.consume(event.getDotMtEnums(), event.getEndpoint());
    }

}
