// Stand-in for the object-storage (OSS) upload client (not served): puts and gets objects over plain HTTP at the endpoint the STS reply names.
package g.a.a.a.a.l;

/** Reply to a metadata request. */
public class o0 {
    private final ObjectMetadata metadata;

    public o0(ObjectMetadata metadata) {
        this.metadata = metadata;
    }

    public ObjectMetadata k() {
        return metadata;
    }
}
