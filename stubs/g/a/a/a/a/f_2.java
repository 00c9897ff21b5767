// Stand-in for the object-storage (OSS) upload client (not served): puts and gets objects over plain HTTP at the endpoint the STS reply names.
package g.a.a.a.a;

/** The storage server refused a request. */
public class f_2 extends Exception {
    private final int statusCode;
    private final String errorCode;
    private final String requestId;
    private final String hostId;
    private final String rawMessage;

    public f_2(int statusCode, String errorCode, String requestId, String hostId, String rawMessage) {
        super("HTTP " + statusCode + " " + errorCode);
        this.statusCode = statusCode;
        this.errorCode = errorCode;
        this.requestId = requestId;
        this.hostId = hostId;
        this.rawMessage = rawMessage;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String a() {
        return errorCode;
    }

    public String b() {
        return hostId;
    }

    public String e() {
        return rawMessage;
    }

    public String f() {
        return requestId;
    }
}
