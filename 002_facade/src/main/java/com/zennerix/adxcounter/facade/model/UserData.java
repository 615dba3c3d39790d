/*
 * Serializable holder for one user's cuid and Long finishedPlayVideoTimes value, with accessors, a
 * builder, and all-args and no-args constructors supplied by Lombok.
 */
package com.zennerix.adxcounter.facade.model;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 用户行为模型
 */
@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class UserData implements Serializable {
    private static final long serialVersionUID = -559799471387541474L;
    // 用户的cuid
    private String cuid;
    // 完整播放时长
    private Long finishedPlayVideoTimes;
}
