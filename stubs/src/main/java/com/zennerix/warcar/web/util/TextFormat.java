// Stand-in for the maker's framework warcar: TextFormat, how the plaintext of an encrypted message is written.
package com.zennerix.warcar.web.util;

public enum TextFormat {
    /**
     * 形如 a=1&b=2 的参数串
     */
    PARAMS,
    /**
     * JSON
     */
    JSON
}
