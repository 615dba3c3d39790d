// Stand-in for the maker's framework warcar: EncryptedMessage, the {message, sign, cipher} envelope and
// the object its plaintext was bound onto.
package com.zennerix.warcar.web.util;

import com.fasterxml.jackson.annotation.JsonIgnore;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class EncryptedMessage<T> {

    /**
     * Base64的密文
     */
    private String message;

    /**
     * 明文的MD5
     */
    private String sign;

    /**
     * 密钥下标，为空时用0号
     */
    private Integer cipher;

    /**
     * 解密后的对象，只由解密填入，不随JSON进出
     */
    @JsonIgnore
    private T object;
}
