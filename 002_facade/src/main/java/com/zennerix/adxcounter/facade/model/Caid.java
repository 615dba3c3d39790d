/*
 * Holds a device id with its version and encryption algorithm number; Lombok supplies accessors, a
 * builder and both constructors.
 */
package com.zennerix.adxcounter.facade.model;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class Caid {
    /**
     * 设备id号
     */
    private String caid;
    /**
     * caid版本号
     */
    private String version;
    /**
     * 采用的加密算法编号
     */
    private Integer en_type;
}
