// Stand-in for the xUtils 2 RequestParams (not served): a request body and headers.
package app.http.lib.request;

import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import org.apache.http.client.methods.HttpRequestBase;

public class RequestParams {
    private HttpEntity bodyEntity;
    private final Map<String, String> headers = new LinkedHashMap<>();

    public void setBodyEntity(HttpEntity bodyEntity) {
        this.bodyEntity = bodyEntity;
    }

    public HttpEntity getEntity() {
        return bodyEntity;
    }

    public void addHeader(String name, String value) {
        headers.put(name, value);
    }

    public void applyTo(HttpRequestBase request) {
        for (Map.Entry<String, String> h : headers.entrySet()) {
            request.addHeader(h.getKey(), h.getValue());
        }
        if (bodyEntity != null && request instanceof HttpEntityEnclosingRequestBase) {
            ((HttpEntityEnclosingRequestBase) request).setEntity(bodyEntity);
        }
    }
}
