/*
 * Serializable base that carries per-request device and network fields as plain strings through
 * getters and setters, with no validation, so any field may be null or empty. Equality and hashing
 * are value-based over all nineteen fields declared here. canEqual lets a subclass refuse equality
 * with a parent instance, which keeps equals symmetric. The OS and network code constants are
 * strings, so matching them against the os and net fields needs equals rather than ==.
 */
package com.zennerix.adxcounter.facade.model;

import java.io.Serializable;

/**
 * Declared abstract though it has no abstract methods, so instances exist only as subclasses.
 * equals, hashCode and toString here read only this class's fields, so a subclass that adds fields
 * must override them for those fields to count.
 */
public abstract class AbstractCounterDTO implements Serializable {
    /**
     * Fixed stream version id. Serialized instances stay readable across rebuilds only while both
     * this id and the field layout remain compatible.
     */
    private static final long serialVersionUID = -4805979249918133754L;

    /**
     *  0，未知；1，Android；2，iOS
     */
    public static final String OS_UNKNOWN = "0";
    /**
     * Kept as digit strings rather than ints so they compare directly with the String os field; an
     * int code from elsewhere must be converted first.
     */
    public static final String OS_ANDROID = "1";
    public static final String OS_IOS = "2";

    /**
     * 0，未知；1，以太网 ethernet；2，wifi；3，2G；4，3G；5，4G；6，5G；7，ng
     */
    public static final String NET_UNKNOWN = "0";
    /**
     * Uses the same string encoding as the OS codes. Because net is a plain String, setNet also
     * accepts values outside these eight codes.
     */
    public static final String NET_ETHERNET = "1";
    public static final String NET_WIFI = "2";
    public static final String NET_2G = "3";
    public static final String NET_3G = "4";
    public static final String NET_4G = "5";
    public static final String NET_5G = "6";
    public static final String NET_NG = "7";

    /**
     * Every field below is an unvalidated string set only through its setter. Nothing here checks
     * format, length, or agreement between a raw id and its _md5 companion.
     */
    private String t;
    private String ip;
    private String ua;
    private String mac;
    private String os;
    private String imei;
    private String imei_md5;
    private String anid;
    private String anid_md5;
    private String oaid;
    private String idfa;
    private String idfa_md5;
    private String gaid;
    private String gaid_md5;
    private String devb;
    private String devm;
    private String net;
    private String lon;
    private String lat;

    public String getT() {
        return t;
    }

    public String getIp() {
        return ip;
    }

    public String getUa() {
        return ua;
    }

    public String getMac() {
        return mac;
    }

    public String getOs() {
        return os;
    }

    public String getImei() {
        return imei;
    }

    public String getImei_md5() {
        return imei_md5;
    }

    public String getAnid() {
        return anid;
    }

    public String getAnid_md5() {
        return anid_md5;
    }

    public String getOaid() {
        return oaid;
    }

    public String getIdfa() {
        return idfa;
    }

    public String getIdfa_md5() {
        return idfa_md5;
    }

    public String getGaid() {
        return gaid;
    }

    public String getGaid_md5() {
        return gaid_md5;
    }

    public String getDevb() {
        return devb;
    }

    public String getDevm() {
        return devm;
    }

    public String getNet() {
        return net;
    }

    public String getLon() {
        return lon;
    }

    public String getLat() {
        return lat;
    }

    public void setT(final String t) {
        this.t = t;
    }

    public void setIp(final String ip) {
        this.ip = ip;
    }

    public void setUa(final String ua) {
        this.ua = ua;
    }

    public void setMac(final String mac) {
        this.mac = mac;
    }

    public void setOs(final String os) {
        this.os = os;
    }

    public void setImei(final String imei) {
        this.imei = imei;
    }

    public void setImei_md5(final String imei_md5) {
        this.imei_md5 = imei_md5;
    }

    public void setAnid(final String anid) {
        this.anid = anid;
    }

    public void setAnid_md5(final String anid_md5) {
        this.anid_md5 = anid_md5;
    }

    public void setOaid(final String oaid) {
        this.oaid = oaid;
    }

    public void setIdfa(final String idfa) {
        this.idfa = idfa;
    }

    public void setIdfa_md5(final String idfa_md5) {
        this.idfa_md5 = idfa_md5;
    }

    public void setGaid(final String gaid) {
        this.gaid = gaid;
    }

    public void setGaid_md5(final String gaid_md5) {
        this.gaid_md5 = gaid_md5;
    }

    public void setDevb(final String devb) {
        this.devb = devb;
    }

    public void setDevm(final String devm) {
        this.devm = devm;
    }

    public void setNet(final String net) {
        this.net = net;
    }

    public void setLon(final String lon) {
        this.lon = lon;
    }

    public void setLat(final String lat) {
        this.lat = lat;
    }

    /**
     * Compares the fields one by one and is null-safe: two nulls match, null against non-null does
     * not, and the first mismatch returns false without checking the remaining fields.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof AbstractCounterDTO)) {
            return false;
        }
        AbstractCounterDTO other = (AbstractCounterDTO) o;
        // Asks the other object whether it accepts this one. If a subclass overrides canEqual to
        // require its own type, base.equals(sub) returns false, matching sub.equals(base).
        if (!other.canEqual(this)) {
            return false;
        }
        Object this$t = getT();
        Object other$t = other.getT();
        if (this$t == null ? other$t != null : !this$t.equals(other$t)) {
            return false;
        }
        Object this$ip = getIp();
        Object other$ip = other.getIp();
        if (this$ip == null ? other$ip != null : !this$ip.equals(other$ip)) {
            return false;
        }
        Object this$ua = getUa();
        Object other$ua = other.getUa();
        if (this$ua == null ? other$ua != null : !this$ua.equals(other$ua)) {
            return false;
        }
        Object this$mac = getMac();
        Object other$mac = other.getMac();
        if (this$mac == null ? other$mac != null : !this$mac.equals(other$mac)) {
            return false;
        }
        Object this$os = getOs();
        Object other$os = other.getOs();
        if (this$os == null ? other$os != null : !this$os.equals(other$os)) {
            return false;
        }
        Object this$imei = getImei();
        Object other$imei = other.getImei();
        if (this$imei == null ? other$imei != null : !this$imei.equals(other$imei)) {
            return false;
        }
        Object this$imei_md5 = getImei_md5();
        Object other$imei_md5 = other.getImei_md5();
        if (this$imei_md5 == null ? other$imei_md5 != null : !this$imei_md5.equals(other$imei_md5)) {
            return false;
        }
        Object this$anid = getAnid();
        Object other$anid = other.getAnid();
        if (this$anid == null ? other$anid != null : !this$anid.equals(other$anid)) {
            return false;
        }
        Object this$anid_md5 = getAnid_md5();
        Object other$anid_md5 = other.getAnid_md5();
        if (this$anid_md5 == null ? other$anid_md5 != null : !this$anid_md5.equals(other$anid_md5)) {
            return false;
        }
        Object this$oaid = getOaid();
        Object other$oaid = other.getOaid();
        if (this$oaid == null ? other$oaid != null : !this$oaid.equals(other$oaid)) {
            return false;
        }
        Object this$idfa = getIdfa();
        Object other$idfa = other.getIdfa();
        if (this$idfa == null ? other$idfa != null : !this$idfa.equals(other$idfa)) {
            return false;
        }
        Object this$idfa_md5 = getIdfa_md5();
        Object other$idfa_md5 = other.getIdfa_md5();
        if (this$idfa_md5 == null ? other$idfa_md5 != null : !this$idfa_md5.equals(other$idfa_md5)) {
            return false;
        }
        Object this$gaid = getGaid();
        Object other$gaid = other.getGaid();
        if (this$gaid == null ? other$gaid != null : !this$gaid.equals(other$gaid)) {
            return false;
        }
        Object this$gaid_md5 = getGaid_md5();
        Object other$gaid_md5 = other.getGaid_md5();
        if (this$gaid_md5 == null ? other$gaid_md5 != null : !this$gaid_md5.equals(other$gaid_md5)) {
            return false;
        }
        Object this$devb = getDevb();
        Object other$devb = other.getDevb();
        if (this$devb == null ? other$devb != null : !this$devb.equals(other$devb)) {
            return false;
        }
        Object this$devm = getDevm();
        Object other$devm = other.getDevm();
        if (this$devm == null ? other$devm != null : !this$devm.equals(other$devm)) {
            return false;
        }
        Object this$net = getNet();
        Object other$net = other.getNet();
        if (this$net == null ? other$net != null : !this$net.equals(other$net)) {
            return false;
        }
        Object this$lon = getLon();
        Object other$lon = other.getLon();
        if (this$lon == null ? other$lon != null : !this$lon.equals(other$lon)) {
            return false;
        }
        Object this$lat = getLat();
        Object other$lat = other.getLat();
        if (this$lat == null ? other$lat != null : !this$lat.equals(other$lat)) {
            return false;
        }
        return true;
    }

    /**
     * A subclass that adds state should override this to test for its own type. Otherwise a base
     * instance and a subclass instance with equal base fields compare equal.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof AbstractCounterDTO;
    }

    @Override
    public int hashCode() {
        // Combines the same nineteen fields as equals, so equal objects hash alike. Each step
        // multiplies by 59 and adds the field's hash, or 43 for null. With every field null, this
        // gives 1*59+43 = 102, then 102*59+43 = 6061, and so on, and int overflow simply wraps.
        int result = 1;
        Object $t = getT();
        result = result * 59 + ($t == null ? 43 : $t.hashCode());
        Object $ip = getIp();
        result = result * 59 + ($ip == null ? 43 : $ip.hashCode());
        Object $ua = getUa();
        result = result * 59 + ($ua == null ? 43 : $ua.hashCode());
        Object $mac = getMac();
        result = result * 59 + ($mac == null ? 43 : $mac.hashCode());
        Object $os = getOs();
        result = result * 59 + ($os == null ? 43 : $os.hashCode());
        Object $imei = getImei();
        result = result * 59 + ($imei == null ? 43 : $imei.hashCode());
        Object $imei_md5 = getImei_md5();
        result = result * 59 + ($imei_md5 == null ? 43 : $imei_md5.hashCode());
        Object $anid = getAnid();
        result = result * 59 + ($anid == null ? 43 : $anid.hashCode());
        Object $anid_md5 = getAnid_md5();
        result = result * 59 + ($anid_md5 == null ? 43 : $anid_md5.hashCode());
        Object $oaid = getOaid();
        result = result * 59 + ($oaid == null ? 43 : $oaid.hashCode());
        Object $idfa = getIdfa();
        result = result * 59 + ($idfa == null ? 43 : $idfa.hashCode());
        Object $idfa_md5 = getIdfa_md5();
        result = result * 59 + ($idfa_md5 == null ? 43 : $idfa_md5.hashCode());
        Object $gaid = getGaid();
        result = result * 59 + ($gaid == null ? 43 : $gaid.hashCode());
        Object $gaid_md5 = getGaid_md5();
        result = result * 59 + ($gaid_md5 == null ? 43 : $gaid_md5.hashCode());
        Object $devb = getDevb();
        result = result * 59 + ($devb == null ? 43 : $devb.hashCode());
        Object $devm = getDevm();
        result = result * 59 + ($devm == null ? 43 : $devm.hashCode());
        Object $net = getNet();
        result = result * 59 + ($net == null ? 43 : $net.hashCode());
        Object $lon = getLon();
        result = result * 59 + ($lon == null ? 43 : $lon.hashCode());
        Object $lat = getLat();
        result = result * 59 + ($lat == null ? 43 : $lat.hashCode());
        return result;
    }

    /**
     * Prints every field, including the ip and the device identifiers in raw and md5 form, so any
     * log line built from this carries them. The class name is a literal, so subclasses print as
     * AbstractCounterDTO unless they override this method.
     */
    @Override
    public String toString() {
        return "AbstractCounterDTO(t=" + getT() + ", ip=" + getIp() + ", ua=" + getUa() + ", mac=" + getMac() + ", os="
                + getOs() + ", imei=" + getImei() + ", imei_md5=" + getImei_md5() + ", anid=" + getAnid()
                + ", anid_md5=" + getAnid_md5() + ", oaid=" + getOaid() + ", idfa=" + getIdfa() + ", idfa_md5="
                + getIdfa_md5() + ", gaid=" + getGaid() + ", gaid_md5=" + getGaid_md5() + ", devb=" + getDevb()
                + ", devm=" + getDevm() + ", net=" + getNet() + ", lon=" + getLon() + ", lat=" + getLat() + ")";
    }
}
