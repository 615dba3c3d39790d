// Stand-in for the maker's framework warcar: IpHelper, the caller's address behind proxies.
package com.zennerix.warcar.utils;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.StringUtils;

public final class IpHelper {

    private IpHelper() {
    }

    /**
     * 先取X-Forwarded-For的第一个地址，再取X-Real-IP，最后取连接的远端地址
     */
    public static String getIpFromHeader(HttpServletRequest request) {
        String forwarded = request.getHeader("X-Forwarded-For");
        if (StringUtils.isNotBlank(forwarded)) {
            String first = StringUtils.trim(StringUtils.substringBefore(forwarded, ","));
            if (StringUtils.isNotEmpty(first)) {
                return first;
            }
        }
        String realIp = request.getHeader("X-Real-IP");
        if (StringUtils.isNotBlank(realIp)) {
            return realIp.trim();
        }
        return request.getRemoteAddr();
    }
}
