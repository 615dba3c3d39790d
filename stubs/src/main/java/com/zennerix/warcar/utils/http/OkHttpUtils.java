// Stand-in for the maker's framework warcar (com.zennerix.warcar.utils.http): query string building.
package com.zennerix.warcar.utils.http;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

public final class OkHttpUtils {

    /** Appends the non-null params, URL-encoded, after '?' (or '&' when the url has a query already). */
    public static String appendParams(String url, Map<String, Object> params) {
        String query = encodeParams(params);
        if (query.isEmpty()) {
            return url;
        }
        if (!url.contains("?")) {
            return url + "?" + query;
        }
        return url.endsWith("?") || url.endsWith("&") ? url + query : url + "&" + query;
    }

    /** The non-null params as k1=v1&k2=v2, URL-encoded (a query or a form body). */
    public static String encodeParams(Map<String, Object> params) {
        return params == null ? "" : params.entrySet().stream()
                .filter(e -> e.getKey() != null && e.getValue() != null)
                .map(e -> encode(e.getKey()) + "=" + encode(String.valueOf(e.getValue())))
                .collect(Collectors.joining("&"));
    }

    private static String encode(String s) {
        return URLEncoder.encode(Objects.toString(s), StandardCharsets.UTF_8);
    }
}
