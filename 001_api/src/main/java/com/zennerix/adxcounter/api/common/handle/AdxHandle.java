/*
 * Normalizes the query fields of an AdxCounterDTO in place. handleParam blanks any field that
 * still holds its literal placeholder token, meaning the value was never substituted.
 * handlePlaintextParam fills null coordinate, size, duration and status fields from an
 * AdxCounterPlaintextDTO. The two steps interact through null versus empty: handleParam leaves
 * null alone and writes "", while handlePlaintextParam fills only null. Running handleParam first
 * keeps a blanked field from being refilled, and running it second clears a placeholder copied in
 * from the plaintext.
 */
package com.zennerix.adxcounter.api.common.handle;

import com.zennerix.adxcounter.api.common.model.AdxCounterPlaintextDTO;
import com.zennerix.adxcounter.facade.model.AdxCounterDTO;

/**
 * AdxHandle
 */
public class AdxHandle {

    // 未被替换的占位符，需要处理掉
    public static final String PLACE_TIMESTAMP = "__TIMESTAMP__";
    /**
     * Each token is compared with equals, so only an exact, case-sensitive match counts; a value
     * such as "x__IP__" is kept.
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
    public static final String PLACE_WIN = "__WIN__";
    public static final String PLACE_ACTIVITY_ID = "__ACTIVITY_ID__";
    public static final String PLACE_SCENE_TYPE = "__SCENE_TYPE__";
    public static final String PLACE_X_DOWN = "__X_DOWN__";
    public static final String PLACE_Y_DOWN = "__Y_DOWN__";
    public static final String PLACE_X_UP = "__X_UP__";
    public static final String PLACE_Y_UP = "__Y_UP__";
    public static final String PLACE_REQPW = "__REQPW__";
    public static final String PLACE_REQPH = "__REQPH__";
    public static final String PLACE_ACTPW = "__ACTPW__";
    public static final String PLACE_ACTPH = "__ACTPH__";
    public static final String PLACE_VI_DURATION = "__VI_DURATION__";
    public static final String PLACE_STATUS = "__STATUS__";

    /**
     * 将未替换掉的占位符转换成空串
     * <p>
     *
     * @param counter AdxCounterDTO
     */
    public static void handleParam(AdxCounterDTO counter) {
        // The constant sits on the left of equals, so a null field fails the check and stays null;
        // counter itself must be non-null. Example: t "__TIMESTAMP__" becomes "", while t "123" is
        // untouched.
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
        if (PLACE_WIN.equals(counter.getWin())) {
            counter.setWin("");
        }
        // Field names differ from token names here: actid is checked against __ACTIVITY_ID__ and
        // scene against __SCENE_TYPE__.
        if (PLACE_ACTIVITY_ID.equals(counter.getActid())) {
            counter.setActid("");
        }
        if (PLACE_SCENE_TYPE.equals(counter.getScene())) {
            counter.setScene("");
        }
        // The ten fields from x_down through status are the same ones handlePlaintextParam fills,
        // so whether they end as "" or as the plaintext value depends on which method runs first.
        if (PLACE_X_DOWN.equals(counter.getX_down())) {
            counter.setX_down("");
        }
        if (PLACE_Y_DOWN.equals(counter.getY_down())) {
            counter.setY_down("");
        }
        if (PLACE_X_UP.equals(counter.getX_up())) {
            counter.setX_up("");
        }
        if (PLACE_Y_UP.equals(counter.getY_up())) {
            counter.setY_up("");
        }
        if (PLACE_REQPW.equals(counter.getReqpw())) {
            counter.setReqpw("");
        }
        if (PLACE_REQPH.equals(counter.getReqph())) {
            counter.setReqph("");
        }
        if (PLACE_ACTPW.equals(counter.getActpw())) {
            counter.setActpw("");
        }
        if (PLACE_ACTPH.equals(counter.getActph())) {
            counter.setActph("");
        }
        if (PLACE_VI_DURATION.equals(counter.getVi_duration())) {
            counter.setVi_duration("");
        }
        if (PLACE_STATUS.equals(counter.getStatus())) {
            counter.setStatus("");
        }
    }

    /**
     * 处理AdxCounterPlaintextDTO里的明文参数
     * <p>
     *
     * @param counter   AdxCounterDTO
     * @param plaintext AdxCounterPlaintextDTO
     */
    public static void handlePlaintextParam(AdxCounterDTO counter, AdxCounterPlaintextDTO plaintext) {
        // Only null counts as missing: an empty string already in counter is kept, and a null in
        // plaintext leaves the field null. Example: counter x_down null with plaintext x_down
        // "120" gives "120"; counter x_down "" stays "". plaintext must be non-null.
        if (null == counter.getX_down()) {
            counter.setX_down(plaintext.getX_down());
        }
        if (null == counter.getY_down()) {
            counter.setY_down(plaintext.getY_down());
        }
        if (null == counter.getX_up()) {
            counter.setX_up(plaintext.getX_up());
        }
        if (null == counter.getY_up()) {
            counter.setY_up(plaintext.getY_up());
        }
        if (null == counter.getReqpw()) {
            counter.setReqpw(plaintext.getReqpw());
        }
        if (null == counter.getReqph()) {
            counter.setReqph(plaintext.getReqph());
        }
        if (null == counter.getActpw()) {
            counter.setActpw(plaintext.getActpw());
        }
        if (null == counter.getActph()) {
            counter.setActph(plaintext.getActph());
        }
        if (null == counter.getVi_duration()) {
            counter.setVi_duration(plaintext.getVi_duration());
        }
        // Status is the last field copied; fields outside these ten, such as ip or ua, are never
        // taken from plaintext.
        if (null == counter.getStatus()) {
            counter.setStatus(plaintext.getStatus());
        }
    }
}
