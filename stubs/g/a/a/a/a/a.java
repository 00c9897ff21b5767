// Stand-in for the object-storage (OSS) upload client (not served): puts and gets objects over plain HTTP at the endpoint the STS reply names.
package g.a.a.a.a;

/** Client settings: timeouts in ms, concurrent requests and retries. */
public class a {
    int connectionTimeout = 15000;
    int socketTimeout = 15000;
    int maxConcurrentRequest = 5;
    int maxErrorRetry = 2;

    public void n(int connectionTimeoutMs) {
        connectionTimeout = connectionTimeoutMs;
    }

    public void v(int socketTimeoutMs) {
        socketTimeout = socketTimeoutMs;
    }

    public void q(int maxConcurrent) {
        maxConcurrentRequest = maxConcurrent;
    }

    public void r(int maxRetry) {
        maxErrorRetry = maxRetry;
    }
}
