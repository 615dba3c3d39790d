/*
 * Carries one SDK error or crash report: app and position identifiers, crash details, hardware
 * figures and device identifiers in plain and MD5 form. Lombok @Data generates the accessors,
 * equals, hashCode and toString.
 */
package com.zennerix.adxcounter.facade.model;

import com.zennerix.warcar.validate.annotation.ValidateNotNull;
import lombok.Data;

import java.io.Serializable;

@Data
public class SdkErrorDTO implements Serializable {

    private static final long serialVersionUID = 1132577199900938728L;

    @ValidateNotNull
    private String version;

    @ValidateNotNull
    private String devm;

    @ValidateNotNull
    private Integer os;

    @ValidateNotNull
    private String osv;

    private String positionId;

    private String errorMsg;

    private String appId;

    private String pkgName;

    private String crashType;

    private String crashReason;

    private String visController;

    private String crashLog;

    private String crashTime;

    private String crashAppName;

    private String crashAppVer;

    private String memory;

    private String storage;

    private String cpu;

    /**
     * A boxed Boolean, so it may be null as well as true or false.
     */
    private Boolean hasSdkErr;

    /**
     * 设备信息
     */

    private String imei;

    /**
     * Underscored names stay as written, so Lombok generates accessors such as getImei_md5.
     */
    private String imei_md5;

    private String anid;

    private String anid_md5;

    private String oaid;

    private String idfa;

    private String idfa_md5;

    private String gaid;

    private String gaid_md5;
}
