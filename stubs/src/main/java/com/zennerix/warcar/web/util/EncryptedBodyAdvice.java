// Stand-in for the maker's framework warcar: the Spring MVC glue of @Encrypted. It opens an EncryptedMessage
// (decrypts it and binds the plaintext onto @Encrypted.model) - for @RequestBody parameters here, for the
// others through EncryptedMvcConfig - and, with encryptResponseEntity, answers the body as {message, sign, cipher}.
package com.zennerix.warcar.web.util;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.lang.reflect.Type;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.MutablePropertyValues;
import org.springframework.core.MethodParameter;
import org.springframework.http.HttpInputMessage;
import org.springframework.http.MediaType;
import org.springframework.http.converter.HttpMessageConverter;
import org.springframework.http.converter.StringHttpMessageConverter;
import org.springframework.http.server.ServerHttpRequest;
import org.springframework.http.server.ServerHttpResponse;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;
import org.springframework.validation.BindException;
import org.springframework.web.bind.WebDataBinder;
import org.springframework.web.bind.annotation.ControllerAdvice;
import org.springframework.web.context.request.RequestAttributes;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.servlet.mvc.method.annotation.RequestBodyAdvice;
import org.springframework.web.servlet.mvc.method.annotation.ResponseBodyAdvice;

@ControllerAdvice
public class EncryptedBodyAdvice implements RequestBodyAdvice, ResponseBodyAdvice<Object> {

    /**
     * 请求所用的密钥下标，加密响应时沿用
     */
    public static final String CIPHER_ATTRIBUTE = EncryptedMessage.class.getName() + ".cipher";

    private final TextEncrypted textEncrypted;
    private final ObjectMapper objectMapper;

    public EncryptedBodyAdvice(TextEncrypted textEncrypted, ObjectMapper objectMapper) {
        this.textEncrypted = textEncrypted;
        this.objectMapper = objectMapper;
    }

    /**
     * 解密message，把明文按@Encrypted绑定成model放进object，并记下cipher
     */
    @SuppressWarnings("unchecked")
    public void open(EncryptedMessage<?> message, Encrypted encrypted) {
        String plaintext = textEncrypted.decrypt(message.getCipher(), message.getSign(), message.getMessage());
        RequestAttributes attributes = RequestContextHolder.getRequestAttributes();
        if (attributes != null) {
            attributes.setAttribute(CIPHER_ATTRIBUTE, null == message.getCipher() ? 0 : message.getCipher(), RequestAttributes.SCOPE_REQUEST);
        }
        Object object = TextFormat.PARAMS == encrypted.plaintextFormat()
                ? bindParams(plaintext, encrypted.model())
                : readJson(plaintext, encrypted.model());
        ((EncryptedMessage<Object>) message).setObject(object);
    }

    private Object readJson(String plaintext, Class<?> model) {
        try {
            return objectMapper.readValue(plaintext, model);
        } catch (JsonProcessingException e) {
            throw new IllegalStateException("plaintext is not a " + model.getSimpleName() + ": " + e.getOriginalMessage(), e);
        }
    }

    // a=1&b=2 按请求参数的方式绑定到新的model上
    private Object bindParams(String plaintext, Class<?> model) {
        MultiValueMap<String, String> params = new LinkedMultiValueMap<>();
        for (String pair : StringUtils.split(plaintext, '&')) {
            String name = URLDecoder.decode(StringUtils.substringBefore(pair, "="), StandardCharsets.UTF_8);
            String value = pair.contains("=") ? URLDecoder.decode(StringUtils.substringAfter(pair, "="), StandardCharsets.UTF_8) : "";
            if (!name.isEmpty()) {
                params.add(name, value);
            }
        }
        MutablePropertyValues values = new MutablePropertyValues();
        params.forEach((name, list) -> values.add(name, list.size() == 1 ? list.get(0) : list.toArray(new String[0])));
        WebDataBinder binder = new WebDataBinder(BeanUtils.instantiateClass(model), "model");
        binder.bind(values);
        try {
            binder.close();
        } catch (BindException e) {
            throw new IllegalStateException(e.getMessage(), e);
        }
        return binder.getTarget();
    }

    // ---- @RequestBody EncryptedMessage ----

    @Override
    public boolean supports(MethodParameter methodParameter, Type targetType, Class<? extends HttpMessageConverter<?>> converterType) {
        return methodParameter.hasMethodAnnotation(Encrypted.class)
                && EncryptedMessage.class.isAssignableFrom(methodParameter.getParameterType());
    }

    @Override
    public HttpInputMessage beforeBodyRead(HttpInputMessage inputMessage, MethodParameter parameter, Type targetType,
                                           Class<? extends HttpMessageConverter<?>> converterType) throws IOException {
        return inputMessage;
    }

    @Override
    public Object afterBodyRead(Object body, HttpInputMessage inputMessage, MethodParameter parameter, Type targetType,
                                Class<? extends HttpMessageConverter<?>> converterType) {
        open((EncryptedMessage<?>) body, parameter.getMethodAnnotation(Encrypted.class));
        return body;
    }

    @Override
    public Object handleEmptyBody(Object body, HttpInputMessage inputMessage, MethodParameter parameter, Type targetType,
                                  Class<? extends HttpMessageConverter<?>> converterType) {
        return body;
    }

    // ---- encryptResponseEntity ----

    @Override
    public boolean supports(MethodParameter returnType, Class<? extends HttpMessageConverter<?>> converterType) {
        Encrypted encrypted = returnType.getMethodAnnotation(Encrypted.class);
        return encrypted != null && encrypted.encryptResponseEntity();
    }

    @Override
    public Object beforeBodyWrite(Object body, MethodParameter returnType, MediaType selectedContentType,
                                  Class<? extends HttpMessageConverter<?>> selectedConverterType,
                                  ServerHttpRequest request, ServerHttpResponse response) {
        if (body == null) {
            return null;
        }
        try {
            String plaintext = body instanceof String ? (String) body : objectMapper.writeValueAsString(body);
            RequestAttributes attributes = RequestContextHolder.getRequestAttributes();
            Integer cipher = attributes == null ? null : (Integer) attributes.getAttribute(CIPHER_ATTRIBUTE, RequestAttributes.SCOPE_REQUEST);
            EncryptedMessage<String> sealed = textEncrypted.encrypt(cipher, plaintext);
            if (StringHttpMessageConverter.class.isAssignableFrom(selectedConverterType)) {
                // 字符串的转换器只能写字符串
                response.getHeaders().setContentType(MediaType.APPLICATION_JSON);
                return objectMapper.writeValueAsString(sealed);
            }
            return sealed;
        } catch (JsonProcessingException e) {
            throw new IllegalStateException("answer can not be written as JSON", e);
        }
    }
}
