/*
 * Task success event adding no fields; its source, TaskEndpoint and DotMtEnum values all go to
 * TaskNoneListenerEvent.
 */
package com.zennerix.adxcounter.service.model.events.task;

import com.zennerix.adxcounter.facade.constant.DotMtEnum;
import com.zennerix.adxcounter.service.model.endpoint.TaskEndpoint;

/**
 * 任务完成事件代表了在当前任务交互页面用户完成了指定的任务或者游戏事件
 *
 */
public class TaskSucceedEvent extends TaskNoneListenerEvent {

    private static final long serialVersionUID = -1145130198347697231L;

    /**
     * With no DotMtEnum arguments, an empty array is passed up rather than null.
     */
    public TaskSucceedEvent(Object source, TaskEndpoint endpoint, DotMtEnum... dotMtEnums) {
        super(source, endpoint, dotMtEnums);
    }
}
