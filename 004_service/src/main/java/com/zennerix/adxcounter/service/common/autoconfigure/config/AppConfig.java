/*
 * Holds the enableExtBindingAppId list of app ids, which starts empty rather than null.
 */
package com.zennerix.adxcounter.service.common.autoconfigure.config;

import com.google.common.collect.Lists;

import java.util.List;

import lombok.Data;

@Data
public class AppConfig {
  private List<String> enableExtBindingAppId = Lists.newArrayList();
}
