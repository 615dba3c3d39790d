// Stand-in for the ad platform's facade (com.zennerix.adx.facade): a task as kept in the Redis task list.
package com.zennerix.adx.facade.rule.task;

import lombok.Data;

@Data
public class Task {

    private Long id;
    /** 1 running, 2 paused. */
    private Integer status;
    private Integer pauseReason;
    private Long viewTotalLimit;
    private Long viewDayLimit;
    private Long clickTotalLimit;
    private Long clickDayLimit;
    private Long wakeUpTotalLimit;
    private Long wakeUpDayLimit;
}
