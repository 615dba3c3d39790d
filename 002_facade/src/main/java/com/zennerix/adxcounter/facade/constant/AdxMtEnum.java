/*
 * Maps the integer event codes that traffic sources report to DotMtEnum constants, with one enum
 * constant per recognised code. Each constant stores its raw code together with a varargs array of
 * DotMtEnum values, and every constant declared here passes exactly one. The static of() turns an
 * incoming Integer back into its constant by scanning values() in declaration order. It falls back
 * to _OTHER, so callers always receive a non-null constant whose mapping they can read without a
 * null check.
 */
package com.zennerix.adxcounter.facade.constant;

/**
 * 流量方上报事件枚举，包含系统上报的和流量方自定义回调的
 */
public enum AdxMtEnum {
    // 未知
    _OTHER(-99, DotMtEnum._OTHER),
    // Android_启动上报
    _101 (101, DotMtEnum._15001),
    // Android_转化相关_下发上报
    _102 (102, DotMtEnum._15002),
    // Android_详情初始化
    _103 (103, DotMtEnum._15003),
    // Android_开始执行
    _104 (104, DotMtEnum._15004),
    // Android_执行失败
    _105 (105, DotMtEnum._15005),
    // Android_执行成功
    _106 (106, DotMtEnum._15006),
    // Android_下载完成
    _107 (107, DotMtEnum._15101),
    // Android_下载完成_下发上报
    _108 (108, DotMtEnum._15102),
    // Android_安装
    _109 (109, DotMtEnum._15103),
    // Android_安装_下发上报
    _110 (110, DotMtEnum._15104),
    // Android_打开
    _111 (111, DotMtEnum._15105),
    // Android_打开_下发上报
    _112 (112, DotMtEnum._15106),
    // Android_下载失败
    _113 (113, DotMtEnum._15107),
    // Android_下载失败_下发上报
    _114 (114, DotMtEnum._15108),
    // Android_安装失败
    _115 (115, DotMtEnum._15109),
    // Android_安装失败_下发上报
    _116 (116, DotMtEnum._15110),
    // Android_跳转落地页
    _117 (117, DotMtEnum._15201),
    // Android_跳转落地页_下发上报
    _118 (118, DotMtEnum._15202),
    // Android_激活
    _119 (119, DotMtEnum._15203),
    // Android_激活_下发上报
    _120 (120, DotMtEnum._15204),
    // 首插点击跳转落地页
    _121 (121, DotMtEnum._17011),
    // Android_转化相关_手动上报
    _122 (122, DotMtEnum._15111),
    // Android_转化相关_下发上报_展现触发
    _123 (123, DotMtEnum._15112),
    // Android_转化相关_下发上报_下载触发
    _124 (124, DotMtEnum._15113),
    // Android_激活_手动上报
    _125 (125, DotMtEnum._15205),
    // Android_试用期开始
    _126 (126, DotMtEnum._15301),
    // Android_留存
    _127 (127, DotMtEnum._15302),
    // Android_卸载
    _128 (128, DotMtEnum._15303),
    // Android_转化相关_手动上报_展现触发
    _129 (129, DotMtEnum._15114),
    // Android_应用内付费
    _130 (130, DotMtEnum._15401),
    // Android_应用内付费_下发上报
    _131 (131, DotMtEnum._15402),
    // Android_转化相关_手动上报_下载触发
    _132 (132, DotMtEnum._15115),
    // Android_激励视频回传
    _133 (133, DotMtEnum._15501),
    // Android_激励视频回传_下发上报
    _134 (134, DotMtEnum._15502),
    // iOS_启动上报
    _201 (201, DotMtEnum._15008),
    // iOS_转化相关_下发上报
    _202 (202, DotMtEnum._15009),
    // iOS_详情初始化
    _203 (203, DotMtEnum._15010),
    // iOS_开始执行
    _204 (204, DotMtEnum._15011),
    // iOS_执行失败
    _205 (205, DotMtEnum._15007),
    // iOS_执行成功
    _206 (206, DotMtEnum._15012),
    // iOS_下载完成
    _207 (207, DotMtEnum._15013),
    // iOS_激活
    _208 (208, DotMtEnum._15014);

    /**
     * Raw code as received. of() returns the first constant whose code matches, so a second
     * constant reusing a code could never be returned.
     */
    private int original;
    /**
     * Target DotMtEnum values for this code. getDotMtEnums returns this same array, so writing
     * into the returned array changes the mapping for every later caller.
     */
    private DotMtEnum[] dotMtEnums;

    AdxMtEnum(int original, DotMtEnum ... dotMtEnums) {
        this.original = original;
        this.dotMtEnums = dotMtEnums;
    }

    public int getOriginal() {
        return original;
    }

    public DotMtEnum[] getDotMtEnums() {
        return dotMtEnums;
    }

    public static AdxMtEnum of(Integer original) {
        for (AdxMtEnum value : AdxMtEnum.values()) {
            // The null test must come first, because comparing an Integer with an int unboxes it
            // and would throw on null. After that the comparison is numeric, so of(205) returns
            // _205, whose single target is _15007.
            if (null != original && original == value.getOriginal()) {
                return value;
            }
        }
        // Reached for null and for any code with no constant, for example of(999). of(-99) also
        // yields _OTHER, but it gets there by matching in the loop.
        return _OTHER;
    }


}
