/*
 * Maps the integer event codes reported by the SDK to DotMtEnum constants, in the same shape as
 * AdxMtEnum. Each constant carries its raw code and a one-element DotMtEnum array, and of()
 * resolves a code back to its constant.
 */
package com.zennerix.adxcounter.facade.constant;

/**
 * SDK上报事件枚举
 */
public enum SdkMtEnum {
    // 未知
    _OTHER(-99, DotMtEnum._OTHER),
    // 请求
     _101(101, DotMtEnum._16001),
    // 曝光
     _102(102, DotMtEnum._16002),
    // 点击
     _103(103, DotMtEnum._16003),
    // 跳转落地页
     _104(104, DotMtEnum._16004),
    // 激活
     _105(105, DotMtEnum._16006),
    // 跳转落地页_下发上报
     _106(106, DotMtEnum._16007),
    // 激活_下发上报
     _107(107, DotMtEnum._16008);

    private int original;
    private DotMtEnum[] dotMtEnums;

    SdkMtEnum(int original, DotMtEnum ... dotMtEnums) {
        this.original = original;
        this.dotMtEnums = dotMtEnums;
    }

    public int getOriginal() {
        return original;
    }

    public DotMtEnum[] getDotMtEnums() {
        return dotMtEnums;
    }

    public static SdkMtEnum of(Integer original) {
        for (SdkMtEnum value : SdkMtEnum.values()) {
            // The null check guards the unboxing comparison. For example, of(105) yields _105,
            // which maps to _16006, while of(null) or of(108) falls through to _OTHER.
            if (null != original && original == value.getOriginal()) {
                return value;
            }
        }
        return _OTHER;
    }


}
