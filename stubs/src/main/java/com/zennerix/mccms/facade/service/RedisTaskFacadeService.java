// Stand-in for the mccms back office behind ITaskFacadeService: sets the task's status and pause reason in the
// Redis task list the listeners read (AdxKeyGenerator.Task.getAllList(), database 0), keeping its other fields.
package com.zennerix.mccms.facade.service;

import com.alibaba.fastjson.JSONObject;
import com.zennerix.adx.facade.constant.redis.AdxKeyGenerator;
import com.zennerix.warcar.cache.Fetcher;
import com.zennerix.warcar.cache.KeyGenerator;
import com.zennerix.warcar.cache.Updater;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;

import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Service;

@Slf4j
@Service
@RequiredArgsConstructor
public class RedisTaskFacadeService implements ITaskFacadeService {

    private final Fetcher fetcher;
    private final Updater updater;

    @Override
    public synchronized ResponseEntity<Boolean> updateStatus(Long taskId, Integer status, Integer pauseReason) {
        KeyGenerator tasks = AdxKeyGenerator.Task.getAllList();
        String field = String.valueOf(taskId);
        JSONObject task = fetcher.hfetchWithSelector(tasks, field, JSONObject.class, 0);
        if (task == null) {
            log.warn("updateStatus: no task {}", taskId);
            return ResponseEntity.ok(false);
        }
        task.put("status", status);
        task.put("pauseReason", pauseReason);
        updater.hupdateWithSelector(tasks, field, task, 0);
        log.info("task {}: status {}, pause reason {}", taskId, status, pauseReason);
        return ResponseEntity.ok(true);
    }
}
