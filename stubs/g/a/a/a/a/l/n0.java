// Stand-in for the object-storage (OSS) upload client (not served): puts and gets objects over plain HTTP at the endpoint the STS reply names.
package g.a.a.a.a.l;

/** Metadata request for bucket/objectKey. */
public class n0 {
    final String bucketName;
    final String objectKey;

    public n0(String bucketName, String objectKey) {
        this.bucketName = bucketName;
        this.objectKey = objectKey;
    }

    public String getBucketName() {
        return bucketName;
    }

    public String getObjectKey() {
        return objectKey;
    }
}
