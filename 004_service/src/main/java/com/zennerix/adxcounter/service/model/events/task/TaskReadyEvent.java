/*
 * Task ready event with no state of its own; only its class sets it apart from sibling task
 * events.
 */
package com.zennerix.adxcounter.service.model.events.task;

import com.zennerix.adxcounter.facade.constant.DotMtEnum;
import com.zennerix.adxcounter.service.model.endpoint.TaskEndpoint;

/**
 * 任务就绪事件
 *
 */
public class TaskReadyEvent extends TaskNoneListenerEvent {

    private static final long serialVersionUID = -1145130198347697231L;

    /**
     * With no DotMtEnum arguments, an empty array is passed up rather than null.
     */
    public TaskReadyEvent(Object source, TaskEndpoint endpoint, DotMtEnum... dotMtEnums) {
        super(source, endpoint, dotMtEnums);
    }
}
