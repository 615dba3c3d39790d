/*
 * Converts exceptions that escape Spring MVC controllers into plain-text HTTP responses. Spring
 * routes each exception to the handler whose declared type is closest, so FeignException and the
 * listed request errors reach their own methods, and only the rest fall to the catch-all Exception
 * handler. Request errors answer 400 with the raw message. Feign errors answer 400 with the remote
 * body pulled out of the message. Other errors answer 500, with detail shown only under the dev or
 * test profile.
 */
package com.zennerix.adxcounter.api.common.exception;

import feign.FeignException;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.TypeMismatchException;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.env.Environment;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.http.converter.HttpMessageNotReadableException;
import org.springframework.validation.BindException;
import org.springframework.web.HttpMediaTypeNotAcceptableException;
import org.springframework.web.HttpMediaTypeNotSupportedException;
import org.springframework.web.HttpRequestMethodNotSupportedException;
import org.springframework.web.bind.MethodArgumentNotValidException;
import org.springframework.web.bind.MissingServletRequestParameterException;
import org.springframework.web.bind.annotation.ControllerAdvice;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.ResponseStatus;
import org.springframework.web.multipart.support.MissingServletRequestPartException;

/**
 * GlobalExceptionHandler
 */
@ControllerAdvice
public class GlobalExceptionHandler {

    /**
     * Matches a message whose first line contains "; content:" and captures what follows after any
     * run of CR, LF or '|' characters. Because '.' does not cross line breaks, a body spanning
     * several lines fails to match. Example: "status 400 reading X; content:\n{"code":1}" captures
     * {"code":1}.
     */
    private static final Pattern PATTERN_FEIGN = Pattern.compile("^.*; content:[\\r|\\n]*(.*)$");

    @Autowired
    private Environment environment;

    /**
     * 参数错误异常
     *
     * @param request  HttpServletRequest
     * @param response HttpServletResponse
     * @param e        Exception
     * @return ResponseEntity
     */
    @ExceptionHandler({
            // IllegalStateException and UnsupportedOperationException are general runtime types,
            // so any controller code throwing them gets a 400 here instead of the 500 catch-all.
            BindException.class,
            HttpMessageNotReadableException.class,
            MethodArgumentNotValidException.class,
            MissingServletRequestParameterException.class,
            MissingServletRequestPartException.class,
            TypeMismatchException.class,
            IllegalStateException.class,
            UnsupportedOperationException.class,
            HttpRequestMethodNotSupportedException.class,
            HttpMediaTypeNotAcceptableException.class,
            HttpMediaTypeNotSupportedException.class
    })
    @ResponseStatus(HttpStatus.BAD_REQUEST)
    @ResponseBody
    public Object handleBadRequestException(final HttpServletRequest request, final HttpServletResponse response, final Exception e) {
        return ResponseEntity.badRequest().body(e.getMessage());
    }

    /**
     * 服务器异常
     *
     * @param request  HttpServletRequest
     * @param response HttpServletResponse
     * @param e        Exception
     * @return ResponseEntity
     */
    @ExceptionHandler(Exception.class)
    @ResponseStatus(HttpStatus.INTERNAL_SERVER_ERROR)
    @ResponseBody
    public Object handleOtherException(final HttpServletRequest request, final HttpServletResponse response, final Exception e) {
        // Only explicitly activated profiles are listed; when none is set, the list is empty and
        // the generic text below is returned.
        final List<String> activeProfiles = Arrays.asList(environment.getActiveProfiles());
        if (!activeProfiles.contains("dev") && !activeProfiles.contains("test")) {
            return ResponseEntity.status(HttpStatus.INTERNAL_SERVER_ERROR).body("响应失败");
        }
        // In dev or test the exception message is exposed, with a fixed hint when the message is
        // null.
        return ResponseEntity.status(HttpStatus.INTERNAL_SERVER_ERROR).body(StringUtils.defaultString(e.getMessage(), "后台错误，请查看后台日志！"));
    }

    /**
     * feign异常
     *
     * @param request  HttpServletRequest
     * @param response HttpServletResponse
     * @param e        Exception
     * @return ResponseEntity
     */
    @ExceptionHandler(FeignException.class)
    @ResponseStatus(HttpStatus.BAD_REQUEST)
    @ResponseBody
    public Object handleFeignException(final HttpServletRequest request, final HttpServletResponse response, final Exception e) {
        String message = null;
        final Matcher matcher = PATTERN_FEIGN.matcher(e.getMessage());
        // Without a match, the whole Feign message is returned unchanged as the body.
        if (matcher.find()) {
            message = matcher.group(1);
        } else {
            message = e.getMessage();
        }
        return ResponseEntity.badRequest().body(message);
    }

}
