package com.zennerix.adxcounter.facade.model;

import lombok.Data;

/**
 * 用户数据请求
 */
@Data
public class UserDataRequest {
    // 媒体id
    private String appId;
    // 定向途径
    private String etagId;
    // 定向行为
    private String vtagId;
    // 用户数组
    private String[] cuids;
    // 日期
    private String date;
}
