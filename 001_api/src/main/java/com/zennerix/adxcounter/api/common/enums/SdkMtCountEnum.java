/*
 * Translates an integer SDK material-type code into an SdkMtEnum value; codes 1 to 7 map in order
 * onto _101 to _107, and anything else resolves to _OTHER.
 */
package com.zennerix.adxcounter.api.common.enums;

import com.zennerix.adxcounter.facade.constant.SdkMtEnum;

/**
 * SdkMtCountEnum 素材类型映射枚举
 */
public enum SdkMtCountEnum {

    _OTHER(-99, SdkMtEnum._OTHER),

    _1(1, SdkMtEnum._101),

    _2(2, SdkMtEnum._102),

    _3(3, SdkMtEnum._103),

    _4(4, SdkMtEnum._104),

    _5(5, SdkMtEnum._105),

    _6(6, SdkMtEnum._106),

    _7(7, SdkMtEnum._107);

    /**
     * 原始编码
     */
    private int original;

    /**
     * 素材类型
     */
    private SdkMtEnum mt;

    SdkMtCountEnum(int original, SdkMtEnum mt) {
        this.original = original;
        this.mt = mt;
    }

    public int getOriginal() {
        return original;
    }

    public SdkMtEnum getMt() {
        return mt;
    }

    /**
     * Compares the unboxed code with each constant in declaration order; a null code skips every
     * comparison and falls through to _OTHER.
     */
    public static SdkMtCountEnum of(Integer original) {
        for (SdkMtCountEnum value : SdkMtCountEnum.values()) {
            if (null != original && original == value.getOriginal()) {
                return value;
            }
        }

        return SdkMtCountEnum._OTHER;
    }
}
