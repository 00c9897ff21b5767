// Stand-in for the object-storage (OSS) upload client (not served): puts and gets objects over plain HTTP at the endpoint the STS reply names.
package g.a.a.a.a.l;

/** Length and type of a stored object. */
public class ObjectMetadata {
    private final long contentLength;
    private final String contentType;

    public ObjectMetadata(long contentLength, String contentType) {
        this.contentLength = contentLength;
        this.contentType = contentType;
    }

    public long e() {
        return contentLength;
    }

    public String g() {
        return contentType;
    }
}
