/*
 * Diagnostic endpoints that decrypt client payloads. One reads message, sign and cipher query
 * parameters and returns the result of TextEncrypted.decrypt. The other lets the @Encrypted
 * handling decode a JSON body and echoes the resulting object.
 */
package com.zennerix.adxcounter.api.controller;

import com.zennerix.warcar.web.util.Encrypted;
import com.zennerix.warcar.web.util.EncryptedMessage;
import com.zennerix.warcar.web.util.TextEncrypted;
import com.zennerix.warcar.web.util.TextFormat;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Profile;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

// 解密查看只在dev、test环境提供
@Profile({"dev", "test"})
@RestController
@RequestMapping("/test")
public class TestController {
    private static final Logger log = LoggerFactory.getLogger(TestController.class);

    @Autowired
    private TextEncrypted textEncrypted;

    @RequestMapping(value = "/decrypt/dot", method = RequestMethod.GET)
    @CrossOrigin(origins = "*")
    public ResponseEntity decryptParams(HttpServletRequest request) {
        String message = request.getParameter("message");
        String sign = request.getParameter("sign");
        String cipherStr = request.getParameter("cipher");
        try {
            // A missing cipher is passed on as null. A non-numeric value throws
            // NumberFormatException, which the catch below handles.
            Integer cipher = null == cipherStr ? null : Integer.valueOf(cipherStr);
            return ResponseEntity.ok(textEncrypted.decrypt(cipher, sign, message));
        } catch (Exception e) {
            // The failure and its stack trace are logged only when debug logging is on.
            if (log.isDebugEnabled()) {
                log.debug("解密失败:", e);
            }
            // Failure still answers 200, so callers must read the body to tell it apart from a
            // result.
            return ResponseEntity.ok("解密失败");
        }
    }

    // Object is the model, so the decoded JSON is not bound to a specific DTO.
    @Encrypted(model = Object.class, plaintextFormat = TextFormat.JSON)
    @RequestMapping(value = "/decrypt/api", method = RequestMethod.POST)
    @CrossOrigin(origins = "*")
    public ResponseEntity decryptJson(@RequestBody EncryptedMessage<Object> message, HttpServletRequest request) {
        // Echoes whatever the decoded message holds, serialised by Spring's response converter.
        return ResponseEntity.ok(message.getObject());
    }
}
