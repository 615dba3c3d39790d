/*
 * Counts task acquire events by adding one to the ACQUIRES field of the task's per-day counter
 * hash, then passes the event's dot enums and endpoint to the inherited TaskDotSupport handling.
 * Unlike the click, view and wake listeners, it does not load the task definition, check its
 * status or apply any limit, so every event with a task id is counted.
 */
package com.zennerix.adxcounter.service.listeners.task;

import com.zennerix.adx.facade.constant.redis.AdxKeyGenerator;
import com.zennerix.adxcounter.service.common.Constant;
import com.zennerix.adxcounter.service.listeners.TaskDotSupport;
import com.zennerix.adxcounter.service.model.endpoint.TaskEndpoint;
import com.zennerix.adxcounter.service.model.events.task.TaskAcquireEvent;
import com.zennerix.warcar.cache.Counter;
import com.zennerix.warcar.cache.KeyGenerator;
import com.zennerix.warcar.integration.eventbus.EventListener;
import com.zennerix.warcar.integration.eventbus.core.Subscribe;
import com.zennerix.warcar.utils.DateHelper;

import java.util.Date;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

/**
 * 任务领取事件监听器
 */
@Service
public class TaskAcquireEventListener extends TaskDotSupport implements EventListener<TaskAcquireEvent> {

    private static final Logger log = LoggerFactory.getLogger(TaskAcquireEventListener.class);

    @Autowired
    @Qualifier("jedisCounter")
    private Counter counter;

    @Override
    @Subscribe
    public void consume(TaskAcquireEvent event) {
        TaskEndpoint endpoint = event.getEndpoint();
        String taskIdStr = endpoint.getTaskId();
        // An empty task id drops the event before any counter changes and before super.consume, so
        // no dot handling runs for it. A non-numeric id passes this check, but Long.valueOf below
        // then throws NumberFormatException, and nothing is counted.
        if (StringUtils.isEmpty(taskIdStr)) {
            log.warn("taskIdStr is empty！appId={}", endpoint.getAppId());
            return;
        }
        //任务ID
        Long taskId = Long.valueOf(taskIdStr);
        // The yyyyMMdd string is part of the counter key, so each calendar day writes to its own
        // hash and the count starts again from zero when the date changes.
        String dmy = DateHelper.format(new Date(), "yyyyMMdd");

        //redis每日领取数量+1
        KeyGenerator taskKeyGenerator = AdxKeyGenerator.Task.getCounter(taskId, dmy);
        //设置过期时间,1天
        counter.hincrementAndGet(taskKeyGenerator, "ACQUIRES", Constant.EXPIRE_TASK_DAY);

        // Runs only after the counter update returns, so an exception from the counter store skips
        // the dot handling for this event.
        super.consume(event.getDotMtEnums(), endpoint);
    }

}
