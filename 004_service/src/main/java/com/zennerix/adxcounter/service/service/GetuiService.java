package com.zennerix.adxcounter.service.service;

import com.zennerix.adxcounter.facade.model.SdkEquipmentDTO;

import java.util.List;

/**
 * 个推标签服务
 */
public interface GetuiService {

    /**
     * 查询设备的个推标签
     *
     * @param endpoint 设备信息
     * @return 标签列表
     */
    List<String> fetchTags(SdkEquipmentDTO endpoint);
}
