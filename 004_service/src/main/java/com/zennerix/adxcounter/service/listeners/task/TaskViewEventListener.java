/*
 * Counts task view events and enforces view caps. The task definition is read from a cached hash
 * that holds all tasks, and only a task whose status is 1 is counted. For such a task, three VIEWS
 * counters are incremented: lifetime per task, daily per task, and daily per task and device. The
 * lifetime and daily counts are each compared with the task's matching view limit, and reaching a
 * limit calls TaskIntegration.updateStatus. The event then goes to the inherited TaskDotSupport
 * handling. An event with no task id, no cached task or another status is only logged and stops
 * before any counter or dot handling.
 */
package com.zennerix.adxcounter.service.listeners.task;

import com.zennerix.adx.facade.constant.redis.AdxKeyGenerator;
import com.zennerix.adx.facade.rule.task.Task;
import com.zennerix.adxcounter.integration.mccms.TaskIntegration;
import com.zennerix.adxcounter.integration.user.UserIntegration;
import com.zennerix.adxcounter.service.common.Constant;
import com.zennerix.adxcounter.service.common.handle.AdxEndpointHandle;
import com.zennerix.adxcounter.service.listeners.TaskDotSupport;
import com.zennerix.adxcounter.service.model.endpoint.TaskEndpoint;
import com.zennerix.adxcounter.service.model.events.task.TaskViewEvent;
import com.zennerix.warcar.cache.Counter;
import com.zennerix.warcar.cache.Fetcher;
import com.zennerix.warcar.cache.KeyGenerator;
import com.zennerix.warcar.integration.eventbus.EventListener;
import com.zennerix.warcar.integration.eventbus.core.Subscribe;
import com.zennerix.warcar.utils.DateHelper;

import java.util.Date;

import javax.annotation.Resource;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

/**
 * 任务展示事件监听器
 */
@Service
public class TaskViewEventListener extends TaskDotSupport implements EventListener<TaskViewEvent> {

    private static final Logger log = LoggerFactory.getLogger(TaskViewEventListener.class);

    @Autowired
    @Qualifier("jedisFetcher")
    private Fetcher fetcher;
    @Autowired
    @Qualifier("jedisCounter")
    private Counter counter;
    @Resource
    private UserIntegration userIntegration;
    @Resource
    private TaskIntegration taskIntegration;

    @Override
    @Subscribe
    public void consume(TaskViewEvent event) {
        TaskEndpoint endpoint = event.getEndpoint();
        String taskIdStr = endpoint.getTaskId();
        //设备号
        String devNo = AdxEndpointHandle.getUid(userIntegration, endpoint);
        if (StringUtils.isEmpty(taskIdStr)) {
            log.warn("taskIdStr is empty！appId={}", endpoint.getAppId());
            return;
        }

        Task task = fetcher.hfetch(AdxKeyGenerator.Task.getAllList(), taskIdStr, Task.class);
        if (task == null) {
            log.warn("任务信息（{}）为空！", taskIdStr);
            return;
        }
        if (1 != task.getStatus()) {
            log.warn("任务信息（{}）不是开启状态，无需统计！", taskIdStr);
            return;
        }

        Long taskId = Long.valueOf(taskIdStr);
        String dmy = DateHelper.format(new Date(), "yyyyMMdd");

        //redis总展示+1
        KeyGenerator taskKeyGenerator = AdxKeyGenerator.Task.getCounter(taskId);
        // This lifetime counter is created without an expiry, unlike the daily counters, and the
        // returned value already includes this view.
        Long views = counter.hincrementAndGet(taskKeyGenerator, "VIEWS");
        //判断是否超过任务定义的总展示数量，如有则暂停任务
        if (null != task.getViewTotalLimit() && task.getViewTotalLimit() >= 1L && views >= task.getViewTotalLimit()) {
            // With a total limit of 500, the 500th view makes views 500 and triggers this call.
            // The test is >=, so every later view that still finds status 1 in the cache calls it
            // again. A null limit or one below 1 turns the check off.
            taskIntegration.updateStatus(taskId, 2, 1);
        }

        //redis每日展示+1
        KeyGenerator dayKeyGenerator = AdxKeyGenerator.Task.getCounter(taskId, dmy);
        //设置过期时间,1天
        Long dayViews = counter.hincrementAndGet(dayKeyGenerator, "VIEWS", Constant.EXPIRE_TASK_DAY);
        //判断是否超过任务定义的每日展示数量限制，如有则暂停任务
        if (null != task.getViewDayLimit() && task.getViewDayLimit() >= 1L && dayViews >= task.getViewDayLimit()) {
            // Applies the same rule to the daily count, which starts from zero each date. The
            // third argument here is 2, while the lifetime view cap passes 1.
            taskIntegration.updateStatus(taskId, 2, 2);
        }

        //设备当天该任务的展示数量+1
        KeyGenerator devKeyGenerator = AdxKeyGenerator.Task.getCounter(taskId, dmy, devNo);
        //设置过期时间,1天
        counter.hincrementAndGet(devKeyGenerator, "VIEWS", Constant.EXPIRE_TASK_DAY);

        // Runs only after all three counters are written, so an exception from the counter store
        // or from updateStatus skips the dot handling.
        super.consume(event.getDotMtEnums(), endpoint);
    }

}
