/*
 * SDK view event that passes its source, SdkEndpoint and DotMtEnum values unchanged to
 * SdkGeneralEvent.
 */
package com.zennerix.adxcounter.service.model.events.sdk;

import com.zennerix.adxcounter.facade.constant.DotMtEnum;
import com.zennerix.adxcounter.service.model.endpoint.SdkEndpoint;

public class SdkViewEvent extends SdkGeneralEvent {

    private static final long serialVersionUID = -3357221270145808049L;

    /**
     * A call with no DotMtEnum arguments passes an empty array, not null.
     */
    public SdkViewEvent(Object source, SdkEndpoint endpoint, DotMtEnum... dotMtEnums) {
        super(source, endpoint, dotMtEnums);
    }
}
