// Stand-in for the maker's framework warcar: fills an EncryptedMessage parameter of an @Encrypted handler
// that has no @RequestBody (GET) from the request parameters message, sign and cipher.
package com.zennerix.warcar.web.util;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.MethodParameter;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.support.WebDataBinderFactory;
import org.springframework.web.context.request.NativeWebRequest;
import org.springframework.web.method.support.HandlerMethodArgumentResolver;
import org.springframework.web.method.support.ModelAndViewContainer;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

@Configuration
public class EncryptedMvcConfig implements WebMvcConfigurer, HandlerMethodArgumentResolver {

    private final EncryptedBodyAdvice encryptedBodyAdvice;

    public EncryptedMvcConfig(EncryptedBodyAdvice encryptedBodyAdvice) {
        this.encryptedBodyAdvice = encryptedBodyAdvice;
    }

    @Override
    public void addArgumentResolvers(List<HandlerMethodArgumentResolver> resolvers) {
        // 自定义解析器排在兜底的ModelAttribute解析器之前
        resolvers.add(this);
    }

    @Override
    public boolean supportsParameter(MethodParameter parameter) {
        return parameter.hasMethodAnnotation(Encrypted.class)
                && !parameter.hasParameterAnnotation(RequestBody.class)
                && EncryptedMessage.class.isAssignableFrom(parameter.getParameterType());
    }

    @Override
    public Object resolveArgument(MethodParameter parameter, ModelAndViewContainer mavContainer,
                                  NativeWebRequest webRequest, WebDataBinderFactory binderFactory) {
        String cipher = webRequest.getParameter("cipher");
        EncryptedMessage<Object> message = new EncryptedMessage<>();
        message.setMessage(webRequest.getParameter("message"));
        message.setSign(webRequest.getParameter("sign"));
        if (StringUtils.isNotBlank(cipher)) {
            try {
                message.setCipher(Integer.valueOf(cipher.trim()));
            } catch (NumberFormatException e) {
                throw new IllegalStateException("cipher is not a number: " + cipher);
            }
        }
        encryptedBodyAdvice.open(message, parameter.getMethodAnnotation(Encrypted.class));
        return message;
    }
}
