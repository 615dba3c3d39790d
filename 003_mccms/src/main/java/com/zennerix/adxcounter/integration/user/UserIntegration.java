/*
 * Returns the first device identifier, in argument order, that is not null, empty or whitespace
 * only; if every value is blank, the result is null.
 */
package com.zennerix.adxcounter.integration.user;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;

@Service
public class UserIntegration {

    /**
     * 设备号：取第一个不为空的设备标识
     *
     * @param deviceIds 设备标识（按优先级排列）
     * @return 设备号，全部为空时返回null
     */
    public String getUid(String... deviceIds) {
        return StringUtils.firstNonBlank(deviceIds);
    }
}
