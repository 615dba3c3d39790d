/*
 * Holds the device and network attributes shared by counter endpoints and fills them from an
 * incoming counter DTO. Lombok generates each field's getter and setter, plus toString, equals and
 * hashCode over these fields. of() copies the DTO's abbreviated fields onto the readable ones and
 * derives timestamp from the DTO's t string. of() leaves devUid untouched, so it keeps whatever
 * value was set separately.
 */
package com.zennerix.adxcounter.service.model.endpoint;

import com.zennerix.adxcounter.facade.model.AbstractCounterDTO;

import java.io.Serializable;
import java.math.BigDecimal;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import org.apache.commons.lang3.StringUtils;

@ToString
@EqualsAndHashCode
public abstract class AbstractEndpoint implements Serializable {


    private static final long serialVersionUID = -4805979249918133754L;
    /**
     * 设备唯一标识
     */
    @Setter
    @Getter
    private String devUid;
    /**
     * 接入时间
     */
    @Setter
    @Getter
    private Long timestamp;
    /**
     * 用户IP地址
     */
    @Setter
    @Getter
    private String ip;
    /**
     * 用户UA
     */
    @Setter
    @Getter
    private String ua;
    /**
     * mac地址
     */
    @Setter
    @Getter
    private String mac;
    /**
     * 操作系统类型
     */
    @Setter
    @Getter
    private String os;
    /**
     * imei
     */
    @Setter
    @Getter
    private String imei;
    /**
     * imei MD5 LOWER加密字符串
     */
    @Setter
    @Getter
    private String imeiMd5;
    /**
     * 安卓id
     */
    @Setter
    @Getter
    private String androidId;
    /**
     * 安卓id MD5 LOWER加密字符串
     */
    @Setter
    @Getter
    private String androidIdMd5;
    /**
     * oaid
     */
    @Setter
    @Getter
    private String oaid;
    /**
     * idfa
     */
    @Setter
    @Getter
    private String idfa;
    /**
     * idfa MD5 LOWER加密字符串
     */
    @Setter
    @Getter
    private String idfaMd5;
    /**
     * 设备品牌
     */
    @Setter
    @Getter
    private String deviceBrand;
    @Setter
    @Getter
    /**
     * 设备型号
     */
    private String deviceModel;
    /**
     * 网络环境
     */
    @Setter
    @Getter
    private String netType;
    /**
     * 用户经度
     */
    @Setter
    @Getter
    private String longitude;
    /**
     * 用户纬度
     */
    @Setter
    @Getter
    private String latitude;

    /**
     * dto must be non-null, because getT is called on it before anything else.
     */
    public void of(AbstractCounterDTO dto) {
        // A missing or blank t falls back to the server clock in epoch milliseconds.
        if (StringUtils.isBlank(dto.getT())) {
            setTimestamp(System.currentTimeMillis());
        } else {
            try {
                // BigDecimal accepts decimal and exponent forms and longValue drops the fraction,
                // so "1700000000000.9" and "1.7E12" both give 1700000000000. An out-of-range value
                // keeps only its low 64 bits rather than throwing.
                setTimestamp(new BigDecimal(dto.getT()).longValue());
            } catch (Exception e) {
                // Any unparseable t, such as "abc", uses the current time instead of failing the
                // copy.
                setTimestamp(System.currentTimeMillis());
            }
        }
        // The remaining fields are copied as-is, without validation; the MD5 fields take whatever
        // the DTO carries and are not computed here.
        setIp(dto.getIp());
        setUa(dto.getUa());
        setMac(dto.getMac());
        setOs(dto.getOs());
        setImei(dto.getImei());
        setImeiMd5(dto.getImei_md5());
        setAndroidId(dto.getAnid());
        setAndroidIdMd5(dto.getAnid_md5());
        setOaid(dto.getOaid());
        setIdfa(dto.getIdfa());
        setIdfaMd5(dto.getIdfa_md5());
        setDeviceBrand(dto.getDevb());
        setDeviceModel(dto.getDevm());
        setNetType(dto.getNet());
        setLongitude(dto.getLon());
        setLatitude(dto.getLat());
    }
}
