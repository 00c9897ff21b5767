// Stand-in for the object-storage (OSS) upload client (not served): puts and gets objects over plain HTTP at the endpoint the STS reply names.
package g.a.a.a.a;

/** A failure on this side: no network, no credentials, a local file missing. */
public class b extends Exception {
    public b(String message) {
        super(message);
    }

    public b(Throwable cause) {
        super(cause);
    }
}
