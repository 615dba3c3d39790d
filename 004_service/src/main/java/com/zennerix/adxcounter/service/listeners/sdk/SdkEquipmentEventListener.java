/*
 * Handles equipment events posted by the SDK init calls. It looks up the reported IP with
 * IpSearcher and passes the device DTO together with that lookup result to the consume method
 * inherited from SdkDotSupport.
 */
package com.zennerix.adxcounter.service.listeners.sdk;

import com.zennerix.adxcounter.facade.model.SdkEquipmentDTO;
import com.zennerix.adxcounter.service.listeners.SdkDotSupport;
import com.zennerix.adxcounter.service.model.events.sdk.SdkEquipmentEvent;
import com.zennerix.warcar.integration.eventbus.EventListener;
import com.zennerix.warcar.integration.eventbus.core.Subscribe;
import com.zennerix.warcar.ip.IpSearcher;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * SDK初始化设备信息监听器
 */
@Service
public class SdkEquipmentEventListener extends SdkDotSupport implements EventListener<SdkEquipmentEvent> {

    @Resource
    private IpSearcher ipSearcher;

    @Override
    @Subscribe
    public void consume(SdkEquipmentEvent event) {
        SdkEquipmentDTO endpoint = event.getEndpoint();
        super.consume(endpoint, ipSearcher.search(endpoint.getIp()));
    }

}
