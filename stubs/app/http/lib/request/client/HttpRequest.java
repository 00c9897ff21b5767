// Stand-in for the xUtils 2 HttpRequest (not served): a request of any method that may carry a body.
package app.http.lib.request.client;

import java.net.URI;

import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;

public class HttpRequest extends HttpEntityEnclosingRequestBase {
    public enum HttpMethod { GET, POST, PUT, DELETE, HEAD }

    private final HttpMethod method;

    public HttpRequest(HttpMethod method, String url) {
        this.method = method;
        setURI(URI.create(url));
    }

    @Override
    public String getMethod() {
        return method.name();
    }
}
