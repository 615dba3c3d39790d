/*
 * Holds the identity fields shared by the external interface payloads, with Lombok supplying the
 * accessors. It also turns the query-style ext string into a key/value map. getExtForMap splits
 * ext on '&' and then each piece on its first '=', and it URL-decodes each value as UTF-8 through
 * decode.
 */
package com.zennerix.adxcounter.facade.model;

import com.google.common.collect.Maps;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import lombok.Data;
import org.apache.commons.lang.StringUtils;

/**
 * <p>
 * 对外接口公共结构定义
 * </p>
 */
@Data
public class SdkPublicDTO implements Serializable {
    private static final long serialVersionUID = 8298313397432807668L;

    public static final String EXT_CUID = "cuid";
    public static final String EXT_PCUID = "pcuid";

    private String devUid;
    private String ip;
    private Integer os;
    private String osv;
    private String imei;
    private String imei_md5;
    private String anid;
    private String anid_md5;
    private String oaid;
    private String idfa;
    private String idfa_md5;
    private String gaid;
    private String gaid_md5;
    private String appid;
    private List<Caid> caid_info;
    /**
     * ext 字段格式说明
     * userid=xxxx&key2=value2&key3=value3
     */
    private String ext;

    public Map<String, String> getExtForMap() {
        if (StringUtils.isBlank(ext)) {
            // A null or blank ext yields null rather than an empty map, so callers must check for
            // null.
            return null;
        }
        Map<String, String> param = Maps.newHashMap();
        String[] items = StringUtils.split(ext, "&");
        for (String item : items) {
            // The limit of 2 keeps any later '=' in the value, so 'a=b=c' gives key 'a' and value
            // 'b=c'. A piece without '=', such as 'flag', is skipped.
            String[] kv = StringUtils.split(item, "=", 2);
            if (kv.length < 2) {
                continue;
            }
            String key = kv[0];
            String value = kv[1];
            // Only values are decoded and keys stay raw. A repeated key keeps its last value.
            param.put(key, decode(value));
        }

        return param;
    }

    private static String decode(String str) {
        try {
            return URLDecoder.decode(str, StandardCharsets.UTF_8.name());
        } catch (UnsupportedEncodingException e) {
            // fall back to the raw value
        }
        return str;
    }
}
