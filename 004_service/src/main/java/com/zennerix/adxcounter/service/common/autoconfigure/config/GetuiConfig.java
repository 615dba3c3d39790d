/*
 * Holds two access codes and two endpoint URLs for an external tag service, each with a built-in
 * default.
 */
package com.zennerix.adxcounter.service.common.autoconfigure.config;

import lombok.Data;

@Data
public class GetuiConfig {
  private String userCode ="YOUR_USER_CODE";
  private String authCode = "YOUR_AUTH_CODE";
  private String authUrl = "http://dmp-hz.abeacon.com/accesser/auth";
  private String fetchTagUrl = "http://dmp-hz.abeacon.com/tags/user";
}
