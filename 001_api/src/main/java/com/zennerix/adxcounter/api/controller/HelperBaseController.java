/*
 * Base class for the counting controllers: handle fills a counter's ip and user agent from the
 * HTTP request only when the client left them blank.
 */
package com.zennerix.adxcounter.api.controller;

import com.zennerix.adxcounter.facade.model.AbstractCounterDTO;
import com.zennerix.warcar.utils.IpHelper;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.StringUtils;

public class HelperBaseController {

    /**
     * Ip comes from IpHelper.getIpFromHeader and the agent from the User-Agent header, which may
     * itself be null.
     */
    protected void handle(AbstractCounterDTO counter, HttpServletRequest request) {
        if (StringUtils.isBlank(counter.getIp())) {
            counter.setIp(IpHelper.getIpFromHeader(request));
        }
        if (StringUtils.isBlank(counter.getUa())) {
            counter.setUa(request.getHeader("User-Agent"));
        }
    }

}
