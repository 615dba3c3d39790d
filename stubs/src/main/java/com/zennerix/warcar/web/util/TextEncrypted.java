// Stand-in for the maker's framework warcar: TextEncrypted, DES (ECB, PKCS5) with the keys of
// `warcar.web.encrypt-keys` and an MD5 sign of the plaintext.
package com.zennerix.warcar.web.util;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.digest.DigestUtils;
import org.springframework.boot.context.properties.bind.Bindable;
import org.springframework.boot.context.properties.bind.Binder;
import org.springframework.core.env.Environment;
import org.springframework.stereotype.Component;

@Component
public class TextEncrypted {

    public static final String KEYS_PROPERTY = "warcar.web.encrypt-keys";

    private static final String TRANSFORMATION = "DES/ECB/PKCS5Padding";

    private final List<String> keys;

    public TextEncrypted(Environment environment) {
        this.keys = Binder.get(environment).bind(KEYS_PROPERTY, Bindable.listOf(String.class)).orElse(Collections.emptyList());
    }

    /**
     * 解密并验签，失败抛IllegalStateException
     *
     * @param cipher  密钥下标，null为0号
     * @param sign    明文的MD5(小写hex)
     * @param message Base64的密文
     * @return 明文
     */
    public String decrypt(Integer cipher, String sign, String message) {
        if (message == null) {
            throw new IllegalStateException("message is missing");
        }
        String plaintext;
        try {
            byte[] bytes = des(Cipher.DECRYPT_MODE, cipher).doFinal(Base64.getDecoder().decode(message.trim()));
            plaintext = new String(bytes, StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            throw new IllegalStateException("message can not be decrypted", e);
        }
        if (sign == null || !sign.equalsIgnoreCase(DigestUtils.md5Hex(plaintext))) {
            throw new IllegalStateException("sign does not match");
        }
        return plaintext;
    }

    /**
     * 加密，答出{message, sign, cipher}
     */
    public EncryptedMessage<String> encrypt(Integer cipher, String plaintext) {
        int index = null == cipher ? 0 : cipher;
        try {
            byte[] bytes = des(Cipher.ENCRYPT_MODE, index).doFinal(plaintext.getBytes(StandardCharsets.UTF_8));
            return new EncryptedMessage<>(Base64.getEncoder().encodeToString(bytes), DigestUtils.md5Hex(plaintext), index, null);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("plaintext can not be encrypted", e);
        }
    }

    private Cipher des(int mode, Integer cipher) throws GeneralSecurityException {
        int index = null == cipher ? 0 : cipher;
        if (index < 0 || index >= keys.size()) {
            throw new IllegalStateException("no key numbered " + index);
        }
        // 取密钥UTF-8的前8个字节，不足补0
        byte[] key = Arrays.copyOf(keys.get(index).getBytes(StandardCharsets.UTF_8), 8);
        Cipher des = Cipher.getInstance(TRANSFORMATION);
        des.init(mode, new SecretKeySpec(key, "DES"));
        return des;
    }
}
