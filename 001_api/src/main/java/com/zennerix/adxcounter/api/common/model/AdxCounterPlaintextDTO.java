/*
 * Data holder for extra plain-text request values that travel beside an encrypted counter message:
 * click coordinates, requested and actual ad size, video duration and a status code, all kept as
 * strings. Lombok adds accessors, and equals, hashCode and toString include the AbstractCounterDTO
 * fields.
 */
package com.zennerix.adxcounter.api.common.model;

import com.zennerix.adxcounter.facade.model.AbstractCounterDTO;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * With callSuper set, two instances are equal only when both these fields and the inherited
 * counter fields match.
 */
@Getter
@Setter
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class AdxCounterPlaintextDTO extends AbstractCounterDTO {
    private static final long serialVersionUID = -537631479506482834L;

    /**
     * 下点击点相对view的坐标x
     */
    private String x_down;
    /**
     * 下点击点相对view的坐标y
     */
    private String y_down;
    /**
     * 上点击点相对view的坐标x
     */
    private String x_up;
    /**
     * 上点击点相对view的坐标y
     */
    private String y_up;
    /**
     * 预计广告宽度
     */
    private String reqpw;
    /**
     * 预计广告高度
     */
    private String reqph;
    /**
     * 实际广告宽度
     */
    private String actpw;
    /**
     * 实际广告高度
     */
    private String actph;
    /**
     * 视频自动播放
     */
    private String vi_duration;
    /**
     * 状态
     * '0'：落地页中播放完毕
     * '1'：落地页中，视频手动暂停
     * '2'：落地页中，用户主动关闭
     * '3'：落地页中，点击
     */
    private String status;
}
