// Stand-in for the xUtils 2 ResponseInfo (not served).
package app.http.lib.request;

public class HttpResponse<T> {
    public final int statusCode;
    public final T result;

    public HttpResponse(int statusCode, T result) {
        this.statusCode = statusCode;
        this.result = result;
    }
}
