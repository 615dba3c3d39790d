package com.zennerix.adxcounter.facade.model;

import java.io.Serializable;
import lombok.Data;

/**
 * 配置实体
 */
@Data
public class PositionConfigVO implements Serializable {

    /**
     * 此配置所属广告位id
     */
    private String positionId;

    /**
     * 开机时间
     */
    private Integer bootTime;

    /**
     * 是否展示结束页
     */
    private Integer showEndpage;

    /**
     * 是否点击视频时执行/暂停播放
     */
    private Integer clickVideoAction;
    /**
     * 是否展示广告logo
     */
    private Integer showAdLogo;
    /**
     * 轮播信息流刷新间隔时间
     */
    private Integer refreshIntervalTime;

    /**
     * 刷新模式
     */
    private String refreshModel;

    /**
     * 激励-视频播放最小长度
     */
    private Integer inspireShowTime;

    /**
     * 是否展示激励视频关闭按钮
     */
    private Integer isShowCloseButton;

}
