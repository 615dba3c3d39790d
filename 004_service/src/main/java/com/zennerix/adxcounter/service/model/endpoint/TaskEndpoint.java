/*
 * Mutable data holder for one task report, keyed by bid, media, position, DSP and task ids;
 * Lombok's equals and hashCode also include the superclass fields.
 */
package com.zennerix.adxcounter.service.model.endpoint;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * endpoint
 *
 */
@Data
@ToString
@EqualsAndHashCode(callSuper = true)
public class TaskEndpoint extends AbstractEndpoint {

    /**
     * Kept fixed so serialized instances stay readable after compatible field changes.
     */
    private static final long serialVersionUID = -6721458464992101143L;

    /**
     * adx.bxmBidId
     */
    private String bxmBidId;

    /**
     * 媒体id
     */
    private String appId;

    /**
     * 广告位id
     */
    private String positionId;

    /**
     * dsp Id
     */
    private String dspId;

    /**
     * task id
     */
    private String taskId;

}
