/*
 * Looks up a device's tag list from a remote HTTP service and caches it. The public fetchTags
 * turns the device into a request of raw and MD5-hashed identifiers. It then asks the Fetcher for
 * a list cached under the device uid. On a miss, the private fetchTags POSTs that request with a
 * bearer token from getAccessCode, which is cached through the Fetcher and obtained by a signed
 * GET. Both calls share one pooled HttpClient built in the constructor, and bindTo supplies the
 * registry used for the request timer and the per-exception failure counters.
 */
package com.zennerix.adxcounter.service.service.impl;

import com.alibaba.fastjson.annotation.JSONField;
import com.zennerix.adxcounter.facade.model.SdkEquipmentDTO;
import com.zennerix.adxcounter.service.common.Constant;
import com.zennerix.adxcounter.service.common.autoconfigure.config.ApplicationGlobalConfig;
import com.zennerix.adxcounter.service.common.autoconfigure.config.GetuiConfig;
import com.zennerix.adxcounter.service.service.GetuiService;
import com.zennerix.warcar.utils.JsonHelper;
import com.zennerix.warcar.utils.KeyBuilder;
import com.zennerix.warcar.utils.http.HttpClientUtils;
import com.zennerix.warcar.utils.http.OkHttpUtils;
import com.zennerix.warcar.xcache.Fetcher;
import com.zennerix.warcar.xcache.TargetFactory;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import io.micrometer.core.instrument.Counter;
import io.micrometer.core.instrument.MeterRegistry;
import io.micrometer.core.instrument.Timer;
import io.micrometer.core.instrument.binder.MeterBinder;

import java.io.IOException;
import java.io.Serializable;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import org.apache.commons.codec.digest.DigestUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;
import org.apache.commons.lang3.RandomUtils;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.config.SocketConfig;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.impl.conn.PoolingHttpClientConnectionManager;
import org.apache.http.util.EntityUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

import redis.clients.jedis.Jedis;
import redis.clients.jedis.JedisPool;

@Service
public class GetuiServiceImpl implements GetuiService, MeterBinder {

    private static final Logger log = LoggerFactory.getLogger(GetuiServiceImpl.class);

    private final ApplicationGlobalConfig config;
    private final Fetcher fetcher;
    private final JedisPool jedisPool;
    /**
     * Shared pooled client, set once in the constructor and used by doRequest for both the token
     * GET and the tag POST.
     */
    private CloseableHttpClient httpClient;
    /**
     * Both registry and timer stay null until bindTo runs.
     */
    private MeterRegistry registry;
    private Timer timer;
    /**
     * One failure counter per exception simple class name, created the first time that exception
     * type is seen.
     */
    private Map<String, Counter> failOnType = Maps.newConcurrentMap();

    public GetuiServiceImpl(final ApplicationGlobalConfig config, final Fetcher fetcher, final JedisPool jedisPool) {
        this.config = config;
        this.fetcher = fetcher;
        this.jedisPool = jedisPool;
        //poolConfig
        SocketConfig socketConfig = SocketConfig.custom().setTcpNoDelay(true).build();
        // Pooled connections live at most 5000 ms, with up to 250 per route and 3000 across all
        // routes.
        PoolingHttpClientConnectionManager connectionManager =
                new PoolingHttpClientConnectionManager(5000, TimeUnit.MILLISECONDS);
        connectionManager.setDefaultSocketConfig(socketConfig);
        connectionManager.setDefaultMaxPerRoute(250);
        connectionManager.setMaxTotal(3000);
        // Connections idle for more than 5000 ms are checked before being leased again.
        connectionManager.setValidateAfterInactivity(5000);
        //requestConfig
        RequestConfig requestConfig = RequestConfig.custom()
                .setSocketTimeout(200)//请求从建立连接到响应结束的超时时间
                .setConnectTimeout(30)//发起连接阶段的超时时间
                .setConnectionRequestTimeout(10)//从连接池中获取连接的最长等待时间
                .setStaleConnectionCheckEnabled(true)//注意管理连接的陈旧性切换获得开销的权衡
                .build();
        // Any of these timeouts surfaces as an exception from doRequest. In the tag call, waiting
        // more than 10 ms for a pooled connection throws ConnectionPoolTimeoutException, which
        // increments getui.fail with that type.
        httpClient = HttpClientBuilder.create()
                .setDefaultRequestConfig(requestConfig)
                .setConnectionManager(connectionManager).build();
    }

    @Override
    public void bindTo(MeterRegistry registry) {
        this.registry = registry;
        // From here on, every private fetchTags call records its duration into this timer.
        this.timer = Timer.builder("getui.requests").register(registry);
    }

    @Override
    public List<String> fetchTags(SdkEquipmentDTO endpoint) {
        // Without a device uid there is no cache key, so null is returned rather than an empty
        // list.
        if (StringUtils.isEmpty(endpoint.getDevUid())) return null;
        GetuiRequest request = ofEndpoint(endpoint);
        String key = KeyBuilder.build("tmp", "getui", "tags", endpoint.getDevUid());
        // On a cache miss the Fetcher runs listDataExtractor, which calls the private fetchTags
        // with the request built above.
        TargetFactory factory = new TargetFactory()
                .keyGenerator(() -> key)
                .skipNativeCache(true)
                .cls(String.class).expireTimeInSecond(Constant.EXPIRE_SDK_INIT)
                .selector(5)
                .listDataExtractor(() -> fetchTags(request));
        List<String> tags = fetcher.fetchToList(factory.build());
        // Only a non-empty result has its expiry moved. The day offset is 9 minus the ISO weekday
        // (Monday 1 to Sunday 7): Wednesday gives 6 days, Sunday 2 and Monday 8. The target is
        // therefore always a Tuesday two to eight days ahead. Today's date comes from the system
        // default zone, while that Tuesday's midnight is read in UTC+8.
        if (!CollectionUtils.isEmpty(tags)) {
            // expire at 00:00 (UTC+8) of the coming Tuesday, plus up to 30 minutes of jitter
            long expireAt = LocalDateTime.of(LocalDate.now().plusDays(9 - LocalDate.now().getDayOfWeek().getValue()),
                    LocalTime.of(0, 0)).
                    toInstant(ZoneOffset.of("+8"))
                    .toEpochMilli() / 1000;
            // The Jedis connection goes back to the pool through try-with-resources. expireAt
            // takes epoch seconds, hence the division by 1000 above.
            try (Jedis jedis = jedisPool.getResource()) {
                // Adds 0 to 1799 seconds, because the upper bound is exclusive, so keys cached in
                // the same week do not all expire at the same instant.
                jedis.expireAt(key, expireAt + RandomUtils.nextLong(0, 1800));
            }
        }
        return tags;
    }

    /**
     * For each hashed identifier, a supplied MD5 wins; otherwise the raw value is hashed to
     * lowercase hex; otherwise the empty string is used. Raw idfa, oaid and androidId pass through
     * unchanged and may be null. imsiMD5 is always empty and mb is never set.
     */
    private GetuiRequest ofEndpoint(SdkEquipmentDTO endpoint) {
        String empty = "";
        return GetuiRequest.builder()
                .imeiMD5(StringUtils.isNotBlank(endpoint.getImei_md5()) ?
                        endpoint.getImei_md5() : (StringUtils.isNotBlank(endpoint.getImei()) ?
                        DigestUtils.md5Hex(endpoint.getImei()) : empty))
                .macMD5(StringUtils.isNotBlank(endpoint.getMac()) ?
                        DigestUtils.md5Hex(endpoint.getMac()) : empty)
                .imsiMD5(empty)
                .idfa(endpoint.getIdfa())
                .idfaMD5(StringUtils.isNotBlank(endpoint.getIdfa_md5()) ?
                        endpoint.getIdfa_md5() : (StringUtils.isNotBlank(endpoint.getIdfa()) ?
                        DigestUtils.md5Hex(endpoint.getIdfa()) : empty))
                .oaid(endpoint.getOaid())
                .oaidMD5(StringUtils.isNotBlank(endpoint.getOaid()) ?
                        DigestUtils.md5Hex(endpoint.getOaid()) : empty)
                .androidId(endpoint.getAnid())
                .androidIdMD5(StringUtils.isNotBlank(endpoint.getAnid_md5()) ?
                        endpoint.getAnid_md5() : (StringUtils.isNotBlank(endpoint.getAnid()) ?
                        DigestUtils.md5Hex(endpoint.getAnid()) : empty))
                .build();
    }

    /**
     * POSTs the request and returns the data list of the JSON reply. A blank body or any exception
     * yields a new empty list.
     */
    private List<String> fetchTags(GetuiRequest request) {
        long start = System.nanoTime();
        String url = config.getGetui().getFetchTagUrl();
        Map<String, String> headers = Maps.newHashMap();
        // The token is fetched on every call, normally from the cache kept by getAccessCode.
        headers.put("Authorization", "Bearer " + getAccessCode());
        headers.put("Accept", "application/vnd.dmp.v1+json");
        try {
            String body = postRequestBody(url, request, headers);
            if (StringUtils.isNotBlank(body)) {
                GetuiResponse response = JsonHelper.convert(body, GetuiResponse.class);
                return response.getData();
            }
        } catch (Exception e) {
            // Failures are grouped by exception class name, so a read lasting past the 200 ms
            // socket timeout counts under SocketTimeoutException.
            String message = e.getClass().getSimpleName();
            Counter counter = failOnType.get(message);
            if (Objects.isNull(counter)) {
                // Registering a meter with the same name and tag returns the one the registry
                // already holds, so two threads racing past the null check still share one
                // counter.
                counter = Counter.builder("getui.fail").tags("type", message).register(registry);
                failOnType.put(message, counter);
            }
            counter.increment();
        } finally {
            // Duration is recorded on success and failure alike, but only once bindTo has created
            // the timer.
            if (Objects.nonNull(timer)) {
                timer.record(System.nanoTime() - start, TimeUnit.NANOSECONDS);
            }
        }
        // Reached on a blank body or after a counted exception.
        return Lists.newArrayList();
    }

    /**
     * Returns the bearer token, cached under one key shared by all devices for 7000 seconds. On a
     * miss the extractor requests a new token and yields null on failure or a blank reply.
     */
    private String getAccessCode() {
        String key = KeyBuilder.build("tmp", "getui", "access_token");
        TargetFactory factory = new TargetFactory()
                .keyGenerator(() -> key)
                .skipNativeCache(false)
                .cls(String.class).expireTimeInSecond(7000)
                .selector(5)
                .dataExtractor(() -> {
                    GetuiConfig getui = config.getGetui();
                    String userCode = getui.getUserCode();
                    String authCode = getui.getAuthCode();
                    String authUrl = getui.getAuthUrl();
                    // Epoch milliseconds as a decimal string, sent as the timestamp parameter and
                    // folded into both signatures.
                    String timestamp = String.valueOf(System.currentTimeMillis());
                    Map<String, Object> params = Maps.newHashMap();
                    params.put("user_code", userCode);
                    // sign1 is md5(userCode + md5(timestamp)); sign2 inserts authCode after
                    // userCode. Every digest is lowercase hex.
                    params.put("sign1", DigestUtils.md5Hex(userCode + DigestUtils.md5Hex(timestamp)));
                    params.put("sign2", DigestUtils.md5Hex(userCode + authCode + DigestUtils.md5Hex(timestamp)));
                    params.put("timestamp", timestamp);
                    Map<String, String> headers = Maps.newHashMap();
                    try {
                        String body = get(authUrl, params, headers);
                        if (StringUtils.isNotBlank(body)) {
                            GetuiAccessResponse response = JsonHelper.convert(body, GetuiAccessResponse.class);
                            return response.getAccessToken();
                        }
                    } catch (Exception e) {
                        // Errors are only logged here, and null is handed back to the Fetcher.
                        log.warn("getAccessCode: ", e);
                    }
                    return null;
                });
        return fetcher.fetch(factory.build());
    }

    private String get(String url, Map<String, Object> params, Map<String, String> headers) throws IOException {
        // The params are appended to the URL as its query string before the GET is built.
        HttpGet httpGet = new HttpGet(OkHttpUtils.appendParams(url, params));
        HttpClientUtils.setHeader(httpGet, headers);
        return doRequest(httpGet, headers);
    }

    private String postRequestBody(String url, Object o, Map<String, String> headers) throws IOException {
        HttpPost httpPost = new HttpPost(url);
        HttpClientUtils.setRequestBody(httpPost, o);
        return doRequest(httpPost, headers);
    }

    /**
     * Reads the whole entity as a String before the response is closed in finally, which hands the
     * connection back to the pool. The body is returned whatever the HTTP status, and any
     * IOException propagates to the caller.
     */
    private String doRequest(HttpRequestBase httpReq, Map<String, String> headers) throws IOException {
        CloseableHttpResponse httpResp = null;
        try {
            HttpClientUtils.setHeader(httpReq, headers);
            httpResp = httpClient.execute(httpReq);
            return EntityUtils.toString(httpResp.getEntity());
        } finally {
            if (httpResp != null) {
                httpResp.close();
            }
        }
    }

    /**
     * JSON reply of the tag call. data starts as an empty list, so an instance whose data is never
     * set still yields an empty list.
     */
    @Data
    @NoArgsConstructor
    private static class GetuiResponse implements Serializable {
        private static final long serialVersionUID = 8092303601506991826L;
        private String code;
        private List<String> data = Lists.newArrayList();
    }

    /**
     * Sent as the body of the tag POST, with fields filled by ofEndpoint.
     */
    @Data
    @Builder
    @AllArgsConstructor
    private static class GetuiRequest implements Serializable {
        private static final long serialVersionUID = -4643729044689196299L;
        private String imeiMD5;
        private String macMD5;
        private String imsiMD5;
        private String mb;
        private String idfa;
        private String idfaMD5;
        private String oaid;
        private String oaidMD5;
        private String androidId;
        private String androidIdMD5;

        @Override
        public String toString() {
            // Reflection lists every field, including null ones, in the simple style.
            return ToStringBuilder.reflectionToString(this, ToStringStyle.SIMPLE_STYLE);
        }
    }

    /**
     * Reply of the token GET. The JSONField names map the snake_case keys access_token and
     * expires_in onto these fields.
     */
    @Data
    @NoArgsConstructor
    private static class GetuiAccessResponse implements Serializable {
        private static final long serialVersionUID = -3405031987864169602L;
        private String code;
        @JSONField(name = "access_token")
        private String accessToken;
        @JSONField(name = "expires_in")
        private Long expiresIn;
    }

}
