// Stand-in for the maker's framework warcar (com.zennerix.warcar.utils.http): Apache HttpClient request helpers.
package com.zennerix.warcar.utils.http;

import com.zennerix.warcar.utils.JsonHelper;

import java.util.Map;

import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;

public final class HttpClientUtils {

    public static void setHeader(HttpRequestBase request, Map<String, String> headers) {
        if (headers != null) {
            headers.forEach(request::setHeader);
        }
    }

    /** The body as JSON, application/json; charset=UTF-8. */
    public static void setRequestBody(HttpEntityEnclosingRequestBase request, Object body) {
        request.setEntity(new StringEntity(JsonHelper.convert(body), ContentType.APPLICATION_JSON));
    }
}
