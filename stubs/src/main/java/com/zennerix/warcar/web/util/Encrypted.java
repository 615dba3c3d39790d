// Stand-in for the maker's framework warcar: @Encrypted, marks a handler whose EncryptedMessage parameter is
// decrypted onto `model` (see EncryptedBodyAdvice and EncryptedMvcConfig) and, when asked, whose answer is encrypted.
package com.zennerix.warcar.web.util;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Encrypted {

    /**
     * 明文绑定的类型
     */
    Class<?> model();

    TextFormat plaintextFormat() default TextFormat.JSON;

    /**
     * 是否加密响应体
     */
    boolean encryptResponseEntity() default false;
}
