/*
 * Carries an SdkEndpoint and the dot types to record. SdkServiceController posts it for every SDK
 * mt code except 102, and SdkGeneralEventListener reads both values back.
 */
package com.zennerix.adxcounter.service.model.events.sdk;

import com.zennerix.adxcounter.facade.constant.DotMtEnum;
import com.zennerix.adxcounter.service.model.endpoint.SdkEndpoint;
import com.zennerix.adxcounter.service.model.events.NoneListenerEvent;

/**
 * SDK上报事件
 *
 */
public class SdkGeneralEvent extends NoneListenerEvent {

    private static final long serialVersionUID = -6312590318471960725L;
    private final SdkEndpoint endpoint;
    /**
     * The varargs array is stored as passed and returned as is by the getter, so both sides share
     * one array.
     */
    private final DotMtEnum[] dotMtEnums;

    public SdkGeneralEvent(Object source, SdkEndpoint endpoint, DotMtEnum... dotMtEnums) {
        super(source);
        this.endpoint = endpoint;
        this.dotMtEnums = dotMtEnums;
    }

    public SdkEndpoint getEndpoint() {
        return endpoint;
    }

    public DotMtEnum[] getDotMtEnums() {
        return dotMtEnums;
    }
}
