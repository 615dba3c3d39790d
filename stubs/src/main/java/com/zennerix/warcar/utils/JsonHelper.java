// Stand-in for the maker's framework warcar (com.zennerix.warcar.utils): JSON both ways, with fastjson.
package com.zennerix.warcar.utils;

import com.alibaba.fastjson.JSON;

public final class JsonHelper {

    public static String convert(Object value) {
        return JSON.toJSONString(value);
    }

    public static <T> T convert(String json, Class<T> cls) {
        return JSON.parseObject(json, cls);
    }
}
