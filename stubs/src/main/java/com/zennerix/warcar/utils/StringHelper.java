// Stand-in for the maker's framework warcar: StringHelper, the version comparison the SDK start uses.
package com.zennerix.warcar.utils;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

public final class StringHelper {

    private StringHelper() {
    }

    /**
     * version是否不低于base：按'.'逐段比较数字，缺的段记0，非数字的段记0；version为空则不算新版本
     */
    public static boolean isNewVersion(String base, String version) {
        if (StringUtils.isBlank(version)) {
            return false;
        }
        String[] baseParts = StringUtils.split(StringUtils.defaultString(base), '.');
        String[] parts = StringUtils.split(version, '.');
        int length = Math.max(baseParts.length, parts.length);
        for (int i = 0; i < length; i++) {
            long want = part(baseParts, i);
            long have = part(parts, i);
            if (have != want) {
                return have > want;
            }
        }
        return true;
    }

    private static long part(String[] parts, int i) {
        return i < parts.length ? NumberUtils.toLong(parts[i].trim(), 0L) : 0L;
    }
}
