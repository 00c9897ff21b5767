// Stand-in for the object-storage (OSS) upload client (not served): puts and gets objects over plain HTTP at the endpoint the STS reply names.
package g.a.a.a.a.l;

import java.io.InputStream;

/** Reply to a download: its length, metadata and content stream. */
public class k0 {
    private final ObjectMetadata metadata;
    private final InputStream content;

    public k0(ObjectMetadata metadata, InputStream content) {
        this.metadata = metadata;
        this.content = content;
    }

    public long k() {
        return metadata.e();
    }

    public ObjectMetadata l() {
        return metadata;
    }

    public InputStream m() {
        return content;
    }
}
