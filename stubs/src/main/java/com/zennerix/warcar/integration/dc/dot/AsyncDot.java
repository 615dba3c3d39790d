// Stand-in for the maker's framework warcar (com.zennerix.warcar.integration.dc.dot): reports ("dots") to the
// data-center collector at one URL, asynchronously; failures are logged, never thrown.
package com.zennerix.warcar.integration.dc.dot;

import com.zennerix.warcar.utils.http.OkHttpUtils;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Map;
import java.util.function.Supplier;

import lombok.extern.slf4j.Slf4j;

@Slf4j
public class AsyncDot {

    private static final Duration TIMEOUT = Duration.ofSeconds(5);
    private final String url;
    private final HttpClient client = HttpClient.newBuilder()
            .version(HttpClient.Version.HTTP_1_1).connectTimeout(TIMEOUT).build();

    public AsyncDot(String url) {
        this.url = url;
    }

    /** GET url?params (null values skipped, URL-encoded). */
    public void asyncDotGet(Map<String, Object> params) {
        send(() -> HttpRequest.newBuilder(URI.create(OkHttpUtils.appendParams(url, params))).GET());
    }

    /** POST url with params as an application/x-www-form-urlencoded body (null values skipped). */
    public void asyncDotPostForm(Map<String, Object> params) {
        String form = OkHttpUtils.encodeParams(params);
        send(() -> HttpRequest.newBuilder(URI.create(url))
                .header("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8")
                .POST(HttpRequest.BodyPublishers.ofString(form, StandardCharsets.UTF_8)));
    }

    private void send(Supplier<HttpRequest.Builder> request) {
        try {
            HttpRequest built = request.get().timeout(TIMEOUT).build();
            client.sendAsync(built, HttpResponse.BodyHandlers.discarding()).whenComplete((response, e) -> {
                if (e != null) {
                    log.warn("dot {} failed: {}", built.uri(), e.toString());
                } else if (response.statusCode() >= 400) {
                    log.warn("dot {} answered {}", built.uri(), response.statusCode());
                }
            });
        } catch (RuntimeException e) {
            log.warn("dot to {} failed: {}", url, e.toString());
        }
    }
}
