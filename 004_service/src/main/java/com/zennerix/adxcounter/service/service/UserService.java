package com.zennerix.adxcounter.service.service;

import com.zennerix.adxcounter.facade.model.UserData;

import java.util.List;

/**
 * 用户行为服务
 */
public interface UserService {

    /**
     * 激励视频完整播放次数+1
     */
    void plusPayVideoFinished(String positionId, String uid);

    /**
     * 激励视频开始播放次数+1
     */
    void plusStartPlayVideo(String positionId, String uid);

    /**
     * 查询用户某天的激励视频完整播放次数
     */
    long getPayVideoFinishedByAppId(String appId, String cuid, String date);

    /**
     * 批量查询用户某天的激励视频完整播放次数
     */
    List<UserData> getPayVideoFinishedByAppId(String appId, String[] cuids, String date);

    /**
     * 设备与媒体用户的映射
     */
    void setUserMapping(String appId, String uid, String cuid);
}
