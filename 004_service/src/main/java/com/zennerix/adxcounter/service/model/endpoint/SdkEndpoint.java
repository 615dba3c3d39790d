/*
 * Mutable data holder for one SDK report; Lombok generates accessors and toString, and an
 * equals/hashCode that also compares the fields inherited from AbstractEndpoint.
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
public class SdkEndpoint extends AbstractEndpoint {

    /**
     * Kept fixed so serialized instances stay readable after compatible field changes.
     */
    private static final long serialVersionUID = -4805979249918133754L;

    /**
     * sdk版本号
     */
    private String sdkVersion;

    /**
     * 广告位id
     */
    private String positionId;

    /**
     * 三方sdk
     */
    private String thirdSdkType;

    /**
     * 错误码
     */
    private String errorCode;

    /**
     * 三方错误码
     */
    private String thirdErrorCode;

}
