/*
 * Task click event adding no fields; source, TaskEndpoint and DotMtEnum values all go to
 * TaskNoneListenerEvent.
 */
package com.zennerix.adxcounter.service.model.events.task;

import com.zennerix.adxcounter.facade.constant.DotMtEnum;
import com.zennerix.adxcounter.service.model.endpoint.TaskEndpoint;

/**
 * 任务点击事件代表了在一个可点击位置或点击行为
 *
 */
public class TaskClickEvent extends TaskNoneListenerEvent {

    private static final long serialVersionUID = -1145130198347697231L;

    /**
     * With no DotMtEnum arguments, an empty array is passed up rather than null.
     */
    public TaskClickEvent(Object source, TaskEndpoint endpoint, DotMtEnum... dotMtEnums) {
        super(source, endpoint, dotMtEnums);
    }
}
