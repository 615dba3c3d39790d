/*
 * Maps integer codes to DotMtEnum values, and looks up a constant by its code, falling back to
 * _OTHER for null or unknown codes.
 */
package com.zennerix.adxcounter.facade.constant;

public enum MtEnum {
    /**
     * The fallback has its own code, -99, so of(-99) also returns _OTHER.
     */
    _OTHER(-99, DotMtEnum._OTHER),
    _101(101, DotMtEnum._15001),
    _102(102, DotMtEnum._15002),
    _103(103, DotMtEnum._15003),
    _104(104, DotMtEnum._15004),
    _105(105, DotMtEnum._15005),
    _106(106, DotMtEnum._15006),
    _107(107, DotMtEnum._15101),
    _108(108, DotMtEnum._15102),
    _109(109, DotMtEnum._15103),
    _110(110, DotMtEnum._15104),
    _111(111, DotMtEnum._15105),
    _112(112, DotMtEnum._15106),
    _113(113, DotMtEnum._15107),
    _114(114, DotMtEnum._15108),
    _115(115, DotMtEnum._15109),
    _116(116, DotMtEnum._15110),
    _117(117, DotMtEnum._15201),
    _118(118, DotMtEnum._15202),
    _119(119, DotMtEnum._15203),
    _120(120, DotMtEnum._15204),
    ;

    private int original;
    private DotMtEnum[] dotMtEnums;

    /**
     * Varargs lets a constant carry several DotMtEnum values; each constant shown passes exactly
     * one.
     */
    MtEnum(int original, DotMtEnum... dotMtEnums) {
        this.original = original;
        this.dotMtEnums = dotMtEnums;
    }

    public int getOriginal() {
        return original;
    }

    public DotMtEnum[] getDotMtEnums() {
        return dotMtEnums;
    }

    public static MtEnum of(Integer original) {
        for (MtEnum value : MtEnum.values()) {
            // The null check comes first so a null code is never unboxed; for example, of(107)
            // returns _107, while of(null) or of(999) reaches _OTHER.
            if (null != original && original == value.getOriginal()) {
                return value;
            }
        }
        return _OTHER;
    }
}
