/*
 * Immutable event that pairs a source object with an SdkPublicDTO and hands it back through the
 * getter.
 */
package com.zennerix.adxcounter.service.model.events.sdk;

import com.zennerix.adxcounter.facade.model.SdkPublicDTO;
import com.zennerix.adxcounter.service.model.events.NoneListenerEvent;

public class SdkExtBindEvent extends NoneListenerEvent {

    private final SdkPublicDTO endpoint;

    /**
     * A null source throws IllegalArgumentException from EventObject; the DTO is stored without a
     * null check.
     */
    public SdkExtBindEvent(Object source, SdkPublicDTO endpoint) {
        super(source);
        this.endpoint = endpoint;
    }

    public SdkPublicDTO getEndpoint() {
        return endpoint;
    }
}
