/*
 * Immutable event that pairs a source object with an SdkEquipmentDTO, which is handed back
 * unchanged by the getter.
 */
package com.zennerix.adxcounter.service.model.events.sdk;

import com.zennerix.adxcounter.facade.model.SdkEquipmentDTO;
import com.zennerix.adxcounter.service.model.events.NoneListenerEvent;

public class SdkEquipmentEvent extends NoneListenerEvent {

    private static final long serialVersionUID = -3357221270145808049L;
    private final SdkEquipmentDTO endpoint;

    /**
     * EventObject rejects a null source with IllegalArgumentException, while a null endpoint is
     * stored without any check.
     */
    public SdkEquipmentEvent(Object source, SdkEquipmentDTO endpoint) {
        super(source);
        this.endpoint = endpoint;
    }

    public SdkEquipmentDTO getEndpoint() {
        return endpoint;
    }
}
