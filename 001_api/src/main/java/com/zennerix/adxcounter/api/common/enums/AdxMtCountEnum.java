/*
 * Translates an incoming integer material-type code into an AdxMtEnum value. Each constant pairs
 * one code with one target type, and of() resolves a code by scanning the constants, falling back
 * to _OTHER for anything unmatched.
 */
package com.zennerix.adxcounter.api.common.enums;

import com.zennerix.adxcounter.facade.constant.AdxMtEnum;

/**
 * AdxMtCountEnum 素材类型映射枚举
 */
public enum AdxMtCountEnum {
    /**
     * Fallback result of of(); its own code -99 also resolves here directly.
     */
    _OTHER(-99, AdxMtEnum._OTHER),
    _1(1, AdxMtEnum._105),
    _2(2, AdxMtEnum._106),
    _3(3, AdxMtEnum._107),
    _4(4, AdxMtEnum._108),
    _5(5, AdxMtEnum._109),
    _6(6, AdxMtEnum._110),
    _7(7, AdxMtEnum._111),
    _8(8, AdxMtEnum._112),
    _9(9, AdxMtEnum._113),
    _10(10, AdxMtEnum._114),
    _11(11, AdxMtEnum._115),
    _12(12, AdxMtEnum._116),
    _13(13, AdxMtEnum._117),
    _14(14, AdxMtEnum._118),
    _15(15, AdxMtEnum._119),
    _16(16, AdxMtEnum._120),
    /**
     * No constant carries code 17, so of(17) returns _OTHER.
     */
    _18(18, AdxMtEnum._121),
    _19(19, AdxMtEnum._122),
    _20(20, AdxMtEnum._123),
    _21(21, AdxMtEnum._124),
    _22(22, AdxMtEnum._125),
    _23(23, AdxMtEnum._126),
    _24(24, AdxMtEnum._127),
    _25(25, AdxMtEnum._128),
    _26(26, AdxMtEnum._129);

    /**
     * 原始编码
     */
    private int original;

    /**
     * 素材类型
     */
    private AdxMtEnum mt;

    AdxMtCountEnum(int original, AdxMtEnum mt) {
        this.original = original;
        this.mt = mt;
    }

    public int getOriginal() {
        return original;
    }

    public AdxMtEnum getMt() {
        return mt;
    }

    /**
     * Linear scan over values() in declaration order; a null code never matches, so null and
     * unknown codes both yield _OTHER.
     */
    public static AdxMtCountEnum of(Integer original) {
        for (AdxMtCountEnum value : AdxMtCountEnum.values()) {
            if (null != original && original == value.getOriginal()) {
                return value;
            }
        }

        return AdxMtCountEnum._OTHER;
    }
}
