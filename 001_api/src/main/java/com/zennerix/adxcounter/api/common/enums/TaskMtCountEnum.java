/*
 * Translates an integer task material-type code into an AdxMtEnum value, resolving unknown or null
 * codes to _OTHER through of().
 */
package com.zennerix.adxcounter.api.common.enums;

import com.zennerix.adxcounter.facade.constant.AdxMtEnum;

/**
 * TaskMtCountEnum 素材类型映射枚举
 */
public enum TaskMtCountEnum {
    _OTHER(-99, AdxMtEnum._OTHER),
    /**
     * Codes are not mapped in numeric order: 1 and 2 go to _202 and _203, 3 goes to _201, 5 goes
     * to _206 and 17 goes to _205.
     */
    _1(1, AdxMtEnum._202),
    _2(2, AdxMtEnum._203),
    _3(3, AdxMtEnum._201),
    _4(4, AdxMtEnum._204),
    _5(5, AdxMtEnum._206),
    _17(17, AdxMtEnum._205);

    private int original;
    private AdxMtEnum mt;

    TaskMtCountEnum(int original, AdxMtEnum mt) {
        this.original = original;
        this.mt = mt;
    }

    public int getOriginal() {
        return original;
    }

    public AdxMtEnum getMt() {
        return mt;
    }

    public static TaskMtCountEnum of(Integer original) {
        for (TaskMtCountEnum value : TaskMtCountEnum.values()) {
            if (null != original && original == value.getOriginal()) {
                return value;
            }
        }

        return TaskMtCountEnum._OTHER;
    }
}
