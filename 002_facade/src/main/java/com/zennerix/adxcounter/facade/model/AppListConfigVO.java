package com.zennerix.adxcounter.facade.model;

import java.io.Serializable;
import java.util.List;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * app列表配置
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class AppListConfigVO implements Serializable {

    /**
     * 安装优先级：白名单 = 1
     */
    public static final Integer NORMAL_MODEL = 1;

    /**
     * 激活优先级：尝试激活
     */
    public static final Integer ACTIVE = 2;

    /**
     * 优先级
     * 1：白名单高优先级
     * 2：尝试激活
     */
    private Integer model;

    /**
     * 包名集合
     */
    private List<String> packageNameList;
}
