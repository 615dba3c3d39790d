/*
 * Task view event with no state of its own; only its class sets it apart from the other task
 * events.
 */
package com.zennerix.adxcounter.service.model.events.task;

import com.zennerix.adxcounter.facade.constant.DotMtEnum;
import com.zennerix.adxcounter.service.model.endpoint.TaskEndpoint;

/**
 * 任务曝光事件代表了在当前任务分发页面展示片段
 *
 */
public class TaskViewEvent extends TaskNoneListenerEvent {

    private static final long serialVersionUID = -1145130198347697231L;

    /**
     * With no DotMtEnum arguments, an empty array is passed up rather than null.
     */
    public TaskViewEvent(Object source, TaskEndpoint endpoint, DotMtEnum... dotMtEnums) {
        super(source, endpoint, dotMtEnums);
    }
}
