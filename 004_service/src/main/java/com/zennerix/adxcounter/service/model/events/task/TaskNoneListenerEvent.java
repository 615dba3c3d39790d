/*
 * Holds a TaskEndpoint and the dot types for a task report, both set once in the constructor. The
 * getters return the very references the constructor received, including the varargs array.
 */
package com.zennerix.adxcounter.service.model.events.task;

import com.zennerix.adxcounter.facade.constant.DotMtEnum;
import com.zennerix.adxcounter.service.model.endpoint.TaskEndpoint;
import com.zennerix.adxcounter.service.model.events.NoneListenerEvent;

/**
 * 任务事件
 *
 */
public class TaskNoneListenerEvent extends NoneListenerEvent {

    private static final long serialVersionUID = 3127781283606937514L;
    private final TaskEndpoint endpoint;
    private final DotMtEnum[] dotMtEnums;

    public TaskNoneListenerEvent(Object source, TaskEndpoint endpoint, DotMtEnum... dotMtEnums) {
        super(source);
        this.endpoint = endpoint;
        this.dotMtEnums = dotMtEnums;
    }

    public TaskEndpoint getEndpoint() {
        return endpoint;
    }

    public DotMtEnum[] getDotMtEnums() {
        return dotMtEnums;
    }
}
