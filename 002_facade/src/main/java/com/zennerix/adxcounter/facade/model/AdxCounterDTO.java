/*
 * Carries one counter record's fields on top of those inherited from AbstractCounterDTO; Lombok
 * generates accessors, and also equals, hashCode and toString that take in the inherited fields
 * too.
 */
package com.zennerix.adxcounter.facade.model;

import com.zennerix.warcar.validate.annotation.ValidateNotNull;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class AdxCounterDTO extends AbstractCounterDTO {
    private static final long serialVersionUID = -537631479506482834L;
    /**
     * mt is the only field in this class marked for the not-null check, so each other field here
     * may be left null.
     */
    @ValidateNotNull
    private Integer mt;
    private String bidid;
    private String tagid;
    private String dspid;
    private String createid;
    private String win;
    private String status;
    private String actid;
    private String scene;
    private String x_down;
    private String y_down;
    private String x_up;
    private String y_up;
    private String reqpw;
    private String reqph;
    private String actpw;
    private String actph;
    private String vi_duration;
    private String experimentid;
    private String stid;
    private String avtsid;
    private String ce_type;
}
