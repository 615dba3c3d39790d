/*
 * Carries one app's ad placement settings as a serializable data object: placement ids, names and
 * icons for system feed push, lock-screen and template ads, display caps, timing intervals, push
 * and request modes, and a nested list of PositionConfigVO entries. It holds no logic. Lombok
 * generates its accessors, equals, hashCode and toString. When Jackson writes it as JSON, null
 * fields are left out, so unset settings are absent rather than written as null.
 */
package com.zennerix.adxcounter.facade.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import lombok.Data;

import java.io.Serializable;
import java.util.List;

@Data
@JsonInclude(value = JsonInclude.Include.NON_NULL)
public class PositionVo implements Serializable {

    /**
     * A fixed serialVersionUID keeps Java-serialized instances readable across builds; changing it
     * makes earlier serialized data fail to deserialize.
     */
    private static final long serialVersionUID = -1676085192377065768L;

    /**
     * appId
     */
    private String appId;

    /**
     * 系统信息流广告位id
     */
    private String positonId;

    /**
     * 推送系统信息流广告每人每天最大展示次数
     */
    private Integer pushTimesPerPersonPerDay;

    /**
     * 推送系统信息流广告展示后停留时间(s)
     */
    private Integer pushShowStayTime;

    /**
     * 两次推送系统信息流间隔时间(s)
     */
    private Integer pushIntervalTime;

    /**
     * 初始化推送系统信息流间隔时间
     */
    private Integer sdkInitIntervalTime;

    /**
     * 系统信息流广告app名称
     */
    private String processName;

    /**
     * 系统信息流广告app图标
     */
    private String processIcon;

    /**
     * 锁屏列表流广告位id
     */
    private String lockScreenPositonId;

    /**
     * 锁屏列表流广告app名称
     */
    private String lockScreenProcessName;

    /**
     * 锁屏列表流广告app图标
     */
    private String lockScreenProcessIcon;

    /**
     * 锁屏列表流广告样式（1-列表流，2-icon锁屏）
     */
    private Integer lockScreenAdStyle;

    /**
     * 第一个icon锁屏广告位id
     */
    private String lockScreenIconPositionId1;

    /**
     * 第二个icon锁屏广告位id
     */
    private String lockScreenIconPositionId2;

    /**
     * 锁屏广告加载url
     */
    private String lockScreenUrl;

    /**
     * 每人每天最大展示次数
     */
    private Integer lockScreenShowTimesPerPersonPerDay;

    /**
     * 每人每天两次展示间隔时间(s)
     */
    private Integer lockScreenIntervalTriggerTime;

    /**
     * 静默时间
     */
    private Integer silentPeriod;

    /**
     * 用户锁屏设置
     */
    private Integer userLockSetup;

    /**
     * 模板左右滑动日历广告位id
     */
    private String calendarPositionId;

    /**
     * 模板上下滑动天气广告位id
     */
    private String weatherPositionId;

    /**
     * 模板上下滑动活动广告位id
     */
    private String activityPositionId;

    /** 广告位配置列表 */
    private List<PositionConfigVO> positionConfigVOS;

    /**
     * 推送样式（1-原生模板，2-本地推送）
     */
    private Integer pushModel;

    /**
     * 请求模式 1-按需请求 2-按照配置间隔时长请求
     */
    private Integer requestModel;

    /**
     * 配置更新间隔时间
     */
    private Integer appConfigIntervalTime;
}
