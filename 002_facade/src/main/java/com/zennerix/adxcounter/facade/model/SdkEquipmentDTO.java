/*
 * Carries the device details of a reported log entry on top of the shared fields of SdkPublicDTO.
 * Lombok generates the accessors, and equals and hashCode also compare the inherited fields.
 */
package com.zennerix.adxcounter.facade.model;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * <p>
 *     上报日志设备信息
 * </p>
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class SdkEquipmentDTO extends SdkPublicDTO {
    private static final long serialVersionUID = -1L;

    /**
     * Boxed, so it stays null when a report leaves it out.
     */
    private Long timestamp;
    private String mac;
    private String devid;
    private String devb;
    private String devm;
    private String devt;
    private Integer devsh;
    private Integer devsw;
    private String memory;
    private String storage;
    private String cpum;
    private String isp;
    private String net;
    private String lon;
    private String lat;
    private String sdkv;
    private String appl;
    private String pkn;
    private Boolean isDualApp;
    private Integer myUid;
    private Integer isSimulator;
    private Integer applto;
}
