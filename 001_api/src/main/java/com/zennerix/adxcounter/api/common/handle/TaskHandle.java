/*
 * Blanks TaskCounterDTO fields whose value is still the literal, unsubstituted placeholder token,
 * changing the DTO in place. It covers twelve timestamp, network, OS and device-identifier fields,
 * and unlike AdxHandle it has no plaintext fill step.
 */
package com.zennerix.adxcounter.api.common.handle;

import com.zennerix.adxcounter.facade.model.TaskCounterDTO;

/**
 * TaskHandle
 */
public class TaskHandle {

    // 未被替换的占位符，需要处理掉
    public static final String PLACE_TIMESTAMP = "__TIMESTAMP__";
    /**
     * Tokens are matched whole and case-sensitively with equals; they carry the same text as the
     * AdxHandle tokens of the same name.
     */
    public static final String PLACE_IP = "__IP__";
    public static final String PLACE_UA = "__UA__";
    public static final String PLACE_MAC = "__MAC__";
    public static final String PLACE_OS = "__OS__";
    public static final String PLACE_IMEI = "__IMEI__";
    public static final String PLACE_IMEI_MD5 = "__IMEI_MD5__";
    public static final String PLACE_ANID = "__ANID__";
    public static final String PLACE_ANID_MD5 = "__ANID_MD5__";
    public static final String PLACE_OAID = "__OAID__";
    public static final String PLACE_IDFA = "__IDFA__";
    public static final String PLACE_IDFA_MD5 = "__IDFA_MD5__";

    /**
     * 将未替换掉的占位符转换成空串
     * <p>
     *
     * @param counter TaskCounterDTO
     */
    public static void handleParam(TaskCounterDTO counter) {
        // A null field fails the equals check and stays null, so after this call each of the
        // twelve fields is null, empty or a real value; counter must be non-null. Example: imei
        // "__IMEI__" becomes "".
        if (PLACE_TIMESTAMP.equals(counter.getT())) {
            counter.setT("");
        }
        if (PLACE_IP.equals(counter.getIp())) {
            counter.setIp("");
        }
        if (PLACE_UA.equals(counter.getUa())) {
            counter.setUa("");
        }
        if (PLACE_MAC.equals(counter.getMac())) {
            counter.setMac("");
        }
        if (PLACE_OS.equals(counter.getOs())) {
            counter.setOs("");
        }
        if (PLACE_IMEI.equals(counter.getImei())) {
            counter.setImei("");
        }
        if (PLACE_IMEI_MD5.equals(counter.getImei_md5())) {
            counter.setImei_md5("");
        }
        if (PLACE_ANID.equals(counter.getAnid())) {
            counter.setAnid("");
        }
        if (PLACE_ANID_MD5.equals(counter.getAnid_md5())) {
            counter.setAnid_md5("");
        }
        if (PLACE_OAID.equals(counter.getOaid())) {
            counter.setOaid("");
        }
        if (PLACE_IDFA.equals(counter.getIdfa())) {
            counter.setIdfa("");
        }
        if (PLACE_IDFA_MD5.equals(counter.getIdfa_md5())) {
            counter.setIdfa_md5("");
        }
    }
}
