/*
 * Adds ad exchange data to the common device fields: the bid, slot, DSP, creative, winning price
 * and status, plus click coordinates, requested and actual sizes and video play duration. These
 * fields are set only through the Lombok @Data accessors, because the inherited of() fills just
 * the base fields.
 */
package com.zennerix.adxcounter.service.model.endpoint;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class AdxEndpoint extends AbstractEndpoint {

    private static final long serialVersionUID = -6721458464992101143L;

    /**
     * bid id
     */
    private String bxmBidId;
    /**
     * 广告位ID
     */
    private String positionId;
    /**
     * DSP id
     */
    private String dspId;
    /**
     * 创意id
     */
    private String createId;
    /**
     * 胜利价
     */
    private Double winPrice;
    /**
     * 状态
     */
    private String status;
    /**
     * 广告主活动ID
     */
    private String activityId;
    /**
     * 场景类型
     */
    private String sceneType;
    /**
     * 按下的X坐标(点击参数)
     */
    private String xDown;
    /**
     * 按下的Y坐标(点击参数)
     */
    private String yDown;
    /**
     * 松开的X坐标(点击参数)
     */
    private String xUp;
    /**
     * 松开的Y坐标(点击参数)
     */
    private String yUp;

    /**
     * request宽
     */
    private String reqpw;

    /**
     * request高
     */
    private String reqph;

    /**
     * 实际宽
     */
    private String actpw;

    /**
     * 实际高
     */
    private String actph;

    /**
     * 激励视频播放时长(曝光参数)
     */
    private String viDuration;
}
