/*
 * Handles binding events from extBind. For app ids listed in the enableExtBindingAppId config, it
 * reads the cuid from the event's ext map and has UserService record a mapping of app id and
 * device uid to that cuid.
 */
package com.zennerix.adxcounter.service.listeners.sdk;

import com.zennerix.adxcounter.facade.model.SdkPublicDTO;
import com.zennerix.adxcounter.service.common.autoconfigure.config.ApplicationGlobalConfig;
import com.zennerix.adxcounter.service.model.events.sdk.SdkExtBindEvent;
import com.zennerix.adxcounter.service.service.UserService;
import com.zennerix.warcar.integration.eventbus.EventListener;
import com.zennerix.warcar.integration.eventbus.core.Subscribe;

import java.util.Map;

import javax.annotation.Resource;

import org.apache.commons.collections.MapUtils;
import org.apache.commons.lang.StringUtils;
import org.springframework.stereotype.Service;

/**
 * 设备与媒体用户绑定监听器
 */
@Service
public class SdkExtBindEventListener implements EventListener<SdkExtBindEvent> {

    @Resource
    private ApplicationGlobalConfig config;
    @Resource
    private UserService userService;

    @Override
    @Subscribe
    public void consume(SdkExtBindEvent event) {
        SdkPublicDTO endpoint = event.getEndpoint();
        // Apps missing from the configured list return here with nothing written, so binding must
        // be switched on per app id.
        if (!config.getApp().getEnableExtBindingAppId().contains(endpoint.getAppid())) {
            return;
        }
        Map<String, String> ext = endpoint.getExtForMap();
        // MapUtils.getString gives null for a null map or a missing key. A null or blank cuid is
        // then skipped by the check below, so no mapping is written.
        String cuid = MapUtils.getString(ext, SdkPublicDTO.EXT_CUID);
        if (StringUtils.isNotBlank(cuid)) {
            userService.setUserMapping(endpoint.getAppid(), endpoint.getDevUid(), cuid);
        }
    }

}
