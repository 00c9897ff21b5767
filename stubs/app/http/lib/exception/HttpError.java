// Stand-in for the xUtils 2 HttpException (not served).
package app.http.lib.exception;

public class HttpError extends Exception {
    private final int exceptionCode;

    public HttpError(int exceptionCode, String message) {
        super(message);
        this.exceptionCode = exceptionCode;
    }

    public int getExceptionCode() {
        return exceptionCode;
    }
}
