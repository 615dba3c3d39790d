/*
 * Subscribes to SdkGeneralEvent and forwards its dot types and SdkEndpoint to the consume method
 * inherited from SdkDotSupport, adding no logic of its own.
 */
package com.zennerix.adxcounter.service.listeners.sdk;

import com.zennerix.adxcounter.service.listeners.SdkDotSupport;
import com.zennerix.adxcounter.service.model.events.sdk.SdkGeneralEvent;
import com.zennerix.warcar.integration.eventbus.EventListener;
import com.zennerix.warcar.integration.eventbus.core.Subscribe;

import org.springframework.stereotype.Service;

/**
 * SDK事件监听器（打点）
 */
@Service
public class SdkGeneralEventListener extends SdkDotSupport implements EventListener<SdkGeneralEvent> {

    @Override
    @Subscribe
    public void consume(SdkGeneralEvent event) {
        super.consume(event.getDotMtEnums(), event.getEndpoint());
    }

}
