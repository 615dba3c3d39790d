// Stand-in for the maker's framework warcar (com.zennerix.warcar.utils): Redis key building, parts joined with ':'.
package com.zennerix.warcar.utils;

import java.util.Arrays;
import java.util.stream.Collectors;

public final class KeyBuilder {

    public static String build(Object... parts) {
        return Arrays.stream(parts).map(String::valueOf).collect(Collectors.joining(":"));
    }
}
